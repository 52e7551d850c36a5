package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (no SDK here). */
public class ATNetworkConfirmInfo {
}
