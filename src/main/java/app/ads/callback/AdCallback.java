package app.ads.callback;

/** A load callback of the Pangle video cache (app.ads.core.sdk.loader.AdLoader). */
public interface AdCallback {
}
