/*
 * Single-button start screen: a tap on startImage opens FirstMainMenu and finishes this activity.
 * The AppPrefs instance is created in onCreate.
 */
package zalnomex.myphotophonedialer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.util.AppPrefs;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView startImage;
    AppPrefs objPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        objPref = new AppPrefs(this);
        try {
            findControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findControls() {
        startImage = findViewById(R.id.startImage);
        startImage.setOnClickListener(this);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startImage:


                startActivity(new Intent(StartActivity.this, FirstMainMenu.class));
                // Finishing here means Back from the menu, which itself calls finish, leaves the
                // app instead of coming back to this screen.
                finish();



                break;
            // Only startImage registers this listener, so the default case does nothing.
            default:
                break;
        }
    }


}
