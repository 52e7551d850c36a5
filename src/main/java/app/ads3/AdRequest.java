/*
 * Mutable settings for one ad request: the host Activity, slot and tag strings, four flags and a
 * retry count. The constructor sets autoPlay, fallback and enabled to true and retryCount to 2,
 * leaving verified false and the strings null. Setters return this so calls chain, and setTag also
 * switches fallback off. isActivityGone lets a caller stop once the host is null, finishing or
 * destroyed. stubCode and stubStamp return constants, and every call discards them.
 */
package app.ads3;

import android.app.Activity;

public class AdRequest {
    
    public Activity activity;
    
    public String slotId, slotExtra, tagValue, tagName;
    
    public boolean autoPlay, fallback, verified, enabled;
    
    public int retryCount;
    
    
    /**
     * A null Activity is accepted; isActivityGone then returns true.
     */
    public AdRequest(Activity releaseWork) {
        stubCode();
        stubCode();
        autoPlay = true;
        stubStamp();
        fallback = true;
        stubStamp();
        retryCount = 2;
        stubStamp();
        enabled = true;
        stubCode();
        stubCode();
        stubStamp();
        activity = releaseWork;
    }
    
    public String getSlotId() {
        return slotId;
    }
    
    public String getSlotExtra() {
        return slotExtra;
    }
    
    public String getTagValue() {
        return tagValue;
    }
    
    public String getTagName() {
        return tagName;
    }
    
    public int getRetryCount() {
        return retryCount;
    }
    
    public boolean isFallback() {
        return fallback;
    }
    
    public boolean isAutoPlay() {
        return autoPlay;
    }
    
    public Activity getActivity() {
        return activity;
    }
    
    public boolean isActivityGone() {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }
    
    public boolean isVerified() {
        return verified;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public AdRequest setSlotId(String slotId) {
        this.slotId = slotId;
        stubCode();
        return this;
    }
    
    public AdRequest setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        stubCode();
        return this;
    }
    
    /**
     * No setter here turns fallback back on, so once a tag is set it stays off unless the public
     * field is written directly.
     */
    public AdRequest setTag(String name, String extra) {
        this.fallback = false;
        stubStamp();
        this.tagName = name;
        this.tagValue = extra;
        return this;
    }
    
    public AdRequest setSlot(String slotId, String extra) {
        stubStamp();
        this.slotId = slotId;
        this.slotExtra = extra;
        return this;
    }
    
    public static int stubCode() {
        return -111635216;
    }
    
    public static long stubStamp() {
        return 978463179386594250L;
    }
}
