/*
 * Requests and displays an ad through adLoader and forwards its events to an ExpressListener. show
 * builds a request config from the ad id and two decrypted strings, creates adLoader with a
 * callback, and starts it with b(). When the callback reports onAdReady, showAd calls
 * cancelRequest and then c on the activity. load takes the same path as show, with false as the
 * flag.
 */
package ads.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.config.AdInfo;
import ad.config.AdReportBuilder;
import ad.config.AdRequest;
import ad.crypto.ByteDecryptor;
import ad.core.ExpressAd;

public class GmVideoBarAdapter extends AdBase implements ExpressAd {

    /**
     * Replaced on every show call. showAd does nothing until show has set it.
     */
    public d.r.e.n.g.a_2 adLoader;

    public GmVideoBarAdapter(AdRequest request, AdInfo adInfo, String channel, Activity activity) {
        super(request, adInfo, channel, activity, true);
        // This adapter reports with type 4.
        report = AdReportBuilder.create(request, 4, getAdInfo());
    }

    public final void cancelRequest() {
        if (adController != null) {
            adController.b();
        }
    }

    @Override
    public void load(@NonNull ExpressListener listener) {
        show(listener, false);
    }

    @Override
    public void show(@NonNull ExpressListener listener, boolean isFullContentVideo) {
        // The timeout is scheduled before the request config is built.
        scheduleTimeout();

        String adInfoId = getAdInfo().getAdId();
        d.r.e.n.c.a_2.a_3 builder = new d.r.e.n.c.a_2.a_3(adInfoId);
        String appId, adsId;
        appId = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        adsId = ByteDecryptor.decrypt(new byte[]{}, new byte[]{});
        d.r.e.k.a_2 appConfig = new d.r.e.k.a_2(appId, adsId);
        builder.r(appConfig);

        d.r.e.n.c.a_2 adRequestConfig = builder.o();
        adLoader = new d.r.e.n.g.a_2(getActivity(), adRequestConfig, new d.r.e.n.g.b_2() {

            @Override
            public void onAdReady() {
                showAd();
            }

            @Override
            public void onAdShow() {
                // The value of adLoader.a() is passed to onAdShow as a string.
                listener.onAdShow(adLoader.a() + "");
            }

            @Override
            public void onAdClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose(getAdInfo().getAdId());
            }

            @Override
            public void a(d.r.e.n.c.b_2 adError) {
                // On error, cancelRequest runs first. The error's a() and b() are then passed as
                // code and message, with empty channel and placement strings.
                cancelRequest();

                listener.onError(
                        adError.a(),
                        adError.b(),
                        "",
                        ""
                );
            }

            @Override
            public void onRewardVerify() {
                listener.onRewardVerify();
            }
        });
        adLoader.b();
    }

    /**
     * Public, so it can also be called directly; the null check covers calls made before show.
     */
    public void showAd() {
        if (adLoader != null) {
            cancelRequest();

            adLoader.c(getActivity());
        }
    }
}
