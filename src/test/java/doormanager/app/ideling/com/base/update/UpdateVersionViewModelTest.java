package doormanager.app.ideling.com.base.update;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.update.dialog.ForcedUpdateDialog;
import app.update.dialog.UpdateDialog;
import stub.server.DoorServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** dl_version against the server stand-in (installed 2.2.1): a newer version offers UpdateDialog, a lowest above it ForcedUpdateDialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionViewModelTest {
    static DoorServer server;

    public static class Host extends BaseUpdateActivity {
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
        server = DoorServer.start(0);
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
    }

    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
    }

    @AfterClass
    public static void stop() { server.stop(); }

    private static Object dialogAfterCheck(Host host) throws InterruptedException {
        host.viewModel.checkUpdate(host, true);
        for (int i = 0; i < 200 && host.getSupportFragmentManager().findFragmentByTag(BaseUpdateActivity.versionUpdateTag) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return host.getSupportFragmentManager().findFragmentByTag(BaseUpdateActivity.versionUpdateTag);
    }

    @Test
    public void newerVersionOffersTheUpdateDialog() throws Exception {
        server.setVersion("2.3.0", "2.0.0");
        assertTrue(dialogAfterCheck(Robolectric.setupActivity(Host.class)) instanceof UpdateDialog);
    }

    @Test
    public void installedBelowTheLowestGetsTheForcedDialog() throws Exception {
        server.setVersion("2.3.0", "2.2.1.1");
        assertTrue(dialogAfterCheck(Robolectric.setupActivity(Host.class)) instanceof ForcedUpdateDialog);
    }
}
