/*
 * Holds app-wide values as public static fields that can be reassigned: the display name, a store
 * listing link, a numeric app id, an account link, a service endpoint and a privacy page.
 */
package zalnomex.myphotophonedialer;

public class Glob {
    public static String app_name = "My Photo Phone Dialer";
    public static String app_link = "https://play.google.com/store/apps/details?id=zalnomex.myphotophonedialer&hl=en";
    public static int appID = 869;
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Sample+Dev+Team";
    public static String GSM_link = "http://dialerservice.example/api/service/storeGCM/sample_dev_team";
    public static String privacy_link = "http://sampledevteam.example/";
}
