/*
 * Runs UpdateVersionViewModel.checkUpdate in a minimal BaseUpdateActivity against one DoorServer
 * shared by the class, with each test setting the newest and lowest versions the server reports.
 * dialogAfterCheck starts the check and polls until a fragment appears under versionUpdateTag; the
 * fragment's type shows which dialog was chosen. The download test clicks through the update and
 * the mobile-network confirmation and waits for showProgress to turn false. The last test checks
 * that the progress dialog is gone after two shows and one hide.
 */
package doormanager.app.ideling.com.base.update;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import app.update.dialog.ForcedUpdateDialog;
import app.update.dialog.UpdateDialog;
import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.http.progress.ProgressResponseBody;
import stub.server.DoorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** dl_version against the server stand-in (installed 2.2.1): a newer version offers UpdateDialog, a lowest above it ForcedUpdateDialog; accepting downloads the APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionViewModelTest {
    static DoorServer server;

    public static class Host extends BaseUpdateActivity {
        /**
         * Both actions are no-ops, so no outcome of a check acts on the Host activity.
         */
        final UpdateVersionViewModel viewModel = new UpdateVersionViewModel() {
            @Override public void noUpdateAction(Context context) { }
            @Override public void updateCloseAction(Context context) { }
        };
        @Override public UpdateVersionViewModel getUpdateViewMode() { return viewModel; }
        @Override public void setContentView() { setContentView(new FrameLayout(this)); }
        @Override public void initView() { }
        @Override public void initTitle() { }
        @Override public void initData() { }
        @Override public void initListener() { }
        @Override public void initObserver() { }
    }

    /** One server for the class: the app keeps the address it read first. */
    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the server pick a free port, which is read back for the host property.
        server = DoorServer.start(0);
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
    }

    @Before
    public void deviceId() {
        // A fixed ANDROID_ID is set before every test, because Robolectric's settings start fresh
        // for each test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
    }

    @AfterClass
    public static void stop() { server.stop(); }

    private static Object dialogAfterCheck(Host host) throws InterruptedException {
        host.viewModel.checkUpdate(host, true);
        // Up to 200 rounds of 100 ms fake time and 20 ms real sleep. The real sleep gives the HTTP
        // reply, which comes on another thread, time to arrive. If no dialog appears, the method
        // returns null and the instanceof checks fail.
        for (int i = 0; i < 200 && host.getSupportFragmentManager().findFragmentByTag(BaseUpdateActivity.versionUpdateTag) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return host.getSupportFragmentManager().findFragmentByTag(BaseUpdateActivity.versionUpdateTag);
    }

    @Test
    public void newerVersionOffersTheUpdateDialog() throws Exception {
        // Newest 2.3.0 is above the installed 2.2.1, and lowest 2.0.0 is below it, so the expected
        // dialog is the plain UpdateDialog.
        server.setVersion("2.3.0", "2.0.0");
        assertTrue(dialogAfterCheck(Robolectric.setupActivity(Host.class)) instanceof UpdateDialog);
    }

    @Test
    public void acceptingDownloadsTheApkWithProgress() throws Exception {
        Path apk = Files.createTempFile("app", ".apk");
        // 64 KiB of zeros is served as the APK; only the progress reaching 100 is checked, not the
        // content.
        Files.write(apk, new byte[64 * 1024]);
        server.setApk(apk);
        server.setVersion("2.3.0", "2.0.0");
        Host host = Robolectric.setupActivity(Host.class);
        long[] progress = {0};
        // A one-element array holds the latest reported progress, since the lambda cannot assign a
        // local variable.
        ProgressResponseBody.mObservable.addObserver(p -> progress[0] = p);
        ((UpdateDialog) dialogAfterCheck(host)).requireView().findViewById(R.id.updateBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's network is mobile: the app asks before downloading
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Keeps waiting while showProgress holds null or TRUE, and stops once it holds FALSE; this
        // allows up to about 20 s of fake time.
        for (int i = 0; i < 200 && !Boolean.FALSE.equals(host.viewModel.getShowProgress().getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The last value the observer received must be 100.
        assertEquals(100, progress[0]);
    }

    @Test
    public void installedBelowTheLowestGetsTheForcedDialog() throws Exception {
        server.setVersion("2.3.0", "2.2.1.1");
        assertTrue(dialogAfterCheck(Robolectric.setupActivity(Host.class)) instanceof ForcedUpdateDialog);
    }

    @Test
    public void aSecondProgressLeavesNoDialogBehindTheHide() {
        Host host = Robolectric.setupActivity(Host.class);
        // setValue must be called on the main thread, which is the Robolectric test thread. Two
        // shows and then a hide pass through without looper work in between.
        host.viewModel.getShowProgress().setValue(true);
        host.viewModel.getShowProgress().setValue(true);
        host.viewModel.getShowProgress().setValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BaseUpdateActivity.progressBarTag));
    }
}
