/*
 * Checks that the rating helper, when only a browser resolves, opens the app's store page on the
 * web.
 */
package zalnomex.myphotophonedialer.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.activity.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RatingTest extends AppTest {

    @Test
    public void withNoStoreAppTheStorePageOpensOnTheWeb() {
        Activity screen = open(StartActivity.class);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that nothing resolves, so the browser entry registered above is the only
        // start that can succeed.
        shadowOf(app).checkActivities(true);
        CommonUtilities.ratingDialog(screen);
        assertEquals(web.getData(), nextStarted().getData());
    }
}
