/*
 * Splash screen that shows a spinning progress bar, checks connectivity once through
 * ConnectionDetector, and after 500 ms moves on. With a connection it opens StartActivity, and
 * without one it opens FirstMainMenu directly. It finishes itself in both cases, so Back from the
 * next screen does not return here.
 */
package zalnomex.myphotophonedialer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.util.ConnectionDetector;

public class SplashActivity extends Activity {
    public static String name = "";
    private static final String TAG_REQUEST = "MY_TAG";
    private ConnectionDetector cd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash123);

        ProgressBar progress_status = findViewById(R.id.Progress_status_text);
        progress_status.setVisibility(View.VISIBLE);

        cd = new ConnectionDetector(this);
        // An exception from the connectivity check is only printed, so neither delayed task is
        // posted and the splash stays on screen.
        try {
            if (cd.isConnectingToInternet()) {
                startOnline();
            } else {
                callMainMenu();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startOnline() {
        callHome();
    }

    public void callHome() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                // Finishing right after the start drops the splash from the back stack.
                finish();
                Log.e("hello", "hello123");

            }
        }, 500);
    }

    public void callMainMenu() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, FirstMainMenu.class));
                finish();
                Log.e("hello", "hello123");

            }
        }, 500);
    }
}
