/*
 * Drives the app from its first start through privacy consent and SMS-code login against a local
 * DoorServer, then checks that a later start skips login and that a token of "expired" sends the
 * user back to it. Each test starts its own server and points the app at it through the
 * doormanager.host system property before any screen is built. until pumps the main looper while
 * real threads answer the network calls. next picks up the activity the app asked to start. logIn
 * chains both into the full login path, which the other job tests reuse.
 */
package doormanager.app.ideling.com.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.dialog.PrivacyDialog;
import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.data.SpConstant;
import doormanager.app.ideling.com.ui.home.HomePageActivity;
import stub.server.DoorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: first start, privacy consent, login by SMS code, session expiry, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginJobTest {
    /**
     * The number the login flow types, and the key under which the server's last sent code is read
     * back.
     */
    public static final String PHONE = "13800000001";
    DoorServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take any free port; the real one is read back with port().
        server = DoorServer.start(0);
        // Must be set before an activity is built, so that the app's requests reach this server.
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
    }

    @After
    public void stop() { server.stop(); }

    /** Runs the main looper (the network answers come back on it) until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Each failed check idles the main looper by 100 ms of virtual time, so queued callbacks
        // run, then sleeps 100 ms of real time, so background network threads can answer. The
        // assertion fails on the 300th failed check, roughly 30 seconds in.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Waits for the app to start an activity, checks which one and brings it up as the system would. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // A one-element array, because the lambda can only assign through an effectively final
        // reference; it carries the caught intent out of the condition.
        Intent[] started = new Intent[1];
        // Each call takes the next intent off the application's queue of started activities, so
        // successive next calls see successive starts.
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Building with the captured intent gives the new activity the extras and flags the app
        // put on it.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** From a fresh start to the home page: consent, SMS code, login. */
    public static HomePageActivity logIn(DoorServer server) throws InterruptedException {
        // Gives the secure ANDROID_ID a fixed value before the start page runs.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // The consent dialog appears later than setup, so the test waits for its fragment by tag
        // before clicking its positive button.
        until(() -> start.getSupportFragmentManager().findFragmentByTag(StartPageActivity.privacyDialogTag) != null);
        ((PrivacyDialog) start.getSupportFragmentManager().findFragmentByTag(StartPageActivity.privacyDialogTag))
                .requireView().findViewById(R.id.positiveBtn).performClick();
        LoginPageActivity login = next(LoginPageActivity.class);
        ((EditText) login.findViewById(R.id.phoneEdit)).setText(PHONE);
        // Asking for a code makes the server record it for this phone; the test reads it back
        // instead of guessing it.
        login.findViewById(R.id.smscodeBtn).performClick();
        until(() -> server.lastSmsCode(PHONE) != null);
        String code = server.lastSmsCode(PHONE);
        ((EditText) login.findViewById(R.id.smscodeEdit)).setText(code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.loginBtn).performClick();
        // Waiting for this toast proves the wrong code was refused before the right one is tried
        // on the same page.
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.smscodeEdit)).setText(code);
        login.findViewById(R.id.loginBtn).performClick();
        // A correct code must lead straight to the home page.
        return next(HomePageActivity.class);
    }

    @Test
    public void aNewUserConsentsAndLogsInTheNextStartSkipsLoginAndAnExpiredTokenReturnsToLogin() throws Exception {
        // The home page reached from login must have been started in a new task.
        assertTrue((logIn(server).getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The token stored by the login makes a second start go straight to the home page.
        Robolectric.buildActivity(StartPageActivity.class).setup();
        next(HomePageActivity.class);
        // With the stored token replaced, the start page must route back to login.
        SpConstant.Companion.setToken("expired");
        Robolectric.buildActivity(StartPageActivity.class).setup();
        next(LoginPageActivity.class);
    }
}
