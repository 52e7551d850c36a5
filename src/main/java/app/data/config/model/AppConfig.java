/*
 * Holds one set of app configuration values as a mutable bean. The constructor gives defaults to
 * part of the fields, each getter returns its field as stored, and each setter overwrites it
 * without any check, so nulls, zeros and negative numbers pass straight through. Fields the
 * constructor skips keep Java's defaults of false, zero or null until a setter runs. The static
 * derive and isValidRange calls spread through the constructor and several setters read and write
 * no field, so only the plain assignments decide an instance's state, and moving those calls
 * changes nothing.
 */
package app.data.config.model;

/**
 * Instances have no synchronization, so a caller that shares one between threads must order the
 * setter and getter calls itself.
 */
public class AppConfig {

    /**
     * Starts at 0 because the constructor leaves it out; only setExpiredAt changes it.
     */
    private long expiredAt;
    private boolean hasWalkNotice;
    private boolean isGuide;
    private boolean isNativeWithdraw;
    private boolean isShowReceivePacketTips;
    private boolean isSupportAutoSign;
    private boolean openSplash2;
    private boolean resNotice;
    /**
     * Both newcomer ad codes start null, so getNewcomerAdCode and getNewcomerAllAdCode return null
     * until their setters run.
     */
    private String newcomerAdCode;
    private String newcomerAllAdCode;
    private int maxPacketTimes;
    private int pullUpInterval;
    private int pullUpNumber;
    private int splash2Time;
    /**
     * Starts at 0 because the constructor leaves it out; only setTabClickInterval changes it.
     */
    private int tabClickInterval;
    private boolean openModuleSplash;
    private boolean hideInteractionAfterSigning;
    private boolean gdtHideInteractionAfterSigning;
    private boolean showInteractionAfterSplash;
    /**
     * Starts at 0 because the constructor leaves it out; only setIntervalUploadBatteryStatus
     * changes it.
     */
    private int intervalUploadBatteryStatus;
    private boolean showInteractionAfterDialogClose;
    private int receivePacketTipsInterval;
    private boolean autoShowWithdrawDialog;
    private boolean carouseEndsShowingAd;
    /**
     * Kept as raw comma-separated text, "10,5" by default; nothing in this class splits or parses
     * it, so a caller that reads numbers from it must handle malformed or null text itself.
     */
    private String occurrenceOfVideoInterval;
    private boolean onSwitch;
    private int speedUpInterval;
    private boolean closeMissionCompleted;
    /**
     * Starts null; only setCalendarDeeplink assigns it.
     */
    private String calendarDeeplink;
    private boolean showFloatPacket;
    private String floatEntrance;
    private boolean isDoubleNewcomerReward;
    private boolean showFullScreenInstead;
    /**
     * No setter in this class assigns this field and the constructor skips it, so
     * getUserLabelAnchor returns null unless the field is written from outside these methods.
     */
    private String userLabelAnchor;
    private boolean isRewardVideo;
    private int rewardSplashDelayTime;
    private boolean hideInteractionAfterSigningNew;
    /**
     * Starts false; only setSupportWriteCalendar changes it.
     */
    private boolean supportWriteCalendar;
    private boolean isOpenCharacter;
    private boolean autoPlayVideoTheNextDay;
    private String fragmentPackAdCode;

