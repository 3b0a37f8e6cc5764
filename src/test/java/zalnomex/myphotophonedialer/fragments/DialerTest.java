/*
 * Checks the dialer keypad. Keys build the number and filter the contact list by it. The call key
 * dials a tel URI and refuses an empty number, and without CALL_PHONE it first requests that
 * permission. Each row's info button opens that contact's details, and a key click plays a sound
 * only when sound is on. Two contacts are on the device before each test opens MainActivity.
 */
package zalnomex.myphotophonedialer.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.classes.Contact;
import zalnomex.myphotophonedialer.device.Device;
import zalnomex.myphotophonedialer.photodialer.Isoft_ContactDetailActivity;
import zalnomex.myphotophonedialer.photodialer.MainActivity;
import zalnomex.myphotophonedialer.util.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialerTest extends AppTest {

    private MainActivity dialer;
    private EditText number;
    private ListView contacts;

    @Before
    public void openDialer() {
        Device.addContact("Anna Bell", "5550101", null, null);
        Device.addContact("bob", "5550202", null, null);
        dialer = open(MainActivity.class);
        number = dialer.findViewById(R.id.edit_txt_keypad_search);
        contacts = dialer.findViewById(R.id.list_keypad);
    }

    private void press(int... keys) {
        for (int key : keys) {
            dialer.findViewById(key).performClick();
        }
    }

    @Test
    public void keysBuildTheNumberAndFilterContactsByNumber() throws Exception {
        // With nothing typed, both contacts are listed.
        assertEquals(2, contacts.getAdapter().getCount());
        press(R.id.fl_0, R.id.fl_2, R.id.fl_star);
        // Star is appended just like a digit.
        assertEquals("02*", number.getText().toString());
        press(R.id.img_keypad_backspace);
        assertEquals("02", number.getText().toString());
        // Trace: "02" occurs in bob's 5550202 but not in 5550101, so one row is left.
        until(() -> contacts.getAdapter().getCount() == 1);
        assertEquals("bob", ((Contact) contacts.getAdapter().getItem(0)).getName());
    }

    @Test
    public void callDialsTheNumberAndRefusesAnEmptyOne() {
        press(R.id.img_keypad_call);
        assertEquals("Please enter number.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // Hash passes into the number unchanged, so the URI's scheme-specific part is "1#2".
        press(R.id.fl_1, R.id.fl_hash, R.id.fl_2, R.id.img_keypad_call);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals("1#2", call.getData().getSchemeSpecificPart());
    }

    @Test
    public void callWaitsForThePhonePermission() {
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        press(R.id.fl_5, R.id.img_keypad_call);
        // With the permission denied, the tap starts only the permission request, and no call
        // intent follows it in the queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        assertNull(nextStarted());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dialer).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, a second tap dials the number kept from before, "5".
        press(R.id.img_keypad_call);
        assertEquals("5", nextStarted().getData().getSchemeSpecificPart());
    }

    @Test
    public void infoButtonOpensTheContactsDetails() {
        // Row 1 is bob, and the details intent carries the whole Contact as a serializable extra.
        contacts.getAdapter().getView(1, null, contacts).findViewById(R.id.btn_info).performClick();
        Intent details = nextStarted();
        assertEquals(Isoft_ContactDetailActivity.class.getName(), screenOf(details));
        assertEquals("bob", ((Contact) details.getSerializableExtra("contact")).getName());
    }

    @Test
    public void keysClickOnlyWhenSoundIsOn() {
        KeypadFragment keypad = (KeypadFragment) dialer.getSupportFragmentManager().findFragmentById(R.id.keypad_fragment);
        Settings.getInstance(app).setIsSound(false);
        press(R.id.fl_5);
        // The same key is pressed under each setting, and only the press made with sound on may
        // leave keypad.mp playing.
        assertFalse(keypad.mp.isPlaying());
        Settings.getInstance(app).setIsSound(true);
        press(R.id.fl_5);
        assertTrue(keypad.mp.isPlaying());
    }
}
