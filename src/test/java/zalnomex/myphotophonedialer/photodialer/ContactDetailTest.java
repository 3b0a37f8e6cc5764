/*
 * Checks the contact details screen opened from the contacts list's info button: the fields shown,
 * the email row hidden when there is no email, keeping the contact through recreation, the call,
 * message and email intents, sharing as a vCard, starring, and the picture. Three contacts are
 * saved before each test, and the list shows row 0 as "911 Desk", row 1 as "Anna Bell" and row 2
 * as "bob". A saved photo is shown through the mask; otherwise a fallback drawable is used.
 */
package zalnomex.myphotophonedialer.photodialer;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.activity.Call_LogHistory;
import zalnomex.myphotophonedialer.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContactDetailTest extends AppTest {

    @Before
    public void saveContacts() {
        // A uniform orange photo gives the masked picture's centre a known colour to check.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(255, 143, 0));
        Device.addContact("Anna Bell", "5550101", "anna@example.com", photo);
        Device.addContact("bob", "5550202", null, null);
        // This name begins with a digit, and its picture falls back to contact_default.
        Device.addContact("911 Desk", "911", null, null);
    }

    /** Opens the details of the contacts list's row through its info button. */
    private Isoft_ContactDetailActivity details(int row) {
        Call_LogHistory screen = open(Call_LogHistory.class);
        ListView list = screen.findViewById(R.id.contacts_list);
        list.getAdapter().getView(row, null, list).findViewById(R.id.btn_info).performClick();
        // The recorded intent is replayed into a real activity, so the details screen reads
        // exactly what the list put into it.
        return open(Isoft_ContactDetailActivity.class, nextStarted());
    }

    private static String text(Isoft_ContactDetailActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNameNumberAndEmailAndHidesAnEmptyEmailRow() {
        Isoft_ContactDetailActivity anna = details(1);
        assertEquals("Anna Bell", text(anna, R.id.txt_contact_name));
        assertEquals("5550101", text(anna, R.id.txt_phone_num));
        assertEquals("anna@example.com", text(anna, R.id.txt_email));
        assertEquals(View.VISIBLE, anna.findViewById(R.id.ll_email).getVisibility());
        // bob has no email, so his email row is gone.
        assertEquals(View.GONE, details(2).findViewById(R.id.ll_email).getVisibility());
    }

    @Test
    public void theContactStaysWhenTheScreenIsRecreated() {
        Call_LogHistory screen = open(Call_LogHistory.class);
        ListView list = screen.findViewById(R.id.contacts_list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.btn_info).performClick();
        // recreate destroys and rebuilds the activity, so the contact has to be read again from
        // the intent or from saved state.
        Isoft_ContactDetailActivity anna = Robolectric.buildActivity(Isoft_ContactDetailActivity.class, nextStarted())
                .setup().recreate().get();
        assertEquals("Anna Bell", text(anna, R.id.txt_contact_name));
        assertEquals("5550101", text(anna, R.id.txt_phone_num));
    }

    @Test
    public void callMessageAndEmailGoToTheirApps() {
        Isoft_ContactDetailActivity anna = details(1);
        anna.findViewById(R.id.img_phone).performClick();
        assertEquals("tel:5550101", nextStarted().getData().toString());
        anna.findViewById(R.id.img_msg).performClick();
        // Message and email go through a chooser, so the real intent sits in its EXTRA_INTENT,
        // while the call intent is started directly.
        assertEquals("sms:5550101", nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData().toString());
        anna.findViewById(R.id.img_email).performClick();
        assertEquals("mailto:anna@example.com", nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData().toString());
    }

    @Test
    public void shareSendsAVCardWithTheNameAndNumber() throws Exception {
        details(1).findViewById(R.id.txt_share_contact).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is a file URI, and its path is read straight from disk.
        String vcard = new String(Files.readAllBytes(Paths.get(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath())), StandardCharsets.UTF_8);
        // vCard lines end in CRLF, so each check includes "\r\n".
        assertTrue(vcard.contains("FN:Anna Bell\r\n"));
        assertTrue(vcard.contains("TEL;TYPE=HOME,VOICE:5550101\r\n"));
    }

    @Test
    public void addToFavouritesStarsTheContact() {
        details(1).findViewById(R.id.txt_add_to_fav).performClick();
        try (Cursor starred = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, ContactsContract.Contacts.STARRED + " = 1", null, null)) {
            // A count of one means only the tapped contact was starred.
            assertEquals(1, starred.getCount());
            starred.moveToFirst();
            assertEquals("Anna Bell", starred.getString(0));
        }
    }

    private static int centreOf(Bitmap picture) {
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    @Test
    public void aPhotoShowsThroughTheMaskAndOtherwiseTheInitialsPicture() {
        // Anna's photo goes through the mask: the centre keeps the photo's orange, and the corner
        // (0, 0), where the mask is not opaque, is fully transparent.
        Bitmap anna = ((BitmapDrawable) ((MaskImageView) details(1).findViewById(R.id.img_dialog_contact)).getDrawable()).getBitmap();
        assertEquals(Color.rgb(255, 143, 0), centreOf(anna));
        assertEquals(0, Color.alpha(anna.getPixel(0, 0)));

        Bitmap bob = ((BitmapDrawable) ((MaskImageView) details(2).findViewById(R.id.img_dialog_contact)).getDrawable()).getBitmap();
        // bob has no photo, and his picture's centre must match R.drawable.b.
        assertEquals(centreOf(BitmapFactory.decodeResource(app.getResources(), R.drawable.b)), centreOf(bob));
        Bitmap desk = ((BitmapDrawable) ((MaskImageView) details(0).findViewById(R.id.img_dialog_contact)).getDrawable()).getBitmap();
        // The digit-led name gets a picture whose centre matches contact_default.
        assertEquals(centreOf(BitmapFactory.decodeResource(app.getResources(), R.drawable.contact_default)), centreOf(desk));
    }
}
