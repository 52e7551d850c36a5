package com.bytedance.msdk.api.v2.ad.custom;

/** Stand-in for the error a GroMore custom network reports (no SDK here). */
public class GMCustomAdError {
    public final int code;
    public final String message;

    public GMCustomAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
