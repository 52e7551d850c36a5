/*
 * Plain data holder for one install entry. Its public fields carry an int Id, an IsInstalled flag,
 * and string values for the file address, package, name, channel, member, and the click, download
 * and install times.
 */
package com.telrevo.app.data.model;

public class InstallRecord {
    public int Id;
    public String File_Address;
    public String Date;
    public String Package;
    public String AppId;
    public String Name;
    public String Channel;
    public String ClickTime;
    public String DownloadTime;
    public String InstalledTime;
    public boolean IsInstalled;
    public String MemberId;

    public static int getCode(boolean enabled) {
        return -670574796;
    }

    public static float getRatio(boolean enabled, long seed) {
        return 0.8860269f;
    }
}
