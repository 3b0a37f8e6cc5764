/*
 * Refreshes the look of every dialpad widget each time it is started, which DialpadWidgetProvider
 * arranges through a repeating alarm. Each run reads the saved background photo and the theme
 * number from Settings and sends them as one partial widget update, leaving click handling and the
 * typed number to DialpadReceiver and DialpadWidgetProvider. The service does no other work and
 * cannot be bound.
 */
package zalnomex.myphotophonedialer.dialerwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.util.Constant;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

public class DialpadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each alarm firing delivers a start command, so each firing rebuilds and resends the views;
     * the return value is whatever the base Service returns.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        buildUpdate();
        return super.onStartCommand(intent, flags, startId);
    }

    private void buildUpdate() {
        // Only the background and theme are set here, so they go out as a partial update, which
        // keeps the click listeners and the typed number that the widget already has.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_widget);
        Settings setting = Settings.getInstance(this);
        // The saved photo is a Base64 string decoded by comman.decodeBase64; a null or empty
        // string falls back to the bundled default background.
        if (setting.getDialpadPhoto() != null && !setting.getDialpadPhoto().isEmpty()) {
            remoteViews.setImageViewBitmap(R.id.w_img_keypad_bg, comman.decodeBase64(setting.getDialpadPhoto()));
        } else {
            remoteViews.setImageViewResource(R.id.w_img_keypad_bg, R.drawable.default_bg);
        }

        // getThemeNo indexes three parallel Constant arrays, button_selector, button_call_selector
        // and button_txt_color, so it must be a valid index in each; with theme 2 every digit,
        // star and hash key gets button_selector[2] and the call key gets button_call_selector[2].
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

        // The color resource is resolved to a color value here because RemoteViews.setTextColor
        // takes a color, not a resource id.
        remoteViews.setTextColor(R.id.txt_0, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_1, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_2, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_3, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_4, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_5, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_6, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_7, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_8, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_9, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_star, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        remoteViews.setTextColor(R.id.txt_hash, getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // The widget ids are looked up on every run, so widgets placed after the alarm was set are
        // included too; with no widget placed the id array is empty and nothing is updated.
        appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(this,
                DialpadWidgetProvider.class)), remoteViews);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
