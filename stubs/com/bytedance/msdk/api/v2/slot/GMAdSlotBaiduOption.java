package com.bytedance.msdk.api.v2.slot;

/** Stand-in for GroMore's Baidu slot options (no SDK here); it holds none. */
public class GMAdSlotBaiduOption {
}
