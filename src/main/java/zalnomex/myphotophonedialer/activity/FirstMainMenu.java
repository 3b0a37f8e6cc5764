/*
 * Main menu with three tappable areas: dialer, call history and settings. Each tap shows a
 * "Loading..." progress dialog and posts a task that runs 2000 ms later. That task closes the
 * dialog and starts the target activity. When a network is present it also calls the static
 * interstitial method on SpashScreen after starting the activity. Offline, the same activity opens
 * without that call. Settings goes through openNextActivity, which picks its target from the
 * selectActivity field.
 */
package zalnomex.myphotophonedialer.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.zalnomexData.SpashScreen;
import zalnomex.myphotophonedialer.photodialer.Isoft_SettingsActivity;
import zalnomex.myphotophonedialer.photodialer.MainActivity;

public class FirstMainMenu extends AppCompatActivity  implements View.OnClickListener {
    LinearLayout Img_Dialer;
    LinearLayout Img_CallHistory;
    LinearLayout Img_Settings;
    public boolean flag = false;
    Handler handler = new Handler();
    /**
     * Read only by openNextActivity; 0 means the settings screen and is the only value handled.
     */
    int selectActivity = 0;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_main_menu);
        try {
            findControls();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void findControls() {
        Img_Dialer = findViewById(R.id.Img_Dialer);
        Img_Settings = findViewById(R.id.Img_Settings);
        Img_CallHistory = findViewById(R.id.Img_CallHistory);
        Img_Dialer.setOnClickListener(this);
        Img_Settings.setOnClickListener(this);
        Img_CallHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Img_Dialer:
                final ProgressDialog progressBar = new ProgressDialog(this);
                progressBar.setTitle("Loading...");
                progressBar.setMessage("Please Wait");
                progressBar.show();
                // A Handler built here binds to the looper of the thread handling the click, which
                // is the main thread, so the delayed task can touch views and start activities.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed before the next activity starts, so it does not
                        // stay over the new screen.
                        progressBar.dismiss();
                        // Connectivity is checked when the delay ends, not at tap time, so a
                        // network lost during the 2000 ms wait skips the ad call.
                        if (isOnline()) {
                            startActivity(new Intent(FirstMainMenu.this, MainActivity.class));
                            SpashScreen.showAdmobInterstitial();
                        } else {
                            startActivity(new Intent(FirstMainMenu.this, MainActivity.class));
                        }
                    }
                }, 2000);
                break;
            case R.id.Img_Settings:
                // The field is set right before the call because openNextActivity switches on it
                // instead of taking a parameter.
                selectActivity = 0;
                openNextActivity();
                break;
            case R.id.Img_CallHistory:
                final ProgressDialog progressBar1 = new ProgressDialog(this);
                progressBar1.setTitle("Loading...");
                progressBar1.setMessage("Please Wait");
                progressBar1.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar1.dismiss();
                        if (isOnline()) {
                            startActivity(new Intent(FirstMainMenu.this, Call_LogHistory.class));
                            SpashScreen.showAdmobInterstitial();
                        } else {
                            startActivity(new Intent(FirstMainMenu.this, Call_LogHistory.class));
                        }
                    }
                }, 2000);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes instead of the default behaviour; the effect is the same when this activity is
        // the task root.
        finish();
    }

    /**
     * Returns true when an active network exists and is connected or still connecting. A null
     * result from getActiveNetworkInfo, meaning no default network, gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void openNextActivity() {
        switch (selectActivity) {
            case 0:
                final ProgressDialog progressBar = new ProgressDialog(this);
                progressBar.setTitle("Loading...");
                progressBar.setMessage("Please Wait");
                progressBar.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.dismiss();
                        if (isOnline()) {
                            startActivity(new Intent(FirstMainMenu.this, Isoft_SettingsActivity.class));
                            SpashScreen.showAdmobInterstitial();
                        } else {
                            startActivity(new Intent(FirstMainMenu.this, Isoft_SettingsActivity.class));
                        }
                    }
                }, 2000);
                break;
            // Any value other than 0 shows no dialog and opens nothing.
            default:
                break;
        }
    }

}
