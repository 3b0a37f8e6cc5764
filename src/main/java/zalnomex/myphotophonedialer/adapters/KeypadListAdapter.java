/*
 * Backs the dialer's suggestion list: each row shows a contact's name, number and picture, plus an
 * info button that opens the detail screen. Rows are built and photos looked up as for the
 * contacts list, but this filter matches the typed text against phone numbers rather than names.
 * contact holds the rows on screen and is swapped by publishResults. contactforsearch keeps the
 * full list the constructor received, so each new query searches every contact again.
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
import zalnomex.myphotophonedialer.photodialer.Isoft_ContactDetailActivity;
import zalnomex.myphotophonedialer.photodialer.MaskImageView;
import zalnomex.myphotophonedialer.util.Constant;

public class KeypadListAdapter extends BaseAdapter implements Filterable {


    /**
     * Rows on screen; replaced by each filter result and read by getCount, getView and the info
     * click.
     */
    public ArrayList<Contact> contact;
    /**
     * Full list the filter searches; it is not reassigned after construction.
     */
    public ArrayList<Contact> contactforsearch;
    public Context mContext;
    String img_uri;
    private LayoutInflater mInflater;

    public KeypadListAdapter(Context ctx, ArrayList<Contact> contacts) {
        mContext = ctx;
        contact = contacts;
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
        // A new row is inflated on each bind, and convertView is not reused, so nothing is cached
        // in a tag.
        convertView = mInflater.inflate(R.layout.adapter_keypad_list, null);
        ViewHolder holder = new ViewHolder();
        holder.img_contact = convertView.findViewById(R.id.contact_pic);
        holder.contact_name = convertView.findViewById(R.id.contact_name);
        holder.contact_number = convertView.findViewById(R.id.contact_number);
        holder.btn_info = convertView.findViewById(R.id.btn_info);

        // The position rides on the button's tag and is parsed back on click, so the click always
        // indexes the current contact list.
        holder.btn_info.setTag(position);
        holder.btn_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int pos = Integer.parseInt(v.getTag().toString());
                Intent intent = new Intent(mContext, Isoft_ContactDetailActivity.class);
                intent.putExtra("contact", contact.get(pos));
                mContext.startActivity(intent);
            }
        });

        final Contact contact1 = contact.get(position);

        holder.contact_name.setText(contact1.getName());
        holder.contact_number.setText(contact1.getNumber());

        // One provider query per bound row; a null result falls through to the letter or default
        // avatar.
        Bitmap contactImg = queryContactImage(contact1.getphotoid());

        if (contactImg == null) {
            char cht = contact1.getName().charAt(0);

            // index of the initial letter in the alphabet, -1 if not a latin letter
            int num = -1;

            if ((cht >= 'A') && (cht <= 'Z')) {
                // Maps a Latin letter to 0..25, e.g. 'c' gives 2.
                num = (cht - 'A');
            } else if ((cht >= 'a') && (cht <= 'z')) {
                num = (cht - 'a');
            }

            // Only the mask's width and height are used on this path, as the size every avatar is
            // scaled to.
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
            // A photo is combined with the mask by MaskImageView; the fallback images above skip
            // the mask.
            holder.img_contact.setMaskWithImage(Bitmap.createScaledBitmap(contactImg, b.getWidth(), b.getHeight(), true), b);
            holder.img_contact.setTransformation(false);
        }


        return convertView;
    }

    /**
     * Fetches the Photo.PHOTO blob for the Data row with this _ID. It returns null when there is
     * no cursor, no row, a null blob, or bytes that do not decode.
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
            // The cursor is closed on both the hit and miss paths, before any decoding.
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
            // The filtered list becomes the row source that getCount and getView read from here
            // on.
            contact = (ArrayList<Contact>) results.values;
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
                    Contact c_number = KeypadListAdapter.this.contactforsearch.get(i);
                    // A plain substring test on the number as stored: "555" matches "+1 555 0100",
                    // but "5550100" does not match that number because of its spaces. Lowercasing
                    // changes only letters in a number.
                    if (c_number.getNumber().toLowerCase().contains(constraint.toString().toLowerCase()))
                        FilteredArrList.add(c_number);
                    i++;
                }
                results.values = FilteredArrList;
                results.count = FilteredArrList.size();
            }
            return results;
        }
    };

    /**
     * Every call returns the single shared Filter.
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
