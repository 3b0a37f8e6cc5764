package zalnomex.myphotophonedialer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import zalnomex.myphotophonedialer.device.Device;
import zalnomex.myphotophonedialer.util.Settings;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs as a new process of the app on the device of stubs/device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Settings keeps its instance in the static field "store". Clearing it makes getInstance
        // build a new one, as a new process would. The field is found by name, so renaming it
        // breaks every test.
        ReflectionHelpers.setStaticField(Settings.class, "store", null);
        Device.setUp();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The activity that the app started last, or null. */
    protected Intent nextStarted() {
        // Each call takes the intent off the queue, so a second call gives the one after it.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    protected static void idle(long millis) {
        // The main looper is paused, so delayed posts run only when its clock is moved on here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets work on other threads, such as a list filter, post its result until done. */
    protected static void until(BooleanSupplier done) throws InterruptedException {
        // This gives up silently after 500 tries of 10 ms, about five seconds, so callers assert
        // the result afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
