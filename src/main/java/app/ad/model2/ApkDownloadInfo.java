/*
 * Parcelable carrier for a package download request: a URL, a package name, a callback string,
 * option text, a progress value and an auto-install int. Instances cross Android Parcel boundaries
 * through writeToParcel on one side and CREATOR on the other.
 */
package app.ad.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class ApkDownloadInfo implements Parcelable {

  public String pkUrl;
  public String pkName;
  public String pgCallback;
  public String jsonOpt;
  public int progress;
  public int disAutoInstall;

  /**
   * The five-argument form sets disAutoInstall to 0, and the six-argument form takes it
   * explicitly.
   */
  public ApkDownloadInfo(String apkUrl, String pkName, String pgCallback,
      String jsonOpt, int progress) {
    this.pkUrl = apkUrl;
    this.pkName = pkName;
    this.pgCallback = pgCallback;
    this.jsonOpt = jsonOpt;
    this.progress = progress;
    this.disAutoInstall = 0;
  }

  public ApkDownloadInfo(String apkUrl, String pkName, String pgCallback,
      String jsonOpt, int progress, int disAutoInstall) {
    this.pkUrl = apkUrl;
    this.pkName = pkName;
    this.pgCallback = pgCallback;
    this.jsonOpt = jsonOpt;
    this.progress = progress;
    this.disAutoInstall = disAutoInstall;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the read order in the Parcel constructor field for field. Adding
    // or reordering a field in only one place shifts every later read.
    dest.writeString(pkUrl);
    dest.writeString(pkName);
    dest.writeString(pgCallback);
    dest.writeString(jsonOpt);
    dest.writeInt(progress);
    dest.writeInt(disAutoInstall);
  }

  public ApkDownloadInfo(Parcel in) {
    this.pkUrl = in.readString();
    this.pkName = in.readString();
    this.pgCallback = in.readString();
    this.jsonOpt = in.readString();
    this.progress = in.readInt();
    this.disAutoInstall = in.readInt();
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances, and it hands each Parcel to
   * the Parcel constructor.
   */
  public static final Parcelable.Creator<ApkDownloadInfo> CREATOR = new Creator<ApkDownloadInfo>() {

    @Override
    public ApkDownloadInfo createFromParcel(Parcel source) {
      return new ApkDownloadInfo(source);
    }

    @Override
    public ApkDownloadInfo[] newArray(int size) {
      return new ApkDownloadInfo[size];
    }
  };
}
