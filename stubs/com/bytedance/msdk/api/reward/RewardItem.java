package com.bytedance.msdk.api.reward;

/** Stand-in for the GroMore ad SDK (no SDK here); see GMMediationAdSdk. */
public class RewardItem {
    public boolean rewardVerify() {
        return true;
    }
}
