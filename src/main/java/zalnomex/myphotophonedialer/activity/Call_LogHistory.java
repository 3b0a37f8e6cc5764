/*
 * Hosts a two-tab screen whose tabs are chosen by tapping icons. The contacts fragment is put into
 * the layoutToReplace container. The activity tracks the chosen tab in currentPosition and swaps
 * the icon drawables so exactly one of the call-log and contacts icons shows as selected. Fragment
 * changes go through setFragment, which reuses the manager captured in FindViewByIds, so
 * FindViewByIds must run first.
 */
package zalnomex.myphotophonedialer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.fragments.ContactsFragment;

public class Call_LogHistory  extends AppCompatActivity implements View.OnClickListener {
    ImageView img_call_log, img_contacts, img_keypad;
    FragmentTransaction transaction;
    FragmentManager manager;
    ContactsFragment newFragment_contact;
    /**
     * 0 means the call-log tab and 1 means the contacts tab; these match the cases handled in
     * setFragment.
     */
    int currentPosition = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call__log_history);
        try {
            // FindViewByIds already commits one contacts fragment, and setFragment(1) then
            // replaces it with a new one. It also sets the manager field, which setFragment needs;
            // without it setFragment would throw, and the catch below would only print the error.
            FindViewByIds();
            setFragment(1);
            // Overrides the deselected contacts icon set inside FindViewByIds, so the screen opens
            // with the contacts tab marked.
            img_contacts.setImageResource(R.drawable.contact_selected);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    private void FindViewByIds() {
        img_call_log = findViewById(R.id.img_call_log);
        img_contacts = findViewById(R.id.img_contacts);
        img_keypad = findViewById(R.id.img_keypad);

        img_call_log.setOnClickListener(this);
        img_contacts.setOnClickListener(this);
        img_keypad.setOnClickListener(this);

        img_call_log.setImageResource(R.drawable.log_deselected);
        img_contacts.setImageResource(R.drawable.contact_deselected);
        // The keypad icon starts as selected here, and onClick never changes it.
        img_keypad.setImageResource(R.drawable.dialpad_selected);

        manager = getSupportFragmentManager();
        newFragment_contact = new ContactsFragment();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.layoutToReplace, newFragment_contact);
        transaction.commit();
        // Runs the commit at once instead of later, so the fragment is attached before onCreate
        // continues.
        getSupportFragmentManager().executePendingTransactions();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_call_log:
                currentPosition = 0;
                img_call_log.setImageResource(R.drawable.log_selected);
                img_contacts.setImageResource(R.drawable.contact_deselected);
                // With position 0, setFragment changes nothing, so whatever fragment is already in
                // the container stays visible under the call-log icon.
                setFragment(currentPosition);

                break;
            case R.id.img_contacts:
                currentPosition = 1;
                img_call_log.setImageResource(R.drawable.log_deselected);
                img_contacts.setImageResource(R.drawable.contact_selected);
                setFragment(currentPosition);
                break;
        }
    }

    private void setFragment(int position) {
        switch (position) {
            case 0:
                // the call log tab shows no fragment of its own
                break;
            case 1:
                // A fresh instance is built on each call, so tapping contacts again rebuilds the
                // list instead of keeping the old fragment.
                newFragment_contact = new ContactsFragment();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.layoutToReplace, newFragment_contact);
                transaction.commit();
                getSupportFragmentManager().executePendingTransactions();

                break;
        }
    }
}
