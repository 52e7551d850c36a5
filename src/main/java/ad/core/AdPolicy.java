/*
 * Shows ads by slot or key and reports whether each kind is ready. Every show method returns an
 * AdPolicy so calls can chain, and reports back through AdPolicyListener with onSuccess, or
 * onError with a code and message.
 */
package ad.core;

import ad.config.EcpmResult;

public interface AdPolicy {
    interface AdPolicyListener {
        void onSuccess();
        void onError(int code, String msg);
    }

    AdPolicy showVideo(String slotId, AdPolicyListener listener);
    AdPolicy showFullscreen(String supplierName, AdPolicyListener supplier);
    AdPolicy showInteraction(String key, AdPolicyListener listener);
    AdPolicy showFeed(String key, AdPolicyListener listener);
    AdPolicy showNativeFeed(String ecpm, AdPolicyListener listener);
    AdPolicy showSplash(String slotId, AdPolicyListener listener);

    boolean isVideoReady(String slotId);
    boolean isFullscreenReady(String slotId);
    /**
     * Looks up the eCPM result for a code id within a config session.
     */
    EcpmResult getEcpm(int configSessionId, String codeId);
    boolean isInteractionReady(String slotId);
    boolean canShowFeed(String slotId);
    boolean isNativeFeedReady(String slotId);
    boolean isSplashReady(String slotId);
}
