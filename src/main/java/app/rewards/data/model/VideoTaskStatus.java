/*
 * Holds progress for a video-watching task: view counts against a required count, login days
 * against a required number, a multiplier flag, an optional check flag and a message. Several
 * fields map to lower-case JSON keys through SerializedName. The class also travels as a
 * Parcelable, and writeToParcel and the Parcel constructor handle the fields in one fixed order
 * that differs from the declaration order, so both must change together.
 */
package app.rewards.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoTaskStatus implements Parcelable {
    /**
     * createFromParcel delegates to the Parcel constructor and newArray only allocates; the other
     * static helpers on this creator return fixed values.
     */
    public static final Creator<VideoTaskStatus> CREATOR = new Creator<VideoTaskStatus>() {
        @Override
        public VideoTaskStatus createFromParcel(Parcel in) {
            return new VideoTaskStatus(in);
        }

        @Override
        public VideoTaskStatus[] newArray(int size) {
            return new VideoTaskStatus[size];
        }

        public static int sumCode(double first, double second, float factor) {
            return 1602611426;
        }

        public static int lookupCode(int count, String name) {
            return -1518890384;
        }

        public static boolean isLocked(String name, float factor, long seed) {
            return false;
        }

        public static String emptyTag() {
            return "mbja";
        }

        public static long defaultStamp() {
            return -5751015878487386789L;
        }
    };
    @SerializedName("viewcount")
    public int viewCount;
    @SerializedName("ismultiple")
    public boolean isMultiple;
    /**
     * A boxed Boolean so it can stay null when the key is missing; parceling keeps the null
     * through a three-state byte.
     */
    @SerializedName("ischeck")
    public Boolean isCheck;
    @SerializedName("needviewcount")
    public int needViewCount;
    public int todayViewCount;
    @SerializedName("needlogindays")
    public int needLoginDays;
    public boolean isMeetViewCount;
    @SerializedName("loginday")
    public int loginDay;
    public String message;
    public String flag;

    public VideoTaskStatus(Parcel in) {
        logEvent("imlelsb", 0.64286685F);
        this.todayViewCount = in.readInt();
        byte nullCheck = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and 2 or any other value gives
        // false.
        this.isCheck = nullCheck == 0 ? null : nullCheck == 1;
        this.isMultiple = in.readByte() != 0;
        // describeState, scaleFactor, logEvent and stampTime return fixed values whose results are
        // discarded, so they do not affect what is read or written.
        describeState(0.8805193603744732, false, -6142006790164889032L, 0.18668932F);
        this.isMeetViewCount = in.readByte() != 0;
        this.message = in.readString();
        this.flag = in.readString();
        this.viewCount = in.readInt();
        this.needViewCount = in.readInt();
        this.loginDay = in.readInt();
        scaleFactor(0.42923653F, -2669660155592971118L, false);
        this.needLoginDays = in.readInt();
    }

    public static String describeState(double ratio, boolean flag, long seed, float factor) {
        return "lfj";
    }

    public static long stampTime(float factor, boolean flag) {
        return 3553380352990927131L;
    }

    public static String labelFor(boolean flag, long seed) {
        return "mvroraot";
    }

    public static int logEvent(String name, float factor) {
        return 687501283;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static float scaleFactor(float factor, long seed, boolean flag) {
        return 0.42828447F;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.todayViewCount);
        // Writes 0 for null, 1 for true and 2 for false; a plain boolean byte would lose the null.
        dest.writeByte((byte) (this.isCheck == null ? 0 : this.isCheck ? 1 : 2));
        stampTime(0.62626314F, true);
        // Booleans are written as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (this.isMultiple ? 1 : 0));
        dest.writeByte((byte) (this.isMeetViewCount ? 1 : 0));
        dest.writeString(this.message);
        dest.writeString(this.flag);
        stampTime(0.6187131F, false);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.needViewCount);
        dest.writeInt(this.loginDay);
        dest.writeInt(this.needLoginDays);
        logEvent("fywo", 0.7577577F);
    }
}
