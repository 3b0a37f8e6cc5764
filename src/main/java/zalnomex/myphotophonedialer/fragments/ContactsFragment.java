/*
 * Builds the contacts tab: when its view is created it reads every phone row from the system
 * contacts provider into Contact objects, looks up an email for each row, and shows them through
 * ContactListAdapter, or shows a no-contacts message when nothing was read. Each change to the
 * search field, whether typed or made by the backspace view, is passed to the adapter's filter.
 * The list, adapter and views are fields set in onCreateView, so readcontacts depends on
 * contact_list and contact_array being assigned before it runs.
 */
package zalnomex.myphotophonedialer.fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.adapters.ContactListAdapter;
import zalnomex.myphotophonedialer.classes.Contact;

public class ContactsFragment extends Fragment {
    View rootView;
    ListView contact_list;
    EditText edit_txt_contacts;
    ContactListAdapter adapter;
    TextView txt_no_contact;
    /**
     * One Contact per phone row, in provider sort order; readcontacts fills it and the adapter is
     * built over it.
     */
    ArrayList<Contact> contact_array;
    LayoutInflater inflater;
    ViewGroup container;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_contact, container, false);
        contact_list = rootView.findViewById(R.id.contacts_list);
        edit_txt_contacts = rootView.findViewById(R.id.edit_txt_contacts);

        // Created before readcontacts because that method appends into this list rather than
        // making its own.
        contact_array = new ArrayList<>();


        readcontacts();

        rootView.findViewById(R.id.txt_cancel_backspace).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                String search_txt = edit_txt_contacts.getText().toString();
                if (search_txt.length() > 0)
                {
                    // Drops the last character. setText fires the text watcher, so the filter runs
                    // again on the shorter text, and setSelection then puts the cursor at the end
                    // of the new text.
                    search_txt = search_txt.substring(0, search_txt.length() - 1);
                    edit_txt_contacts.setText(search_txt);
                    edit_txt_contacts.setSelection(edit_txt_contacts.length());
                }
            }
        });

        edit_txt_contacts.addTextChangedListener(textwatcher);
        txt_no_contact = rootView.findViewById(R.id.txt_no_contact);
        // Decided from the list readcontacts just filled: with no phone rows the whole list layout
        // is hidden and only the message is shown.
        if(contact_array.isEmpty())
        {
            txt_no_contact.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ll_contacts).setVisibility(View.GONE);
        }
        else
        {
            txt_no_contact.setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_contacts).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    //get photo blob by data row id
    private Bitmap queryContactImage(long id) {

        ContentResolver contentResolver = getActivity().getContentResolver();
        byte[] imageBytes = null;

        // Matches one Data row by its _ID, so id must be a data row id, not a contact id. The
        // result is null when the cursor is null, no row matches, the photo column is null, or
        // BitmapFactory cannot decode the bytes.
        Cursor cursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Photo.PHOTO},
                ContactsContract.Data._ID + "=?",
                new String[]{Long.toString(id)}, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imageBytes = cursor.getBlob(0);
            }
            cursor.close();
        }

        Bitmap photo = null;
        if (imageBytes != null)
            photo = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);


        return photo;
    }

    private void getEmail(String id, Contact cont)
    {
        // Selects email rows by CONTACT_ID. Each row overwrites the Contact's email, so a contact
        // with several addresses keeps the last one returned, and a contact with none gets no
        // email set.
        Cursor emails = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,null,ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
        while (emails.moveToNext())
        {
            cont.setEmailId(emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
        }
        emails.close();
    }
    /**
     * Looks up the contact that owns this contact's number and sets its id.
     */
    public void setcontactid(Contact cont) {
        Cursor contactsCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID }, ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[] { cont.getNumber() }, null);
        while (contactsCursor.moveToNext()) { //loop through the rows of this number
            // The number must equal the stored NUMBER text exactly. Each matching row overwrites
            // the id, so the last row wins, and with no match the id is left as it was.
            cont.setContactId(Long.parseLong(contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))));
        }
        contactsCursor.close();
    }

    public void readcontacts(){
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,ContactsContract.CommonDataKinds.Phone.PHOTO_URI,ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.CommonDataKinds.Phone.PHOTO_ID,ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY;

        Cursor contacts = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs,sortOrder);
        // A contact with two numbers gives two rows and so two entries. On an empty result
        // moveToFirst returns false and the loop is skipped.
        if (contacts.moveToFirst()) {
            do{
                // Column indexes follow the projection order: 0 name, 1 photo URI, 2 number, 3
                // photo id, 4 contact id.
                String name =contacts.getString(0);
                String phnumber = contacts.getString(2);
                String uri_string = contacts.getString(1);
                long photoid= contacts.getLong(3);

                Contact cont = new Contact();
                cont.setName(name);
                cont.setNumber(phnumber);
                cont.setImageUri(uri_string);
                cont.setphotoid(photoid);
                cont.setContactId(contacts.getLong(4));
                // Makes one extra email query per phone row; the contact id is passed as a string
                // so it can be used as the selection argument.
                getEmail(contacts.getString(4), cont);
                contact_array.add(cont);
            }while(contacts.moveToNext());}
        contacts.close();

        adapter = new ContactListAdapter(getActivity(),contact_array,this);
        // The adapter is created even for an empty list, and the text watcher can still filter it,
        // but it is attached to the ListView only when there are entries.
        if (contact_array != null  && contact_array.size() > 0)
        {
            contact_list.setAdapter(adapter);
        }
    }

    /**
     * Android's Filter.filter does its matching off the UI thread and publishes the result later,
     * so the list updates shortly after each change rather than inside this callback.
     */
    private TextWatcher textwatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (adapter != null) {
                adapter.getFilter().filter(s);
            }

        }
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

}
