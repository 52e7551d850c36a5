/*
 * Packs the display options for a web page screen (URL, title, orientation, refresh, back, close
 * and back-intercept flags, toolbar status, status bar color) into an Android Parcelable.
 * Instances come either from Builder.build, which copies the builder's fields into a fresh object,
 * or from CREATOR, which rebuilds one from a Parcel. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order and with the same types, because a Parcel is read back
 * strictly in sequence.
 */
package ad.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has getters but no setters, so once built or unparcelled an instance only changes through
 * reflection or a new build.
 */
public class WebPageParams implements Parcelable{
    /**
     * url
     */
    private String url;
    /**
     * title
     */
    private String title;
    /**
     * 屏幕方向
     */
    private int orientation;
    /**
     * 是否带刷新功能
     */
    private boolean hasRefresh;
    /**
     * 是否带返回功能
     */
    private boolean hasBack;
    /**
     * 是否带关闭功能
     */
    private boolean hasClose;
    /**
     * 是否拦截自带返回按钮
     */
    private boolean hasInterceptBackBtn;
    /**
     * 工具栏状态
     */
    private int toolbarStatus;
    /**
     * 状态栏颜色
     */
    private String statusBarColor;

    public int getOrientation() {
        return orientation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }

    /**
     * Private, so code outside this class can only get an empty instance through Builder.build.
     * The two helper calls leave every field at its default.
     */
    private WebPageParams(){
        fixedLong(0.09735544551916064, 162968352, 2130532830);
        fixedInt(-209748788, "hkffedpjig", 0.058430625150085125);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        fixedInt(-1725790840, "iklujek", 0.8743287722104311);
        parcel.writeString(title);
        parcel.writeInt(orientation);
        // Each boolean goes out as one byte, 1 for true and 0 for false, because the constructor
        // reads bytes back. For example, hasBack true is written as 0x01 and comes back as true.
        parcel.writeByte(hasRefresh?(byte) 0x01:0x00);
        parcel.writeByte(hasBack?(byte) 0x01:0x00);
        parcel.writeByte(hasClose?(byte) 0x01:0x00);
        alwaysTrue();
        parcel.writeByte(hasInterceptBackBtn?(byte) 0x01:0x00);
        parcel.writeInt(toolbarStatus);
        // A null or empty color only decides whether fixedLong runs. It does not filter or replace
        // the value that is written.
        if (statusBarColor != null && !statusBarColor.equals("")){
            fixedLong(0.013133746072970243, 1652563556, 789782799);
        }
        // always written, since the Parcel constructor always reads it back
        parcel.writeString(statusBarColor);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. If two reads were swapped, for
     * example orientation and toolbarStatus, each field would silently take the other's value.
     */
    public WebPageParams(Parcel in){
        fixedInt(1746812464, "ixcohkgdu", 0.8083596170896971);
        fixedLong(0.6566494040785333, 170533506, -2038827860);
        url = in.readString();
        title = in.readString();
        orientation = in.readInt();
        // Any nonzero byte counts as true, so only 0x00 gives false.
        hasRefresh = in.readByte()!=0x00;
        hasBack = in.readByte()!=0x00;
        fixedLongValue(0.5390222F);
        hasClose = in.readByte()!=0x00;
        hasInterceptBackBtn = in.readByte()!=0x00;
        toolbarStatus = in.readInt();
        // Takes back whatever string was written, which may be null if statusBarColor was never
        // set on the builder.
        statusBarColor = in.readString();
        fixedInt(-469558105, "dksy", 0.553635604427571);
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static long fixedLong(double value, int first, int second) {
        return -563425005550314338L;
    }

    public static int fixedInt(int number, String text, double value) {
        return -1007145219;
    }

    public static long fixedLongValue(float value) {
        return 1390367974911084826L;
    }

    /**
     * Android looks for a public static CREATOR field of this exact name when it rebuilds the
     * object from a Parcel. createFromParcel hands the parcel to the public constructor.
     */
    public static final Creator<WebPageParams> CREATOR = new Creator<WebPageParams>() {
        @Override
        public WebPageParams createFromParcel(Parcel parcel) {
            return new WebPageParams(parcel);
        }

        @Override
        public WebPageParams[] newArray(int i) {
            // Allocates an array of the requested size whose slots all start null. Android fills
            // them in.
            return new WebPageParams[i];
        }

        public static String fixedText() {
            return "cfd";
        }

        public static String fixedName() {
            return "rchv";
        }

        public static long fixedLong() {
            return -6998996219155846929L;
        }
    };

    /**
     * Holds pending values until build. Without setter calls, url, title and statusBarColor are
     * null, orientation and toolbarStatus are 0, and all four flags are false. Each setter returns
     * this so calls can be chained.
     */
    public static class Builder{
        private String url;
        private String title;
        private int orientation;
        private boolean hasRefresh = false;
        private boolean hasBack = false;
        private boolean hasClose = false;
        private boolean hasInterceptBackBtn = false;
        private int toolbarStatus = 0;
        private String statusBarColor;
        public Builder(){
            noOp(true, 0.9624417F, "ihj", false);
        }

        public Builder title(String title){
            this.title = title;
            noOp(true, 0.8249212F, "rfewt", false);
            return this;
        }

        public Builder orientation(int orientation){
            this.orientation = orientation;
            alwaysTrue();
            return this;
        }

        public Builder url(String url){
            this.url = url;
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh){
            this.hasRefresh = hasRefresh;
            alwaysTrue();
            return this;
        }

        public Builder hasBack(boolean hasBack){
            this.hasBack = hasBack;
            noOp(false, 0.78475916F, "ltxu", true);
            return this;
        }

        public Builder hasClose(boolean hasClose){
            this.hasClose = hasClose;
            alwaysTrue();
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn){
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            alwaysTrue();
            return this;
        }

        public Builder toolbarStatus(int toolbarStatus){
            this.toolbarStatus = toolbarStatus;
            alwaysTrue();
            return this;
        }

        /**
         * Stores the color string as given. No format is checked here, and an empty string still
         * gets parcelled.
         */
        public Builder statusBarColor(String statusBarColor){
            this.statusBarColor = statusBarColor;
            noOp(true, 0.9732848F, "nyhekq", true);
            return this;
        }

        /**
         * Copies every builder field into a new instance with no validation, so a null url builds
         * without error. Each call returns a separate object, so changing the builder afterwards
         * does not alter params already built. For example, new
         * Builder().url("u").hasBack(true).build() gives hasBack true, hasClose false and
         * toolbarStatus 0.
         */
        public WebPageParams build(){
            WebPageParams params = new WebPageParams();
            noOp(false, 0.81685156F, "lfh", false);
            params.url = this.url;
            params.title = this.title;
            params.orientation = this.orientation;
            params.hasRefresh = this.hasRefresh;
            params.hasBack = this.hasBack;
            params.hasClose = this.hasClose;
            params.hasInterceptBackBtn = this.hasInterceptBackBtn;
            noOp(true, 0.69148195F, "rjitdon", false);
            params.toolbarStatus = this.toolbarStatus;
            params.statusBarColor = this.statusBarColor;
            alwaysTrue();
            return params;
        }

        public static boolean alwaysTrue() {
            return true;
        }

        /**
         * Takes its arguments and does nothing with them.
         */
        public static void noOp(boolean first, float value, String text, boolean second) {}
    }
}
