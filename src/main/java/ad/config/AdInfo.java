/*
 * Carries ad metadata: an id, channel and render type given at construction, plus module, module
 * name, description and source that are filled in later. It is Serializable, so a copy written out
 * and read back keeps all seven fields as they were. Apart from the setters, the class has no
 * behaviour beyond static helpers that ignore their arguments.
 */
package ad.config;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape, and changing the members
 * can make older serialized copies unreadable.
 */
public class AdInfo implements Serializable {
    private String adId;
    private String adModule;
    private String adModuleName;

    private String channel;

    private String desc;

    private String source;

    private int renderType;

    /**
     * Only adId, channel and renderType are set here. adModule, adModuleName, desc and source stay
     * null until their setters run, so readers must allow for null.
     */
    public AdInfo(String adId, String channel, int renderType) {
        // The result of fixedDouble is thrown away, so this call does not affect any field.
        fixedDouble(0.44633020908332566, 8689080738305395833L);
        this.adId = adId;
        this.channel = channel;
        this.renderType = renderType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public String getSource() {
        return source;
    }

    /**
     * Replaces the id given at construction, and a null is accepted. The fixedFloat call after the
     * assignment has no effect on state.
     */
    public void setAdId(String adId) {
        this.adId = adId;
        fixedFloat(-547293672, 7738618232901199221L, -2374869534312790787L);
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        noOp();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        noOp();
    }

    /**
     * renderType is a plain int with no range check, so any value, including negatives, is stored
     * as given.
     */
    public void setRenderType(int renderType) {
        this.renderType = renderType;
        fixedText(0.7198680772929817, false, false, true);
    }

    public void setSource(String source) {
        this.source = source;
        fixedText(0.19431732877888286, true, false, true);
    }

    public static void noOp() {}

    /**
     * Ignores both arguments and always returns the same double.
     */
    public static double fixedDouble(double value, long amount) {
        return 0.5406180448456966;
    }

    /**
     * Returns a fixed string for every combination of arguments.
     */
    public static String fixedText(double value, boolean first, boolean second, boolean third) {
        return "wrdesjcgbt";
    }

    public static void noOpWithText(int number, String text) {}

    public static float fixedFloat(int number, long first, long second) {
        return 0.53868544F;
    }
}
