/*
 * Runs the dialpad home-screen widget: onUpdate builds the full views and starts a repeating alarm
 * that keeps starting DialpadService, and onDisabled stops it. UpdateUI and
 * buildButtonPendingIntent wire each key to a broadcast that DialpadReceiver handles, and that
 * receiver calls UpdateUI again after every key so the listeners and theme are resent along with
 * the new number. Theme and background come from Settings, and every push goes to all instances of
 * this provider at once.
 */
package zalnomex.myphotophonedialer.dialerwidget;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.util.Constant;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

/**
 * Implementation of App Widget functionality.
 */
public class DialpadWidgetProvider extends AppWidgetProvider {
    /**
     * Kept in fields by onUpdate, but a new provider instance may be created for each broadcast, so
     * onDisabled does not read them.
     */
    RemoteViews remoteViews;
    private PendingIntent service = null;

    /**
     * Builds views for the whole provider rather than for each id in appWidgetIds, since
     * pushWidgetUpdate targets the provider's ComponentName.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
        UpdateUI(context, remoteViews);
        // Runs after UpdateUI on the same RemoteViews, so its push carries the listeners and theme
        // as well as the background; the first push, from UpdateUI, has no background set yet.
        setDialpadPhoto(remoteViews, context);

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is the start of the current hour (minute and second 0, millisecond 1),
        // so at 14:37 it is 14:00:00.001. That time has already passed, and AlarmManager fires an
        // alarm set in the past right away, then asks for a repeat every 1000 ms. RTC alarms do
        // not wake a sleeping device; a pending one goes off once the device is awake.
        final Calendar TIME = Calendar.getInstance();
        TIME.set(Calendar.MINUTE, 0);
        TIME.set(Calendar.SECOND, 0);
        TIME.set(Calendar.MILLISECOND, 1);
        final Intent serviceIntent = new Intent(context, DialpadService.class);

        // The request code 0 and the service intent must match what onDisabled rebuilds, or its
        // cancel call won't find this alarm.
        if (service == null) {
            service = PendingIntent.getService(context, 0, serviceIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Setting an alarm with an equal PendingIntent replaces the earlier one instead of adding
        // another, so repeated onUpdate calls keep a single alarm.
        alarmManager.setRepeating(AlarmManager.RTC, TIME.getTime().getTime(), 1000, service);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDisabled(Context context) {
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A new provider instance may get this broadcast, so the PendingIntent is looked up again as
        // onUpdate made it; an equal one cancels the alarm.
        alarmManager.cancel(PendingIntent.getService(context, 0, new Intent(context, DialpadService.class), Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Static so that DialpadReceiver can call it with views that already hold its text change. It
     * attaches a broadcast to each key, sets the theme's key images and text colors from the
     * stored theme number, and pushes the views as a full update, which replaces what the widget
     * showed.
     */
    public static void UpdateUI(Context context, RemoteViews remoteViews) {
        Settings setting = Settings.getInstance(context);
        remoteViews.setOnClickPendingIntent(R.id.fl_0, buildButtonPendingIntent(context, "0"));
        remoteViews.setOnClickPendingIntent(R.id.fl_1, buildButtonPendingIntent(context, "1"));
        remoteViews.setOnClickPendingIntent(R.id.fl_2, buildButtonPendingIntent(context, "2"));
        remoteViews.setOnClickPendingIntent(R.id.fl_3, buildButtonPendingIntent(context, "3"));
        remoteViews.setOnClickPendingIntent(R.id.fl_4, buildButtonPendingIntent(context, "4"));
        remoteViews.setOnClickPendingIntent(R.id.fl_5, buildButtonPendingIntent(context, "5"));
        remoteViews.setOnClickPendingIntent(R.id.fl_6, buildButtonPendingIntent(context, "6"));
        remoteViews.setOnClickPendingIntent(R.id.fl_7, buildButtonPendingIntent(context, "7"));
        remoteViews.setOnClickPendingIntent(R.id.fl_8, buildButtonPendingIntent(context, "8"));
        remoteViews.setOnClickPendingIntent(R.id.fl_9, buildButtonPendingIntent(context, "9"));
        remoteViews.setOnClickPendingIntent(R.id.fl_star, buildButtonPendingIntent(context, "*"));
        remoteViews.setOnClickPendingIntent(R.id.fl_hash, buildButtonPendingIntent(context, "#"));
        // Backspace and call send the words "back" and "call", which buildButtonPendingIntent and
        // DialpadReceiver both match exactly.
        remoteViews.setOnClickPendingIntent(R.id.w_img_keypad_backspace, buildButtonPendingIntent(context, "back"));
        remoteViews.setOnClickPendingIntent(R.id.img_keypad_call, buildButtonPendingIntent(context, "call"));


        remoteViews.setImageViewResource(R.id.img_0, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_1, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_2, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_3, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_4, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_5, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_6, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_7, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_8, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_9, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_star, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_hash, Constant.button_selector[setting.getThemeNo()]);
        remoteViews.setImageViewResource(R.id.img_keypad_call, Constant.button_call_selector[setting.getThemeNo()]);


        remoteViews.setTextColor(R.id.txt_0, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_1, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_2, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_3, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_4, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_5, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_6, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_7, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_8, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_9, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_star, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_hash, context.getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        pushWidgetUpdate(context, remoteViews);
    }


    /**
     * All keys share request code 0, but their Intents differ by action and PendingIntent tells
     * them apart by action, so each key gets its own PendingIntent; if two keys shared one action,
     * FLAG_UPDATE_CURRENT would leave both sending whichever was built last. A value matching no
     * case gives an intent with no action.
     */
    @SuppressLint("WrongConstant")
    public static PendingIntent buildButtonPendingIntent(Context context, String value) {
        Intent intent = new Intent();
        if (value.equals("0")) {
            intent.setAction("prayosha.intent.action.NUM_0");
        } else if (value.equals("1")) {
            intent.setAction("prayosha.intent.action.NUM_1");
        } else if (value.equals("2")) {
            intent.setAction("prayosha.intent.action.NUM_2");
        } else if (value.equals("3")) {
            intent.setAction("prayosha.intent.action.NUM_3");
        } else if (value.equals("4")) {
            intent.setAction("prayosha.intent.action.NUM_4");
        } else if (value.equals("5")) {
            intent.setAction("prayosha.intent.action.NUM_5");
        } else if (value.equals("6")) {
            intent.setAction("prayosha.intent.action.NUM_6");
        } else if (value.equals("7")) {
            intent.setAction("prayosha.intent.action.NUM_7");
        } else if (value.equals("8")) {
            intent.setAction("prayosha.intent.action.NUM_8");
        } else if (value.equals("9")) {
            intent.setAction("prayosha.intent.action.NUM_9");
        } else if (value.equals("*")) {
            intent.setAction("prayosha.intent.action.NUM_STAR");
        } else if (value.equals("#")) {
            intent.setAction("prayosha.intent.action.NUM_HAZE");
        } else if (value.equals("back")) {
            intent.setAction("prayosha.intent.action.NUM_BACK");
        } else if (value.equals("call")) {
            intent.setAction("prayosha.intent.action.NUM_CALL");
        }

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * updateAppWidget with a ComponentName applies the views to every placed instance of this
     * provider and replaces their state rather than merging it.
     */
    public static void pushWidgetUpdate(Context context,
                                        RemoteViews remoteViews) {
        ComponentName myWidget = new ComponentName(context,
                DialpadWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, remoteViews);
    }

    /**
     * Makes the same background choice as DialpadService: a non-empty saved Base64 photo is
     * decoded, otherwise the default drawable is used; the views are then pushed together with
     * anything set on them before.
     */
    public void setDialpadPhoto(RemoteViews remoteViews, Context mcontext) {
        Settings setting = Settings.getInstance(mcontext);
        if (setting.getDialpadPhoto() != null && !setting.getDialpadPhoto().isEmpty()) {
            remoteViews.setImageViewBitmap(R.id.w_img_keypad_bg, comman.decodeBase64(setting.getDialpadPhoto()));
        } else {
            remoteViews.setImageViewResource(R.id.w_img_keypad_bg, R.drawable.default_bg);
        }
        pushWidgetUpdate(mcontext, remoteViews);
    }

}
