package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu content-feed request (no SDK here): font size and user id. */
public class CPUWebAdRequestParam {
    public final CpuLpFontSize fontSize;
    public final String customUserId;

    CPUWebAdRequestParam(CpuLpFontSize fontSize, String customUserId) {
        this.fontSize = fontSize;
        this.customUserId = customUserId;
    }

    public static class Builder {
        private CpuLpFontSize fontSize = CpuLpFontSize.REGULAR;
        private String customUserId;

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(fontSize, customUserId);
        }
    }
}
