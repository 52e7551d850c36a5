/*
 * Holds an ad configuration as a tree of plain data objects under a response type that extends
 * BaseResponse. AdConfigResponse keeps one AdConfigModel, which carries scalar settings, a map of
 * dimensions, lists of PlatformBean, PositionBean and PriorityBean entries, and two UnitedEnable
 * groups; each PositionBean can in turn hold one Originalities and one PriorityBean. None of the
 * nested types has logic beyond getting and setting fields, so any rule about which values are
 * valid lives in the code that reads them. Every nested type except PlatformBean is a non-static
 * inner class, so its instances can only be created against an existing AdConfigResponse.
 */
package ad.config;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdConfigResponse extends BaseResponse {
    /**
     * Static, so it can be read without a response instance; each call returns the same fixed
     * literal.
     */
    public static String getKey() {
        return "rvlofrmi";
    }

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }


    /**
     * No setter exists for this field in the class and nothing here assigns it, so it stays null
     * until filled from outside these methods, for example by field reflection.
     */
    private AdConfigModel model;

    /**
     * Returns the held model directly; callers should expect null when nothing has populated the
     * field.
     */
    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * AdConfigResponse, so it has to be built as outerInstance.new AdConfigModel() or by a tool
     * that can supply that outer object.
     */
    public class AdConfigModel {
        private int day;
        private String aid;
        private int appId;
        private String channel;
        /**
         * Stored as given by setDimension and handed back by getDimension without copying, so
         * changes made through either reference show up in the model.
         */
        private Map<String, String> dimension;
        /**
         * Plain int flags and counters such as this one read as 0 when never set, so 0 cannot be
         * told apart from "absent".
         */
        private int switchTo;
        private int turn;
        private String csite;
        /**
         * Not the same data as the platform list below: this one is a single string, while
         * platform holds parsed PlatformBean entries, and the two are set independently.
         */
        private String platform_str;
        private int adTurn;
        private String backupField;
        private int isForceWaterfall;
        private String barrel;
        private String activity_platform;
        private String ab_test_groups;
        /**
         * Kept as long rather than int so values above 2147483647 fit without overflow.
         */
        private long register_time;
        private int adPopConfirm;
        private AppConfig template;
        /**
         * The three lists are null until set and are shared by reference with whoever passed them
         * in; an empty list and a null list are different states here.
         */
        private List<PlatformBean> platform;
        private List<PositionBean> position;
        private List<PriorityBean> priority;
        /**
         * Same name as the int field in PositionBean, but here it is a whole UnitedEnable object
         * with per-format flags, so code moving between the two levels must not treat them alike.
         */
        private UnitedEnable csj_unEnable;
        private UnitedEnable top_unEnable;
        private int off;
        public int getSwitchTo() {
            return switchTo;
        }

        public void setSwitchTo(int switchTo) {
            this.switchTo = switchTo;
        }

        public int getDay() {
            return day;
        }

        public String getAid() {
            return aid;
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        public int getTurn() {
            return turn;
        }

        /**
         * Accessor names copy the field names exactly, underscores included, so bean-style tooling
         * sees the property as platform_str rather than a camel-case form.
         */
        public String getPlatform_str() {
            return platform_str;
        }

        public String getCsite() {
            return csite;
        }

        public int getAdTurn() {
            return adTurn;
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public long getRegister_time() {
            return register_time;
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        /**
         * Returns null when no UnitedEnable was set; callers reading its flags need to check
         * first.
         */
        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
        }
        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;
        }

        public void setTurn(int turn) {
            this.turn = turn;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
        }

        public void setCsite(String csite) {
            this.csite = csite;
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public int getAppId() {
            return appId;
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            this.off = off;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * the model.
         */
        public List<PlatformBean> getPlatform() {
            return platform;
        }

        /**
         * Keeps the caller's list reference rather than a copy; later edits to that list are
         * visible here.
         */
        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
        }

        public String getBackupField() {
            return backupField;
        }

        public void setBackupField(String backupField) {
            this.backupField = backupField;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
        }

        public String getBarrel() {
            return barrel;
        }

        public void setBarrel(String barrel) {
            this.barrel = barrel;
        }

        public AppConfig getTemplate() {
            return template;
        }

        public void setTemplate(AppConfig template) {
            this.template = template;
        }
    }

    /**
     * The only static nested type in the file, so unlike its siblings it can be created with new
     * PlatformBean() and does not tie itself to a response instance.
     */
    public static class PlatformBean {
        private String channel;
        private String id;
        /**
         * Each format comes as a pair: an int render type read as 0 when unset, and a String that
         * is null when unset; the pairs for banner, interaction, reward, splash, fullscreen,
         * interactionfull and feed are independent, so one format can be configured without the
         * others.
         */
        private int bannerRenderType;
        private String banner;
        private int interactionRenderType;
        private String interaction;
        private int rewardRenderType;
        private String reward;
        private int splashRenderType;
        private String splash;
        private int fullscreenRenderType;
        private String fullscreen;
        private int interactionfullRenderType;
        private String interactionfull;
        private int feedRenderType;
        private String feed;
        /**
         * Stored alongside the per-format values and read only through its own getter and setter.
         */
        private String appKey;

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            this.splash = splash;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
        }

        public int getInteractionfullRenderType() {
            return interactionfullRenderType;
        }

        public void setInteractionfullRenderType(int interactionfullRenderType) {
            this.interactionfullRenderType = interactionfullRenderType;
        }

        public String getInteractionfull() {
            return interactionfull;
        }

        public void setInteractionfull(String interactionfull) {
            this.interactionfull = interactionfull;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
        }

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed = feed;
        }
    }

    /**
     * Inner class like AdConfigModel, needing an enclosing AdConfigResponse to construct.
     */
    public class PositionBean {
        private String code;
        private String desc;
        private String boardName;
        private String boardToken;
        /**
         * ks, gdt, csj, ow and official each pair an int render type with a String value, while dk
         * has only the String and no render type field.
         */
        private int ksRenderType;
        private String ks;
        private int gdtRenderType;
        private String gdt;
        private int csjRenderType;
        private String csj;
        private int owRenderType;
        private String ow;
        private String dk;
        private int officialRenderType;
        private String official;
        /**
         * Null until setOriginalities is called; the nested object is shared by reference, not
         * copied.
         */
        private Originalities originalities;
        private int type;
        /**
         * Here csj_unEnable is a single int, unlike the UnitedEnable object of the same name on
         * AdConfigModel, and it sits next to the String csj_un it relates to by name.
         */
        private int csj_unEnable;
        private String csj_un;
        /**
         * An int setting read as 0 when never set; nothing in this class interprets its value.
         */
        private int cache;
        /**
         * Holds one PriorityBean, whereas AdConfigModel holds a list of them, so a position can
         * carry its own entry separate from the model-wide list.
         */
        private PriorityBean priority2020;

        /**
         * top_un and top_unEnable mirror the csj_un and csj_unEnable pair: a String plus an int,
         * set and read independently.
         */
        private String top_un;
        private int top_unEnable;

        public String getCsj_un() {
            return csj_un;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
        }

        public String getTop_un() {
            return top_un;
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
        }

        public int getCache() {
            return cache;
        }

        public void setCache(int cache) {
            this.cache = cache;
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
        }

        public String getBoardToken() {
            return boardToken;
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
        }

        public String getKs() {
            return ks;
        }

        public void setKs(String ks) {
            this.ks = ks;
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
        }

        public String getGdt() {
            return gdt;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
        }

        public String getCsj() {
            return csj;
        }

        public void setCsj(String csj) {
            this.csj = csj;
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
        }

        public String getOw() {
            return ow;
        }

        public void setOw(String ow) {
            this.ow = ow;
        }

        public String getDk() {
            return dk;
        }

        public void setDk(String dk) {
            this.dk = dk;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
        }

        public String getOfficial() {
            return official;
        }

        public void setOfficial(String official) {
            this.official = official;
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }
    }

    /**
     * Inner class of ints only, laid out as a value and a Style value for each of to, csj, gdt,
     * dk, ks, official and ow; every field reads as 0 until set.
     */
    public class Originalities {
        private int to;
        private int toStyle;
        private int csj;
        private int csjStyle;
        private int gdt;
        private int gdtStyle;
        private int dk;
        private int dkStyle;
        private int ks;
        private int ksStyle;
        private int official;
        private int officialStyle;
        private int ow;
        private int owStyle;


        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public int getOwStyle() {
            return owStyle;
        }

        public int getTo() {
            return to;
        }

        public int getCsj() {
            return csj;
        }

        public int getGdt() {
            return gdt;
        }

        public int getDk() {
            return dk;
        }

        public int getKs() {
            return ks;
        }

        public int getOw() {
            return ow;
        }

        public int getToStyle() {
            return toStyle;
        }

        public int getOfficial() {
            return official;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
        }

        public void setDk(int dk) {
            this.dk = dk;
        }

        public void setKs(int ks) {
            this.ks = ks;
        }

        public void setOw(int ow) {
            this.ow = ow;
        }

        public void setOfficial(int official) {
            this.official = official;
        }
    }


    /**
     * Inner class holding an int per source name plus a type and an int array; all ints default to
     * 0 and the array to null.
     */
    public class PriorityBean {

        private int type;
        private int csj;
        private int ks;
        private int to;
        private int gdt;
        private int dk;
        private int ow;
        private int official;
        /**
         * The array is stored and returned by reference, so writing into the result of
         * getNewPriority changes this bean's contents.
         */
        private int[] newPriority;

        /**
         * May return null when never set; an empty array and null are distinct here.
         */
        public int[] getNewPriority() {
            return newPriority;
        }

        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
        }

        public int getCsj() {
            return csj;
        }

        public int getKs() {
            return ks;
        }

        public int getTo() {
            return to;
        }

        public int getGdt() {
            return gdt;
        }

        public int getDk() {
            return dk;
        }

        public int getOw() {
            return ow;
        }

        public int getOfficial() {
            return official;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCsj(int csj) {
            this.csj = csj;
        }

        public void setKs(int ks) {
            this.ks = ks;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
        }

        public void setDk(int dk) {
            this.dk = dk;
        }

        public void setOw(int ow) {
            this.ow = ow;
        }

        public void setOfficial(int official) {
            this.official = official;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Inner class grouping one int enable value per ad format, read as 0 when unset, plus a String
     * that stays null until set.
     */
    public class UnitedEnable {
        private int splashEnable;
        private int bannerEnable;
        private int interactionEnable;
        private int rewardEnable;
        private int fullscreenEnable;
        private int interactionfullEnable;
        private int feedEnable;
        /**
         * The only non-int field in this group, set and read independently of the enable values.
         */
        private String splashBottomCode;

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
        }

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
        }

        public int getInteractionfullEnable() {
            return interactionfullEnable;
        }

        public void setInteractionfullEnable(int interactionfullEnable) {
            this.interactionfullEnable = interactionfullEnable;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
        }
    }
}
