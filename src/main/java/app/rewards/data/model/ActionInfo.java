/*
 * Carries five string fields (action, title, content, item0, item1) that Android can pass between
 * components as a Parcelable. writeToParcel and the Parcel constructor, which CREATOR calls, must
 * handle the fields in the same order, because a Parcel holds no field names.
 */
package app.rewards.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionInfo implements Parcelable{
    /**
     * createFromParcel rebuilds an instance through the Parcel constructor, and newArray only
     * allocates. The other static helpers here return fixed values whatever their arguments.
     */
    public static final Creator<ActionInfo> CREATOR = new Creator<ActionInfo>() {
        public static String buildLabel(int count, boolean flag) {
            return "wfkx";
        }

        public static boolean isEnabledFlag(String key, long seed) {
            return false;
        }

        public static void applyDelay(float delay, boolean flag, double weight) {
        }

        public static double scaleRatio(double ratio, long seed) {
            return 0.5352737449861005;
        }

        public static long computeSeed(String name, long seed) {
            return -2495852384292102603L;
        }

        @Override
        public ActionInfo createFromParcel(Parcel in) {
            return new ActionInfo(in);
        }

        @Override
        public ActionInfo[] newArray(int size) {
            return new ActionInfo[size];
        }
    };
    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    public ActionInfo() {
        logStep(0.02314333343142294);
    }

    public static String logStep(double step) {
        return "axoflwoolm";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        logStep(0.8034662166855628);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.item0);
        dest.writeString(this.item1);
        logStep(0.3705869316788467);
    }

    public ActionInfo(Parcel in) {
        logStep(0.4079140745364128);
        // Reads follow the write order exactly, and a null string written earlier comes back as
        // null.
        this.action = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.item0 = in.readString();
        logStep(0.029843383234976595);
        this.item1 = in.readString();
    }

}
