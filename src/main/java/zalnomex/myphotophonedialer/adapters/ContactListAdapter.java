/*
 * Backs the contacts list with rows that show a name, a number, a photo or letter avatar, and an
 * info button that opens the contact's detail screen. Two lists start as the same reference:
 * contact is what the rows show, and contactforsearch stays the full source that the filter
 * searches. Filtering by name runs in performFiltering on the Filter's worker thread.
 * publishResults then replaces contact with the matches and refreshes the list. Each row's picture
 * is looked up in the contacts provider by its photo data id; with no photo, the first letter of
 * the name picks a prebuilt letter image.
 */
package zalnomex.myphotophonedialer.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.classes.Contact;
import zalnomex.myphotophonedialer.fragments.ContactsFragment;
import zalnomex.myphotophonedialer.photodialer.Isoft_ContactDetailActivity;
import zalnomex.myphotophonedialer.photodialer.MaskImageView;
import zalnomex.myphotophonedialer.util.Constant;

public class ContactListAdapter extends BaseAdapter implements Filterable {


    /**
     * Rows currently shown; publishResults swaps this for the filtered list, and getCount, getView
     * and the info click all read it.
     */
    public ArrayList<Contact> contact;
    /**
     * Unfiltered source for every search; it is set only in the constructor, so each query
     * searches all contacts and not the last result.
     */
    public ArrayList<Contact> contactforsearch;
    public Context mContext;
    String img_uri;
    private ContactsFragment conFrag;
    private LayoutInflater mInflater;

    public ContactListAdapter(Context ctx, ArrayList<Contact> contacts, ContactsFragment con) {
        mContext = ctx;
        contact = contacts;
        conFrag = con;
        contactforsearch = contacts;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return contact.size();
    }

    @Override
    public Object getItem(int pos) {
        return contact.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every call inflates a new row instead of reusing convertView, so the holder is filled
        // fresh each time and is not stored as a tag.
        convertView = mInflater.inflate(R.layout.adapter_contact_list, null);
        ViewHolder holder = new ViewHolder();
        holder.img_contact = convertView.findViewById(R.id.contact_pic);
        holder.contact_name = convertView.findViewById(R.id.contact_name);
        holder.contact_number = convertView.findViewById(R.id.contact_number);
        holder.btn_info = convertView.findViewById(R.id.btn_info);

        // The button's tag records the row position; the click reads it back and indexes contact,
        // so the detail screen gets the entry from whichever list contact holds at click time.
        holder.btn_info.setTag(position);
        holder.btn_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int pos = Integer.parseInt(v.getTag().toString());
                Intent intent = new Intent(mContext, Isoft_ContactDetailActivity.class);
                // An object extra like this compiles only because Contact is Serializable or
                // Parcelable.
                intent.putExtra("contact", contact.get(pos));
                mContext.startActivity(intent);
            }
        });

        final Contact contact1 = contact.get(position);

        holder.contact_name.setText(contact1.getName());
        holder.contact_number.setText(contact1.getNumber());

        // Runs one provider query per bound row; null means no photo bytes were found for that id.
        Bitmap contactImg = queryContactImage(contact1.getphotoid());

        if (contactImg == null) {
            char cht = contact1.getName().charAt(0);

            // index of the initial letter in the alphabet, -1 if not a latin letter
            int num = -1;

            if ((cht >= 'A') && (cht <= 'Z')) {
                // Maps A..Z and a..z to 0..25, e.g. 'C' gives 2, used as the index into
                // Constant.contact_character.
                num = (cht - 'A');
            } else if ((cht >= 'a') && (cht <= 'z')) {
                num = (cht - 'a');
            }

            // The mask drawable supplies the target size: every avatar below is scaled to the
            // mask's width and height before it is shown.
            Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mask);
            if (num != -1) {
                Bitmap b1 = BitmapFactory.decodeResource(mContext.getResources(), Constant.contact_character[num]);
                holder.img_contact.setImageBitmap(Bitmap.createScaledBitmap(b1, b.getWidth(), b.getHeight(), true));
                holder.img_contact.setTransformation(false);
            } else {
                Bitmap b2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.contact_default);
                holder.img_contact.setImageBitmap(Bitmap.createScaledBitmap(b2, b.getWidth(), b.getHeight(), true));
                holder.img_contact.setTransformation(false);
            }

        } else {
            Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mask);
            // A real photo is handed to setMaskWithImage together with the mask, while letter and
            // default images are set directly without it.
            holder.img_contact.setMaskWithImage(Bitmap.createScaledBitmap(contactImg, b.getWidth(), b.getHeight(), true), b);
            holder.img_contact.setTransformation(false);
        }


        return convertView;
    }

    /**
     * Reads the Photo.PHOTO blob of the Data row whose _ID equals the given id. It returns null
     * when the cursor is null, has no row, holds a null blob, or holds bytes that BitmapFactory
     * cannot decode.
     */
    private Bitmap queryContactImage(long imageDataRow) {
        Cursor c = mContext.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Photo.PHOTO
                },
                ContactsContract.Data._ID + "=?",
                new String[]{
                        Long.toString(imageDataRow)
                },
                null
        );
        byte[] imageBytes = null;
        if (c != null) {
            if (c.moveToFirst()) {
                imageBytes = c.getBlob(0);
            }
            // Closing happens whether or not a row matched, so the cursor is released on the empty
            // path too.
            c.close();
        }

        if (imageBytes != null) {
            return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        } else {
            return null;
        }
    }

    Filter myFilter = new Filter() {
        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            contact = (ArrayList<Contact>) results.values; // has the filtered values
            if (results.count > 0) {
                notifyDataSetChanged();  // notifies the data with new filtered values
            } else {
                notifyDataSetInvalidated();  // invalidates the list view
            }
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
            ArrayList<Contact> FilteredArrList = new ArrayList<>();

            if (constraint != null && contactforsearch != null) {
                int length = contactforsearch.size();
                int i = 0;
                while (i < length) {
                    Contact c_name = contactforsearch.get(i);
                    // Matching is a case-insensitive substring test anywhere in the name, e.g.
                    // "ann" matches "Joanne" and "ANNA"; an empty constraint matches every
                    // contact, because any string contains "".
                    if (c_name.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                        FilteredArrList.add(c_name);
                    i++;
                }
                results.values = FilteredArrList;
                results.count = FilteredArrList.size();
            }
            return results;
        }
    };

    /**
     * The same Filter instance is returned on every call, so all callers share one filter and its
     * queue of requests.
     */
    @Override
    public Filter getFilter() {
        return myFilter;
    }

    private static class ViewHolder {
        ImageView btn_info;
        MaskImageView img_contact;
        TextView contact_name, contact_number;

    }

}
