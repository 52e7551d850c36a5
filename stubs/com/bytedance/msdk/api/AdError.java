package com.bytedance.msdk.api;

/** Stand-in for the GroMore ad SDK (no SDK here); see GMMediationAdSdk. */
public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
