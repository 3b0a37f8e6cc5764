/*
 * Shows one contact's details and acts on them. The Contact comes from the intent extra or from
 * saved state. Its name, number and optional email fill the text views. A photo blob read from the
 * contacts provider is masked into the image view; without one, a letter image or a default image
 * is shown instead. A single click handler dispatches on view id to close the screen, call, open
 * an SMS or email chooser, write and share a vCard, or star the contact in the provider.
 */
package zalnomex.myphotophonedialer.photodialer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.classes.Contact;
import zalnomex.myphotophonedialer.util.Constant;

public class Isoft_ContactDetailActivity extends Activity implements OnClickListener {

	MaskImageView img_di_contact;
	TextView txt_di_contact_name,txt_di_phone,txt_di_email;
	/**
	 * The contact being shown. onCreate, onClick and onSaveInstanceState all read it, and it is
	 * set before any listener is registered.
	 */
	Contact contact;
	/**
	 * Email from the contact. When it is null or empty, the email row is hidden.
	 */
	String mail="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_contact_detail);

		// The extra is removed after reading, so a recreated activity takes the contact from its
		// saved state instead.
		contact = (Contact) (savedInstanceState == null ? getIntent().getSerializableExtra("contact") : savedInstanceState.getSerializable("contact"));
		getIntent().removeExtra("contact");
		txt_di_contact_name = findViewById(R.id.txt_contact_name);
		img_di_contact = findViewById(R.id.img_dialog_contact);
		txt_di_phone = findViewById(R.id.txt_phone_num);
		txt_di_contact_name.setText(contact.getName());
		txt_di_phone.setText(contact.getNumber());


		txt_di_email = findViewById(R.id.txt_email);
		mail = contact.getEmailId();

		// GONE removes the email row from the layout entirely, so it takes no space when there is
		// no address.
		if(mail==null || mail.isEmpty()){
			findViewById(R.id.ll_email).setVisibility(View.GONE);

		}else {
			findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
			txt_di_email.setText(contact.getEmailId());
		}

