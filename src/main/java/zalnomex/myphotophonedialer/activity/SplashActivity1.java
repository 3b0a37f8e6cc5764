/*
 * Variant splash screen that waits 100 ms, opens StartActivity with no connectivity check, and
 * finishes itself.
 */
package zalnomex.myphotophonedialer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import zalnomex.myphotophonedialer.R;

public class SplashActivity1  extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            callHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void callHome(){

        // A Handler created in onCreate posts to the main thread, so the start and finish run on
        // the UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity1.this,StartActivity.class));
                finish();
            }
        }, 100);
    }
}
