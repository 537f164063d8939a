/*
 * Posts hand-built requests straight to a DoorServer on a free port, bypassing the app, to pin
 * down its login, token and signature checks. post builds the same form the app sends: a jsonStr
 * field holding the service, the timestamp, an MD5 authstring over service, timestamp and key, the
 * token and any extra fields. sms and login wrap the two tokenless paths of the login flow.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

/** The rules of the server stand-in that the app's jobs rest on. */
public class DoorServerTest {
    /**
     * SERVICE and KEY must equal the service and jsonkey in the seed's system entry, because the
     * server checks the service and authstring against exactly those.
     */
    static final String PHONE = "13800000001", SERVICE = "dlwy-stand-in", KEY = "7c1e4b2a9d3f";
    static final HttpClient client = HttpClient.newHttpClient();
    DoorServer server;

    @Before
    public void start() throws Exception { server = DoorServer.start(0); }

    @After
    public void stop() { server.stop(); }

    JsonObject post(String path, String service, String key, String token, String extra) throws Exception {
        // The server only folds the timestamp into the MD5 check, so any value passes as long as
        // authstring is built from that same value.
        String ts = String.valueOf(System.currentTimeMillis());
        String json = "{\"service\":\"" + service + "\",\"timestamp\":\"" + ts + "\",\"authstring\":\"" + DoorServer.md5(service + ts + key)
                + "\",\"token\":\"" + token + "\"" + extra + "}";
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + "/dlmjWY/" + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("jsonStr=" + URLEncoder.encode(json, UTF_8))).build();
        return JsonParser.parseString(client.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    String login(String code) throws Exception {
        // With an empty service the server expects the MD5 of the timestamp alone, which is how
        // these open paths are posted before a key is known.
        JsonObject reply = post("login_userinfo", "", "", "", ",\"phone\":\"" + PHONE + "\",\"password\":\"" + code + "\"");
        // Any returncode other than success gives null, which the single-use check below relies
        // on.
        return reply.get("returncode").getAsInt() == 200200 ? reply.getAsJsonObject("body").get("token").getAsString() : null;
    }

    String sms() throws Exception {
        post("smscode", "", "", "", ",\"phone\":\"" + PHONE + "\"");
        return server.lastSmsCode(PHONE);
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndTheSentOneUsedOnce() throws Exception {
        String code = sms();
        // Picking between two fixed codes guarantees one that differs from the code that was sent.
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertEquals(200500, post("login_userinfo", "", "", "", ",\"phone\":\"" + PHONE + "\",\"password\":\"" + wrong + "\"").get("returncode").getAsInt());
        // The token is 128 random bits written as 32 hex digits.
        assertEquals(32, login(code).length());
        // The server removes a code on its first successful use, so the same code fails a second
        // time.
        assertEquals(null, login(code));
    }

    @Test
    public void anOlderTokenGetsSessionExpired() throws Exception {
        String first = login(sms()), second = login(sms());
        // Each login removes the user's earlier tokens, so the first token is unknown and gets
        // 200501, just like the empty one.
        assertEquals(200501, post("wy_user/myProperty", SERVICE, KEY, first, "").get("returncode").getAsInt());
        assertEquals(200200, post("wy_user/myProperty", SERVICE, KEY, second, "").get("returncode").getAsInt());
        assertEquals(200501, post("wy_user/myProperty", SERVICE, KEY, "", "").get("returncode").getAsInt());
    }

    @Test
    public void theAuthstringIsCheckedWithTheIssuedKey() throws Exception {
        String token = login(sms());
        // offlineOpen needs a login, so this case isolates the key check from the token check.
        assertEquals(200500, post("offlineOpen", SERVICE, "another key", token, "").get("returncode").getAsInt());
        assertEquals(200200, post("offlineOpen", SERVICE, KEY, token, "").get("returncode").getAsInt());
    }
}
