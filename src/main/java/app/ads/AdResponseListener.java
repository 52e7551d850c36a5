/*
 * Callback reporting an ad request's boolean outcome and its showing.
 */
package app.ads;

public interface AdResponseListener {

    void onResponse(boolean result);

    void onAdShow();
}
