/*
 * Runs the home page end to end against DoorServer: a logged-in HomePageActivity with its key
 * list, a Bluetooth open through LockStandIn, a network door opened from the list, and the upload
 * of both open records. start reuses one server port for every test and clears the lock library's
 * singletons. networkBack delivers the system's network-available callback, after which the
 * records reach the server. A second test checks that a result from the Bluetooth settings makes
 * the page check the door conditions again.
 */
package doormanager.app.ideling.com.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import doormanager.app.ideling.com.R;
import stub.lock.LockStandIn;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.PHONE;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.logIn;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the home page shows both tabs and, once "mine" has loaded them, the keys; a door opens through the type-2 lock stand-in, a network door from the key list, and its record reaches the server's log. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorJobTest {
    static int port; // the app keeps the first address it was given, so every test's server takes the same port
    DoorServer server;

    @Before
    public void start() throws Exception {
        // port is 0 for the first test, so the server picks a free port; later tests open their
        // server on that same port.
        server = DoorServer.start(port);
        port = server.port();
        System.setProperty("doormanager.host", "127.0.0.1:" + port);
        // Uses OpenDoorTest's reset, so each door open here starts with new OpenDoorUtil and
        // BlueLockPub instances.
        com.dl.bluelock.OpenDoorTest.forgetInstances();
    }

    @After
    public void stop() { server.stop(); }

    /** The system's network callback: the network is back. */
    public static void networkBack(Application app) {
        // Builds capabilities with INTERNET and VALIDATED and passes them, under a new network
        // with id 1, to every callback registered with the shadow ConnectivityManager.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        for (ConnectivityManager.NetworkCallback callback : shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks())
            callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), caps);
    }

    @Test
    public void theHomePageShowsTheKeysOpensTheDoorAndUploadsTheRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomePageActivity home = logIn(server);
        networkBack(app);
        TabLayout tabs = home.findViewById(R.id.mTabLayout);
        assertEquals(2, tabs.getTabCount());
        // Selecting tab 1 and then tab 0 ends on the first tab; its key list must then fill while
        // until keeps polling.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        RecyclerView keys = home.findViewById(R.id.myKeyList);
        until(() -> keys.getAdapter().getItemCount() > 0);

        // The lock is created after login, and location permissions and both location providers
        // are set, all before openDoorBtn is clicked.
        new LockStandIn(app, "A1:B2:C3:D4:E5:F6", "1193046", -60);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        home.findViewById(R.id.openDoorBtn).performClick();
        until(() -> "开门成功！".equals(ShadowToast.getTextOfLatestToast()));

        // Clicks the row whose key name matches that door. Only rows currently laid out as
        // children of the list are searched.
        for (int i = 0; i < keys.getChildCount(); i++)
            if ("阳光花园北门".equals(((TextView) keys.getChildAt(i).findViewById(R.id.keyNameText)).getText().toString())) keys.getChildAt(i).performClick();
        // The network door counts as opened once the server has logged exactly one remote open.
        until(() -> server.remoteOpens().size() == 1);
        // Both records (the network door's and the Bluetooth one's) reach the server's log once the network is back;
        // the callback fires again while the last record may still be on its way into the database.
        int[] tries = {0};
        // tries[0]++ % 10 re-sends networkBack on polls 0, 10, 20 and so on. The wait ends once
        // the state-1 entries in the server's log include both pids; extra entries don't matter.
        until(() -> {
            if (tries[0]++ % 10 == 0) networkBack(app);
            return server.openLog().stream().filter(r -> r.get("state").getAsInt() == 1).map(r -> r.get("pid").getAsString())
                    .collect(java.util.stream.Collectors.toSet()).containsAll(java.util.Arrays.asList("DEV1001", "A1B2C3D4E5F6"));
        });
    }

    @Test
    public void aResultFromTheBluetoothSettingsChecksTheDoorConditionsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logs in through PropertyJobTest and starts a fresh HomePageActivity with Bluetooth off,
        // so the open button shows the Bluetooth alert.
        doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn(server, PHONE);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.openDoorBtn).performClick();
        AlertDialog ble = ShadowAlertDialog.getLatestAlertDialog();
        ble.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button started an activity for result. Returning RESULT_OK for that same
        // intent must make the page show a new alert rather than leave the old one as the latest.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        assertNotSame(ble, ShadowAlertDialog.getLatestAlertDialog());
    }
}
