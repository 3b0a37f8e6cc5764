/*
 * Drives the dial-pad tab: key views append digits, star and hash to search_txt, copy it into the
 * search field and, if enabled, play a click sound, and each change to that field filters a
 * KeypadListAdapter built from every phone row in the contacts provider. The call view dials
 * search_txt through an ACTION_CALL intent once CALL_PHONE is granted, and another view opens the
 * Change_Fonts1 activity. Button images, text colors and the background come from the shared
 * Settings and are applied again in onResume. The system keyboard is hidden at creation, on resume
 * and when the field is tapped. onCreateView must run first, since it binds every view and the
 * Settings object that the other methods use.
 */
package zalnomex.myphotophonedialer.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.activity.Change_Fonts1;
import zalnomex.myphotophonedialer.adapters.KeypadListAdapter;
import zalnomex.myphotophonedialer.classes.Contact;
import zalnomex.myphotophonedialer.util.Constant;
import zalnomex.myphotophonedialer.util.Settings;
import zalnomex.myphotophonedialer.util.comman;

public class KeypadFragment extends Fragment implements View.OnClickListener {
    private static final int MY_CALL_PERMISSIONS_REQUEST = 1;
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    /**
     * Static, so these fields always point at the views of the most recently created keypad view
     * and stay reachable beyond this fragment instance.
     */
    public static EditText edit_txt_keypad_search;
    ListView list_keypad_contact;
    KeypadListAdapter adapter;
    ArrayList<Contact> contact_array;
    ImageView img_keypad_call, img_star, img_0, img_1, img_2, img_3,
            img_4, img_5, img_6, img_7, img_8, img_9, img_hash;
    /**
     * Click sound created in onCreateView, reused for every key press and released in
     * onDestroyView.
     */
    MediaPlayer mp = null;
    public static TextView txt_no_contact, txt_0, txt_1, txt_2, txt_3,
            txt_4, txt_5, txt_6, txt_7, txt_8, txt_9, txt_star, txt_hash,txt_ChangeFonts;
    LayoutInflater inflater;
    ViewGroup container;
    View rootView;
    LinearLayout ll_keypad_bg;
    /**
     * Text built by the key handlers. Keys append to this string, not to the field's content, and
     * the call button dials it, so backspace writes its shortened result back here as well as into
     * the field.
     */
    String search_txt = "";
    int index;
    Settings setting;
    /**
     * Fires for every change to the search field, whether from the keys, from backspace or from
     * direct editing, and passes the whole current text to the adapter's filter.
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

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.container = container;
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_keypad, container, false);
        // The system keyboard stays hidden while this window has focus; digits come from the pad
        // views below.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setting = Settings.getInstance(getActivity());
        list_keypad_contact = rootView.findViewById(R.id.list_keypad);
        edit_txt_keypad_search = rootView.findViewById(R.id.edit_txt_keypad_search);
        ll_keypad_bg = rootView.findViewById(R.id.ll_keypad_bg);
        txt_no_contact = rootView.findViewById(R.id.txt_no_contact);
        txt_0 = rootView.findViewById(R.id.txt_0);
        txt_1 = rootView.findViewById(R.id.txt_1);
        txt_2 = rootView.findViewById(R.id.txt_2);
        txt_3 = rootView.findViewById(R.id.txt_3);
        txt_4 = rootView.findViewById(R.id.txt_4);
        txt_5 = rootView.findViewById(R.id.txt_5);
        txt_6 = rootView.findViewById(R.id.txt_6);
        txt_7 = rootView.findViewById(R.id.txt_7);
        txt_8 = rootView.findViewById(R.id.txt_8);
        txt_9 = rootView.findViewById(R.id.txt_9);
        txt_star = rootView.findViewById(R.id.txt_star);
        txt_ChangeFonts = rootView.findViewById(R.id.txt_ChangeFonts);
        txt_hash = rootView.findViewById(R.id.txt_hash);
        img_0 = rootView.findViewById(R.id.img_0);
        img_1 = rootView.findViewById(R.id.img_1);
        img_2 = rootView.findViewById(R.id.img_2);
        img_3 = rootView.findViewById(R.id.img_3);
        img_4 = rootView.findViewById(R.id.img_4);
        img_5 = rootView.findViewById(R.id.img_5);
        img_6 = rootView.findViewById(R.id.img_6);
        img_7 = rootView.findViewById(R.id.img_7);
        img_8 = rootView.findViewById(R.id.img_8);
        img_9 = rootView.findViewById(R.id.img_9);
        img_hash = rootView.findViewById(R.id.img_hash);
        img_star = rootView.findViewById(R.id.img_star);
        img_keypad_call = rootView.findViewById(R.id.img_keypad_call);

        img_keypad_call.setOnClickListener(this);
        txt_ChangeFonts.setOnClickListener(this);
        // Must run after setting and every img_ and txt_ view above are assigned, since it
        // restyles all of them.
        setTheme();

        // All keys share this fragment as their listener and onClick tells them apart by view id.
        // The fl_ views take the presses, while the img_ and txt_ views are only styled by
        // setTheme.
        rootView.findViewById(R.id.img_keypad_backspace).setOnClickListener(this);
        rootView.findViewById(R.id.fl_0).setOnClickListener(this);
        rootView.findViewById(R.id.fl_1).setOnClickListener(this);
        rootView.findViewById(R.id.fl_2).setOnClickListener(this);
        rootView.findViewById(R.id.fl_3).setOnClickListener(this);
        rootView.findViewById(R.id.fl_4).setOnClickListener(this);
        rootView.findViewById(R.id.fl_5).setOnClickListener(this);
        rootView.findViewById(R.id.fl_6).setOnClickListener(this);
        rootView.findViewById(R.id.fl_7).setOnClickListener(this);
        rootView.findViewById(R.id.fl_8).setOnClickListener(this);
        rootView.findViewById(R.id.fl_9).setOnClickListener(this);
        rootView.findViewById(R.id.fl_star).setOnClickListener(this);
        rootView.findViewById(R.id.fl_hash).setOnClickListener(this);


        // Created once per view rather than once per press, so a key press only starts playback.
        mp = MediaPlayer.create(getActivity(), R.raw.buttonclick);
        contact_array = new ArrayList<>();
        readcontacts();
        edit_txt_keypad_search.addTextChangedListener(textwatcher);
        // Puts the caret at the start and gives the field focus while the soft keyboard is still
        // kept hidden.
        edit_txt_keypad_search.setSelection(0);
        edit_txt_keypad_search.requestFocus();
        edit_txt_keypad_search.setOnClickListener(this);
        // Decided from the list readcontacts just filled: with no phone rows the contact area is
        // hidden and only the message is shown.
        if (contact_array.isEmpty()) {
            txt_no_contact.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_contact_keypad).setVisibility(View.GONE);
        } else {
            txt_no_contact.setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_contact_keypad).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    /**
     * Takes the window token from whichever view currently has focus in the activity, so a focused
     * view must exist when this is called.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * The stored dialpad photo string is turned into a bitmap by comman.decodeBase64 and used as
     * the background when it is present and non-empty; otherwise default_bg is used. getThemeNo
     * indexes the parallel arrays button_selector, button_call_selector and button_txt_color, so
     * it must be in range for all three; for example, theme 2 takes the third entry of each.
     */
    public void setTheme() {
        if (setting.getDialpadPhoto() != null && !setting.getDialpadPhoto().isEmpty()) {
            ll_keypad_bg.setBackgroundDrawable(new BitmapDrawable(getResources(), comman.decodeBase64(setting.getDialpadPhoto())));
        } else {
            ll_keypad_bg.setBackgroundResource(R.drawable.default_bg);
        }

        // All twelve key images, digits plus star and hash, share one selector; the call key uses
        // its own array.
        img_0.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_1.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_2.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_3.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_4.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_5.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_6.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_7.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_8.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_9.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_star.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_hash.setImageResource(Constant.button_selector[setting.getThemeNo()]);
        img_keypad_call.setImageResource(Constant.button_call_selector[setting.getThemeNo()]);
        // getColor turns the theme's color resource id into the actual color value that
        // setTextColor needs.
        txt_0.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_1.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_2.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_3.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_4.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_5.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_6.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_7.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_8.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_9.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_hash.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
        txt_star.setTextColor(getResources().getColor(Constant.button_txt_color[setting.getThemeNo()]));
    }

