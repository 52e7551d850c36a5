package com.bytedance.msdk.api.v2.ad.custom;

/** Stand-in for the error a GroMore custom network reports (no SDK here; no mediation layer reads it). */
public class GMCustomAdError {
    public GMCustomAdError(int code, String message) {
    }
}