		// getphotoid is used as a Data row id. A null result, meaning no row or no blob, selects
		// the letter fallback below.
		Bitmap bmp = queryContactImage(contact.getphotoid());
		if(bmp  == null)
		{
			// Index of the initial's letter image, or -1 when the name does not start with a letter
			int position = 0;
			// The first character of the displayed name picks the fallback image.
			char ch = txt_di_contact_name.getText().toString().charAt(0);


			if (ch >= 'A' && ch <= 'Z') {
				// Upper and lower case map to the same index. For example, 'C' - 'A' = 2 and 'c' -
				// 'a' = 2, so both pick entry 2 of Constant.contact_character.
				position = (ch - 'A');
			}
			else if (ch >= 'a' && ch <= 'z') {
				position = (ch - 'a');
			}
			else
			{
				position = -1;
			}

			// Here the mask is decoded only for its size. Both fallback images are scaled to the
			// mask's width and height but are not masked.
			Bitmap maskimage=BitmapFactory.decodeResource(getResources(), R.drawable.mask);
			if(position!=-1){
				img_di_contact.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constant.contact_character[position]),maskimage.getWidth(), maskimage.getHeight(), true));
				img_di_contact.setTransformation(false);
			} else{

				img_di_contact.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.contact_default), maskimage.getWidth(), maskimage.getHeight(), true));
				img_di_contact.setTransformation(false);
			}
		} else {
			Bitmap maskimage=BitmapFactory.decodeResource(getResources(), R.drawable.mask);
			// A real photo is first scaled to the mask's size and then masked, so both bitmaps
			// have matching dimensions.
			img_di_contact.setMaskWithImage(Bitmap.createScaledBitmap(bmp, maskimage.getWidth(), maskimage.getHeight(), true),maskimage);
			img_di_contact.setTransformation(false);
		}

		// All seven views share this activity as listener; onClick tells them apart by id.
		findViewById(R.id.img_phone).setOnClickListener(this);
		findViewById(R.id.img_msg).setOnClickListener(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.img_email).setOnClickListener(this);
		findViewById(R.id.txt_send_msg).setOnClickListener(this);
		findViewById(R.id.txt_share_contact).setOnClickListener(this);
		findViewById(R.id.txt_add_to_fav).setOnClickListener(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same "contact" key that onCreate reads when savedInstanceState is non-null.
		outState.putSerializable("contact", contact);
	}

	/**
	 * Reads only the PHOTO column of the Data row whose _ID equals imageDataRow, using the first
	 * row only. The cursor is closed before decoding. The result is null when there is no cursor,
	 * no row or a null blob.
	 */
	private Bitmap queryContactImage(long imageDataRow) {
		Cursor c = getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] {
				ContactsContract.CommonDataKinds.Photo.PHOTO}, ContactsContract.Data._ID + "=?", new
				String[] {
				Long.toString(imageDataRow)
		}, null);
		byte[] imageBytes = null;
		if (c != null) {
			if (c.moveToFirst()) {
				imageBytes = c.getBlob(0);
			}
			c.close();
		}

		if (imageBytes != null) {
			return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
		} else {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.ll_back:

				finish();
				break;

			case R.id.img_phone:
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// Uri.fromParts encodes the number text as the scheme-specific part instead of
				// parsing it, so characters such as '#' stay part of the number.
				callIntent.setData(Uri.fromParts("tel", txt_di_phone.getText().toString(), null));

				// Below API 23 the permission is granted at install; from API 23 the call starts
				// only when CALL_PHONE is already granted, and otherwise the user is asked for it.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					startActivity(callIntent);
				}else{
					if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
						startActivity(callIntent);
					} else {
						// Request code 1 is passed along with the permission request.
						requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
					}
				}
				break;
			// The text and the icon fall through to the same SMS chooser.
			case R.id.txt_send_msg:
			case R.id.img_msg:

				Intent mesintent = new Intent(Intent.ACTION_SENDTO);
				mesintent.setType("text/plain");
				mesintent.setData(Uri.parse("sms:"+txt_di_phone.getText().toString()));
				startActivity(Intent.createChooser(mesintent, "Complete action using"));
				break;

			case R.id.img_email:
				// The address is read from the text view, which onCreate fills only when the
				// contact has an email.
				String mailid = txt_di_email.getText().toString();
				Intent i = new Intent(Intent.ACTION_SENDTO);
				i.setType("text/plain");
				i.setData(Uri.parse("mailto:" + mailid));

				startActivity(Intent.createChooser(i, "Complete action using"));

				break;
			case R.id.txt_share_contact:

				// The file is written to the app's external files directory under a fixed name, so
				// each share overwrites the previous file.
				File vCardFile = new File(getExternalFilesDir(null), "generated.vcf");

				try {
					FileWriter fileWriter = new FileWriter(vCardFile);
					// The inner catch closes the writer after a failed write. The outer catch
					// handles a failure to create the writer and a close that throws in the inner
					// catch. Both show the same toast.
					try {
						fileWriter.write("BEGIN:VCARD\r\n");
						fileWriter.write("VERSION:3.0\r\n");
						// Fields with no data here are written with empty values: N, ORG, TITLE,
						// the work phone and the work address.
						fileWriter.write("N:" + "" + "\r\n");
						fileWriter.write("FN:" + contact.getName() + "\r\n");
						fileWriter.write("ORG:" + "" + "\r\n");
						fileWriter.write("TITLE:" + "" + "\r\n");
						// A missing photo or email is written as an empty value.
						fileWriter.write("PHOTO;VALUE=URL;TYPE=JPG:" + (contact.getImgUri() == null ? "" : contact.getImgUri()) + "\r\n");
						fileWriter.write("TEL;TYPE=WORK,VOICE:" + "" + "\r\n");
						// The contact's only number goes into the home voice TEL line.
						fileWriter.write("TEL;TYPE=HOME,VOICE:" + contact.getNumber() + "\r\n");
						fileWriter.write("ADR;TYPE=WORK:;;" + "" + "\r\n");

						fileWriter.write("EMAIL;TYPE=PREF,INTERNET:" + (contact.getEmailId() == null ? "" : contact.getEmailId()) + "\r\n");

						fileWriter.write("END:VCARD\r\n");

						// The file is shared only once it is written whole and closed; when a write
						// throws, the writer is closed and nothing is shared.
						fileWriter.close();

						Intent contactSendIntent = new Intent(Intent.ACTION_SEND);
						contactSendIntent.setType("text/x-vcard");
						// The vCard is passed as a file URI in EXTRA_STREAM, and text/x-vcard
						// narrows the chooser to apps that accept vCards.
						contactSendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(vCardFile));
						Isoft_ContactDetailActivity.this.startActivity(contactSendIntent);
					} catch (IOException e) {
						e.printStackTrace();
						fileWriter.close();
						Toast.makeText(Isoft_ContactDetailActivity.this, "Contact could not be shared.", Toast.LENGTH_SHORT).show();
					}
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(Isoft_ContactDetailActivity.this, "Contact could not be shared.", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.txt_add_to_fav:
				ContentValues editValues = new ContentValues();
				// Setting STARRED to 1 is what marks a contact as a favourite in the contacts
				// provider.
				editValues.put(ContactsContract.Contacts.STARRED, 1);
				// Only this contact is starred, matched by its id; the toast tells whether it was found.
				if (getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, editValues, ContactsContract.Contacts._ID + "= ?", new String[]{String.valueOf(contact.getContactId())
				}) > 0) {
					Toast.makeText(Isoft_ContactDetailActivity.this, "Contact added to Favourite.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Isoft_ContactDetailActivity.this, "Contact not found.", Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
		}
	}
}
