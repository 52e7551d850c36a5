package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu content-feed request (no SDK here): the feed loads from no network, so it keeps no values. */
public class CPUWebAdRequestParam {
    public static class Builder {
        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            return this;
        }

        public Builder setCustomUserId(String customUserId) {
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam();
        }
    }
}
