/*
 * Holds application configuration as a serializable bean. It keeps string settings, a
 * download-prompt block, navigation lists, a risk block and an int array, each behind a
 * getter/setter pair. Download, BottomNavigationList and GuideInfo are inner classes, so each
 * instance is created through an existing AppConfig, and serializing one also writes that
 * enclosing AppConfig. RiskIndicator is static and needs no enclosing instance. Many setters call
 * a static helper after storing their field, but each such helper reads none of its arguments and
 * returns fixed content or nothing, so the field assignment is a setter's only effect. No setter
 * validates or copies its argument.
 */
package ad.config;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AppConfig implements Serializable{

    private String aci;

    private String brp;

    private BottomNavigationList bottomNavigationList;

    private Download download;

    private String xiQuAppID;

    private String weChatAppID;
    private RiskIndicator riskIndicator;

    private BottomNavigationList verifyBottomNavigationList;

    private String rewardVideoTips;

    private String showRewardVideoTips;

    /**
     * Stored and returned by reference like the other collections. Its elements are inner-class
     * instances tied to whichever AppConfig created them, which need not be this one.
     */
    private List<BottomNavigationList> channelNavigationList;

    private String requirePrivacyAgreement;

    /**
     * The same array reference is stored and returned, so a caller writing into the array from
     * getLiveStateInterval changes this config's value. No length is checked, so readers must
     * handle null or an empty array.
     */
    private int[] liveStateInterval;

    private String umengAppkey;

    private String umengMessageSecret;

    public String getAci() {
        return aci;
    }

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public String getBrp() {
        return brp;
    }

    public List<BottomNavigationList> getChannelNavigationList() {
        return channelNavigationList;
    }

    public Download getDownload() {
        return download;
    }

    public int[] getLiveStateInterval() {
        return liveStateInterval;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public String getRewardVideoTips() {
        return rewardVideoTips;
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    public String getShowRewardVideoTips() {
        return showRewardVideoTips;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setAci(String aci) {
        this.aci = aci;
        // The token and the force flag differ from setter to setter, but markChanged reads
        // neither, so changing them alters nothing.
        markChanged("saqe", true);
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        markChanged("xcofy", true);
    }

    public void setBrp(String brp) {
        this.brp = brp;
        markChanged("bpsvt",false);
    }

    // Returns a fixed value; callers ignore the result.
    public static long markChanged(String token, boolean force) {
        return -4253262805362901214L;
    }

    public void setChannelNavigationList(List<BottomNavigationList> channelNavigationList) {
        this.channelNavigationList = channelNavigationList;
        markChanged("cuvbduq",false);
    }

    public void setDownload(Download download) {
        this.download = download;
        markChanged("xxaqoc",false);
    }

    public void setLiveStateInterval(int[] liveStateInterval) {
        this.liveStateInterval = liveStateInterval;
        markChanged("xntqipr",false);
    }

    /**
     * Unlike most setters here, this one calls no helper, like the riskIndicator, umeng and
     * weChatAppID setters. The result is the same, since the helpers change no state.
     */
    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
    }

    public void setRewardVideoTips(String rewardVideoTips) {
        this.rewardVideoTips = rewardVideoTips;
        markChanged("wsm",false);
    }

    public void setRiskIndicator(RiskIndicator riskIndicator) {
        this.riskIndicator = riskIndicator;
    }

    public void setShowRewardVideoTips(String showRewardVideoTips) {
        this.showRewardVideoTips = showRewardVideoTips;
        markChanged("uhyeg", false);
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        markChanged("otmtuyjqyo",true);
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        markChanged("isqpkx",false);
    }

    /**
     * Describes one navigation bar: a channel list, a list of item maps with untyped Object
     * values, and two default indexes. Being an inner class, it is built as config.new
     * BottomNavigationList(). Readers of list entries must cast each value themselves.
     */
    public class BottomNavigationList implements Serializable {

        private int defaultIndex;
        private int defaultIndexV2;

        private List<String> channel;

        private List<Map<String,Object>> list;

        public List<String> getChannel() {
            return channel;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
        }

        /**
         * No check ties defaultIndex to the list size. A value of 5 with a three-item list is
         * stored as is, so readers must bound it before indexing.
         */
        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            resolveNavIndex();
        }

        /**
         * Returns a fixed double and reads no instance state; both default-index setters discard
         * the result.
         */
        public static double resolveNavIndex() {
            return 0.14657620605423116;
        }

        /**
         * These helpers return fixed values whatever they are passed. For example,
         * computeNavOffset gives the same negative int for any index and ratio.
         */
        public static double computeNavWeight(int index, double base, boolean primary, String tag) {
            return 0.37976811820155965;
        }

        public static double scaleNavRatio(float factor, double base) {
            return 0.379119350300409;
        }

        public static int computeNavOffset(int index, double ratio) {
            return -1524704202;
        }

        /**
         * Stored unchecked like defaultIndex and independent of it; setting one leaves the other
         * unchanged.
         */
        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            resolveNavIndex();
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
        }

    }

    /**
     * Settings for a download prompt: an on/off flag, an eject count, an interval, an auto time
     * and a list of GuideInfo entries. The setters store the raw ints with no unit conversion or
     * range check, and each field defaults to 0, false or null until set.
     */
    public class Download implements Serializable {

        private int ejectCount;
        private int interval;
        private boolean onoff;
        private int autoTime;

        private List<GuideInfo> list;

        public int getAutoTime() {
            return autoTime;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
            getDownloadTag();
        }

        /**
         * Builds a new String from a fixed char array on every call, so two results are equal but
         * not the same object. setAutoTime discards it.
         */
        public static String getDownloadTag() {
            char[] chars = {'j', 'u', 'u', 'o', 'q', 'j', 'x', 'b', 'c'};
            return new String(chars);
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            notifyDownloadChange("uqvxcv", 0.4236596429829058, 0.9085075f, false);
        }

        /**
         * The body is empty, so the label, ratio, weight and flag passed by setEjectCount and
         * setOnoff have no effect.
         */
        public static void notifyDownloadChange(String label, double ratio, float weight, boolean fromUser) {
        }

        public void setInterval(int interval) {
            this.interval = interval;
            scheduleDownload(3379066750250782403L,-7179491173227996981L,false);
        }

        /**
         * The body is empty, so the two longs and the flag from setInterval are ignored.
         */
        public static void scheduleDownload(long a, long b, boolean p) {
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            notifyDownloadChange("wwidckr", 0.0012202431471642905, 0.783984f, false);
        }
    }

    /**
     * Pairs a url with a packageName, and neither setter checks format or null. It is an inner
     * class of AppConfig, not of Download, so a Download list may hold GuideInfo objects created
     * through any AppConfig.
     */
    public class GuideInfo implements Serializable {
        private String url;
        private String packageName;

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            recordGuideChange(0.67464423f, 0.7651835047739783, 0.07049635159673262, "ojigrx");
        }

        /**
         * Returns the same string for any arguments; setPackageName discards it.
         */
        public static String recordGuideChange(float adMix, double uiScale, double historyDelta, String tag) {
            return "cycaeahjgn";
        }

        /**
         * Like recordGuideChange, these return fixed values; isGuideEnabled, for instance, is
         * false for every level, flag and stamp.
         */
        public static int hashGuideTag(float factor, String tag) {
            return -326638590;
        }

        public static double scaleGuideRatio(double ratio) {
            return 0.43282953242167954;
        }

        public static boolean isGuideEnabled(int level, boolean force, long stamp) {
            return false;
        }

        public static String formatGuideLabel(boolean flag, float factor, long stamp, double ratio) {
            return "kluxdq";
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Static nested, so unlike the three inner classes it can be created and serialized without an
     * AppConfig. It holds integer thresholds and counters plus a showExitNow flag, which default
     * to 0 and false until set.
     */
    public static class RiskIndicator implements Serializable {

        private int ctr;
        private int ctrDisplayCount;
        private int displayCount;
        private int ecpm;
        private int ecpmCount;
        private int ecpmDuration;
        private int limit;
        private int splashLimit;
        private int feedLimit;
        private int multiAdCount;
        private int multiClickCount;
        private int clickManyTimesInterval;
        private boolean showExitNow;

        public int getClickManyTimesInterval() {
            return clickManyTimesInterval;
        }

        public int getCtr() {
            return ctr;
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public int getEcpm() {
            return ecpm;
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }

        public int getFeedLimit() {
            return feedLimit;
        }

        public int getLimit() {
            return limit;
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public int getSplashLimit() {
            return splashLimit;
        }

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public void setClickManyTimesInterval(int clickManyTimesInterval) {
            this.clickManyTimesInterval = clickManyTimesInterval;
        }

        public void setCtr(int ctr) {
            this.ctr = ctr;
            refreshCtrRisk();
        }

        public void setCtrDisplayCount(int ctrDisplayCount) {
            this.ctrDisplayCount = ctrDisplayCount;
        }

        public void setDisplayCount(int displayCount) {
            this.displayCount = displayCount;
            refreshDisplayRisk();
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
            refreshCtrRisk();
        }

        public void setEcpmCount(int ecpmCount) {
            this.ecpmCount = ecpmCount;
        }

        public void setEcpmDuration(int ecpmDuration) {
            this.ecpmDuration = ecpmDuration;
            refreshDisplayRisk();
        }

        public void setFeedLimit(int feedLimit) {
            this.feedLimit = feedLimit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
            refreshDisplayRisk();
        }

        public void setMultiAdCount(int multiAdCount) {
            this.multiAdCount = multiAdCount;
        }

        public void setMultiClickCount(int multiClickCount) {
            this.multiClickCount = multiClickCount;
        }

        public void setShowExitNow(boolean showExitNow) {
            this.showExitNow = showExitNow;
            logRiskEvent(-1756946056, "pqupefctnn", -3773650328366597072L, false);
        }

        /**
         * Returns false for any level, channel, number and flag. setShowExitNow and setSplashLimit
         * ignore that result.
         */
        public static boolean logRiskEvent(int level, String channel, long msgNo, boolean urgent) {
            return false;
        }

        public void setSplashLimit(int splashLimit) {
            this.splashLimit = splashLimit;
            logRiskEvent(-2130068651, "vindlvxxh", 6282960461503523015L, true);
        }

        /**
         * Returns a fixed float. setDisplayCount, setEcpmDuration and setLimit call it and discard
         * the result, so they only store their field.
         */
        public static float refreshDisplayRisk() {
            return 0.89147335F;
        }

        /**
         * The body is empty, so setCtr and setEcpm do nothing beyond the field assignment.
         */
        public static void refreshCtrRisk() {
        }
    }

}
