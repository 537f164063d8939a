// Stand-in for the app's server (the /dlmjWY/ backend) and for the remote-open lock service
// (/dhpkgcomm/app/openRemoteDeviceLock): a small in-memory replacement for tests and local runs, not the real service.
// Its state starts from stubs/server/seed.json; every request prints one line (path and returncode) to stdout,
// and so do the SMS codes it "sends" (SMS gateway stand-in) and the open-door records it receives.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Stand-in for the app's server and the lock service. Usage: DoorServer &lt;port&gt; [--version 2.3.0] [--lowest 2.0.0] [--seed file] [--apk file]. */
public class DoorServer {
    static final int OK = 200200, MESSAGE = 200500, EXPIRED = 200501;
    /** Paths answered without a login (the update check runs on the start and login pages too). */
    static final Set<String> OPEN = Set.of("userSystem", "smscode", "login_userinfo", "dl_version");
    static final Set<String> COMMON = Set.of("service", "timestamp", "authstring", "os", "osversion", "deviceid", "model", "token", "version", "userId");

    private final JsonObject seed;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final List<JsonObject> openLog = new CopyOnWriteArrayList<>();
    private final List<String> remoteOpens = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Path files;
    private Path apk;
    private HttpServer http;
    private final ExecutorService threads = Executors.newCachedThreadPool();

    public DoorServer(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        files = Files.createTempDirectory("door-server-files");
        drawPictures(seed);
    }

    /** Starts on the given port (0 = a free one) with stubs/server/seed.json (or -Ddoorserver.seed). */
    public static DoorServer start(int port) throws IOException {
        return new DoorServer(Paths.get(System.getProperty("doorserver.seed", "stubs/server/seed.json"))).listen(port);
    }

