// Placeholder until the Baidu stand-in of issue 6 lands in stubs/: only the value
// client.module.ad.dispatch.AdDispatcher uses.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
