// Placeholder until issue 6 brings app/ads/popup/RewardTipView: only the members built files use.
package app.ads.popup;

import android.content.Context;
import android.view.View;

public class RewardTipView extends View {
    public RewardTipView(Context context) { super(context); }
}