    public DoorServer listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/dlmjWY/", this::api);
        http.createContext("/dhpkgcomm/app/openRemoteDeviceLock", this::lock);
        http.createContext("/files/", ex -> file(ex, files.resolve(Paths.get(ex.getRequestURI().getPath()).getFileName().toString())));
        http.createContext("/download/app.apk", ex -> file(ex, apk));
        http.setExecutor(threads);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        threads.shutdown();
        try (java.util.stream.Stream<Path> stored = Files.list(files)) {
            stored.forEach(f -> f.toFile().delete());
        } catch (IOException ignored) {
        }
        files.toFile().delete();
    }

    /** The last SMS code sent to this phone (login or account cancellation), or null. */
    public String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** The open-door records the app has uploaded, oldest first. */
    public List<JsonObject> openLog() { return openLog; }

    /** The device ids the lock service has opened. */
    public List<String> remoteOpens() { return remoteOpens; }

    /** Sets the newest and the lowest allowed app version that dl_version reports (null keeps the seed's). */
    public synchronized void setVersion(String latest, String lowest) {
        JsonObject v = seed.getAsJsonObject("version");
        if (latest != null) v.addProperty("lastestversion", latest);
        if (lowest != null) v.addProperty("lowestversion", lowest);
    }

    /** The file served at /download/app.apk. */
    public void setApk(Path apk) { this.apk = apk; }

    public static void main(String[] args) throws IOException {
        Map<String, String> opt = new HashMap<>();
        for (int i = 1; i + 1 < args.length; i += 2) opt.put(args[i], args[i + 1]);
        DoorServer server = new DoorServer(Paths.get(opt.getOrDefault("--seed", "stubs/server/seed.json")));
        server.setVersion(opt.get("--version"), opt.get("--lowest"));
        if (opt.containsKey("--apk")) server.setApk(Paths.get(opt.get("--apk")));
        server.listen(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Door server stand-in on 127.0.0.1:" + server.port() + " (run the app with -Ddoormanager.host=127.0.0.1:" + server.port() + ")");
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/dlmjWY/".length());
        JsonElement reply;
        try {
            Map<String, byte[]> parts = parts(ex);
            JsonElement p = JsonParser.parseString(new String(parts.getOrDefault("jsonStr", "{}".getBytes()), UTF_8));
            if (p.isJsonPrimitive()) p = JsonParser.parseString(p.getAsString());
            synchronized (this) {
                reply = handle(path, p.getAsJsonObject(), parts.get("file"));
                reply = reply == null ? null : absolute(reply, "http://" + ex.getRequestHeaders().getFirst("Host") + "/");
            }
        } catch (RuntimeException e) {
            reply = answer(MESSAGE, "请求有误: " + e.getMessage(), null);
        }
        System.out.println("POST /dlmjWY/" + path + " -> " + (reply == null ? "404" : reply.getAsJsonObject().get("returncode")));
        if (reply == null) { ex.sendResponseHeaders(404, -1); ex.close(); } else send(ex, reply);
    }

    private JsonObject handle(String path, JsonObject p, byte[] file) {
        String service = s(p, "service"), token = s(p, "token");
        if (!service.isEmpty() && !service.equals(s(sys(), "service"))
                || !md5(service + s(p, "timestamp") + (service.isEmpty() ? "" : s(sys(), "jsonkey"))).equalsIgnoreCase(s(p, "authstring")))
            return answer(MESSAGE, "签名校验失败", null);
        Long uid = tokens.get(token);
        if (uid == null && !OPEN.contains(path)) return answer(EXPIRED, "登录已过期，请重新登录", null);
        JsonObject user = uid == null ? null : one("users", o -> l(o, "userId") == uid);
        switch (path) {
            case "userSystem": return ok(sys());
            case "smscode":
            case "logoutCode": {
                String phone = s(p, "phone");
                if (!phone.matches("1\\d{10}")) return msg("手机号码格式不正确");
                if (path.equals("logoutCode") && !phone.equals(s(user, "phone"))) return msg("只能注销当前登录的账号");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                lastSms.put(phone, code);
                System.out.println("SMS to " + phone + ": code " + code);
                return answer(OK, "验证码已发送", null);
            }
            case "login_userinfo": {
                String phone = s(p, "phone");
                if (!useCode(phone, s(p, "password"))) return msg("验证码错误");
                JsonObject u = user(phone, null);
                long id = l(u, "userId");
                tokens.values().removeIf(v -> v == id);
                String fresh = String.format("%032x", new BigInteger(128, random));
                tokens.put(fresh, id);
                return ok(userInfo(u, fresh));
            }
            case "wy_user/myProperty": return ok(properties(uid));
            case "wy_user/applyRecord":
                return ok(views(sorted(all("applies", a -> l(a, "userId") == uid), "applytime")));
            case "wy_user/setDefaultedProperty": {
                long area = l(p, "areaid");
                if (one("applies", a -> l(a, "userId") == uid && l(a, "state") == 1 && l(a, "areaid") == area) == null) return msg("未找到该物业");
                for (JsonObject a : all("applies", a -> l(a, "userId") == uid)) a.addProperty("defaulted", l(a, "areaid") == area ? 1 : 0);
                return ok(properties(uid));
            }
            case "login_keyinfo":
                if (!s(p, "phone").equals(s(user, "phone"))) return msg("只能查询本人的钥匙");
                return ok(keys(uid, null));
            case "wy_user/myKeys": return ok(keys(uid, l(p, "areaId")));
            case "wy_user/applyWYArea": {
                long area = l(p, "areaid");
                if (one("areas", a -> l(a, "areaid") == area) == null) return msg("物业不存在");
                if (one("applies", a -> l(a, "userId") == uid && l(a, "areaid") == area && l(a, "state") <= 1) != null) return msg("已申请过该物业");
                JsonObject a = new JsonObject();
                a.addProperty("applyId", nextId("applies", "applyId"));
                a.addProperty("userId", uid);
                a.addProperty("areaid", area);
                a.addProperty("identity", l(p, "identity"));
                a.addProperty("state", 0);
                a.addProperty("defaulted", 0);
                a.addProperty("applytime", now());
                a.addProperty("name", s(p, "name"));
                seed.getAsJsonArray("applies").add(a);
                return ok(null);
            }
            case "pcr/listCitys": return ok(seed.get("cities"));
            case "area/list": return ok(json(all("areas", a -> l(a, "cityid") == l(p, "cityid"))));
            case "wy_user/staffManage": {
                List<Long> managed = managed(uid);
                return ok(views(sorted(all("applies", a -> managed.contains(l(a, "areaid")) && l(a, "userId") != uid && l(a, "state") == l(p, "state")), "applytime")));
            }
            case "wy_user/authApplys": {
                JsonObject a = one("applies", o -> l(o, "applyId") == l(p, "applysId"));
                if (a == null || !managed(uid).contains(l(a, "areaid"))) return msg("没有该员工的管理权限");
                return auth(a, p) ? ok(null) : msg("请选择有效期");
            }
            case "wy_user/addStaff": {
                String phone = s(p, "staffphone");
                long area = l(p, "areaId");
                if (!managed(uid).contains(area)) return msg("没有该物业的管理权限");
                if (!phone.matches("1\\d{10}")) return msg("手机号码格式不正确");
                long staff = l(user(phone, s(p, "staffname")), "userId");
                JsonObject a = one("applies", o -> l(o, "userId") == staff && l(o, "areaid") == area);
                if (a != null && l(a, "state") == 1) return msg("该员工已在职");
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("applyId", nextId("applies", "applyId"));
                    a.addProperty("userId", staff);
                    a.addProperty("areaid", area);
                    a.addProperty("defaulted", 0);
                    a.addProperty("applytime", now());
                    seed.getAsJsonArray("applies").add(a);
                }
                a.addProperty("identity", l(p, "identity"));
                a.addProperty("name", s(p, "staffname"));
                a.addProperty("state", 1);
                a.addProperty("agreetime", now());
                a.addProperty("valuetime", s(p, "valuetime"));
                return ok(null);
            }
            case "resident/residentManage": {
                Long area = defaultArea(uid);
                return ok(page(sorted(all("residents", r -> Objects.equals(l(r, "areaid"), area) && l(r, "state") == l(p, "state")), "applytime"), p));
            }
            case "resident/authApplys": {
                JsonObject r = one("residents", o -> l(o, "applyId") == l(p, "applysId"));
                if (r == null || !areas(uid).contains(l(r, "areaid"))) return msg("没有该住户的管理权限");
                return auth(r, p) ? ok(null) : msg("请选择有效期");
            }
            case "resident/addResident": {
                long roomId = l(p, "roomid");
                JsonObject room = one("rooms", o -> l(o, "roomid") == roomId);
                JsonObject gate = room == null ? null : one("gates", o -> l(o, "gateId") == l(room, "gateId"));
                String phone = s(p, "userphone");
                if (gate == null || !areas(uid).contains(l(gate, "areaid"))) return msg("请选择房间");
                if (!phone.matches("1\\d{10}")) return msg("手机号码格式不正确");
                JsonObject u = one("users", o -> s(o, "phone").equals(phone));
                JsonObject r = new JsonObject();
                r.addProperty("applyId", nextId("residents", "applyId"));
                r.addProperty("roomid", roomId);
                r.addProperty("roomname", s(room, "roomname"));
                r.addProperty("gateid", l(gate, "gateId"));
                r.addProperty("gatename", s(gate, "gatename"));
                r.addProperty("areaid", l(gate, "areaid"));
                r.addProperty("areaname", areaName(l(gate, "areaid")));
                r.addProperty("userId", u == null ? 0 : l(u, "userId"));
                r.addProperty("username", s(p, "username"));
                r.addProperty("userphone", phone);
                r.addProperty("famtype", l(p, "famtype"));
                r.addProperty("applytime", now());
                r.addProperty("agreetime", now());
                r.addProperty("valuetime", s(p, "valuetime"));
                r.addProperty("userImgUrl", u == null ? "" : s(u, "imgurl"));
                r.addProperty("state", 1);
                seed.getAsJsonArray("residents").add(r);
                return ok(r);
            }
            case "resident/selectGate": {
                Long area = defaultArea(uid);
                return ok(json(all("gates", g -> Objects.equals(l(g, "areaid"), area))));
            }
            case "resident/selectRoom": return ok(json(all("rooms", r -> l(r, "gateId") == l(p, "gateId"))));
            case "wy_repair/repairManage": {
                Long area = defaultArea(uid);
                return ok(page(sorted(all("repairs", r -> Objects.equals(l(r, "areaid"), area) && l(r, "state") == l(p, "state")), "createtime"), p));
            }
            case "wy_repair/repairDetail":
            case "wy_repair/updateRepair": {
                JsonObject r = one("repairs", o -> l(o, "repairId") == l(p, "repairId"));
                if (r == null || !areas(uid).contains(l(r, "areaid"))) return msg("报修单不存在");
                if (path.endsWith("repairDetail")) return ok(r);
                // 1 = accepted (from pending), 2 = done (from processing)
                if (l(p, "state") != l(r, "state") + 1 || l(p, "state") > 2) return msg("报修单状态已变更，请刷新");
                r.addProperty("state", l(p, "state"));
                return ok(r);
            }
            case "wy_user/updateUserInfo":
                user.addProperty("name", s(p, "name"));
                user.addProperty("gender", l(p, "gender"));
                user.addProperty("imgurl", s(p, "userImgUrl").replaceFirst("^https?://[^/]+/files/", "files/"));
                return ok(userInfo(user, token));
            case "wy_user/updateUserImg": {
                if (file == null || file.length == 0) return msg("没有收到图片");
                String name = "avatar-" + uid + "-" + System.currentTimeMillis() + ".png";
                try {
                    Files.write(files.resolve(name), file);
                } catch (IOException e) {
                    return msg("图片保存失败");
                }
                return ok(new JsonPrimitive("files/" + name));
            }
            case "dl_version": {
                JsonObject v = seed.getAsJsonObject("version").deepCopy();
                v.addProperty("address", "download/app.apk");
                return ok(v);
            }
            case "openlog/uploadList":
            case "openlog/upload": {
                JsonElement list = p.get("openList");
                if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
                if (list == null) {
                    JsonObject one = p.deepCopy();
                    COMMON.forEach(one::remove);
                    (list = new JsonArray()).getAsJsonArray().add(one);
                }
                for (JsonElement r : list.getAsJsonArray()) {
                    openLog.add(r.getAsJsonObject());
                    System.out.println("OPEN LOG user " + uid + ": " + r);
                }
                return ok(null);
            }
            case "offlineOpen": return ok(seed.get("offline"));
            case "cancel":
            case "logout": {
                if (s(p, "code").isEmpty()) {
                    tokens.remove(token);
                    return ok(null);
                }
                if (!s(p, "phone").equals(s(user, "phone")) || !useCode(s(p, "phone"), s(p, "code"))) return msg("验证码错误");
                seed.getAsJsonArray("users").remove(user);
                for (JsonObject a : all("applies", a -> l(a, "userId") == uid)) seed.getAsJsonArray("applies").remove(a);
                tokens.values().removeIf(v -> v.equals(uid));
                System.out.println("ACCOUNT CANCELLED " + s(user, "phone") + " reason: " + s(p, "reason") + " / " + s(p, "suggestion"));
                return ok(null);
            }
            default: return null;
        }
    }

    private void lock(HttpExchange ex) throws IOException {
        Map<String, byte[]> form = parts(ex);
        String id = new String(form.getOrDefault("DEVICE_ID", new byte[0]), UTF_8);
        String password = new String(form.getOrDefault("DEVICEPSW", new byte[0]), UTF_8);
        boolean open = false;
        for (JsonElement d : seed.getAsJsonArray("devices"))
            open |= s(d.getAsJsonObject(), "id").equals(id) && s(d.getAsJsonObject(), "password").equalsIgnoreCase(password);
        if (open) remoteOpens.add(id);
        System.out.println("POST /dhpkgcomm/app/openRemoteDeviceLock " + id + " -> result " + (open ? 0 : 1));
        JsonObject reply = new JsonObject();
        reply.addProperty("result", open ? 0 : 1);
        send(ex, reply);
    }

    private void file(HttpExchange ex, Path f) throws IOException {
        boolean found = f != null && Files.isRegularFile(f);
        System.out.println("GET " + ex.getRequestURI().getPath() + " -> " + (found ? 200 : 404));
        if (!found) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.toString().endsWith(".png") ? "image/png" : "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, Files.size(f));
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(f, out);
        }
    }

    /** Sets an application (staff or resident) to 1 effective until valuetime, or 2 refused. */
    private static boolean auth(JsonObject a, JsonObject p) {
        long state = l(p, "state");
        if (state == 1 && s(p, "valuetime").isEmpty() || state != 1 && state != 2) return false;
        a.addProperty("state", state);
        if (state == 1) a.addProperty("valuetime", s(p, "valuetime"));
        a.addProperty(state == 1 ? "agreetime" : "refusetime", now());
        if (state == 2) a.addProperty("defaulted", 0);
        return true;
    }

    /** The user's approved properties as PropertyInfo. */
    private JsonArray properties(long uid) {
        return views(all("applies", a -> l(a, "userId") == uid && l(a, "state") == 1));
    }

    /** Applications as PropertyInfo / EmployeeInfo (both read from the same record). */
    private JsonArray views(List<JsonObject> applies) {
        JsonArray out = new JsonArray();
        for (JsonObject a : applies) {
            JsonObject v = a.deepCopy(), u = one("users", o -> l(o, "userId") == l(a, "userId"));
            v.addProperty("areaName", areaName(l(a, "areaid")));
            v.addProperty("areaname", areaName(l(a, "areaid")));
            v.addProperty("username", s(a, "name").isEmpty() ? s(u, "name") : s(a, "name"));
            v.addProperty("userphone", s(u, "phone"));
            v.addProperty("userImgUrl", s(u, "imgurl"));
            out.add(v);
        }
        return out;
    }

    /** Keys of the user's approved properties (one property if area is given), with the user's phone and validity. */
    private JsonArray keys(long uid, Long area) {
        JsonArray out = new JsonArray();
        for (JsonObject a : all("applies", a -> l(a, "userId") == uid && l(a, "state") == 1 && (area == null || l(a, "areaid") == area)))
            for (JsonObject k : all("keys", k -> l(k, "areaid") == l(a, "areaid"))) {
                JsonObject v = k.deepCopy();
                v.addProperty("userphone", s(one("users", o -> l(o, "userId") == uid), "phone"));
                v.addProperty("valuetime", s(a, "valuetime"));
                out.add(v);
            }
        return out;
    }

    private List<Long> areas(long uid) {
        return all("applies", a -> l(a, "userId") == uid && l(a, "state") == 1).stream().map(a -> l(a, "areaid")).collect(Collectors.toList());
    }

    private List<Long> managed(long uid) {
        return all("applies", a -> l(a, "userId") == uid && l(a, "state") == 1 && l(a, "identity") == 1).stream().map(a -> l(a, "areaid")).collect(Collectors.toList());
    }

    /** The property the app works in: the default one, else the first approved one. */
    private Long defaultArea(long uid) {
        JsonObject a = one("applies", o -> l(o, "userId") == uid && l(o, "state") == 1 && l(o, "defaulted") == 1);
        List<Long> areas = areas(uid);
        return a != null ? Long.valueOf(l(a, "areaid")) : areas.isEmpty() ? null : areas.get(0);
    }

    /** The user with this phone; a new one if there is none yet. */
    private JsonObject user(String phone, String name) {
        JsonObject u = one("users", o -> s(o, "phone").equals(phone));
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userId", nextId("users", "userId"));
            u.addProperty("phone", phone);
            u.addProperty("name", name);
            seed.getAsJsonArray("users").add(u);
        }
        return u;
    }

    private String areaName(long area) { return s(one("areas", a -> l(a, "areaid") == area), "name"); }

    private JsonObject sys() { return seed.getAsJsonObject("system"); }

    private boolean useCode(String phone, String code) {
        boolean right = !code.isEmpty() && code.equals(codes.get(phone));
        if (right) codes.remove(phone);
        return right;
    }

    private static JsonObject userInfo(JsonObject u, String token) {
        JsonObject v = u.deepCopy();
        v.addProperty("token", token);
        return v;
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(table)) if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject one(String table, Predicate<JsonObject> test) {
        List<JsonObject> found = all(table, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private long nextId(String table, String key) {
        return all(table, o -> true).stream().mapToLong(o -> l(o, key)).max().orElse(0) + 1;
    }

    /** Newest first by a time field written as yyyy-MM-dd HH:mm:ss. */
    private static List<JsonObject> sorted(List<JsonObject> list, String timeKey) {
        list.sort(Comparator.comparing((JsonObject o) -> s(o, timeKey)).reversed());
        return list;
    }

    private static JsonArray page(List<JsonObject> list, JsonObject p) {
        long size = p.has("pageSize") ? l(p, "pageSize") : 30, from = Math.max(0, (l(p, "pageNum") - 1) * size);
        return json(list.subList((int) Math.min(from, list.size()), (int) Math.min(from + size, list.size())));
    }

    private static JsonArray json(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long l(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? -1 : new java.math.BigDecimal(v).longValue();
    }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject answer(int code, String message, JsonElement body) {
        JsonObject r = new JsonObject();
        r.addProperty("returncode", code);
        r.addProperty("returnmessage", message);
        r.add("body", body == null ? JsonNull.INSTANCE : body);
        return r;
    }

    private static JsonObject ok(JsonElement body) { return answer(OK, "成功", body); }

    private static JsonObject msg(String message) { return answer(MESSAGE, message, null); }

    /** Copies the answer with this server's relative file paths made into URLs on the host the app called. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(files|download)/.*"))
            return new JsonPrimitive(base + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(x -> out.add(absolute(x, base)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> out.add(x.getKey(), absolute(x.getValue(), base)));
            return out;
        }
        return e;
    }

    /** Form fields, or multipart parts (jsonStr and file), by name. */
    private static Map<String, byte[]> parts(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Map<String, byte[]> m = new HashMap<>();
        if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
                if (head > 0 && name.find() && name.start() < head) m.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1));
            }
        } else for (String field : new String(body, UTF_8).split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(field.substring(0, eq), UTF_8), URLDecoder.decode(field.substring(eq + 1), UTF_8).getBytes(UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, JsonElement reply) throws IOException {
        byte[] out = new Gson().toJson(reply).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** Draws a plain picture for every files/*.png the seed names (repair photos, avatars). */
    private void drawPictures(JsonElement e) throws IOException {
        if (e.isJsonPrimitive() && e.getAsString().matches("files/[\\w-]+\\.png")) {
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(Color.HSBtoRGB((e.getAsString().hashCode() & 0xff) / 255f, 0.4f, 0.9f)));
            g.fillRect(0, 0, 240, 240);
            ImageIO.write(img, "png", files.resolve(e.getAsString().substring(6)).toFile());
        } else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) drawPictures(x);
        else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) drawPictures(x.getValue());
    }
}
