/*
 * Exercises the app's data layer under Robolectric with a plain Application: SpConstant's
 * encrypted preferences, a repository coroutine against DoorServer, and the Room DAOs and
 * repository for open-door records and recent keys. setUp gives SpConstant a context and fixes
 * ANDROID_ID before each test. Suspending calls are driven from Java by passing them a hand-built
 * Continuation. Database work runs on single-thread executors whose futures the test waits on with
 * get().
 */
package doormanager.app.ideling.com.data;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.security.Provider;
import java.security.Security;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import androidx.lifecycle.ViewModel;

import com.dl.bluelock.bean.KeyInfo;

import app.crypto.Md5Util;
import doormanager.app.ideling.com.bean.SystemInfo;
import doormanager.app.ideling.com.data.db.AppDatabase;
import doormanager.app.ideling.com.data.db.dao.OpenDoorRecordDao;
import doormanager.app.ideling.com.data.db.entity.OpenDoorRecord;
import doormanager.app.ideling.com.data.db.entity.RecentKeyInfo;
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository;
import doormanager.app.ideling.com.data.repository.LoginPageRepository;
import doormanager.app.ideling.com.http.Api;
import doormanager.app.ideling.com.http.BaseResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import stub.server.DoorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Preferences, the network path to the server stand-in and the Room database, through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Set first, because every test below reads or writes through SpConstant right away.
        SpConstant.Companion.setMContext(context);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
    }

    /** On the JVM's own providers (no Conscrypt, no BouncyCastle), which refuse a key spec not named "AES". */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void aesPropertyIsStoredEncryptedAndReadBack() throws Exception {
        // The "BC" provider is removed only around the write, so setToken encrypts with the JVM's
        // providers. It is put back in finally even if the write throws.
        Provider bouncyCastle = Security.getProvider("BC");
        Security.removeProvider("BC");
        try {
            SpConstant.Companion.setToken("token-123");
        } finally {
            Security.addProvider(bouncyCastle);
        }
        // The entry's key is the MD5 of "sp_token" in deling_property_sp. Its stored value must be
        // non-empty and differ from the plain token, and getToken must still return the plain
        // token.
        String stored = context.getSharedPreferences("deling_property_sp", Context.MODE_PRIVATE).getString(Md5Util.md5("sp_token"), "");
        assertNotEquals("", stored);
        assertNotEquals("token-123", stored);
        assertEquals("token-123", SpConstant.Companion.getToken());
    }

    @Test
    public void repositoryCallReachesTheServerStandIn() throws Exception {
        DoorServer server = DoorServer.start(0);
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
        try {
            Object[] result = new Object[1];
            // A minimal Continuation: resumeWith stores whatever the coroutine resumes with,
            // whether a value or a failure result.
            Continuation<Object> continuation = new Continuation<Object>() {
                @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                @Override public void resumeWith(Object value) { result[0] = value; }
            };
            Object now = LoginPageRepository.getInstances().getUserSystem(Api.getDelingParams(Collections.emptyMap()), continuation);
            // A suspend function returns COROUTINE_SUSPENDED when it will finish later through the
            // continuation; any other return value is already the result.
            if (now != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) result[0] = now;
            // Up to 250 rounds of 20 ms fake time and 20 ms real sleep, about 5 s, for the
            // server's reply to resume the continuation.
            for (int i = 0; i < 250 && result[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            BaseResponse<?> response = (BaseResponse<?>) result[0];
            // The return code and the service name in the SystemInfo body show that the server's
            // answer was received and converted.
            assertEquals(200200, response.getReturncode());
            assertEquals("dlwy-stand-in", ((SystemInfo) response.getBody()).getService());
        } finally {
            server.stop();
        }
    }

    @Test
    public void openDoorRecordIsReadBackByUserAndDeleted() throws Exception {
        OpenDoorRecordDao dao = AppDatabase.Companion.getInstance(context).openDoorRecordDao();
        // Records for users 7 and 8 with the same pid and area. Only user 7's record may come
        // back, and after it is deleted none may remain.
        OpenDoorRecord record = new OpenDoorRecord(7, "name", "13800000001", "1700000000000", "A10101", 101, 1, 3, "ok", 1, 0, 3, "2.2.1");
        // Each submit followed by get runs the work on a new single thread and waits for it, so
        // the asserts see completed writes.
        List<OpenDoorRecord> read = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insert(record);
            dao.insert(new OpenDoorRecord(8, "other", "13800000002", "1700000000001", "A10101", 101, 1, 3, "ok", 1, 0, 3, "2.2.1"));
            return dao.getDataByUserId(7);
        }).get();
        assertEquals(1, read.size());
        assertEquals("1700000000000", read.get(0).getOpentime());
        Executors.newSingleThreadExecutor().submit(() -> dao.delete(read.get(0))).get();
        assertEquals(0, Executors.newSingleThreadExecutor().submit(() -> dao.getDataByUserId(7)).get().size());
    }

    /** The key list becomes the recent keys the home page lists: a new key is added, one no longer in the list dropped, a known one keeps its open time. */
    @Test
    public void savedKeyListReplacesTheRecentKeys() throws Exception {
        // User id 1 and default property 101 are set first; the keys below carry area 101 to
        // match.
        SpConstant.Companion.setUserId(1);
        SpConstant.Companion.setDefaultPropertyId(101);
        RecentKeyInfoRepository repository = RecentKeyInfoRepository.Companion.getInstances(AppDatabase.Companion.getInstance(context).recentKeyInfoDao());
        KeyInfo kept = new KeyInfo(), gone = new KeyInfo(), added = new KeyInfo();
        kept.setPid("A10101");
        kept.setAreaid(101);
        gone.setPid("OLD");
        gone.setAreaid(101);
        added.setPid("A10102");
        added.setAreaid(101);
        Executors.newSingleThreadExecutor().submit(() -> {
            repository.insertRecentKeyInfo(new RecentKeyInfo("A10101", 5L, 1, kept));
            repository.insertRecentKeyInfo(new RecentKeyInfo("OLD", 6L, 1, gone));
        }).get();
        // saveRecentKeyInfos returns the Job of the coroutine it starts. join is a suspend
        // function, so the test polls isCompleted for up to about 5 s instead.
        Job job = RecentKeyInfo.Companion.saveRecentKeyInfos(java.util.Arrays.asList(kept, added), new ViewModel() { }, repository);
        for (int i = 0; i < 250 && !job.isCompleted(); i++) Thread.sleep(20);
        List<RecentKeyInfo> recent = Executors.newSingleThreadExecutor().submit(repository::getRecentKeyInfos).get();
        // A10101 keeps its earlier open time 5 and comes first, A10102 is added second, and OLD is
        // removed because it is no longer in the list.
        assertEquals(2, recent.size());
        assertEquals("A10101", recent.get(0).getPid());
        assertEquals(5L, recent.get(0).getOpenDoorTime());
        assertEquals("A10102", recent.get(1).getPid());
    }
}
