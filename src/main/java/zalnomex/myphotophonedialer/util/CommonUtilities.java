package zalnomex.myphotophonedialer.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public final class CommonUtilities {

    public static Bitmap bitmap;
    public static File file;
    public static String MORE_APPS = "https://play.google.com/store/apps/developer?id=Example+Studio";

    /**
     * Any app that handles ACTION_VIEW for the MORE_APPS address opens it.
     */
    public static void moreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS)));
    }

    public static void ratingDialog(Activity activity) {
        String packageName = activity.getPackageName();
        // The market: scheme opens this app's own store page by package name; with no store app
        // to handle it, the same page opens on the web.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
