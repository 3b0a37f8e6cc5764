/*
 * Keeps user settings in the app's default shared preferences, which is a separate file from the
 * one AppPrefs uses, behind one lazily created instance. Each setter opens a new editor and
 * commits synchronously. Each getter supplies its own default when nothing is stored: false for
 * contact permission and no-thanks, 1 for the open counter, true for sound, 2 for the theme, and
 * the empty string for the two text values.
 */
package zalnomex.myphotophonedialer.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings {
    private static  Settings store;
    private SharedPreferences pref;
    private Settings(Context context)
    {
        pref= PreferenceManager.getDefaultSharedPreferences(context);
    }
    /**
     * The first call creates the instance from its context. Later calls ignore the argument and
     * return that same instance, which keeps only the preferences object.
     */
    public static Settings getInstance(Context context)
    {
        if(store==null)
        {
            store=new Settings(context);
        }
        return store;
    }
    private String PRE_CONTACT_PERMISSION="contact_permission";
    public void setContactPermission(boolean isPermission)
    {
        pref.edit().putBoolean(PRE_CONTACT_PERMISSION,isPermission).commit();
    }
    public boolean getContactPermission()
    {
        return pref.getBoolean(PRE_CONTACT_PERMISSION,false);
    }
    /**
     * The key is "is_false" as it stands, and a renamed key would read back the default false.
     */
    private String PRE_No_THANKS="is_false";
    public void setNoThanks(boolean blnNoThanks)
    {
        pref.edit().putBoolean(PRE_No_THANKS,blnNoThanks).commit();
    }
    public boolean getNoThanks()
    {
        return pref.getBoolean(PRE_No_THANKS,false);
    }

    private String PRE_APP_OPEN_COUNTER="app_open_counter";
    public void setAppOpenCounter(int AppOpenCounter)
    {
        pref.edit().putInt(PRE_APP_OPEN_COUNTER,AppOpenCounter).commit();
    }
    public int getAppOpenCounter()
    {
        return pref.getInt(PRE_APP_OPEN_COUNTER,1);
    }

    private String PRE_IS_SOUND="is_sound";
    public void setIsSound(boolean blnIsSound)
    {
        pref.edit().putBoolean(PRE_IS_SOUND,blnIsSound).commit();
    }
    public boolean getIsSound()
    {
        return pref.getBoolean(PRE_IS_SOUND,true);
    }


    private String PRE_THEME="theme";
    public void setThemeNo(int ThemeNo)
    {
        pref.edit().putInt(PRE_THEME,ThemeNo).commit();
    }
    public int getThemeNo()
    {
        return pref.getInt(PRE_THEME,2);
    }

    private String PRE_WIDGET_SEARCH="search";
    public void setWIDGETSEARCH(String str)
    {
        pref.edit().putString(PRE_WIDGET_SEARCH, str).commit();
    }
    public String getWIDGETSEARCH()
    {
        return pref.getString(PRE_WIDGET_SEARCH,"");
    }

    private String PRE_DIALPAD_PHOTO="dialpad_photo";
    public void setDialpadPhoto(String str)
    {
        pref.edit().putString(PRE_DIALPAD_PHOTO, str).commit();
    }
    public String getDialpadPhoto()
    {
        return pref.getString(PRE_DIALPAD_PHOTO,"");
    }
}
