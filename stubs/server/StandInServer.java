// Stands in for the app's backend: serves the endpoints of component/model/http/*Service.java on
// 127.0.0.1 from the state in State (seeded from stubs/server/seed.json). Nothing is sent anywhere:
// SMS codes go to the log and to lastSmsCode.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static server.State.arr;
import static server.State.i;
import static server.State.l;
import static server.State.s;

public class StandInServer {

    interface Handler {
        Object run(Req r) throws Exception;
    }

    static class Req {
        String method;
        String[] path;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String type = "";
        String uid;
        String token;
        String device = "";

        String p(int k) {
            return path[k];
        }
    }

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    private final Gson gson = new Gson();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer http;
    private final String base;
    final State state;
    private volatile boolean down;

    private StandInServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new State(base);
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StandInServer start(int port) throws Exception {
        return new StandInServer(port);
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to this phone and not yet used, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.sms.get(phone);
        }
    }

    /** The sign-up stored for this event and phone, as JSON, or null. */
    public String signupOf(String aid, String phone) {
        synchronized (state) {
            JsonObject u = state.userByMobile(phone), su = u == null ? null : signup(aid, s(u, "id"));
            return su == null ? null : su.toString();
        }
    }

    /** The text of the image captcha generated for this uuid and not yet failed, or null. */
    public String captchaText(String uuid) {
        synchronized (state) {
            return state.captchas.get(uuid);
        }
    }

    /** The text of the last feedback sent, or null. */
    public String lastFeedback() {
        synchronized (state) {
            return state.feedback.isEmpty() ? null : s(state.feedback.get(state.feedback.size() - 1), "content");
        }
    }

    /** How often content of this type ("article", "specialChannel", ...) and id was reported shared. */
    public int shareCount(String type, String id) {
        synchronized (state) {
            return state.count("share:" + type + ":" + id);
        }
    }

    /** For tests: while down, every request is answered 500 服务器错误, as a failing backend answers. */
    public void setTestDown(boolean down) {
        this.down = down;
    }

    /** Turns an ad of the seed on (1) or off (0), as the backend's ad settings do. */
    public void setAdStatus(String id, int status) {
        synchronized (state) {
            for (JsonElement e : state.seed.getAsJsonArray("ads")) {
                if (s(e.getAsJsonObject(), "id").equals(id)) e.getAsJsonObject().addProperty("status", status);
            }
        }
    }

    /** Publishes an app version (updateForce "1" = forced), as the backend's version settings do. */
    public void publishVersion(String versionNo, String updateForce) {
        synchronized (state) {
            state.seed.getAsJsonObject("version").addProperty("versionNo", versionNo);
            state.seed.getAsJsonObject("version").addProperty("updateForce", updateForce);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend running at " + server.getBaseUrl() + " (Ctrl+C stops it)");
    }

    // ---- plumbing ----

    private void on(String method, String pattern, Handler h) {
        routes.add(new Object[]{method, pattern.split("/"), h});
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        if (down) {
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(res(500, "服务器错误")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            Req r = parse(ex);
            out = null;
            synchronized (state) {
                for (Object[] rt : routes) {
                    if (matches(rt, r)) {
                        out = ((Handler) rt[2]).run(r);
                        break;
                    }
                }
            }
            if (out == null) {
                send(ex, 404, "application/json;charset=UTF-8", gson.toJson(res(404, "接口不存在")).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = res(500, "服务器错误");
        }
        if (out instanceof byte[]) {
            String t = java.net.URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            send(ex, 200, t == null ? "image/png" : t, (byte[]) out);
        } else {
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean matches(Object[] rt, Req r) {
        String[] p = (String[]) rt[1];
        if (!rt[0].equals(r.method) || p.length != r.path.length) return false;
        for (int k = 0; k < p.length; k++) if (!p[k].equals("*") && !p[k].equals(r.path[k])) return false;
        return true;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/", "");
        r.path = path.split("/", -1);
        for (int k = 0; k < r.path.length; k++) r.path[k] = URLDecoder.decode(r.path[k], "UTF-8");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                r.query.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
        }
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        r.raw = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        r.type = type == null ? "" : type;
        if (r.raw.length > 0 && !r.type.contains("multipart")) {
            JsonElement e = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        }
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        r.uid = r.token == null ? null : state.tokens.get(r.token);
        if (r.uid != null && !state.users.containsKey(r.uid)) r.uid = null;
        String device = ex.getRequestHeaders().getFirst("deviceid");
        r.device = device == null ? "" : device;
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    static JsonObject res(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok() {
        return res(200, "操作成功");
    }

    static JsonObject fail(String msg) {
        return res(500, msg);
    }

    static JsonObject needLogin() {
        return res(401, "请先登录");
    }

    static JsonObject data(JsonElement d) {
        JsonObject o = ok();
        o.add("data", d);
        return o;
    }

    static List<JsonObject> pageOf(List<JsonObject> all, JsonObject body) {
        int size = i(body, "pageSize") > 0 ? i(body, "pageSize") : 10;
        int from = (Math.max(1, i(body, "pageNum")) - 1) * size;
        return from >= all.size() ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonObject all(List<JsonObject> all) {
        JsonObject o = ok();
        o.addProperty("total", all.size());
        o.add("rows", arr(all));
        return o;
    }

    static JsonObject page(List<JsonObject> all, JsonObject body) {
        JsonObject o = ok();
        o.addProperty("total", all.size());
        o.add("rows", arr(pageOf(all, body)));
        return o;
    }

    static List<JsonObject> newest(Iterable<JsonObject> items, String dateField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) out.add(o);
        out.sort(Comparator.comparing((JsonObject o) -> -l(o, dateField)));
        return out;
    }

    static boolean has(JsonObject o, String field, String text) {
        return text.isEmpty() || s(o, field).contains(text);
    }

    // ---- images ----

    static byte[] png(int w, int h, int[] rgb) throws IOException {
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream d = new DeflaterOutputStream(z);
        for (int y = 0; y < h; y++) {
            d.write(0);
            for (int x = 0; x < w; x++) {
                int c = rgb[y * w + x];
                d.write(c >> 16 & 255);
                d.write(c >> 8 & 255);
                d.write(c & 255);
            }
        }
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        o.write(type.getBytes(StandardCharsets.US_ASCII));
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    private byte[] captchaImage(String text) throws IOException {
        int w = 100, h = 40, sc = 5;
        int[] px = new int[w * h];
        for (int k = 0; k < px.length; k++) px[k] = state.random.nextInt(12) == 0 ? 0xB0B0C8 : 0xF4F4F4;
        for (int c = 0; c < text.length(); c++) {
            String g = FONT[text.charAt(c) - '0'];
            int x0 = 8 + c * 22 + state.random.nextInt(4), y0 = 4 + state.random.nextInt(8);
            for (int k = 0; k < 15; k++) {
                if (g.charAt(k) != '1') continue;
                for (int dy = 0; dy < sc; dy++) for (int dx = 0; dx < sc; dx++) px[(y0 + k / 3 * sc + dy) * w + x0 + k % 3 * sc + dx] = 0x203060;
            }
        }
        return png(w, h, px);
    }

    private static byte[] placeholder(String name) throws IOException {
        int[] px = new int[160 * 90];
        int c = name.hashCode() & 0x7F7F7F | 0x404040;
        java.util.Arrays.fill(px, c);
        return png(160, 90, px);
    }

    // ---- content out, with the caller's flags and live counts ----

    static String typeOf(int articleType) {
        switch (articleType) {
            case 5: return "video";
            case 6: return "live";
            case 7: return "activity";
            case 8: return "special";
            default: return "article";
        }
    }

    private int commentCount(String articleId) {
        int n = 0;
        for (JsonObject c : state.comments.values()) if (s(c, "articleId").equals(articleId) && visible(c, null)) n++;
        return n;
    }

    private JsonObject flags(JsonObject o, String uid, String type, String id) {
        boolean zan = state.marked("thumb", uid, type, id);
        o.addProperty("isZan", zan ? 1 : 0);
        o.addProperty("isPraise", 1);
        o.addProperty("zanNum", i(o, "zanNum") + state.count("thumb:" + type + ":" + id));
        o.addProperty("isCollect", state.collected(uid, type, id) ? 1 : 0);
        o.addProperty("commentNum", commentCount(id));
        return o;
    }

    private JsonObject article(JsonObject a, String uid, boolean full) {
        JsonObject o = flags(a.deepCopy(), uid, typeOf(i(a, "articleType")), s(a, "rid"));
        if (!o.has("channelId") && a.has("channels")) o.addProperty("channelId", a.getAsJsonArray("channels").get(0).getAsString());
        o.remove("channels");
        o.remove("recommend");
        o.remove("views");
        if (!full) o.remove("content");
        return o;
    }

    private List<JsonObject> articles(List<JsonObject> in, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : in) out.add(article(a, uid, false));
        return out;
    }

    private List<JsonObject> entries(String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : state.articles.values()) if (state.inChannel(a, cid)) out.add(a);
        return newest(out, "publishDate");
    }

    private JsonObject video(JsonObject v, String uid) {
        JsonObject o = flags(v.deepCopy(), uid, "video", s(v, "id"));
        o.addProperty("rid", s(v, "id"));
        o.addProperty("channelId", "c_video");
        o.addProperty("commentTotal", i(o, "commentNum"));
        o.addProperty("thumbTotal", i(o, "zanNum"));
        o.addProperty("isComment", 1);
        return o;
    }

    private List<JsonObject> videos(boolean topOnly, String search, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : newest(state.videos.values(), "publicTime")) {
            if ((!topOnly || i(v, "isTop") == 1) && has(v, "title", search)) out.add(video(v, uid));
        }
        return out;
    }

    private String liveState(JsonObject l) {
        long now = state.now();
        return now < l(l, "liveDateStart") ? "l2_coming" : now > l(l, "liveDateEnd") ? "l1_finish" : "l3_living";
    }

    private JsonObject live(JsonObject l, String uid) {
        JsonObject o = flags(l.deepCopy(), uid, "live", s(l, "id"));
        o.remove("chat");
        o.remove("online");
        o.addProperty("state", liveState(l));
        o.addProperty("publicTime", l(l, "liveDateStart"));
        o.addProperty("channelId", "c_live");
        o.addProperty("isComment", 1);
        o.addProperty("isCommentAudit", 0);
        return o;
    }

    private JsonObject signup(String aid, String uid) {
        LinkedHashMap<String, JsonObject> m = state.signups.get(aid);
        return uid == null || m == null ? null : m.get(uid);
    }

    private int applyCount(String aid) {
        int n = 0;
        if (state.signups.containsKey(aid)) for (JsonObject su : state.signups.get(aid).values()) if (i(su, "status") != 4) n++;
        return n;
    }

    private JsonObject activity(JsonObject a, String uid) {
        String id = s(a, "id");
        long now = state.now();
        JsonObject o = a.deepCopy();
        o.remove("audit");
        o.addProperty("state", now < l(a, "startdate") ? "l2_coming" : now > l(a, "enddate") ? "l1_finish" : "l3_hot");
        o.addProperty("isLive", s(a, "livePath").isEmpty() || now > l(a, "enddate") ? 0 : 1);
        o.addProperty("colFlag", state.collected(uid, "activity", id) ? 1 : 0);
        o.addProperty("applyCount", applyCount(id));
        JsonObject su = signup(id, uid);
        boolean open = now >= l(a, "applystarttime") && now <= l(a, "applyendtime") && now < l(a, "enddate")
                && (i(a, "num") == 0 || applyCount(id) < i(a, "num"));
        o.addProperty("isApply", su != null ? i(su, "status") : open ? 1 : 0);
        return o;
    }

    private JsonObject org(JsonObject g, String uid) {
        JsonObject o = g.deepCopy();
        o.addProperty("subFlag", state.marked("subscribe", uid, "organize", s(g, "id")) ? 1 : 0);
        return o;
    }

    private boolean visible(JsonObject c, String uid) {
        return !c.has("displayFlag") || i(c, "displayFlag") == 1 || s(c, "userId").equals(uid);
    }

    private List<JsonObject> replies(String field, String id, int level, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : state.comments.values()) {
            if (i(c, "level") == level && s(c, field).equals(id) && visible(c, uid)) out.add(c);
        }
        return newest(out, "createDate");
    }

    private JsonObject comment(JsonObject c, String uid, boolean children) {
        JsonObject o = c.deepCopy();
        JsonObject u = state.users.get(s(c, "userId"));
        o.addProperty("userName", u == null ? "已注销用户" : s(u, "name"));
        o.addProperty("headImg", s(u, "headImg"));
        o.addProperty("displayFlag", c.has("displayFlag") ? i(c, "displayFlag") : 1);
        o.addProperty("isZan", state.marked("zan", uid, "comment", s(c, "id")) ? 1 : 0);
        o.addProperty("zanNum", i(c, "zanNum") + state.count("zan:comment:" + s(c, "id")));
        o.remove("level");
        int level = i(c, "level");
        if (children && level < 3) {
            List<JsonObject> rs = replies(level == 1 ? "commentId" : "parentId", s(c, "id"), level + 1, uid);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject r : rs.subList(0, Math.min(3, rs.size()))) shown.add(comment(r, uid, level == 1));
            o.add("children", arr(shown));
            o.addProperty("isMore", rs.size() > 3 ? 1 : 0);
        }
        return o;
    }

    private List<JsonObject> comments(List<JsonObject> in, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : in) out.add(comment(c, uid, true));
        return out;
    }

    private JsonObject addComment(Req r, int level, JsonObject parent) {
        JsonObject b = r.body;
        if (s(b, "content").trim().isEmpty()) return fail("评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", state.nextId("cm"));
        c.addProperty("level", level);
        for (String k : new String[]{"articleId", "articleType", "title", "commentId"}) {
            if (b.has(k)) c.add(k, b.get(k));
            else if (parent != null && parent.has(k)) c.add(k, parent.get(k));
        }
        if (level == 2) c.addProperty("commentId", s(parent, "id"));
        if (level == 3) c.addProperty("parentId", s(parent, "id"));
        c.addProperty("userId", r.uid);
        c.addProperty("content", s(b, "content"));
        c.addProperty("createDate", state.now());
        c.addProperty("displayFlag", i(b, "isCommentAudit") == 1 ? 0 : 1);
        c.addProperty("zanNum", 0);
        state.comments.put(s(c, "id"), c);
        return c;
    }

    private JsonObject history(String key, long time, String uid) {
        String[] k = key.split(":", 2);
        JsonObject o = new JsonObject();
        JsonObject src = state.find(k[0], k[1]);
        if (src == null) return null;
        o.addProperty("rid", k[1]);
        o.addProperty("type", k[0]);
        o.addProperty("createDate", time);
        o.addProperty("title", s(src, "title"));
        if (k[0].equals("article")) {
            JsonObject a = article(src, uid, false);
            for (String f : new String[]{"publishDate", "publicTime", "listPicOne", "listPicTwo", "listPicThree", "picType", "articleType", "sourceId", "source", "linkUrl", "channelId"}) {
                if (a.has(f)) o.add(f, a.get(f));
            }
        } else {
            o.addProperty("articleType", k[0].equals("video") ? 5 : 6);
            o.addProperty("picType", 2);
            o.addProperty("preimgpath", s(src, "preImgPath"));
            o.addProperty("listPicOne", s(src, "preImgPath"));
            o.addProperty("videoPath", s(src, "videoPath"));
            o.addProperty("source", s(src, "sourceName"));
            o.addProperty("sourceId", s(src, "sourceId"));
            long t = k[0].equals("video") ? l(src, "publicTime") : l(src, "liveDateStart");
            o.addProperty("publishDate", t);
            o.addProperty("publicTime", t);
        }
        return o;
    }

    private List<JsonObject> collected(String uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (String key : state.listOf(state.collects, uid, type)) {
            String id = key.split(":", 2)[1];
            JsonObject src = state.find(type, id);
            if (src == null) continue;
            JsonObject o = type.equals("article") ? article(src, uid, false) : type.equals("video") ? video(src, uid) : activity(src, uid);
            if (type.equals("article")) o.addProperty("type", "article");
            if (type.equals("activity")) o.addProperty("preImagePath", s(src, "preimgpath"));
            out.add(o);
        }
        return out;
    }

    private JsonObject login(JsonObject u) {
        JsonObject o = ok();
        o.addProperty("token", state.login(u));
        return o;
    }

    private String bindThird(JsonObject u, JsonObject b) {
        for (String k : new String[]{"qqId", "wxId"}) {
            String id = s(b, k);
            if (id.isEmpty()) continue;
            JsonObject other = state.userBy(k, id);
            if (other != null && other != u) return k.equals("qqId") ? "该QQ已绑定其他账号" : "该微信已绑定其他账号";
        }
        for (String k : new String[]{"qqId", "qqInfo", "wxId", "wxInfo"}) if (!s(b, k).isEmpty()) u.addProperty(k, s(b, k));
        return null;
    }

    private JsonObject smsHandler(Req r, int from, String mode) {
        String mobile = r.p(from), uuid = r.p(from + 1), captcha = r.p(from + 2);
        if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        if (!state.checkCaptcha(uuid, captcha)) return fail("图形验证码错误");
        if (mode.equals("pwd") && state.userByMobile(mobile) == null) return fail("该手机号未注册");
        if (mode.equals("bind") && r.uid != null && state.userByMobile(mobile) != null) return fail("该手机号已绑定其他账号");
        state.issueSms(mobile);
        return res(200, "验证码已发送");
    }

    // ---- routes ----

    private void routes() {
        // accounts
        on("GET", "app/sms/captchaCode/*", r -> {
            String text = state.digits(4);
            state.captchas.put(r.p(3), text);
            return data(new JsonPrimitive(Base64.getEncoder().encodeToString(captchaImage(text))));
        });
        on("GET", "app/sms/bind/*/*/*", r -> smsHandler(r, 3, "bind"));
        on("GET", "app/sms/pwd/*/*/*", r -> smsHandler(r, 3, "pwd"));
        on("GET", "app/sms/*/*/*", r -> smsHandler(r, 2, "login"));
        on("POST", "app/sms/login", r -> {
            JsonObject b = r.body;
            String mobile = s(b, "mobile");
            JsonObject u = state.userByMobile(mobile);
            if (!s(b, "password").isEmpty()) {
                return u == null || !s(u, "password").equals(s(b, "password")) ? fail("手机号或密码错误") : login(u);
            }
            if (!state.checkSms(mobile, s(b, "captcha"), true)) return fail("验证码错误");
            if (u == null) u = state.newUser(mobile, null, s(b, "extensionUserId"));
            String err = bindThird(u, b);
            return err != null ? fail(err) : login(u);
        });
        on("POST", "app/sms/register/v2", r -> {
            JsonObject b = r.body;
            String mobile = s(b, "mobile");
            if (state.userByMobile(mobile) != null) return fail("该手机号已注册");
            if (s(b, "password").length() < 6) return fail("密码不能少于6位");
            if (!state.checkSms(mobile, s(b, "captcha"), true)) return fail("验证码错误");
            return login(state.newUser(mobile, s(b, "password"), s(b, "extensionUserId")));
        });
        on("POST", "app/sms/check", r -> state.checkSms(s(r.body, "mobile"), s(r.body, "captcha"), false) ? ok() : fail("验证码错误"));
        on("POST", "app/resetpwd/v2", r -> {
            JsonObject u = state.userByMobile(s(r.body, "mobile"));
            if (u == null) return fail("该手机号未注册");
            if (s(r.body, "password").length() < 6) return fail("密码不能少于6位");
            if (!state.checkSms(s(r.body, "mobile"), s(r.body, "captcha"), true)) return fail("验证码错误");
            u.addProperty("password", s(r.body, "password"));
            return ok();
        });
        on("POST", "app/three/login", r -> {
            JsonObject u = !s(r.body, "qqId").isEmpty() ? state.userBy("qqId", s(r.body, "qqId")) : state.userBy("wxId", s(r.body, "wxId"));
            return u == null ? res(402, "请绑定手机号") : login(u);
        });
        on("POST", "app/acct/bind", r -> {
            if (r.uid == null) return needLogin();
            String mobile = s(r.body, "mobile");
            JsonObject other = state.userByMobile(mobile);
            if (other != null && !s(other, "id").equals(r.uid)) return fail("该手机号已绑定其他账号");
            if (!state.checkSms(mobile, s(r.body, "captcha"), true)) return fail("验证码错误");
            state.users.get(r.uid).addProperty("mobile", mobile);
            return ok();
        });
        on("POST", "app/acct/bind/tripartite", r -> {
            if (r.uid == null) return needLogin();
            String err = bindThird(state.users.get(r.uid), r.body);
            return err != null ? fail(err) : ok();
        });
        on("GET", "app/getInfo", r -> {
            if (r.uid == null) return needLogin();
            JsonObject u = state.users.get(r.uid).deepCopy();
            u.remove("password");
            return data(u);
        });
        on("GET", "app/logout", r -> {
            state.tokens.remove(r.token);
            return ok();
        });
        on("POST", "app/acct/info", r -> {
            if (r.uid == null) return needLogin();
            for (String k : new String[]{"name", "meno", "headImg"}) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) state.users.get(r.uid).addProperty(k, s(r.body, k));
            }
            return ok();
        });
        on("POST", "app/acct/headimg/upload", r -> {
            if (r.uid == null) return needLogin();
            String[] part = multipartFile(r);
            if (part == null) return fail("请选择图片");
            String ext = part[0].contains(".") ? part[0].substring(part[0].lastIndexOf('.') + 1) : "jpg";
            String rid = state.nextId("f"), name = rid + "." + ext;
            byte[] bytes = part[1].getBytes(StandardCharsets.ISO_8859_1);
            state.files.put(name, bytes);
            JsonObject o = new JsonObject();
            o.addProperty("rid", rid);
            o.addProperty("originalFileName", part[0]);
            o.addProperty("ossFileName", name);
            o.addProperty("fileSize", bytes.length);
            o.addProperty("extName", ext);
            o.addProperty("url", base + "files/" + name);
            return data(o);
        });
        on("GET", "app/acct/*", r -> {
            if (r.uid == null) return needLogin();
            if (r.p(2).length() < 6) return fail("密码不能少于6位");
            state.users.get(r.uid).addProperty("password", r.p(2));
            return ok();
        });
        on("POST", "app/sms/userCancel/*", r -> {
            if (r.uid == null) return needLogin();
            if (!r.p(3).equals(r.uid)) return fail("账号不一致");
            state.removeUser(r.uid);
            return ok();
        });
        on("POST", "app/acct/feedback", r -> {
            if (s(r.body, "content").trim().isEmpty()) return fail("反馈内容不能为空");
            JsonObject f = r.body.deepCopy();
            f.addProperty("userId", r.uid == null ? "" : r.uid);
            f.addProperty("createDate", state.now());
            state.feedback.add(f);
            return ok();
        });
        on("POST", "app/index/inviteHist/add", r -> {
            if (s(r.body, "userId").isEmpty() || !state.users.containsKey(s(r.body, "userId"))) return fail("邀请人不存在");
            JsonObject f = r.body.deepCopy();
            f.addProperty("createDate", state.now());
            state.invites.add(f);
            return ok();
        });
        on("GET", "img/*", r -> placeholder(r.p(1)));
        on("GET", "files/*", r -> state.files.get(r.p(1)));

        // common
        on("GET", "app/thumb/*/*/*/*", r -> {
            if (r.uid == null) return needLogin();
            if (state.find(r.p(2), r.p(4)) == null) return fail("内容不存在");
            state.mark("thumb", r.uid, r.p(2), r.p(4), r.p(5).equals("1"));
            return ok();
        });
        on("GET", "app/collect/*/*/*", r -> toggleCollect(r, r.p(2), r.p(3), r.p(4)));
        on("GET", "app/activity/collect/*/*", r -> toggleCollect(r, "activity", r.p(3), r.p(4)));
        on("GET", "app/subscribe/*/*/*", r -> {
            if (r.uid == null) return needLogin();
            if (state.find(r.p(2), r.p(3)) == null) return fail("内容不存在");
            state.mark("subscribe", r.uid, r.p(2), r.p(3), r.p(4).equals("1"));
            return ok();
        });
        on("GET", "app/share/*/*/*", r -> share(r.p(2), r.p(4)));
        on("GET", "app/activity/share/*", r -> share("activity", r.p(3)));
        on("GET", "white/app/theme/init", r -> data(state.seed.get("theme")));
        on("GET", "app/index/newAdvList", r -> {
            List<JsonObject> ads = new ArrayList<>();
            long now = state.now();
            for (JsonElement e : state.seed.getAsJsonArray("ads")) {
                JsonObject a = e.getAsJsonObject();
                if (i(a, "status") == 1 && l(a, "effectBeginTime") <= now && now <= l(a, "effectEndTime")) ads.add(a);
            }
            ads.sort(Comparator.comparing((JsonObject a) -> l(a, "sortId")));
            return all(ads);
        });
        on("POST", "app/index/version/info/1", r -> data(state.seed.get("version")));

        // home
        on("GET", "app/index/stock", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : state.seed.getAsJsonArray("indices")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                double price = x.get("price").getAsDouble(), prev = x.get("prevClose").getAsDouble();
                x.addProperty("updown", Math.round((price - prev) * 100) / 100.0);
                x.addProperty("percent", (price - prev) / prev);
                x.remove("prevClose");
                out.add(x);
            }
            return data(out);
        });
        on("GET", "app/index/normalNewList/v2", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : state.channels.values()) {
                if (c.has("parentId") || (c.has("displayFlag") && i(c, "displayFlag") == 0)) continue;
                JsonObject o = c.deepCopy();
                o.addProperty("displayFlag", 1);
                o.addProperty("hasChild", state.parentOf.containsValue(s(c, "id")) && state.channels.containsKey(s(c, "id")));
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject c) -> l(c, "sortId")));
            return all(out);
        });
        on("POST", "app/index/btList/v2", r -> {
            String cid = s(r.body, "channelId");
            JsonObject ch = state.channels.get(cid);
            if (ch == null) return fail("频道不存在");
            List<JsonObject> all = entries(cid), banners = new ArrayList<>(), tops = new ArrayList<>();
            for (JsonObject a : all) {
                if (i(r.body, "isBanner") == 1 && i(a, "isBanner") == 1) banners.add(a);
                if (i(r.body, "isTop") == 1 && i(a, "isTop") == 1) tops.add(a);
            }
            JsonObject map = new JsonObject();
            map.add("bannerList", arr(articles(banners, r.uid)));
            map.add("topList", arr(articles(tops, r.uid)));
            JsonObject first = new JsonObject();
            first.addProperty("pageNum", 1);
            map.add("articleList", arr(articles(pageOf(listed(cid), first), r.uid)));
            JsonObject o = node(ch);
            o.add("map", map);
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject c : state.channels.values()) if (s(c, "parentId").equals(cid)) children.add(node(c));
            o.add("children", arr(children));
            return data(o);
        });
        on("POST", "app/index/article/list", r -> s(r.body, "searchValue").isEmpty()
                ? page(articles(listed(s(r.body, "channelId")), r.uid), r.body) : search(r));
        on("POST", "app/index/article/search", this::search);
        on("POST", "app/index/search/list", r -> {
            List<JsonObject> words = new ArrayList<>(state.hotWords.values());
            words.sort(Comparator.comparing((JsonObject w) -> -l(w, "count")));
            List<JsonObject> kw = new ArrayList<>();
            for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
                JsonObject o = new JsonObject();
                o.addProperty("keyword", s(w, "keyword"));
                o.addProperty("lable", i(w, "lable"));
                kw.add(o);
            }
            List<JsonObject> read = new ArrayList<>();
            for (JsonObject a : state.articles.values()) if (i(a, "articleType") <= 4) read.add(a);
            read.sort(Comparator.comparing((JsonObject a) -> -(l(a, "views") + state.count("view:article:" + s(a, "id")))));
            JsonObject o = new JsonObject();
            o.add("keywordList", arr(kw));
            o.add("articleList", arr(articles(read.subList(0, Math.min(5, read.size())), r.uid)));
            return data(o);
        });
        on("POST", "app/index/newsFlashList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : newest(state.flashes.values(), "publishDate")) {
                if (!has(f, "content", s(r.body, "searchValue"))) continue;
                JsonObject o = flags(f.deepCopy(), r.uid, "newsflash", s(f, "id"));
                o.addProperty("createDate", l(f, "publishDate"));
                o.addProperty("state", "1");
                out.add(o);
            }
            return page(out, r.body);
        });
        on("POST", "app/index/special/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sp : state.specials.values()) {
                if ((sp.has("displayFlag") && i(sp, "displayFlag") == 0) || !has(sp, "name", s(r.body, "searchValue"))) continue;
                JsonObject o = sp.deepCopy();
                o.remove("children");
                o.addProperty("displayFlag", 1);
                o.addProperty("channelId", "c_special");
                out.add(o);
            }
            out.sort(Comparator.comparing((JsonObject c) -> l(c, "sortId")));
            return page(out, r.body);
        });
        on("GET", "app/index/article/instance/*/*", r -> {
            JsonObject info;
            if (r.p(4).equals("1") && state.flashes.containsKey(r.p(5))) {
                JsonObject f = state.flashes.get(r.p(5));
                info = flags(new JsonObject(), r.uid, "newsflash", r.p(5));
                info.addProperty("id", r.p(5));
                info.addProperty("rid", r.p(5));
                info.addProperty("articleType", 1);
                info.addProperty("title", s(f, "content").replaceAll("^【(.*?)】.*", "$1"));
                info.addProperty("content", "<p>" + s(f, "content") + "</p>");
                info.addProperty("source", "快讯");
                info.addProperty("publishDate", l(f, "publishDate"));
                info.addProperty("publicTime", l(f, "publishDate"));
                info.addProperty("isComment", 1);
                state.viewed(r.uid, "newsflash", r.p(5));
            } else {
                JsonObject a = state.articles.get(r.p(5));
                if (a == null || !typeOf(i(a, "articleType")).equals("article")) return fail("文章不存在");
                info = article(a, r.uid, true);
                state.viewed(r.uid, "article", r.p(5));
            }
            if (r.query.containsKey("channelId")) info.addProperty("channelId", r.query.get("channelId"));
            JsonObject o = new JsonObject();
            o.add("info", info);
            o.add("recommendList", arr(articles(recommend(r.p(5)), r.uid)));
            return data(o);
        });
        on("GET", "app/index/article/recommendList/*/*", r -> data(arr(articles(recommend(r.p(5)), r.uid))));
        on("GET", "app/index/special/instance/*/*", r -> {
            JsonObject sp = state.specials.get(r.p(5));
            if (sp == null) return fail("专题不存在");
            JsonObject o = sp.deepCopy();
            List<JsonObject> children = new ArrayList<>();
            JsonObject first = new JsonObject();
            for (JsonElement e : sp.getAsJsonArray("children")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("articleList", arr(articles(pageOf(entries(s(c, "id")), first), r.uid)));
                children.add(c);
            }
            o.add("children", arr(children));
            o.add("articleList", arr(articles(pageOf(entries(s(sp, "id")), first), r.uid)));
            return data(o);
        });

        // comments
        on("POST", "app/comment/addFirst", r -> {
            if (r.uid == null) return needLogin();
            JsonObject c = addComment(r, 1, null);
            return c.has("code") ? c : data(comment(c, r.uid, true));
        });
        on("POST", "app/comment/addSecond", r -> {
            if (r.uid == null) return needLogin();
            JsonObject p = state.comments.get(s(r.body, "commentId"));
            if (p == null || i(p, "level") != 1) return fail("评论不存在");
            JsonObject c = addComment(r, 2, p);
            if (!c.has("code")) c.addProperty("toUserId", s(p, "userId"));
            return c.has("code") ? c : data(comment(c, r.uid, true));
        });
        on("POST", "app/comment/addThird", r -> {
            if (r.uid == null) return needLogin();
            JsonObject to = state.comments.get(s(r.body, "parentId"));
            if (to == null || i(to, "level") < 2) return fail("评论不存在");
            JsonObject p = i(to, "level") == 3 ? state.comments.get(s(to, "parentId")) : to;
            JsonObject c = addComment(r, 3, p);
            if (!c.has("code")) c.addProperty("toUserId", s(to, "userId"));
            return c.has("code") ? c : data(comment(c, r.uid, false));
        });
        on("POST", "app/comment/firstList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : replies("articleId", s(r.body, "articleId"), 1, r.uid)) {
                if (!r.body.has("articleType") || i(c, "articleType") == i(r.body, "articleType")) out.add(c);
            }
            return page(comments(out, r.uid), r.body);
        });
        on("POST", "app/comment/secondList", r -> page(comments(replies("commentId", s(r.body, "commentId"), 2, r.uid), r.uid), r.body));
        on("POST", "app/comment/thirdList", r -> page(comments(replies("parentId", s(r.body, "parentId"), 3, r.uid), r.uid), r.body));
        on("GET", "app/comment/userZan/*/*/*", r -> {
            if (r.uid == null) return needLogin();
            JsonObject c = state.comments.get(r.p(4));
            if (c == null || (i(c, "level") == 1) != r.p(3).equals("comment")) return fail("评论不存在");
            boolean on = r.p(5).equals("1");
            if (state.mark("zan", r.uid, "comment", r.p(4), on)) {
                if (on) {
                    JsonObject z = new JsonObject();
                    z.addProperty("userId", r.uid);
                    z.addProperty("rid", r.p(4));
                    z.addProperty("type", r.p(3));
                    z.addProperty("createTime", state.now());
                    state.zanEvents.add(z);
                } else {
                    state.zanEvents.removeIf(z -> s(z, "userId").equals(r.uid) && s(z, "rid").equals(r.p(4)));
                }
            }
            return ok();
        });
        on("POST", "app/comment/replyToMe", r -> {
            if (r.uid == null) return needLogin();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newest(state.comments.values(), "createDate")) {
                if (!s(c, "toUserId").equals(r.uid) || s(c, "userId").equals(r.uid) || !visible(c, null)) continue;
                JsonObject mine = state.comments.get(i(c, "level") == 2 ? s(c, "commentId") : s(c, "parentId"));
                JsonObject o = comment(c, r.uid, false);
                o.addProperty("createTime", l(c, "createDate"));
                o.addProperty("myContent", s(mine, "content"));
                o.addProperty("parentId", s(mine, "id"));
                out.add(o);
            }
            return page(out, r.body);
        });
        on("POST", "app/comment/zanToMe", r -> {
            if (r.uid == null) return needLogin();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject z : newest(state.zanEvents, "createTime")) {
                JsonObject c = state.comments.get(s(z, "rid"));
                if (c == null || !s(c, "userId").equals(r.uid) || s(z, "userId").equals(r.uid)) continue;
                JsonObject o = z.deepCopy();
                JsonObject u = state.users.get(s(z, "userId"));
                o.addProperty("userName", u == null ? "已注销用户" : s(u, "name"));
                o.addProperty("headImg", s(u, "headImg"));
                o.addProperty("myContent", s(c, "content"));
                out.add(o);
            }
            return page(out, r.body);
        });

        // mine
        on("POST", "app/acct/viewlist", r -> {
            if (r.uid == null) return needLogin();
            List<JsonObject> out = new ArrayList<>();
            for (String key : state.listOf(state.history, r.uid, null)) {
                JsonObject h = key.startsWith("newsflash:") ? null : history(key, state.history.get(r.uid).get(key), r.uid);
                if (h != null) out.add(h);
            }
            return page(out, r.body);
        });
        on("POST", "app/acct/collect/article", r -> r.uid == null ? needLogin() : page(collected(r.uid, "article"), r.body));
        on("POST", "app/acct/collect/video", r -> r.uid == null ? needLogin() : page(collected(r.uid, "video"), r.body));
        on("POST", "app/acct/collect/activity", r -> r.uid == null ? needLogin() : page(collected(r.uid, "activity"), r.body));

        // video and live
        on("GET", "app/video/init", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> all = videos(false, "", r.uid), banners = new ArrayList<>(), lives = new ArrayList<>();
            for (JsonObject v : all) if (i(v, "isBanner") == 1) banners.add(v);
            for (JsonObject l : newest(state.lives.values(), "liveDateStart")) lives.add(live(l, r.uid));
            o.add("bannerList", arr(banners));
            o.add("liveList", arr(lives));
            o.add("topList", arr(videos(true, "", r.uid)));
            o.add("videoList", arr(pageOf(all, new JsonObject())));
            return data(o);
        });
        on("POST", "app/video/list", r -> page(videos(false, s(r.body, "searchValue"), r.uid), r.body));
        on("POST", "app/video/topVideos", r -> {
            JsonObject o = new JsonObject();
            o.add("records", arr(pageOf(videos(true, "", r.uid), r.body)));
            return data(o);
        });
        on("GET", "app/video/instance/*", r -> {
            JsonObject v = state.videos.get(r.p(3));
            if (v == null) return fail("视频不存在");
            state.viewed(r.uid, "video", r.p(3));
            JsonObject o = video(v, r.uid);
            o.addProperty("isCommentAudit", 0);
            if (r.query.containsKey("channelId")) o.addProperty("channelId", r.query.get("channelId"));
            JsonObject first = new JsonObject();
            o.add("commentList", arr(pageOf(comments(replies("articleId", r.p(3), 1, r.uid), r.uid), first)));
            return data(o);
        });
        on("POST", "app/video/live/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : newest(state.lives.values(), "liveDateStart")) if (has(l, "title", s(r.body, "searchValue"))) out.add(live(l, r.uid));
            return page(out, r.body);
        });
        on("GET", "app/video/live/instance/*", r -> {
            JsonObject l = state.lives.get(r.p(4));
            if (l == null) return fail("直播不存在");
            state.viewed(r.uid, "live", r.p(4));
            state.viewers.computeIfAbsent(r.p(4), k -> new LinkedHashMap<>()).put(r.uid != null ? r.uid : r.device, state.now());
            JsonObject o = live(l, r.uid);
            if (r.query.containsKey("channelId")) o.addProperty("channelId", r.query.get("channelId"));
            return data(o);
        });
        on("GET", "app/video/live/online/*", r -> {
            JsonObject l = state.lives.get(r.p(4));
            if (l == null) return fail("直播不存在");
            if (!liveState(l).equals("l3_living")) return data(new JsonPrimitive("0"));
            int n = i(l, "online");
            if (state.viewers.containsKey(r.p(4))) {
                for (long t : state.viewers.get(r.p(4)).values()) if (state.now() - t < 300000) n++;
            }
            return data(new JsonPrimitive("" + n));
        });
        on("POST", "app/video/live/chat/list", r -> {
            JsonObject l = state.lives.get(s(r.body, "id"));
            if (l == null) return fail("直播不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : l.getAsJsonArray("chat")) out.add(e.getAsJsonObject());
            return page(newest(out, "createDate"), r.body);
        });

        // activities
        on("POST", "app/activity/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            boolean mine = i(r.body, "type") == 2;
            if (mine && r.uid == null) return needLogin();
            for (JsonObject a : newest(state.activities.values(), "startdate")) {
                JsonObject su = signup(s(a, "id"), r.uid);
                if (!has(a, "title", s(r.body, "actName"))) continue;
                if (mine && (su == null || (r.body.has("applyStatus") && (i(r.body, "applyStatus") == 1) != (i(su, "status") == 3)))) continue;
                out.add(activity(a, r.uid));
            }
            return page(out, r.body);
        });
        on("GET", "app/activity/instance/*", r -> {
            JsonObject a = state.activities.get(r.p(3));
            if (a == null) return fail("活动不存在");
            JsonObject o = activity(a, r.uid);
            if (r.query.containsKey("channelId")) o.addProperty("channelId", r.query.get("channelId"));
            return data(o);
        });
        on("POST", "app/activity/apply/add", r -> {
            if (r.uid == null) return needLogin();
            JsonObject a = state.activities.get(s(r.body, "aid"));
            if (a == null) return fail("活动不存在");
            if (i(activity(a, r.uid), "isApply") != 1) return signup(s(a, "id"), r.uid) != null ? fail("您已报名") : fail("当前不可报名");
            String cfg = s(a, "configjson");
            if (!cfg.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(cfg).getAsJsonObject().entrySet()) {
                    JsonObject f = e.getValue().getAsJsonObject();
                    if (f.get("notnullflag").getAsBoolean() && s(r.body, e.getKey()).trim().isEmpty()) return fail("请填写必要信息");
                }
            }
            Map<Integer, String> filled = new HashMap<>();
            if (r.body.has("activityApplyFields")) {
                for (JsonElement e : r.body.getAsJsonArray("activityApplyFields")) filled.put(i(e.getAsJsonObject(), "fieldId"), s(e.getAsJsonObject(), "content"));
            }
            for (JsonElement e : a.getAsJsonArray("exActFieldList")) {
                JsonObject f = e.getAsJsonObject();
                if (i(f, "needflag") == 1 && (filled.get(i(f, "id")) == null || filled.get(i(f, "id")).trim().isEmpty())) return fail("请填写" + s(f, "name"));
            }
            JsonObject su = r.body.deepCopy();
            su.addProperty("status", i(a, "audit") == 1 ? 2 : 3);
            su.addProperty("createDate", state.now());
            state.signups.computeIfAbsent(s(a, "id"), k -> new LinkedHashMap<>()).put(r.uid, su);
            return ok();
        });
        on("GET", "app/activity/apply/siginIn/*", r -> {
            if (r.uid == null) return needLogin();
            JsonObject a = state.activities.get(r.p(4));
            if (a == null) return fail("活动不存在");
            JsonObject su = signup(r.p(4), r.uid);
            if (su == null || i(su, "status") != 3) return fail("您未报名或报名未通过");
            if (state.now() > l(a, "enddate")) return fail("活动已结束");
            if (su.has("signInTime")) return fail("您已签到");
            su.addProperty("signInTime", state.now());
            return res(200, "签到成功");
        });

        // organizations
        on("POST", "app/cjh/list", r -> {
            boolean mine = i(r.body, "appType") == 1;
            if (mine && r.uid == null) return needLogin();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : state.orgs.values()) {
                JsonObject o = org(g, r.uid);
                if ((!mine || i(o, "subFlag") == 1) && has(g, "name", s(r.body, "searchValue"))) out.add(o);
            }
            return page(out, r.body);
        });
        on("POST", "app/cjh/instance", r -> {
            JsonObject g = state.orgs.get(s(r.body, "id"));
            if (g == null) return fail("财经号不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : newest(state.articles.values(), "publishDate")) if (s(a, "sourceId").equals(s(g, "id"))) list.add(a);
            JsonObject o = org(g, r.uid);
            o.add("articleList", arr(articles(pageOf(list, r.body), r.uid)));
            return data(o);
        });
    }

    private JsonObject toggleCollect(Req r, String type, String id, String action) {
        if (r.uid == null) return needLogin();
        if (state.find(type, id) == null) return fail("内容不存在");
        state.collect(r.uid, type, id, action.equals("1"));
        return ok();
    }

    private JsonObject share(String type, String id) {
        if (state.find(type, id) == null) return fail("内容不存在");
        state.add("share:" + type + ":" + id, 1);
        return ok();
    }

    private JsonObject node(JsonObject ch) {
        JsonObject o = new JsonObject();
        o.addProperty("channelId", s(ch, "id"));
        o.addProperty("parentId", s(ch, "parentId"));
        o.addProperty("channelName", s(ch, "name"));
        return o;
    }

    /** A channel's list below its pinned items: those sit in btList's topList when the channel pins. */
    private List<JsonObject> listed(String cid) {
        JsonObject ch = state.channels.get(cid);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : entries(cid)) if (ch == null || i(ch, "isTop") != 1 || i(a, "isTop") != 1) out.add(a);
        return out;
    }

    private JsonObject search(Req r) {
        String text = s(r.body, "searchValue").trim();
        if (text.isEmpty()) return page(new ArrayList<JsonObject>(), r.body);
        if (i(r.body, "pageNum") <= 1) {
            JsonObject w = state.hotWords.get(text);
            if (w == null) {
                w = new JsonObject();
                w.addProperty("keyword", text);
                w.addProperty("lable", 1);
                state.hotWords.put(text, w);
            }
            w.addProperty("count", l(w, "count") + 1);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : newest(state.articles.values(), "publishDate")) {
            if (s(a, "title").contains(text) || s(a, "description").contains(text)) out.add(a);
        }
        return page(articles(out, r.uid), r.body);
    }

    private List<JsonObject> recommend(String rid) {
        JsonObject a = state.articles.get(rid);
        List<JsonObject> out = new ArrayList<>();
        if (a != null && a.has("recommend")) {
            for (JsonElement e : a.getAsJsonArray("recommend")) if (state.articles.containsKey(e.getAsString())) out.add(state.articles.get(e.getAsString()));
        } else if (a != null) {
            String cid = a.getAsJsonArray("channels").get(a.getAsJsonArray("channels").size() - 1).getAsString();
            for (JsonObject x : entries(cid)) if (x != a && out.size() < 5 && typeOf(i(x, "articleType")).equals("article")) out.add(x);
        }
        return out;
    }

    /** The file part of a multipart body as {filename, bytes in ISO-8859-1}. */
    private static String[] multipartFile(Req r) {
        int b = r.type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + r.type.substring(b + 9).replace("\"", "");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("filename=")) continue;
            String h = part.substring(0, head);
            String name = h.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String bytes = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            return bytes.isEmpty() ? null : new String[]{name, bytes};
        }
        return null;
    }
}
