/*
 * Drives the property screens of the app under Robolectric against a DoorServer on the loopback
 * address, so each assertion reads the state the app and that server reach together. Before each
 * test a fresh server starts and logIn stores the user exactly as the login page would, so the
 * screens open already signed in. post talks to the server directly and bypasses the app's
 * screens. tapRow and tapInDialog wait with until for rows and dialogs, because these appear only
 * after the work that a click starts has run.
 */
package doormanager.app.ideling.com.ui.property;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import app.manager.PropertyInfoManager;
import app.manager.UserInfoManager;
import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.bean.PropertyInfo;
import doormanager.app.ideling.com.bean.UserInfo;
import doormanager.app.ideling.com.data.SpConstant;
import doormanager.app.ideling.com.http.Api;
import doormanager.app.ideling.com.http.callback.NetState;
import doormanager.app.ideling.com.http.callback.NetworkObserver;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: my properties and the default one; a network key opens from a property's key list; a certification for a picked city and area shows in the application records. */
@RunWith(RobolectricTestRunner.class)
public class PropertyJobTest {
    static int port; // the app keeps the first address it was given, so every test's server takes the same port
    /**
     * A new server for every test re-reads its seed, so data one test changes, such as the default
     * property or a new application, never reaches the next test.
     */
    DoorServer server;

    @Before
    public void start() throws Exception {
        // On the first test port is still 0, which makes DoorServer pick a free port; the port it
        // reports is then kept and asked for again in later tests.
        server = DoorServer.start(port);
        port = server.port();
        // Set before logIn, whose requests are the first to go through Api to this server.
        System.setProperty("doormanager.host", "127.0.0.1:" + port);
        logIn(server, "13800000001");
    }

    @After
    public void stop() { server.stop(); }

    /** Stores a logged-in user as the login page does: the system's keys, the user with its token, then the user's properties. */
    public static void logIn(DoorServer server, String phone) throws Exception {
        // Gives the device a fixed Android id before any request is built.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        // userSystem is answered without a token. The server checks the service and authstring of
        // every later signed request against the two values read here, so they must be stored
        // before the next post.
        JsonObject system = post("userSystem", Map.of()).getAsJsonObject();
        SpConstant.Companion.setService(system.get("service").getAsString());
        SpConstant.Companion.setAuthstringkey(system.get("jsonkey").getAsString());
        // The server draws a random four-digit code for the phone and keeps it; lastSmsCode reads
        // it back in place of a text message, and that code works for one login only.
        post("smscode", Map.of("phone", phone));
        UserInfoManager.saveUserInfo(new Gson().fromJson(post("login_userinfo", Map.of("phone", phone, "password", server.lastSmsCode(phone))), UserInfo.class));
        // The server answers this path only for a token issued by the login above; its body is the
        // user's approved properties, stored as the app's list.
        PropertyInfoManager.savePropertyInfos(new Gson().fromJson(post("wy_user/myProperty", Map.of()), new TypeToken<List<PropertyInfo>>() {}.getType()));
    }

