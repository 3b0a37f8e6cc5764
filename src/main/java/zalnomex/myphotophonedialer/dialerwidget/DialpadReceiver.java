/*
 * Turns keypad broadcasts from the home-screen widget into edits of the number being typed, and
 * places a call with it. Each tap arrives as its own broadcast, so the number lives in Settings
 * under the widget search key rather than in the receiver, and each change is written back there
 * and into a fresh RemoteViews. DialpadWidgetProvider.UpdateUI then reattaches the key listeners
 * and theme and pushes the views to every widget instance.
 */
package zalnomex.myphotophonedialer.dialerwidget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

public class DialpadReceiver extends BroadcastReceiver {

    private static final int MY_CALL_PERMISSIONS_REQUEST = 1;

    /**
     * Compares the action against the strings that DialpadWidgetProvider.buildButtonPendingIntent
     * sets, one per key, so both lists have to change together; an action that matches none of
     * them leaves the widget untouched.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("prayosha.intent.action.NUM_0")) {
            updateWidgetPictureAndButtonListener(context, "0");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_1")) {
            updateWidgetPictureAndButtonListener(context, "1");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_2")) {
            updateWidgetPictureAndButtonListener(context, "2");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_3")) {
            updateWidgetPictureAndButtonListener(context, "3");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_4")) {
            updateWidgetPictureAndButtonListener(context, "4");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_5")) {
            updateWidgetPictureAndButtonListener(context, "5");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_6")) {
            updateWidgetPictureAndButtonListener(context, "6");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_7")) {
            updateWidgetPictureAndButtonListener(context, "7");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_8")) {
            updateWidgetPictureAndButtonListener(context, "8");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_9")) {
            updateWidgetPictureAndButtonListener(context, "9");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_STAR")) {
            updateWidgetPictureAndButtonListener(context, "*");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_HAZE")) {
            updateWidgetPictureAndButtonListener(context, "#");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_BACK")) {
            updateWidgetPictureAndButtonListener(context, "back");
        } else if (intent.getAction().equals("prayosha.intent.action.NUM_CALL")) {
            updateWidgetPictureAndButtonListener(context, "call");
        }
    }

    /**
     * Works on the stored text: a digit, star or hash is appended, "back" drops the last
     * character, and "call" empties the text before dialing it. For a stored "98", pressing 7
     * gives "987" and back then gives "98"; back on empty text changes nothing.
     */
    private void updateWidgetPictureAndButtonListener(Context context, String value) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);

        Settings setting = Settings.getInstance(context);
        if (value.equals("back")) {
            String search = setting.getWIDGETSEARCH();
            if (search.length() > 0) {
                search = search.substring(0, search.length() - 1);
                remoteViews.setTextViewText(R.id.w_edit_txt_keypad_search, search);
                setting.setWIDGETSEARCH(search);
            }
        } else if (value.equals("call")) {
            String search = setting.getWIDGETSEARCH();
            // An empty number never reaches the dialer; the user gets a toast instead and the
            // stored text stays empty.
            if (search.length() > 0) {
                setting.setWIDGETSEARCH("");
                remoteViews.setTextViewText(R.id.w_edit_txt_keypad_search, "");
                call(context, search);
            } else {
                Toast.makeText(context, "Please enter number.", Toast.LENGTH_LONG).show();
            }
        } else {
            String search = setting.getWIDGETSEARCH();
            search = search + value;
            remoteViews.setTextViewText(R.id.w_edit_txt_keypad_search, search);
            setting.setWIDGETSEARCH(search);
        }


        DialpadWidgetProvider.UpdateUI(context, remoteViews);
    }

    /**
     * The call starts only if CALL_PHONE is granted at the time of the check; otherwise nothing is
     * dialed, and the typed number has already been cleared by the caller.
     * comman.checkAndSetPermission is called first.
     */
    @SuppressLint("WrongConstant")
    private void call(Context context, String search) {
        try {
            comman.checkAndSetPermission(context, new String[]{Manifest.permission.CALL_PHONE}, MY_CALL_PERMISSIONS_REQUEST);
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // fromParts encodes the number as typed, so '#' and the digits after it are dialled too.
            callIntent.setData(Uri.fromParts("tel", search, null));
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                // A receiver context is not an Activity, so starting an Activity from it needs
                // FLAG_ACTIVITY_NEW_TASK; without that flag startActivity throws.
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "YourActivity is not founded", Toast.LENGTH_SHORT).show();
        }
    }

}
