package adsdk.lib.core.ad.util;

/** The base of the SDK's web pages (feedback and the like). */
public class AdConstants {
    public static final String BASE_URL = "https://pages.example/";
}
