/*
 * Walks the settings screens after a full login against a fresh DoorServer. Each page is reached
 * by clicking its button and catching the started activity with next. The test checks that the
 * auto-open switch keeps its new state in a reopened page and in SpConstant, and that the about
 * page shows its version text. It then cancels the account: the notice is read to its end, a wrong
 * server code is refused, the right one leads back to login. The second test checks that the
 * privacy page reads the package manager's install-unknown-apps state and shows its switch off.
 */
package doormanager.app.ideling.com.ui.other;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.data.SpConstant;
import doormanager.app.ideling.com.ui.home.HomePageActivity;
import doormanager.app.ideling.com.ui.home.OpenDoorJobTest;
import doormanager.app.ideling.com.ui.login.LoginPageActivity;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.PHONE;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.next;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Issue 17: settings open their pages, the auto-open switch stays as set, about shows the version, the account is cancelled with the server's code. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {
    DoorServer server;

    @Before
    public void start() throws Exception {
        // Port 0 takes any free port, which is then given to the app.
        server = DoorServer.start(0);
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
    }

    @After
    public void stop() { server.stop(); }

    @Test
    public void settingsOpenTheirPagesTheSwitchStaysAndTheAccountIsCancelledWithTheServersCode() throws Exception {
        logIn(server, PHONE);
        // The home page is built directly after login, and its second tab is shown before the
        // settings button is clicked.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(1);
        OpenDoorJobTest.networkBack(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.setBtn).performClick();
        SettingActivity setting = next(SettingActivity.class);
        setting.findViewById(R.id.openDoorSetBtn).performClick();
        CompoundButton auto = next(OpenDoorConfigActivity.class).findViewById(R.id.autoOpenDoorBtn);
        // The state before the click decides the expected state after it, whatever the default is.
        boolean was = auto.isChecked();
        auto.performClick();
        setting.findViewById(R.id.openDoorSetBtn).performClick();
        // A freshly started config page must show the toggled state, so the value is stored rather
        // than kept in the old page.
        assertEquals(!was, ((CompoundButton) next(OpenDoorConfigActivity.class).findViewById(R.id.autoOpenDoorBtn)).isChecked());
        assertEquals(!was, SpConstant.Companion.getAutoOpenDoor());
        setting.findViewById(R.id.privacySettingBtn).performClick();
        next(PrivacySettingActivity.class);
        setting.findViewById(R.id.aboutMeBtn).performClick();
        AboutActivity about = next(AboutActivity.class);
        // The about page must show this exact version text.
        assertEquals("2.2.1", ((TextView) about.findViewById(R.id.mVersionCode)).getText().toString());

        about.findViewById(R.id.accountServiceBtn).performClick();
        next(AccountServiceActivity.class).findViewById(R.id.accountCancellationBtn).performClick();
        CancellationNoticeActivity notice = next(CancellationNoticeActivity.class);
        // The first confirm comes before any scrolling and must only show the notice toast.
        notice.findViewById(R.id.confirmBtn).performClick();
        assertEquals(notice.getString(R.string.cancellationNoticeToast), ShadowToast.getTextOfLatestToast());
        ScrollView scroll = notice.findViewById(R.id.mNoticeScrollView);
        // Scrolling by the content's full height reaches the bottom, after which confirm moves on.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        notice.findViewById(R.id.confirmBtn).performClick();
        AccountCancellationActivity cancel = next(AccountCancellationActivity.class);
        // The cancellation page must show the number that logged in.
        assertEquals(PHONE, ((TextView) cancel.findViewById(R.id.phoneText)).getText().toString());
        cancel.findViewById(R.id.smscodeBtn).performClick();
        // The send-success toast means the server has recorded the code, so it can be read back.
        until(() -> cancel.getString(R.string.sendSuccessText).equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastSmsCode(PHONE);
        // Tries a code that surely differs from the real one first ("1111" if the server sent
        // "0000", else "0000"), then the real one; each try is confirmed in the dialog.
        for (String typed : new String[]{code.equals("0000") ? "1111" : "0000", code}) {
            ((EditText) cancel.findViewById(R.id.smscodeEdit)).setText(typed);
            cancel.findViewById(R.id.accountCancellationBtn).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Only the wrong try waits for its refusal toast; the right one leads to login.
            if (!typed.equals(code)) until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        }
        // A cancelled account must end on the login page.
        next(LoginPageActivity.class);
    }

    @Test
    public void thePrivacyPageShowsInstallingUnknownAppsOffUntilTheUserAllowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES); // declared, so granted on a phone
        // Install requests are reported as not allowed, so the switch must be off.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        assertFalse(((CompoundButton) privacy.findViewById(R.id.unknownInstallPermissionBtn)).isChecked());
    }
}
