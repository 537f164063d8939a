/*
 * Drives the lock library's open-door flow in Robolectric against LockStandIn, a simulated lock
 * with an address, a lock id and a signal strength. Each test checks the codes OpenDoorUtil
 * reports through onOpening and the replies or commands the lock records. setUp clears the library
 * singletons, key builds a one-key list, and openByClick pumps loopers until an 8 or 9 code
 * arrives. Other tests reach the same lock through the auto-open service woken by a scan
 * PendingIntent, through a network key answered by DoorServer, and through BlueLockPub scans
 * across a Bluetooth off/on cycle.
 */
package com.dl.bluelock;

import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dl.bluelock.auto.BleAutoOpenDoorUtils;
import com.dl.bluelock.bean.AdvertiserResult;
import com.dl.bluelock.bean.KeyInfo;
import com.dl.bluelock.callback.BlueLockPubCallBack;
import com.dl.bluelock.bean.LEDevice;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import doormanager.app.ideling.com.service.AutoOpenDoorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.lock.LockStandIn;
import stub.server.DoorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's door opening through the lock library, against the type-2 lock stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenDoorTest {
    /**
     * The lock's Bluetooth address. Key pids in these tests are this address without colons; a pid
     * differing in its last digit is treated as a lock with no key.
     */
    static final String ADDRESS = "A1:B2:C3:D4:E5:F6";
    /**
     * Codes from onOpening in arrival order. The list is per test instance, so each test sees only
     * its own codes.
     */
    final List<Integer> codes = new ArrayList<>();
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        forgetInstances();
    }

    /** The library's singletons outlive a test's application: the next test starts with new ones. */
    public static void forgetInstances() throws Exception {
        // instance is not reachable from here, so it is cleared by reflection; a static field is
        // set with null as its target object.
        Field instance = OpenDoorUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BlueLockPub.instance = null;
    }

    static ArrayList<KeyInfo> key(String pid, String lockId) {
        KeyInfo key = new KeyInfo();
        key.setPid(pid);
        key.setLock_id(lockId);
        return new ArrayList<>(Collections.singletonList(key));
    }

    /** Runs the main looper and the library's HandlerThreads for ms of fake time. */
    static void run(long ms) {
        // Advances fake time in 50 ms steps. Each step drains every other live looper (the
        // library's HandlerThreads) without moving their clock, then moves the main looper 50 ms.
        // Loopers of ended threads are skipped. A value that is not a multiple of 50 rounds up:
        // run(120) makes steps at 0, 50 and 100, so 150 ms in total.
        for (long t = 0; t < ms; t += 50) {
            for (Looper l : ShadowLooper.getAllLoopers())
                if (l != Looper.getMainLooper() && l.getThread().isAlive()) shadowOf(l).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    List<Integer> openByClick(ArrayList<KeyInfo> keys) throws InterruptedException {
        OpenDoorUtil util = OpenDoorUtil.getInstance(context);
        util.setMyKeys(keys);
        util.setOpenDoorCallBack(new OpenDoorUtil.IOpenDoorCallBack() {
            @Override
            public void onOpening(int code, String text) {
                codes.add(code);
            }

            @Override
            public void onScanning(LEDevice led, int resultCode, int realRSSI) {
            }
        });
        util.openTheDoorByClick();
        // Up to 60 rounds of 100 ms fake time plus a 50 ms real sleep each, so at most 6 s of fake
        // time. The loop stops as soon as code 8 or 9 is reported.
        for (int i = 0; i < 60 && !codes.contains(8) && !codes.contains(9); i++) {
            run(100);
            Thread.sleep(50); // the network open answers on OkHttp's thread
        }
        // One more second of fake time lets codes that follow 8 or 9, such as the 10 expected
        // below, arrive before the list is returned.
        run(1000);
        return codes;
    }

    @Test
    public void clickOpensTheLockOfTheKey() throws Exception {
        LockStandIn lock = new LockStandIn(context, ADDRESS, "1234", -60);
        // A matching key must report 2, 8, 10 in that order, and the lock must have sent exactly
        // one reply.
        assertEquals(Arrays.asList(2, 8, 10), openByClick(key("A1B2C3D4E5F6", "1234")));
        assertEquals(Collections.singletonList("EEB201ED"), lock.replies);
    }

    @Test
    public void wrongLockIdFails() throws Exception {
        LockStandIn lock = new LockStandIn(context, ADDRESS, "1234", -60);
        // Only the lock id differs from the matching case. The lock still answers once, with a
        // different reply, and the codes end in 9 instead of 8.
        assertEquals(Arrays.asList(2, 9, 10), openByClick(key("A1B2C3D4E5F6", "4321")));
        assertEquals(Collections.singletonList("EEB200ED"), lock.replies);
    }

    @Test
    public void weakSignalIsReportedAndNotOpened() throws Exception {
        LockStandIn lock = new LockStandIn(context, ADDRESS, "1234", -95);
        // At -95 the flow reports 11 after 2 and stops, and no command reaches the lock.
        assertEquals(Arrays.asList(2, 11), openByClick(key("A1B2C3D4E5F6", "1234")));
        assertEquals(Collections.emptyList(), lock.commands);
    }

    @Test
    public void lockWithoutKeyIsReportedAsNoKey() throws Exception {
        LockStandIn lock = new LockStandIn(context, ADDRESS, "1234", -60);
        // The pid's last digit differs from the lock's address, so the found lock has no key. The
        // flow reports 6 and no command is sent.
        assertEquals(Arrays.asList(2, 6), openByClick(key("A1B2C3D4E5F0", "1234")));
        assertEquals(Collections.emptyList(), lock.commands);
    }

    @Test
    public void autoOpenServiceOpensWhenTheScanWakesIt() {
        LockStandIn lock = new LockStandIn(context, ADDRESS, "1234", -60);
        BleAutoOpenDoorUtils.setKeyInfoList(context, key("A1B2C3D4E5F6", "1234"));
        // startAutoOpenDoor registers a scan that wakes the app through a PendingIntent. The test
        // takes the first active scan's PendingIntent from the shadow scanner, attaches the lock's
        // scan result as the scan result extra, and starts AutoOpenDoorService with that intent
        // directly.
        BleAutoOpenDoorUtils.startAutoOpenDoor(context, 1);
        BluetoothLeScanner scanner = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
        PendingIntent wake = shadowOf(scanner).getActiveScans().get(0).pendingIntent();
        Intent intent = new Intent(shadowOf(wake).getSavedIntent())
                .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, new ArrayList<>(Collections.singletonList(lock.scanResult)));
        Robolectric.buildService(AutoOpenDoorService.class, intent).create().startCommand(0, 1);
        // Three seconds of fake time let the service connect and open the lock, which must then
        // have replied once, with the success toast shown.
        run(3000);
        assertEquals(Collections.singletonList("EEB201ED"), lock.replies);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkKeyOpensThroughTheLockService() throws Exception {
        // Reads the server's seed from the working directory and adds a device whose id is the
        // key's pid and whose password is the lock id in hex (1234 gives "4d2"). The copy is
        // written to a temp file and served on a free port through listen(0).
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        JsonObject device = new JsonObject();
        device.addProperty("id", "A1B2C3D4E5F6");
        device.addProperty("password", Long.toHexString(1234));
        seed.getAsJsonArray("devices").add(device);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes("UTF-8"));
        DoorServer server = new DoorServer(file).listen(0);
        // The app's server host is taken from this property. It is cleared in finally so that
        // later tests don't inherit this port.
        System.setProperty("doormanager.host", "localhost:" + server.port());
        try {
            LockStandIn lock = new LockStandIn(context, ADDRESS, "1234", -60);
            ArrayList<KeyInfo> keys = key("A1B2C3D4E5F6", "1234");
            // With classify id 3 the key opens through the network. The codes end at 8 with no 10,
            // the server logs one remote open for the pid, and the lock receives no command.
            keys.get(0).setClassifyid(3);
            assertEquals(Arrays.asList(2, 8), openByClick(keys));
            assertEquals(Collections.singletonList("A1B2C3D4E5F6"), server.remoteOpens());
            assertEquals(Collections.emptyList(), lock.commands);
        } finally {
            System.clearProperty("doormanager.host");
            server.stop();
        }
    }

    @Test
    public void theKeyListHandedInAgainStillOpens() throws Exception {
        new LockStandIn(context, ADDRESS, "1234", -60);
        OpenDoorUtil.getInstance(context).setMyKeys(key("A1B2C3D4E5F6", "1234"));
        // The list obtained from getMyKeys is passed back in through openByClick's setMyKeys call.
        // The open must still report 2, 8, 10.
        assertEquals(Arrays.asList(2, 8, 10), openByClick((ArrayList<KeyInfo>) OpenDoorUtil.getInstance(context).getMyKeys()));
    }

    @Test
    public void aScanEndedByBluetoothOffFindsTheLockAgainOnceItIsBackOn() {
        new LockStandIn(context, ADDRESS, "1234", -60);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        List<String> seen = new ArrayList<>();
        BlueLockPub pub = BlueLockPub.getInstance(context);
        pub.addBlueLockPubCallBack(new BlueLockPubCallBack() {
            @Override public void scanDeviceCallBack(LEDevice device, int a, int b) { seen.add(device.getDeviceAddr()); }
            @Override public void connectDeviceCallBack(int status) { }
            @Override public void openCloseDeviceCallBack(int status) { }
            @Override public void openCloseDeviceCallBack(AdvertiserResult result) { }
        });
        // A 300 ms scan is cut short after 100 ms by turning the adapter off, and 500 ms then
        // pass. After the adapter is back on, seen is cleared so that only the second scan's
        // results count toward the check below.
        pub.scanDevice(300);
        run(100);
        shadowOf(adapter).setEnabled(false);
        run(500);
        shadowOf(adapter).setEnabled(true);
        seen.clear();
        pub.scanDevice(300);
        run(100);
        assertTrue(seen.contains(ADDRESS));
    }
}
