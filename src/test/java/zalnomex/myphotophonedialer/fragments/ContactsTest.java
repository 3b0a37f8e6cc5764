/*
 * Checks the contacts list on the call history screen. The search box filters by name regardless
 * of case, and the backspace button drops one letter and widens the result. A number is matched to
 * the id of the contact that owns it, and with no contacts the empty text replaces the list.
 */
package zalnomex.myphotophonedialer.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.activity.Call_LogHistory;
import zalnomex.myphotophonedialer.classes.Contact;
import zalnomex.myphotophonedialer.device.Device;

import static org.junit.Assert.assertEquals;

public class ContactsTest extends AppTest {

    @Test
    public void searchFiltersContactsByNameAndBackspaceWidensIt() throws Exception {
        Device.addContact("Anna Bell", "5550101", null, null);
        Device.addContact("bob", "5550202", null, null);
        Device.addContact("Carl", "5550303", null, null);
        Call_LogHistory screen = open(Call_LogHistory.class);
        ListView list = screen.findViewById(R.id.contacts_list);
        EditText search = screen.findViewById(R.id.edit_txt_contacts);
        assertEquals(3, list.getAdapter().getCount());

        // Trace: "BO" matches only "bob" even though it is typed in capitals, so the filter
        // ignores case.
        search.setText("BO");
        // The filter posts its result from another thread, so until keeps idling the main looper
        // until the count changes.
        until(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        screen.findViewById(R.id.txt_cancel_backspace).performClick();
        // Trace: "B" occurs in "Anna Bell" and in "bob" but not in "Carl", which gives 2 rows.
        assertEquals("B", search.getText().toString());
        until(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aContactGetsTheIdOfTheContactThatOwnsItsNumber() {
        Device.addContact("Anna Bell", "5550101", null, null);
        Device.addContact("bob", "5550202", null, null);
        Call_LogHistory screen = open(Call_LogHistory.class);
        ContactsFragment contacts = (ContactsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.layoutToReplace);
        Contact anna = new Contact();
        anna.setNumber("5550101");
        // The expected id 1 belongs to the first contact added to the device.
        contacts.setcontactid(anna);
        assertEquals(1, anna.getContactId());
    }

    @Test
    public void noContactsShowsTheEmptyText() {
        Call_LogHistory screen = open(Call_LogHistory.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_no_contact).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_contacts).getVisibility());
    }
}
