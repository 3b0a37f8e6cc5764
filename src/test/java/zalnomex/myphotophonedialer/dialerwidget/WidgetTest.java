/*
 * Drives the dialpad home-screen widget through the same pending intents its keys send. Digits,
 * star and hash append to the number kept in Settings, back drops the last character, and call
 * starts an ACTION_CALL intent and clears the number. Disabling the widget must leave no alarm.
 * The one-second alarm, through DialpadService, must redraw the keys with the stored theme and
 * photo and keep both the typed number and working keys.
 */
package zalnomex.myphotophonedialer.dialerwidget;

import android.Manifest;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.util.Constant;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WidgetTest extends AppTest {

    /**
     * Robolectric's widget host: createWidget inflates layout_widget, and getViewFor returns the
     * view from the provider's latest update.
     */
    private ShadowAppWidgetManager home;
    private int widget;

    @Before
    public void placeWidget() {
        home = shadowOf(AppWidgetManager.getInstance(app));
        widget = home.createWidget(DialpadWidgetProvider.class, R.layout.layout_widget);
    }

    /**
     * Each key sends the provider's own PendingIntent, and the main looper is idled so the
     * broadcast and the widget update finish before the next key.
     */
    private void press(String... keys) throws Exception {
        for (String key : keys) {
            DialpadWidgetProvider.buildButtonPendingIntent(app, key).send();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String shownNumber() {
        return ((TextView) home.getViewFor(widget).findViewById(R.id.w_edit_txt_keypad_search)).getText().toString();
    }

    @Test
    public void digitKeysAppendToTheStoredNumberAndBackRemovesOne() throws Exception {
        // Trace: "1", "2", "*" and "#" build "12*#", and back removes "#", leaving "12*" both in
        // the store and in the field.
        press("1", "2", "*", "#", "back");
        assertEquals("12*", Settings.getInstance(app).getWIDGETSEARCH());
        assertEquals("12*", shownNumber());
    }

    @Test
    public void callClearsTheNumberAndDialsItAndRefusesAnEmptyOne() throws Exception {
        // With nothing typed, the call key only shows a toast and starts nothing.
        press("call");
        assertEquals("Please enter number.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        press("5", "#", "0", "call");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals("5#0", call.getData().getSchemeSpecificPart());
        // After the call the number is cleared in the store as well as on screen.
        assertEquals("", Settings.getInstance(app).getWIDGETSEARCH());
        assertEquals("", shownNumber());
    }

    @Test
    public void callWithoutThePhonePermissionDialsNothing() throws Exception {
        // Without the permission the number is still typed, but no call intent starts.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        press("5", "call");
        assertNull(nextStarted());
    }

    @Test
    public void removingTheLastWidgetStopsTheAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // onDisabled is what the platform calls when the last widget is removed; after it, no
        // alarm may remain.
        new DialpadWidgetProvider().onDisabled(app);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void theRepeatingAlarmRedrawsTheKeysWithTheStoredThemeAndPhoto() throws Exception {
        Settings settings = Settings.getInstance(app);
        // The value 10 is the index into Constant.button_selector that the key colour is compared
        // against below.
        settings.setThemeNo(10);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Stored as a base64 string, the same form Isoft_SetPhotoActivity writes.
        settings.setDialpadPhoto(comman.encodeTobase64(photo));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm must repeat every 1000 ms.
        assertEquals(1000, alarm.getIntervalMs());
        alarms.fireAlarm(alarm);
        press("1");
        // Robolectric only records the service start, so the test builds DialpadService from the
        // recorded intent and runs one command itself.
        Robolectric.buildService(DialpadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        View shown = home.getViewFor(widget);
        // getCurrent picks the drawable for the selector's current state, and its colour must
        // match the themed selector's.
        GradientDrawable key = (GradientDrawable) ((ImageView) shown.findViewById(R.id.img_0)).getDrawable().getCurrent();
        assertEquals(((GradientDrawable) app.getDrawable(Constant.button_selector[10]).getCurrent()).getColor(), key.getColor());
        assertEquals(app.getColor(R.color.colorWhite), ((TextView) shown.findViewById(R.id.txt_0)).getCurrentTextColor());
        Bitmap background = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.w_img_keypad_bg)).getDrawable()).getBitmap();
        // Pixel (20, 15) is the centre of the 40 by 30 blue photo, so a blue pixel there shows the
        // stored photo is the keypad background.
        assertEquals(Color.BLUE, background.getPixel(20, 15));
        // The redraw keeps the typed number and the keys.
        assertEquals("1", shownNumber());
        // A click on the redrawn key still appends, "1" becoming "12", so the redraw kept the key
        // intents attached.
        shown.findViewById(R.id.fl_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", shownNumber());
    }
}
