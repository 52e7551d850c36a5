package com.anythink.splashad.api;

/** Stand-in for the TopOn ad SDK (no SDK here). */
public class ATSplashAdExtraInfo {
}
