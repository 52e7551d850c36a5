// Placeholder until issue 7 brings app/ads/util in: only the members that
// app.ui.withdraw.WithdrawTipDialog uses.
package app.ads.util;

import android.app.Activity;

public class WebPageLauncher {

    public static void openPrivacyPage(Activity context) {
    }

    public static void openUserAgreement(Activity context) {
    }
}
