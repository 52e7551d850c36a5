package sdk.base.data.model;

import java.util.List;

import renmenix.yphjguy5.helbf8.dbmykq3.model.DownloadRecord;

/**
 * The apps still to install and the seconds between two reminders (Gson bean).
 */
public class AwakenAppList {
    public List<DownloadRecord> list;
    public int awakenSeconds;
}
