package zalnomex.myphotophonedialer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import zalnomex.myphotophonedialer.R;

/**
 * A second splash that always goes to StartActivity after 100 ms, with no connectivity check.
 */
public class SplashActivity1  extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Eight percent of the width, e.g. 720 px gives 5760 / 100 = 57 px; the resulting lp is
        // never applied.
        int screenWidth1 = screenWidth*8;

        screenWidth = screenWidth1/100;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        try {
            callHome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void callHome(){

        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity1.this,StartActivity.class));
                finish();
            }
        }, 100);
    }
}
