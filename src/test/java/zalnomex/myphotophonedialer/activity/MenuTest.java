/*
 * Checks each of the three menu entries: a tap shows a "Loading..." progress dialog, and the
 * entry's screen starts only once two seconds have passed, when the dialog also closes.
 */
package zalnomex.myphotophonedialer.activity;

import android.app.ProgressDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.photodialer.Isoft_SettingsActivity;
import zalnomex.myphotophonedialer.photodialer.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends AppTest {

    @Test
    public void eachEntryOpensItsScreenAfterTheLoadingDialog() {
        FirstMainMenu menu = open(FirstMainMenu.class);
        int[] entries = {R.id.Img_Dialer, R.id.Img_CallHistory, R.id.Img_Settings};
        Class<?>[] screens = {MainActivity.class, Call_LogHistory.class, Isoft_SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals("Loading...", shadowOf(loading).getTitle());
            // At 1999 ms nothing has started, and one more millisecond, 2000 in all, starts the
            // screen, so the delay is exactly two seconds.
            idle(1999);
            assertNull(nextStarted());
            idle(1);
            assertFalse(loading.isShowing());
            // nextStarted takes the intent off the queue, so each pass of the loop sees only its
            // own entry's start.
            assertEquals(screens[i].getName(), screenOf(nextStarted()));
        }
    }
}