    /**
     * Returns only the reply's body. A refused request carries a JSON null body, so a caller that
     * reads the result as an object fails right there rather than at a later assertion.
     */
    static JsonElement post(String path, Map<String, Object> map) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(Api.BASE_URL + path)).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("jsonStr=" + URLEncoder.encode(Api.getDelingParams(map), UTF_8))).build();
        String reply = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(reply).getAsJsonObject().get("body");
    }

    /** Taps the row of a select list whose name is the given text. */
    public static void tapRow(RecyclerView list, String text) throws InterruptedException {
        // Only rows near the visible part are bound, so each position is scrolled to and awaited
        // before its text is read. The first row whose contentText equals the text is clicked and
        // ends the search.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A copy of i, because the lambdas below need an effectively final value.
            int position = i;
            list.scrollToPosition(position);
            until(() -> list.findViewHolderForAdapterPosition(position) != null);
            TextView row = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.contentText);
            if (text.equals(row.getText().toString())) { row.performClick(); return; }
        }
        // No row matched, so the test fails with the missing text as the message.
        throw new AssertionError(text);
    }

    /**
     * Waits until the fragment manager holds a fragment with this tag, because the dialog may be
     * added only after the click's work has run. It then clicks the view with this id inside that
     * fragment's dialog. A fragment that is not a DialogFragment fails with a cast error.
     */
    public static void tapInDialog(FragmentActivity activity, String tag, int id) throws InterruptedException {
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().findViewById(id).performClick();
    }

    /**
     * The ids 101 and 102, the nine cities, the single area and the record count are the values
     * the server's seed gives this user.
     */
    @Test
    public void propertiesListTheDefaultChangesAndACertificationShowsInTheRecords() throws Exception {
        MyPropertyActivity mine = Robolectric.buildActivity(MyPropertyActivity.class).setup().get();
        RecyclerView properties = mine.findViewById(R.id.myPropertyRecyclerView);
        // The second row must be bound as well as counted, because its button is clicked next.
        until(() -> properties.getAdapter().getItemCount() == 2 && properties.findViewHolderForAdapterPosition(1) != null);
        assertEquals(101, SpConstant.Companion.getDefaultPropertyId());
        properties.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.defaultPropertyBtn).performClick();
        tapInDialog(mine, "ConfirmDialog", R.id.positiveBtn);
        // The stored id can change only after the app's request to the server completes, so it is
        // awaited instead of asserted at once.
        until(() -> SpConstant.Companion.getDefaultPropertyId() == 102);
        // Clearing the stored default and opening the page again shows that the page takes 102
        // back from the server's list, which now marks it default, rather than from the value the
        // first page wrote.
        SpConstant.Companion.setDefaultPropertyId(0);
        RecyclerView again = Robolectric.buildActivity(MyPropertyActivity.class).setup().get().findViewById(R.id.myPropertyRecyclerView);
        until(() -> again.getAdapter().getItemCount() == 2 && SpConstant.Companion.getDefaultPropertyId() == 102);

        PropertyCertificationActivity certification = Robolectric.buildActivity(PropertyCertificationActivity.class).setup().get();
        ((EditText) certification.findViewById(R.id.applicantName)).setText("张经理");
        certification.findViewById(R.id.propertySelectorBtn).performClick();
        // Robolectric does not start the requested activity, so the intent is taken from the
        // shadow and PropertySelectActivity is built with it by hand.
        Intent pick = shadowOf(certification).getNextStartedActivityForResult().intent;
        PropertySelectActivity select = Robolectric.buildActivity(PropertySelectActivity.class, pick).setup().get();
        RecyclerView cities = select.findViewById(R.id.selectCityRecyclerView);
        // Waiting for the whole city list ensures it has arrived from the server before tapRow
        // scans it.
        until(() -> cities.getAdapter().getItemCount() == 9);
        tapRow(cities, "杭州");
        RecyclerView areas = select.findViewById(R.id.selectAreaRecyclerView);
        // After a city is picked the area list reloads with that city's areas only.
        until(() -> areas.getAdapter().getItemCount() == 1);
        tapRow(areas, "西湖小区");
        // The select page's result goes back to the certification page by hand, with the same
        // intent, so the page takes it as the answer to its own request.
        shadowOf(certification).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        certification.findViewById(R.id.identitySelectorBtn).performClick();
        tapInDialog(certification, PropertyCertificationActivity.TAG, R.id.propertyEmployeeLayout);
        ((CompoundButton) certification.findViewById(R.id.agreeProtocolBtn)).setChecked(true);
        // The server stores the application with state 0 and the current time.
        certification.findViewById(R.id.submitApplyBtn).performClick();

        until(certification::isFinishing);
        Intent started = shadowOf(certification).getNextStartedActivity();
        assertEquals(PropertyApplyRecordActivity.class.getName(), started.getComponent().getClassName());
        RecyclerView records = Robolectric.buildActivity(PropertyApplyRecordActivity.class, started).setup().get().findViewById(R.id.applyRecordRecyclerView);
        // applyRecord lists all of the user's applications, so four means the earlier ones plus
        // the one just submitted.
        until(() -> records.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aNetworkKeyOpensFromThePropertysKeyListAndTheResultIsShown() throws Exception {
        // The observer's state is set before the page is built, so the page reads it from the
        // start.
        NetworkObserver.getInstance().getNetworkState().setValue(new NetState(true, true));
        PropertyKeyListActivity page = Robolectric.buildActivity(PropertyKeyListActivity.class,
                PropertyKeyListActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), 101)).setup().get();
        RecyclerView keys = page.findViewById(R.id.keyListRecyclerView);
        // The second row must be bound, because its view is clicked next.
        until(() -> keys.getAdapter().getItemCount() == 2 && keys.findViewHolderForAdapterPosition(1) != null);
        // The tap makes the app call the lock service. The server counts an open only when the
        // device id and password match a seeded device.
        keys.findViewHolderForAdapterPosition(1).itemView.performClick();
        until(() -> "开门成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one remote open, and for DEV1001, so the tap reached only this one device.
        assertEquals(List.of("DEV1001"), server.remoteOpens());
    }
}