    /**
     * Assigns defaults to 24 of the 41 fields; the other 17 keep Java's zero, false or null. The
     * false assignments here give the same value the field would hold without them.
     */
    public AppConfig() {
        derive(0.479336760747207, true, true);
        this.onSwitch = false;
        isValidRange(0.7317847f, 0.9477747116344629d, -6026780427085945956L, 1597600493);
        // getPullUpNumber returns 10 and getPullUpInterval returns 1800 until setPullUpNumber or
        // setPullUpInterval replaces them.
        this.pullUpNumber = 10;
        derive(0.019360884624981756, false, false);
        this.pullUpInterval = 1800;
        derive(0.5499591549478292, false, true);
        this.resNotice = false;
        this.splash2Time = 30;
        isValidRange(0.8086994f, 0.4852784337571777d, -9167467161096663105L, 781507883);
        this.openModuleSplash = true;
        derive(0.2964718193074003, true, false);
        this.speedUpInterval = 240;
        isValidRange(0.03417015f, 0.9023566148634986d, 8875955924998851088L, -1147989039);
        // A fresh instance reports a limit of 3 from getMaxPacketTimes.
        this.maxPacketTimes = 3;
        this.isNativeWithdraw = true;
        isValidRange(0.46716118f, 0.5248582687684771d, -5419869808178912511L, -476692333);
        this.hideInteractionAfterSigningNew = true;
        this.showFullScreenInstead = true;
        this.autoShowWithdrawDialog = true;
        isValidRange(0.3924415f, 0.07905492819627657d, 5657731429486199320L, -223846336);
        this.autoPlayVideoTheNextDay = false;
        isValidRange(0.86224025f, 0.6452227075087932d, 5199310042014613886L, 1256499452);
        // This and the "10,5" text are the only string defaults; every other String field starts
        // null.
        this.fragmentPackAdCode = "reward";
        isValidRange(0.88680196f, 0.566018131404314d, 3678839834651711199L, 1055178465);
        this.isSupportAutoSign = true;
        derive(0.3115102029423872, true, true);
        this.occurrenceOfVideoInterval = "10,5";
        isValidRange(0.6717222f, 0.8717978842976993d, 8317405246464113168L, 357541312);
        this.carouseEndsShowingAd = false;
        derive(0.01115438052990303, false, false);
        this.isShowReceivePacketTips = true;
        isValidRange(0.735325f, 0.9543595773248388d, -5628954583903023483L, 549092267);
        this.receivePacketTipsInterval = 120;
        this.closeMissionCompleted = false;
        isValidRange(0.44413567f, 0.5140926741124021d, -687059992466288924L, -1818780928);
        // A fresh instance reports true from both isRewardVideo and isDoubleNewcomerReward.
        this.isRewardVideo = true;
        isValidRange(0.30131376f, 0.17111624428540695d, -2845102603187841091L, -193850762);
        this.isDoubleNewcomerReward = true;
        derive(0.9342985554803497, false, false);
        this.rewardSplashDelayTime = 3;
        isValidRange(0.1621694f, 0.2625129363556049d, 4736048057297572872L, -450032222);
        this.isOpenCharacter = false;
    }

    // Ignores its arguments and always returns the same constant.
    public static int derive(double value, boolean flag, boolean otherFlag) {
        // The result does not depend on the arguments, so every call site gets the same number,
        // and no caller in this class keeps it.
        return 411142047;
    }

    // Ignores its arguments and always returns true.
    public static boolean isValidRange(float scale, double ratio, long seed, int count) {
        // Because it never returns false, no path in this class depends on its answer; every
        // caller here also drops the result.
        return true;
    }

