/*
 * Only inflates activity_main; the keypad, the number field and the contact list that the dialer
 * tests use all come from that layout.
 */
package zalnomex.myphotophonedialer.photodialer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import zalnomex.myphotophonedialer.R;

/**
 * The dialer screen: its layout holds KeypadFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
