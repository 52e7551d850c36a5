package com.sensorsdata.analytics.android.sdk;

import java.util.UUID;

/**
 * Stand-in for the SensorsData analytics SDK (not served): it sends nothing; the distinct id is
 * one random id for this run, as the SDK makes one for an anonymous user.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final String distinctId = UUID.randomUUID().toString();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public String getDistinctId() {
        return distinctId;
    }
}
