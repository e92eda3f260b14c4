// Stands in for the backend's data: the seed content (stubs/server/seed.json), the accounts and what users do.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class State {
    static final List<String> DATES = Arrays.asList("publishDate", "publicTime", "createDate", "startdate", "enddate",
            "applystarttime", "applyendtime", "liveDateStart", "liveDateEnd", "effectBeginTime", "effectEndTime");
    final long start = System.currentTimeMillis();
    final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>(), channels = new LinkedHashMap<>(), articles = new LinkedHashMap<>(),
            specials = new LinkedHashMap<>(), flashes = new LinkedHashMap<>(), videos = new LinkedHashMap<>(), lives = new LinkedHashMap<>(),
            activities = new LinkedHashMap<>(), orgs = new LinkedHashMap<>(), comments = new LinkedHashMap<>(), hotWords = new LinkedHashMap<>();
    final Map<String, String> parentOf = new HashMap<>(), tokens = new HashMap<>(), captchas = new HashMap<>(), sms = new HashMap<>();
    final Map<String, Integer> counts = new HashMap<>();
    final Set<String> marks = new HashSet<>();
    final Map<String, LinkedHashMap<String, Long>> collects = new HashMap<>(), history = new HashMap<>(), viewers = new HashMap<>();
    final Map<String, LinkedHashMap<String, JsonObject>> signups = new HashMap<>();
    final List<JsonObject> zanEvents = new ArrayList<>(), feedback = new ArrayList<>(), invites = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;

    State(String base) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        dates(seed);
        fill(users, "users");
        fill(channels, "channels");
        fill(articles, "articles");
        fill(specials, "specials");
        fill(flashes, "newsflash");
        fill(videos, "videos");
        fill(lives, "lives");
        fill(activities, "activities");
        fill(orgs, "organizations");
        fill(comments, "comments");
        for (JsonElement e : seed.getAsJsonArray("hotWords")) {
            hotWords.put(s(e.getAsJsonObject(), "keyword"), e.getAsJsonObject());
        }
        for (JsonObject c : channels.values()) {
            if (c.has("parentId")) parentOf.put(s(c, "id"), s(c, "parentId"));
        }
        for (JsonObject sp : specials.values()) {
            for (JsonElement ch : sp.getAsJsonArray("children")) parentOf.put(s(ch.getAsJsonObject(), "id"), s(sp, "id"));
        }
        for (JsonObject a : articles.values()) a.add("publicTime", a.get("publishDate"));
        // The download served here is a short text naming the seed's version number, not an
        // installable package.
        files.put("app-release.apk", ("stand-in package of version " + s(seed.getAsJsonObject("version"), "versionNo")).getBytes(StandardCharsets.UTF_8));
    }

    private void dates(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) dates(x);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (DATES.contains(x.getKey()) && x.getValue().isJsonPrimitive()) {
                    // Seed dates are hours counted from server start rather than fixed times: 1.5
                    // becomes start + 5,400,000 ms, and -24 lands one day before start.
                    x.setValue(new JsonPrimitive(start + (long) (x.getValue().getAsDouble() * 3600000L)));
                } else {
                    dates(x.getValue());
                }
            }
        }
    }

    private void fill(Map<String, JsonObject> map, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) map.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    static int i(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() || s(o, k).isEmpty() ? 0 : o.get(k).getAsInt();
    }

    static long l(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsLong();
    }

    long now() {
        return System.currentTimeMillis();
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ---- accounts ----

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (s(u, "mobile").equals(mobile) && !mobile.isEmpty()) return u;
        return null;
    }

    JsonObject userBy(String field, String value) {
        for (JsonObject u : users.values()) if (!value.isEmpty() && s(u, field).equals(value)) return u;
        return null;
    }

    JsonObject newUser(String mobile, String password, String inviter) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId("u"));
        u.addProperty("mobile", mobile);
        u.addProperty("name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("password", password == null ? "" : password);
        u.addProperty("inviter", inviter == null ? "" : inviter);
        u.addProperty("createDate", now());
        users.put(s(u, "id"), u);
        return u;
    }

    String login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        return token;
    }

    /** A wrong answer spends the captcha; a right one stays good for resending the SMS under the same uuid. */
    boolean checkCaptcha(String uuid, String text) {
        String t = captchas.get(uuid);
        boolean ok = t != null && t.equalsIgnoreCase(text);
        if (!ok) captchas.remove(uuid);
        return ok;
    }

    String issueSms(String mobile) {
        String code = digits(6);
        sms.put(mobile, code);
        // Codes are only printed to the console and no text message is sent, so a code has to be
        // read from the server's output.
        System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
        return code;
    }

    boolean checkSms(String mobile, String code, boolean use) {
        boolean ok = sms.containsKey(mobile) && sms.get(mobile).equals(code);
        if (ok && use) sms.remove(mobile);
        return ok;
    }

    void removeUser(String uid) {
        users.remove(uid);
        tokens.values().removeIf(uid::equals);
        collects.remove(uid);
        history.remove(uid);
        marks.removeIf(m -> m.startsWith(uid + "|"));
        for (LinkedHashMap<String, JsonObject> m : signups.values()) m.remove(uid);
    }

    // ---- user actions ----

    /** Finds content by the type names the app's paths use. */
    JsonObject find(String type, String id) {
        switch (type) {
            case "article": return articles.get(id);
            case "newsflash": return flashes.get(id);
            case "video": return videos.get(id);
            case "live": return lives.get(id);
            case "activity": return activities.get(id);
            case "organize": return orgs.get(id);
            case "special": case "specialChannel": return specials.get(id);
            default: return null;
        }
    }

    /** Sets or clears a user's mark (thumb, subscribe, comment zan); keeps the count beside it. */
    boolean mark(String what, String uid, String type, String id, boolean on) {
        String key = uid + "|" + what + "|" + type + "|" + id;
        boolean changed = on ? marks.add(key) : marks.remove(key);
        if (changed) add(what + ":" + type + ":" + id, on ? 1 : -1);
        return changed;
    }

    boolean marked(String what, String uid, String type, String id) {
        return uid != null && marks.contains(uid + "|" + what + "|" + type + "|" + id);
    }

    int count(String key) {
        Integer n = counts.get(key);
        return n == null ? 0 : n;
    }

    void add(String key, int n) {
        counts.put(key, count(key) + n);
    }

    void collect(String uid, String type, String id, boolean on) {
        LinkedHashMap<String, Long> m = collects.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        m.remove(type + ":" + id);
        if (on) m.put(type + ":" + id, now());
    }

    boolean collected(String uid, String type, String id) {
        return uid != null && collects.containsKey(uid) && collects.get(uid).containsKey(type + ":" + id);
    }

    /** The user's entries of one type, newest first. */
    List<String> listOf(Map<String, LinkedHashMap<String, Long>> map, String uid, String type) {
        List<String> out = new ArrayList<>();
        if (uid == null || !map.containsKey(uid)) return out;
        List<Map.Entry<String, Long>> es = new ArrayList<>(map.get(uid).entrySet());
        es.sort(Comparator.comparing((Map.Entry<String, Long> e) -> -e.getValue()));
        for (Map.Entry<String, Long> e : es) if (type == null || e.getKey().startsWith(type + ":")) out.add(e.getKey());
        return out;
    }

    void viewed(String uid, String type, String id) {
        add("view:" + type + ":" + id, 1);
        if (uid == null) return;
        LinkedHashMap<String, Long> m = history.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        m.remove(type + ":" + id);
        m.put(type + ":" + id, now());
    }

    /** Whether an entry sits in the channel, special or column, directly or through a child of it. */
    boolean inChannel(JsonObject entry, String cid) {
        if (!entry.has("channels")) return false;
        for (JsonElement e : entry.getAsJsonArray("channels")) {
            for (String c = e.getAsString(); c != null; c = parentOf.get(c)) if (c.equals(cid)) return true;
        }
        return false;
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }
}
