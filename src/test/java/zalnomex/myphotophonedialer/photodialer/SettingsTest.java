/*
 * Runs the settings screens under Robolectric and checks what each change leaves behind: screens
 * started by rows, theme colours on the keypad, a picked photo saved as Base64 and drawn behind
 * the keypad, the storage permission asked before a pick, and a new contact listed on the call log
 * screen. Values are read back through the Settings singleton, so screens opened later in the same
 * test see them.
 */
package zalnomex.myphotophonedialer.photodialer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.activity.Call_LogHistory;
import zalnomex.myphotophonedialer.activity.Change_Fonts;
import zalnomex.myphotophonedialer.classes.Contact;
import zalnomex.myphotophonedialer.device.Device;
import zalnomex.myphotophonedialer.util.Constant;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Reads the view's private mResource field by reflection, which on an ImageView holds the
     * drawable id last given to setImageResource, so tests compare ids such as R.drawable.btn_true
     * rather than drawables.
     */
    private static int imageOf(Activity screen, int id) {
        return ReflectionHelpers.getField(screen.findViewById(id), "mResource");
    }

    /** The colour of a key selector at rest. */
    static int colourOf(Drawable key) {
        // getCurrent gives the child the selector shows for its current state; the cast assumes
        // that child is a shape drawable, so any other kind throws ClassCastException here.
        return ((GradientDrawable) key.getCurrent()).getColor().getDefaultColor();
    }

    private static int colourOf(Activity screen, int id) {
        return colourOf(((ImageView) screen.findViewById(id)).getDrawable());
    }

    @Test
    public void rowsOpenTheirScreens() {
        Isoft_SettingsActivity settings = open(Isoft_SettingsActivity.class);
        settings.findViewById(R.id.Rl_ChangeFonts).performClick();
        assertEquals(Change_Fonts.class.getName(), screenOf(nextStarted()));
        settings.findViewById(R.id.rl_select_theme).performClick();
        // Idling 2000 ms of main-looper time lets a start that the click posts with a delay run
        // before the next started intent is read.
        idle(2000);
        assertEquals(Isoft_ThemeActivity.class.getName(), screenOf(nextStarted()));
        settings.findViewById(R.id.rl_add_contact).performClick();
        idle(2000);
        assertEquals(Isoft_AddContactActivity.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void soundToggleFlipsTheStoredFlagAndItsImage() {
        Isoft_SettingsActivity settings = open(Isoft_SettingsActivity.class);
        View toggle = settings.findViewById(R.id.img_check);
        assertEquals(R.drawable.btn_true, imageOf(settings, R.id.img_check));
        toggle.performClick();
        assertFalse(Settings.getInstance(app).getIsSound());
        assertEquals(R.drawable.btn_false, imageOf(settings, R.id.img_check));
        toggle.performClick();
        assertTrue(Settings.getInstance(app).getIsSound());
        assertEquals(R.drawable.btn_true, imageOf(settings, R.id.img_check));
    }

    @Test
    public void aTappedThemeIsStoredAndTheKeysTakeIt() {
        GridView grid = open(Isoft_ThemeActivity.class).findViewById(R.id.grid_theme);
        // getView builds the row for position 5 on its own, and clicking its image picks theme 5;
        // rows built again afterwards must show the tick only on the stored theme.
        grid.getAdapter().getView(5, null, grid).findViewById(R.id.img_theme).performClick();
        assertEquals(5, Settings.getInstance(app).getThemeNo());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(5, null, grid).findViewById(R.id.img_select).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.img_select).getVisibility());

        MainActivity keypad = open(MainActivity.class);
        // The theme number indexes the selector arrays, so theme 5 must give the key and call
        // buttons the colours of entry 5 of each array, and the digits the purple text colour.
        assertEquals(colourOf(app.getDrawable(Constant.button_selector[5])), colourOf(keypad, R.id.img_0));
        assertEquals(colourOf(app.getDrawable(Constant.button_call_selector[5])), colourOf(keypad, R.id.img_keypad_call));
        assertEquals(app.getColor(R.color.colorPurple), ((TextView) keypad.findViewById(R.id.txt_0)).getCurrentTextColor());
    }

    @Test
    public void aPickedPhotoIsStoredAsBase64AndBecomesTheKeypadBackground() throws Exception {
        Bitmap picked = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        Isoft_SettingsActivity settings = open(Isoft_SettingsActivity.class);
        // Tapping the photo row starts a pick for a result; handing the red image's gallery URI
        // back makes the settings screen start the set-photo screen, whose button saves the photo
        // and finishes.
        settings.findViewById(R.id.rl_select_photo).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Device.addImage(picked)));
        Isoft_SetPhotoActivity setPhoto = open(Isoft_SetPhotoActivity.class, nextStarted());
        setPhoto.findViewById(R.id.txt_set_photo).performClick();
        assertTrue(setPhoto.isFinishing());

        Bitmap stored = comman.decodeBase64(Settings.getInstance(app).getDialpadPhoto());
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        // The saved bitmap takes the screen width and keeps the aspect ratio: on a 720-pixel-wide
        // screen its height is 720 * 90 / 160 = 405, integer division dropping any fraction, and
        // any pixel of it stays red.
        assertEquals(screenWidth, stored.getWidth());
        assertEquals(screenWidth * 90 / 160, stored.getHeight());
        Bitmap background = ((BitmapDrawable) open(MainActivity.class).findViewById(R.id.ll_keypad_bg).getBackground()).getBitmap();
        assertEquals(Color.RED, background.getPixel(10, 10));
    }

    @Test
    public void selectPhotoAsksForTheStorageFirst() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Isoft_SettingsActivity settings = open(Isoft_SettingsActivity.class);
        settings.findViewById(R.id.rl_select_photo).performClick();
        // With the permission denied the click starts only the permission request, and the null
        // second read shows no gallery pick was queued behind it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aPickThatDidNotDecodeStoresNothing() {
        // A picked item that no provider gives a file path for.
        Isoft_SettingsActivity settings = open(Isoft_SettingsActivity.class);
        // Calls onActivityResult directly with request code 1 and a URI whose authority has no
        // provider registered by Device.setUp, so no image can be read from it.
        settings.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://elsewhere/images/1")));
        open(Isoft_SetPhotoActivity.class, nextStarted()).findViewById(R.id.txt_set_photo).performClick();
        // Tapping set photo after the failed load shows a toast, and the stored dialpad photo
        // stays empty.
        assertEquals("Photo could not be loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals("", Settings.getInstance(app).getDialpadPhoto());
    }

    @Test
    public void anAddedContactIsListedAndAnEmptyNameIsRefused() {
        Isoft_AddContactActivity form = open(Isoft_AddContactActivity.class);
        ((EditText) form.findViewById(R.id.edt_number)).setText("5550404");
        // Saving with only a number is refused by the name check: a toast, and the form stays
        // open.
        form.findViewById(R.id.txt_save).performClick();
        assertEquals("Please enter name.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.edt_name)).setText("Dora");
        ((EditText) form.findViewById(R.id.edt_email)).setText("dora@example.com");
        form.findViewById(R.id.txt_save).performClick();
        assertTrue(form.isFinishing());
        // The saved contact must be the only row of the contacts list, with name, number and email
        // as typed.
        ListView contacts = open(Call_LogHistory.class).findViewById(R.id.contacts_list);
        Contact dora = (Contact) contacts.getAdapter().getItem(0);
        assertEquals(1, contacts.getAdapter().getCount());
        assertEquals("Dora", dora.getName());
        assertEquals("5550404", dora.getNumber());
        assertEquals("dora@example.com", dora.getEmailId());
    }
}
