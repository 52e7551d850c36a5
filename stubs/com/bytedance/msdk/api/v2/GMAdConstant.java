package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's constants (no SDK here): whether an ad is ready to show. */
public class GMAdConstant {
    public enum AdIsReadyStatus { AD_IS_READY, AD_IS_NOT_READY }
}
