/*
 * Holds the settings for one ad request as a chainable builder. Each setter stores one value and
 * returns the same instance, so calls can be chained. The getters read the values back, and the
 * orientation is derived from the vertical flag rather than stored.
 */
package app.ads;

import android.view.ViewGroup;

import ad.config.AdRequest;

/**
 * 应用广告请求选项对象
 */
public class AdRequestOptions {
    private String slotId;
    private int adType;
    /**
     * enabled, muted and vertical start out true, so an options object whose setters are never
     * called describes a muted, vertical, enabled request.
     */
    private boolean enabled = true;
    private boolean muted = true;
    private boolean fullScreen;
    private boolean vertical = true;
    private ViewGroup container;
    private String imageUrl;
    private String label;


    public String getSlotId() {
        return slotId;
    }

    public int getAdType() {
        return adType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getLabel() {
        return label;
    }


    /**
     * Turns the vertical flag into one of the two AdRequest video orientation constants;
     * setVertical(false) gives the horizontal one.
     */
    public int getOrientation() {
        if (vertical) {
            return AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            return AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isVertical() {
        return vertical;
    }

    public AdRequestOptions() {
    }

    public AdRequestOptions setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdRequestOptions setVertical(boolean vertical) {
        this.vertical = vertical;
        return this;
    }

    public AdRequestOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AdRequestOptions setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }


    public AdRequestOptions setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Stores a numeric code, not the flag: true gives 5 and false gives 4. adType stays 0 until
     * this is called, so getAdType returns 0 when no type was chosen.
     */
    public AdRequestOptions setAdType(boolean bannerMode) {
        this.adType = bannerMode ? 5 : 4;
        return this;
    }

    public AdRequestOptions setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public AdRequestOptions setLabel(String label) {
        this.label = label;
        return this;
    }
}