    /**
     * Reads the same phone rows as the contacts list: one Contact per number, columns 0 name, 1
     * photo URI, 2 number, 3 photo id, 4 contact id.
     */
    public void readcontacts() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY;
        // The query matches the contacts tab, but no email lookup is made for each row here.
        Cursor contacts = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        if (contacts.moveToFirst()) {
            do {

                String name = contacts.getString(0);
                String phnumber = contacts.getString(2);
                String uri_string = contacts.getString(1);
                long photoid = contacts.getLong(3);
                Contact cont = new Contact();
                cont.setName(name);
                cont.setNumber(phnumber);
                cont.setImageUri(uri_string);
                cont.setphotoid(photoid);
                cont.setContactId(contacts.getLong(4));
                contact_array.add(cont);

            } while (contacts.moveToNext());
        }
        contacts.close();
        // Built even when the list is empty, so the watcher can still filter it, but it is
        // attached to the list only when there are entries.
        adapter = new KeypadListAdapter(getActivity(), contact_array);

        if (contact_array != null && contact_array.size() > 0) {
            list_keypad_contact.setAdapter(adapter);
        }

    }

    /**
     * Writes search_txt into the field and moves the cursor to its end. setText fires the text
     * watcher, so the list is filtered again after every key. The click sound plays only when
     * sound is turned on in Settings.
     */
    public void setvalues() {
        edit_txt_keypad_search.setText(search_txt);
        edit_txt_keypad_search.setSelection(edit_txt_keypad_search.length());

        if (setting.getIsSound())
        {
            mp.start();

        } else {
            Log.i("media player", "nothing to do");
        }
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.edit_txt_keypad_search:
                hideSoftKeyboard(getActivity());
                break;

            case R.id.img_keypad_backspace:
                // Reads the field rather than search_txt, removes one character and stores the
                // result in both, so the next key continues from the shorter text. For example,
                // "123" becomes "12", and pressing 5 then gives "125". An empty field is left
                // unchanged.
                String search_txt1 = edit_txt_keypad_search.getText()
                        .toString();

                if (search_txt1.length() > 0) {
                    search_txt1 = search_txt1.substring(0, search_txt1.length() - 1);

                    edit_txt_keypad_search.setText(search_txt1);

                    search_txt = search_txt1;
                    edit_txt_keypad_search.setSelection(edit_txt_keypad_search.length());
                }

                break;

            case R.id.fl_0:
                search_txt += "0";
                setvalues();
                break;

            case R.id.fl_1:
                search_txt += "1";
                setvalues();
                break;

            case R.id.fl_2:
                search_txt += "2";
                setvalues();
                break;

            case R.id.fl_3:
                search_txt += "3";
                setvalues();
                break;

            case R.id.fl_4:
                search_txt += "4";
                setvalues();
                break;

            case R.id.fl_5:
                search_txt += "5";
                setvalues();
                break;

            case R.id.fl_6:
                search_txt += "6";
                setvalues();
                break;

            case R.id.fl_7:
                search_txt += "7";
                setvalues();
                break;

            case R.id.fl_8:
                search_txt += "8";
                setvalues();
                break;

            case R.id.fl_9:
                search_txt += "9";
                setvalues();
                break;

            case R.id.fl_star:
                search_txt += "*";
                setvalues();
                break;

            case R.id.fl_hash:
                search_txt += "#";
                setvalues();
                break;

            case R.id.img_keypad_call:

                // An empty search_txt shows a toast and nothing is dialed.
                if (search_txt.length() > 0) {
                    // The permission request does not wait for the answer, so the call starts only
                    // when CALL_PHONE is already granted; after granting it, call is pressed again.
                    comman.checkAndSetPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_CALL_PERMISSIONS_REQUEST);
                    // fromParts encodes search_txt, so "*" and "#" keys are passed along with the
                    // digits.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", search_txt, null));
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);
                    }

                } else {
                    Toast.makeText(getActivity(), "Please enter number.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Opens the font screen; when it returns, onResume runs setTheme again.
            case R.id.txt_ChangeFonts:
                startActivity(new Intent(getActivity(), Change_Fonts1.class));
                Log.e("hello", "hello123");
        }

    }

    @Override
    public void onResume() {
        // Runs each time the fragment resumes, so settings saved while it was away are applied.
        // The keyboard is then hidden again using the search field's window token, which does not
        // depend on which view has focus.
        setTheme();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_txt_keypad_search.getWindowToken(), 0);

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The click sound is created with each view, so it is released with it.
        if (mp != null) {
            mp.release();
        }
        super.onDestroyView();
    }

}
