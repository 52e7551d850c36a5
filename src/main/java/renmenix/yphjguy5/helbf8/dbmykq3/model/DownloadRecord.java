package renmenix.yphjguy5.helbf8.dbmykq3.model;

/**
 * An app that the server lists as downloaded but not installed (Gson bean, server field names).
 */
public class DownloadRecord {
    public String Package;
    public String Name;
    public String File_Address;
}
