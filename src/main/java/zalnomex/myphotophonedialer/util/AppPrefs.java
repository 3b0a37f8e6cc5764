/*
 * Stores three string values in the private "USER PREFS" preferences file, with one getter and
 * setter pair for each. Every setter writes through the single editor made in the constructor and
 * commits at once, so the value is on disk when the setter returns.
 */
package zalnomex.myphotophonedialer.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static final String USER_PREFS = "USER PREFS";

    public SharedPreferences appSharedPref;

    public SharedPreferences.Editor prefEditor;

    /**
     * The value of each of these three fields, not the field's name, is the key its setting is
     * stored under.
     */
    public String BIT128 = "BIT128";
    public String FirstLoad="True";
    public String isRatingDialog = "true";

    public AppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();

    }
    public String getBIT128() {
        return appSharedPref.getString(BIT128, "");
    }

    /**
     * The parameter shadows the field, so this.BIT128 is the key and BIT128 is the value.
     */
    public void setBIT128(String BIT128) {
        prefEditor.putString(this.BIT128, BIT128).commit();
    }


    public String getFirstLoad() {
        return appSharedPref.getString(FirstLoad, "");
    }

    public void setFirstLoad(String firstLoad) {
        prefEditor.putString(this.FirstLoad, firstLoad).commit();
    }

    public String getisRatingDialog() {
        return appSharedPref.getString(isRatingDialog, "");
    }

    public void setisRatingDialog(String isRateApp) {
        prefEditor.putString(this.isRatingDialog, isRateApp).commit();
    }
}