    /**
     * Returns null on a fresh instance, since the constructor sets no deeplink.
     */
    public String getCalendarDeeplink() {
        return calendarDeeplink;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getFloatEntrance() {
        return floatEntrance;
    }

    public String getFragmentPackAdCode() {
        return fragmentPackAdCode;
    }

    public int getIntervalUploadBatteryStatus() {
        return intervalUploadBatteryStatus;
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    public String getNewcomerAdCode() {
        return newcomerAdCode;
    }

    public String getNewcomerAllAdCode() {
        return newcomerAllAdCode;
    }

    public String getOccurrenceOfVideoInterval() {
        return occurrenceOfVideoInterval;
    }

    public int getPullUpInterval() {
        return pullUpInterval;
    }

    public int getPullUpNumber() {
        return pullUpNumber;
    }

    public int getReceivePacketTipsInterval() {
        return receivePacketTipsInterval;
    }

    public int getRewardSplashDelayTime() {
        return rewardSplashDelayTime;
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public int getTabClickInterval() {
        return tabClickInterval;
    }

    /**
     * Returns null on a fresh instance, and no setter here changes that.
     */
    public String getUserLabelAnchor() {
        return userLabelAnchor;
    }

    public boolean isAutoPlayVideoTheNextDay() {
        return autoPlayVideoTheNextDay;
    }

    public boolean isAutoShowWithdrawDialog() {
        return autoShowWithdrawDialog;
    }

    public boolean isCarouseEndsShowingAd() {
        return carouseEndsShowingAd;
    }

    public boolean isCloseMissionCompleted() {
        return closeMissionCompleted;
    }

    /**
     * This getter keeps the field's is prefix while its setter drops it. JavaBeans introspection
     * therefore reports the property as doubleNewcomerReward, and the same holds for isGuide,
     * isNativeWithdraw, isOpenCharacter, isRewardVideo, isShowReceivePacketTips and
     * isSupportAutoSign.
     */
    public boolean isDoubleNewcomerReward() {
        return isDoubleNewcomerReward;
    }

    public boolean isGdtHideInteractionAfterSigning() {
        return gdtHideInteractionAfterSigning;
    }

    /**
     * False on a fresh instance, since the constructor does not set it.
     */
    public boolean isGuide() {
        return isGuide;
    }

    public boolean isHasWalkNotice() {
        return hasWalkNotice;
    }

    public boolean isHideInteractionAfterSigning() {
        return hideInteractionAfterSigning;
    }

    public boolean isHideInteractionAfterSigningNew() {
        return hideInteractionAfterSigningNew;
    }

    public boolean isNativeWithdraw() {
        return isNativeWithdraw;
    }

    public boolean isOnSwitch() {
        return onSwitch;
    }

    public boolean isOpenCharacter() {
        return isOpenCharacter;
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    /**
     * False on a fresh instance, while the related splash2Time already defaults to 30.
     */
    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public boolean isResNotice() {
        return resNotice;
    }

    public boolean isRewardVideo() {
        return isRewardVideo;
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public boolean isShowFullScreenInstead() {
        return showFullScreenInstead;
    }

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public boolean isShowInteractionAfterSplash() {
        return showInteractionAfterSplash;
    }

    public boolean isShowReceivePacketTips() {
        return isShowReceivePacketTips;
    }

    public boolean isSupportAutoSign() {
        return isSupportAutoSign;
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    /**
     * Stores the value with no side effect; true or false simply replaces the default false.
     */
    public void setAutoPlayVideoTheNextDay(boolean autoPlayVideoTheNextDay) {
        this.autoPlayVideoTheNextDay = autoPlayVideoTheNextDay;
    }

    public void setAutoShowWithdrawDialog(boolean autoShowWithdrawDialog) {
        this.autoShowWithdrawDialog = autoShowWithdrawDialog;
        // The constant that derive returns is dropped, so the field write above is this setter's
        // only effect; the same holds for every setter that ends in a derive or isValidRange call.
        derive(0.8334680300620473, false, false);
    }

    public void setCalendarDeeplink(String calendarDeeplink) {
        this.calendarDeeplink = calendarDeeplink;
        derive(0.40226488905374924, true, false);
    }

    public void setCarouseEndsShowingAd(boolean carouseEndsShowingAd) {
        this.carouseEndsShowingAd = carouseEndsShowingAd;
        derive(0.8689101263038369, false, false);
    }

    public void setCloseMissionCompleted(boolean closeMissionCompleted) {
        this.closeMissionCompleted = closeMissionCompleted;
        derive(0.9380074263007205, true, true);
    }

    public void setDoubleNewcomerReward(boolean doubleNewcomerReward) {
        isDoubleNewcomerReward = doubleNewcomerReward;
    }

    /**
     * Accepts any long, including zero or a negative number; nothing here compares it with the
     * current time.
     */
    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
        derive(0.9954850110244381, true, true);
    }

    public void setFloatEntrance(String floatEntrance) {
        this.floatEntrance = floatEntrance;
        // A null argument is stored as null and replaces whatever entrance was set before.
        isValidRange(0.06298643f, 0.8863677688595902d, -2090128940102942174L, 572353890);
    }

    public void setFragmentPackAdCode(String fragmentPackAdCode) {
        this.fragmentPackAdCode = fragmentPackAdCode;
        // Passing null replaces the "reward" default with null, and getFragmentPackAdCode then
        // returns null.
        isValidRange(0.38179886f, 0.046700527051071306d, -7245933267678772348L, 644489230);
    }

    public void setGdtHideInteractionAfterSigning(boolean gdtHideInteractionAfterSigning) {
        this.gdtHideInteractionAfterSigning = gdtHideInteractionAfterSigning;
        isValidRange(0.97338116f, 0.884538871645915d, 4717939591501906260L, -1910474228);
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
        derive(0.020970109301060913, false, false);
    }

    public void setHasWalkNotice(boolean hasWalkNotice) {
        this.hasWalkNotice = hasWalkNotice;
        isValidRange(0.49852735f, 0.05869866314555128d, -8080876832087046648L, 1739221500);
    }

    public void setHideInteractionAfterSigning(boolean hideInteractionAfterSigning) {
        this.hideInteractionAfterSigning = hideInteractionAfterSigning;
    }

    public void setHideInteractionAfterSigningNew(boolean hideInteractionAfterSigningNew) {
        this.hideInteractionAfterSigningNew = hideInteractionAfterSigningNew;
    }

    public void setIntervalUploadBatteryStatus(int intervalUploadBatteryStatus) {
        this.intervalUploadBatteryStatus = intervalUploadBatteryStatus;
        derive(0.45430418445078524, false, true);
    }

    /**
     * Accepts zero or negative values and replaces the default of 3 with them unchanged.
     */
    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
    }

    public void setNativeWithdraw(boolean nativeWithdraw) {
        isNativeWithdraw = nativeWithdraw;
        derive(0.7496849129620614, false, false);
    }

    public void setNewcomerAdCode(String newcomerAdCode) {
        this.newcomerAdCode = newcomerAdCode;
    }

    public void setNewcomerAllAdCode(String newcomerAllAdCode) {
        this.newcomerAllAdCode = newcomerAllAdCode;
        derive(0.2184315210708564, false, true);
    }

    public void setOccurrenceOfVideoInterval(String occurrenceOfVideoInterval) {
        // The text is stored without being split or checked, so a value such as "5" or "a,b" is
        // kept exactly as given.
        this.occurrenceOfVideoInterval = occurrenceOfVideoInterval;
        derive(0.5926030940197017, false, false);
    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
    }

    public void setOpenCharacter(boolean openCharacter) {
        isOpenCharacter = openCharacter;
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
        isValidRange(0.40961188f, 0.5791310991369948d, -4092993756547088367L, 1870817159);
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
        isValidRange(0.7862833f, 0.36764564303890035d, -894116325345814684L, -542730688);
    }

    public void setPullUpInterval(int pullUpInterval) {
        // Accepts any int, so zero or a negative number replaces the 1800 default unchanged.
        this.pullUpInterval = pullUpInterval;
        isValidRange(0.75466585f, 0.33004155785337164d, -7447982977929319849L, -1126720220);
    }

    public void setPullUpNumber(int pullUpNumber) {
        // Accepts any int, so zero or a negative number replaces the default of 10 unchanged.
        this.pullUpNumber = pullUpNumber;
        derive(0.07501064364582233, false, false);
    }

    public void setReceivePacketTipsInterval(int receivePacketTipsInterval) {
        // Replaces the 120 default without a range check.
        this.receivePacketTipsInterval = receivePacketTipsInterval;
        derive(0.46180014426973426, false, true);
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
        derive(0.48200328702644823, true, true);
    }

    public void setRewardSplashDelayTime(int rewardSplashDelayTime) {
        // Replaces the default of 3 without a range check.
        this.rewardSplashDelayTime = rewardSplashDelayTime;
    }

    public void setRewardVideo(boolean rewardVideo) {
        isRewardVideo = rewardVideo;
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
        isValidRange(0.32210284f, 0.7336397021784768d, -4692914890066596106L, 1081729478);
    }

    public void setShowFullScreenInstead(boolean showFullScreenInstead) {
        this.showFullScreenInstead = showFullScreenInstead;
        isValidRange(0.8124417f, 0.9392063389170185d, -4362064490383131555L, 1529759641);
    }

    public void setShowInteractionAfterDialogClose(boolean showInteractionAfterDialogClose) {
        this.showInteractionAfterDialogClose = showInteractionAfterDialogClose;
    }

    public void setShowInteractionAfterSplash(boolean showInteractionAfterSplash) {
        this.showInteractionAfterSplash = showInteractionAfterSplash;
    }

    public void setShowReceivePacketTips(boolean showReceivePacketTips) {
        isShowReceivePacketTips = showReceivePacketTips;
        derive(0.860207625650999, true, false);
    }

    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
        // Replaces the 240 default without a range check.
        derive(0.8692096366594967, false, true);
    }

    public void setSplash2Time(int splash2Time) {
        // Replaces the default of 30 without a range check; openSplash2 stays as it was.
        this.splash2Time = splash2Time;
        isValidRange(0.14242768f, 0.018415868357422926d, -6332278314179525796L, 799387234);
    }

    public void setSupportAutoSign(boolean supportAutoSign) {
        isSupportAutoSign = supportAutoSign;
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
    }

    public void setTabClickInterval(int tabClickInterval) {
        // Stores the value unchecked; until this runs, getTabClickInterval returns 0.
        this.tabClickInterval = tabClickInterval;
    }
}
