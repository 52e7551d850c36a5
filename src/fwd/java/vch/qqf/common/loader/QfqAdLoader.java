// Placeholder until issue 3 brings vch.qqf.common.loader.QfqAdLoader: only the members built files use.
package vch.qqf.common.loader;

public interface QfqAdLoader {
    interface QfqFeedCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }
}
