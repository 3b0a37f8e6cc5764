/*
 * Reads a name, a number and an optional email from three fields and saves them to the contacts
 * provider as one raw contact. A tap on save checks the name first, then the number; an empty one
 * shows a toast and leaves the form open. With both filled, onClick inserts the raw contact, and
 * insertData adds one Data row under its id for each filled field. A successful save and the back
 * button both finish the activity.
 */
package zalnomex.myphotophonedialer.photodialer;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import zalnomex.myphotophonedialer.R;

/**
 * Form that saves a new contact, with a name, a number and an optional email, to the contacts
 * provider.
 */
public class Isoft_AddContactActivity extends Activity implements OnClickListener {

	/**
	 * Bound in onCreate before the click listeners are set, so onClick always finds them assigned.
	 */
	EditText edt_name, edt_number, edt_email;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_contact);

		edt_name = findViewById(R.id.edt_name);
		edt_number = findViewById(R.id.edt_number);
		edt_email = findViewById(R.id.edt_email);
		findViewById(R.id.txt_save).setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_save:
				// Trimming makes a field of only spaces count as empty: "  " becomes "" and fails
				// the check below.
				String name = edt_name.getText().toString().trim();
				String number = edt_number.getText().toString().trim();
				String email = edt_email.getText().toString().trim();
				// The contact lists take the first letter of each name, so a name is required.
				if (name.isEmpty()) {
					Toast.makeText(this, "Please enter name.", Toast.LENGTH_SHORT).show();
				} else if (number.isEmpty()) {
					Toast.makeText(this, "Please enter number.", Toast.LENGTH_SHORT).show();
				} else {
					// parseId reads the new raw contact's id from the URI that insert returns, and
					// every Data row below points at that id.
					long rawContactId = ContentUris.parseId(getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
					insertData(rawContactId, StructuredName.CONTENT_ITEM_TYPE, name);
					insertData(rawContactId, Phone.CONTENT_ITEM_TYPE, number);
					// An empty email adds no row, so the contact gets two Data rows instead of
					// three.
					if (!email.isEmpty()) {
						insertData(rawContactId, Email.CONTENT_ITEM_TYPE, email);
					}
					Toast.makeText(this, "Contact saved.", Toast.LENGTH_SHORT).show();
					// Finishing only here keeps the typed fields on screen while a toast asks for
					// the missing one.
					finish();
				}
				break;
			case R.id.ll_back:
				finish();
				break;
		}
	}

	/**
	 * Adds one Data row; the display name, the number and the address are each the row's DATA1.
	 */
	private void insertData(long rawContactId, String mimeType, String value) {
		// RAW_CONTACT_ID ties the row to its contact, and MIMETYPE tells the provider whether
		// DATA1 holds a name, a number or an email address.
		ContentValues values = new ContentValues();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(ContactsContract.Data.MIMETYPE, mimeType);
		values.put(ContactsContract.Data.DATA1, value);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
	}
}
