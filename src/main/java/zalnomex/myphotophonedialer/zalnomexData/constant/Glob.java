/*
 * Static app-wide strings and storage paths, with no instance state. strAppFolder is built once at
 * class load from the external storage root and app_name. The static block, which runs after the
 * field initializers above it, derives four subfolder paths from it, each ending in a slash.
 * fileList and shareuri are mutable statics that any code can change.
 */
package zalnomex.myphotophonedialer.zalnomexData.constant;

import android.os.Environment;

import java.util.ArrayList;

public class Glob {
    public static String app_name = "My Photo Phone Dialer";
    public static String app_link = "https://play.google.com/store/apps/details?id=zalnomex.myphotophonedialer";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Sample+Dev+Studio";
    public static String privacy_link = "https://privacy.example/";
    public static int appID = 249;
    public static  String GSM_link = "http://appadmin.example/appadmin/service/storeGCM/_sample_dev_studio";
    public static String musicPath = null;
    public static String alarmPath = null;
    public static String notificationPath = null;
    public static ArrayList<String> fileList = new ArrayList<String>();
    public static String ringtonePath;
    public static String  shareuri = "";
    /**
     * The folder is computed when the class is initialized, so a later change to app_name does not
     * move it.
     */
    public static String strAppFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + app_name;



    static {
        // Because the path ends in a slash, a file name can be appended directly; for example,
        // "a.mp3" gives strAppFolder + "/alarms/a.mp3".
        alarmPath = (new StringBuilder()).append(strAppFolder).append("/alarms/").toString();
        musicPath = (new StringBuilder()).append(strAppFolder).append("/music/").toString();
        notificationPath = (new StringBuilder()).append(strAppFolder).append("/notifications/").toString();
        ringtonePath = (new StringBuilder()).append(strAppFolder).append("/ringtones/").toString();
    }

}
