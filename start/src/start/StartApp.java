/*
 * Runs the app as a phone would, under Robolectric. main launches this single test through
 * JUnitCore, so Robolectric's runner builds the Android environment; run then opens the launcher
 * activity and keeps following the app's own start requests until the time is up. The exit status
 * is 0 only when the run ends without a failure.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a phone does it: Robolectric creates the Application that the manifest names,
 * this starts the manifest's launcher activity, keeps the main looper running so that the app follows
 * its own navigation for a bounded time (seconds: system property start.seconds, default 30), starts
 * each activity the app asks for and prints each activity that comes to the front.
 * The app's own classes do the rest; point it at a server with -Ddoormanager.host=127.0.0.1:PORT.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Makes Robolectric instrument the Android classes at run time instead of using prebuilt
        // instrumented jars. It is set before the runner starts, because the runner reads it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first activity that answers MAIN and LAUNCHER for the package; with none, get(0)
        // throws and the run fails.
        launcher.setClassName(app, found.get(0).activityInfo.name);
        front(launcher);
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 30);
        while (System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 100 ms and runs whatever is due, so the app's
            // delayed posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // One started intent is taken per pass. An intent without a component is dropped, not
            // started.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) front(next);
            // Real time passes as well, so work on other threads, such as network calls, can
            // finish.
            Thread.sleep(100);
        }
    }

    @SuppressWarnings("unchecked")
    private static void front(Intent intent) throws ClassNotFoundException {
        // setup creates, starts and resumes the activity, with the intent as its own.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildActivity(type, intent).setup();
        System.out.println("front: " + type.getName());
    }
}
