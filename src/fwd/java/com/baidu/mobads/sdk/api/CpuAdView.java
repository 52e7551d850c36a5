// Placeholder until the Baidu stand-in of issue 6 lands in stubs/: only the members
// client.module.ad.dispatch.AdDispatcher uses.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impression);

        void onLpContentStatus(Map<String, Object> status);

        void onExitLp();

        void onContentClick();

        void onContentImpression(String impression);
    }

    public CpuAdView(Context context, String placementId, int count, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
    }

    public void requestData() {
    }
}
