package com.bytedance.msdk.api.reward;

/** Stand-in for the reward record of a GroMore ad (no SDK here). */
public class RewardItem {
}
