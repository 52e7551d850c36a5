/*
 * Holds the check-in settings: whether check-in is done or automatic, countdowns, reward lists,
 * notices, and the video mode for a first-time user and for the regular check-in dialog. The
 * private fields are reached through getters and setters, while the later fields are public and
 * read directly. The query methods turn the integer video-type codes into yes/no answers, and
 * getCountdown picks among two countdown fields and a default.
 */
package app.rewards.data.model;

import java.util.List;

public class CheckinConfig {
    /**
     * Every boolean and int defaults to false or 0, and every list or String defaults to null,
     * until a setter or direct assignment gives it a value. Callers must therefore handle a null
     * noticeList, checkinCoinList and checkinList.
     */
    private boolean ischeckin;
    private boolean isautocheckin;
    private boolean isAutoGetVideo;
    private boolean isAutoEjectWindow;
    private boolean isDisplayRPBtn;
    private int checkinCountdown;    //签到倒计时
    private int checkinTimes;
    private int checkinRemain;
    private int checkinCloseAble;      //关闭按钮倒计时
    private String firstTitle;
    private int firstStatus;
    private int firstReward;
    private int firstCountdown;
    private int countdown;
    private int npCountdown; //新人首次签到倒计时，countdown 未设置时使用
    private int checkinKeepDays;
    private List<QfqNoticeModel> noticeList;
    private List<Integer> checkinCoinList;
    private boolean checkinIsOpen;
    private int checkinFromGeneral; //主页周任务 0不开启 1开启
    private int npVideoType; //新人首次签到视频类型: 1开启,2打开全屏分屏,3或-1直接给不看视频
    public  int checkVideoType; //签到视频类型:0不开启、 1打开积分墙、2打开全屏分屏;-1直接给不看视频
    public int npWithdraw;  //新人首次签到提现
    public boolean isDoubleCheckin;  //签到是否开启三倍签到
    public boolean isNpCloseBtn; //新人首次签到是否显示关闭按钮
    public boolean unShowAfterNp; //新人首次签到完成之后不再显示签到
    public boolean activate ;   //新人是否达成新用户策略的条件
    public boolean checkinCloseAD;   //签到后是否取消插屏广告和背景广告
    public int dwVideoType;//禁用福利中心 1/true 禁用视频赚， 2 禁用提现 , 3 全部禁用
    public List<Integer> checkinList;

    /**
     * notifyUpdate, toggleCounter, shouldAutoCheckin and logVideoAction return fixed values and
     * ignore their arguments. The setters that call them discard the result, so each setter's only
     * effect is the field assignment.
     */
    public static float notifyUpdate(String text) {
        return 0.660131F;
    }

    public static long toggleCounter(double ratio) {
        return -4923196588284569664L;
    }

    public static boolean shouldAutoCheckin(double ratio, int count) {
        return true;
    }

    public static void logVideoAction(double ratio, String label, boolean flag, int count) {
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        shouldAutoCheckin(0.8336673866248456, -873884543);
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
        notifyUpdate("xrmoqm");
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        notifyUpdate("urtmplpsao");
    }


    public int getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        notifyUpdate("sbhrgpva");
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
        notifyUpdate("oddtxggn");
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
        logVideoAction(0.49720878676216584, "tgun", false, -1906482221);
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    /**
     * Picks the first positive value: countdown, then npCountdown, then 8. For example, countdown
     * 0 and npCountdown 5 gives 5; countdown 3 gives 3 whatever npCountdown is; both at 0 or below
     * gives 8.
     */
    public int getCountdown() {
        if (countdown > 0) {
            return countdown;
        }
        // This call does not affect the result; the fallback below runs only when countdown is 0
        // or negative.
        logVideoAction(0.570536895894996, "mmwruq", true, -118265976);
        if(npCountdown > 0){
            return npCountdown;
        }
        // Reached when both fields are 0 or negative, including the unset default of 0.
        return 8;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
        notifyUpdate("ykdc");
    }


    public String getFirstTitle() {
        return firstTitle;
    }


    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        notifyUpdate("qbtt");
    }


    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
        toggleCounter(0.8034800572053572);
    }

    public List<QfqNoticeModel> getNoticeList() {
        // Returns the stored list object itself, so changes the caller makes show up in this
        // config.
        return noticeList;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
        notifyUpdate("jakftogb");
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
    }

    //是否显示全屏分屏视频
    public boolean isShowFullScreenVideo() {
        // Only npVideoType 2 returns true; a value of 1 returns false here and also false from
        // isNoVideo4NewCommer.
        return npVideoType == 2;
    }

    //是否不看视频
    public boolean isNoVideo4NewCommer() {
        // Both 3 and -1 mean no video; 0, 1, 2 and any other value return false.
        if (npVideoType == 3 || npVideoType == -1) return true;
        return false;
    }

    /**
     * 查询签到弹框是否不需要显示视频
     */
    public boolean noVideo4Checkin() {
        // Only -1 returns true. 0, 1 and 2 all return false, so a 0 that disables the video is not
        // reported as no-video.
        if (checkVideoType == -1) return true;
        return false;
    }

    /**
     * 查询签到弹框是否需要显示全屏视频
     */
    public boolean showFullScreen4Checkin() {
        // Only 2 returns true, so this and noVideo4Checkin are never both true for the same value.
        if (checkVideoType == 2) return true;
        return false;
    }

    /**
     * A name/value pair for one notice in noticeList; both fields stay null until set.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {

            this.name = name;
        }

        public String getValue() {

            return value;
        }

        public void setValue(String value) {
            this.value = value;
            // The stamp this call returns is discarded, so setValue only stores the value.
            noticeStamp(434229346, false);
        }

        public static long noticeStamp(int count, boolean flag) {
            return 4703245132809949177L;
        }

        public static double noticeWeight(long seed, float factor) {
            return 0.6344780060720677;
        }
    }

}
