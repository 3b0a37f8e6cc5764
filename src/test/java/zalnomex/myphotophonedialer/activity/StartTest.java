/*
 * Checks the launch flow. The launcher activity is the splash, and by 500 ms it opens the start
 * screen when a network is active or the menu when none is, then finishes. The start image opens
 * the menu, and the second splash opens the start screen within 100 ms.
 */
package zalnomex.myphotophonedialer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private Activity launch() throws Exception {
        // The activity is taken from the package's launch intent, so the test follows the
        // manifest's launcher entry instead of a class it names itself.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
    }

    @Test
    public void splashOpensStartScreenWhenOnline() throws Exception {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        idle(500);
        assertEquals(StartActivity.class.getName(), screenOf(nextStarted()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensMenuWhenOffline() throws Exception {
        // A null active network is the offline case, since the app's online check returns false
        // when getActiveNetworkInfo gives null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        idle(500);
        assertEquals(FirstMainMenu.class.getName(), screenOf(nextStarted()));
    }

    @Test
    public void startImageOpensMenu() {
        StartActivity start = open(StartActivity.class);
        start.findViewById(R.id.startImage).performClick();
        assertEquals(FirstMainMenu.class.getName(), screenOf(nextStarted()));
        assertTrue(start.isFinishing());
    }

    @Test
    public void secondSplashOpensStartScreen() {
        open(SplashActivity1.class);
        idle(100);
        assertEquals(StartActivity.class.getName(), screenOf(nextStarted()));
    }
}
