package zalnomex.myphotophonedialer.device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, no test: runs the app as Android would, under Robolectric, on the device of this
 * folder, which holds a few contacts. It launches the manifest's launcher activity, lets its
 * timers run and follows each screen that opens, printing its name and saving a PNG of it under
 * target/start/. Where a screen waits for a user, the view ids given in -Dtaps (comma-separated)
 * are tapped in turn. README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Device.setUp();
        Bitmap photo = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(255, 143, 0));
        Device.addContact("Anna Bell", "555-0101", "anna@example.com", photo);
        Device.addContact("bob", "555-0102", null, null);
        Device.addContact("911 Desk", "911", null, null);

        Application app = RuntimeEnvironment.getApplication();
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.remove("");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int shown = 1; ; ) {
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                ShadowLooper.idleMainLooper();
                System.out.println("screen " + shown + ": " + screen.getClass().getSimpleName() + " -> " + save(screen, shown++));
            } else if (next != null) {
                System.out.println("sent to the device: " + next);
            } else if (!taps.isEmpty()) {
                String tap = taps.poll();
                System.out.println("tap: " + tap);
                screen.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
            } else {
                break;
            }
            // Long enough for the splash and the menu's loading dialog.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    private static String save(Activity screen, int shown) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File file = new File("target/start", shown + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
