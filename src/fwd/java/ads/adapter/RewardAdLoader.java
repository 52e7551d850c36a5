// Placeholder until ads/adapter/RewardAdLoader builds (it waits for issue 6's reward dialogs):
// only the type ad.core.util.ConfigProvider hands out.
package ads.adapter;

import android.app.Activity;

import ad.core.RewardDialogAd;

public class RewardAdLoader implements RewardDialogAd {
    @Override
    public void show(Activity activity, int from, String adId, RewardDialogListener listener) {
    }

    @Override
    public void release() {
    }
}
