// Stand-in replacement of the app's backend for local runs and tests: its data (portal-data.json) and the per-user state kept while it runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Portal {
    /** The app's own portal host form; the URLs handed out go back through the JVM proxy to this server. */
    static final String BASE = "http://203.0.113.10:8011/jmportal/";
    static final String LOGIN_URL = BASE + "member/login/tologin.do";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final String[] INFO_KEYS = {"titleid", "titletext", "titlesubtext", "time", "source", "orderid", "imageurl",
            "url", "topid", "poilocation", "poitype", "address", "infotype", "listtype", "ztid", "zname", "commentcount",
            "iscomment", "audiotime", "audiourl", "tagname", "tagcolor"};
    static final String[] RES_KEYS = {"resourceid", "parid", "resourcename", "inventtype", "commontype", "hudongtype",
            "hudongurl", "lightapptype", "lightappurl", "resourcetype", "cateimgurl", "islogin", "bannerid", "orderid",
            "weibotype", "iscomment", "issearch", "time", "isshowtopview", "showtype", "applayout", "spec"};
    static final String[] APP_KEYS = {"appid", "appname", "url", "iconpath", "lightapptype", "hudongtype",
            "isshowtopview", "isopen"};
    static final String[] CHANNEL_KEYS = {"id", "havenew", "channeltype", "firstpic", "name", "orderid", "coltype",
            "type", "islogin", "hudongtype", "hudongurl", "inventtype", "hudongname", "remark", "cateimgurl",
            "lightappurl", "issearch", "bannerid", "weibotype", "commontype", "site"};
    private static final Set<String> INT_KEYS = new HashSet<>(java.util.Arrays.asList(
            "orderid", "topid", "commentcount", "iscomment", "issearch"));

    final JsonObject data;
    final List<JsonObject> areas, channels, columns, infos, apps, matters, users, pushes;
    final Map<String, JsonObject> infoById = new HashMap<>();

    // State kept while the server runs.
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> reads = new HashMap<>();
    final Map<String, Integer> keywordCounts = new HashMap<>();
    final Map<String, Integer> matterViews = new HashMap<>();
    final Set<String> praised = new HashSet<>();
    final Map<String, LinkedHashMap<String, String>> appCollects = new HashMap<>();
    final Map<String, LinkedHashMap<String, String>> matterCollects = new HashMap<>();
    final Map<String, List<JsonObject>> foots = new HashMap<>();
    final Map<String, LinkedHashMap<String, String>> subscriptions = new HashMap<>();
    final Map<String, JsonObject> codes = new HashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Set<String> yyTokens = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> stats = new HashMap<>();
    final List<JsonObject> receipts = new ArrayList<>();
    private long seq = 1000;

    Portal() {
        try (InputStream in = Portal.class.getResourceAsStream("portal-data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{P}", BASE);
            data = new JsonParser().parse(text).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/portal-data.json not readable from the class path", e);
        }
        areas = list("areas");
        channels = list("channels");
        columns = list("columns");
        infos = list("infos");
        apps = list("apps");
        matters = list("matters");
        users = list("users");
        pushes = list("pushes");
        for (JsonObject a : areas) {
            // An area without a site of its own belongs to the site of its nearest parent.
            JsonObject site = a;
            while (site != null && !site.has("siteid")) site = find(areas, "iid", s(site, "pid"));
            a.addProperty("ownsite", site == a);
            for (String k : new String[]{"siteid", "citycode", "sitecode"}) a.addProperty(k, s(site, k));
            a.addProperty("sitename", s(site, "name"));
        }
        for (JsonObject i : infos) {
            i.addProperty("time", ms(s(i, "time")));
            if (s(i, "url").isEmpty()) i.addProperty("url", BASE + "info/" + s(i, "titleid") + ".html");
            if (s(i, "infotype").isEmpty()) i.addProperty("infotype", "1");
            infoById.put(s(i, "titleid"), i);
        }
        for (JsonObject a : apps) {
            String id = s(a, "appid");
            if (!a.has("url")) a.addProperty("url", BASE + "app/" + id + ".html");
            if (!a.has("iconpath")) a.addProperty("iconpath", BASE + "images/app" + id + "_icon.png");
            for (String k : new String[]{"lightapptype", "isshowtopview", "isopen"}) if (!a.has(k)) a.addProperty(k, "1");
        }
        for (JsonObject p : pushes) p.addProperty("sendtime", ms(s(p, "sendtime")));
        for (JsonObject c : list("comments")) {
            c.addProperty("commentid", nextId());
            c.addProperty("infotime", ms(s(c, "infotime")));
            c.addProperty("nameimage", BASE + "images/avatar_icon.png");
            comments.add(c);
        }
        for (JsonObject f : list("feedback")) {
            f.addProperty("iid", nextId());
            f.addProperty("createtime", ms(s(f, "createtime")));
            feedback.add(f);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("hotkeys").entrySet()) {
            keywordCounts.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray a = data.getAsJsonArray(key);
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    // ---- users ----

    JsonObject userById(String id) {
        for (JsonObject u : users) if (!id.isEmpty() && id.equals(s(info(u), "id"))) return u;
        return null;
    }

    JsonObject userByLogin(String loginName) {
        for (JsonObject u : users) if (!loginName.isEmpty() && loginName.equals(s(info(u), "loginName"))) return u;
        return null;
    }

    /** Natural persons are known by their id card number, legal persons by their organisation code. */
    JsonObject userByIdcard(String idcard) {
        for (JsonObject u : users) if (!idcard.isEmpty() && idcard.equals(idcard(u))) return u;
        return null;
    }

    static JsonObject info(JsonObject user) {
        return user.getAsJsonObject("userInfo");
    }

    static String idcard(JsonObject user) {
        return "1".equals(s(user, "userType")) ? s(info(user), "userIdcard") : s(info(user), "idcardNum");
    }

    static String displayName(JsonObject user) {
        JsonObject i = info(user);
        return "1".equals(s(user, "userType")) ? s(i, "userName") : s(i, "enterpriseName");
    }

    // ---- shaping ----

    /** One article in a list, with the keys the app's list parsers read. */
    JsonObject infoOut(JsonObject info) {
        JsonObject o = pick(info, INFO_KEYS);
        o.addProperty("commentcount", commentCount(s(info, "titleid")));
        return o;
    }

    int commentCount(String titleid) {
        int n = 0;
        for (JsonObject c : comments) if (titleid.equals(s(c, "titleid")) && !c.has("pending")) n++;
        return n;
    }

    JsonObject column(String id) {
        return find(columns, "resourceid", id);
    }

    List<JsonObject> infosOf(String columnId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject i : infos) if (columnId.equals(s(i, "column"))) l.add(i);
        l.sort(INFO_ORDER);
        return l;
    }

    List<JsonObject> appsOf(String columnId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : apps) if (a.getAsJsonArray("cols").contains(new JsonPrimitive(columnId))) l.add(a);
        return l;
    }

    /** An info belongs to a site when its column (or the channel above it) is not limited to other sites. */
    boolean onSite(JsonObject info, String siteid) {
        if (siteid.isEmpty()) return true;
        String colId = s(info, "column");
        for (JsonObject c = column(colId); c != null; c = column(s(c, "parid"))) colId = s(c, "parid");
        JsonObject channel = find(channels, "id", colId);
        return channel == null || !channel.has("sites") || channel.getAsJsonArray("sites").contains(new JsonPrimitive(siteid));
    }

    /** List order of the app's cache: topid DESC, orderid ASC, then newest first. */
    static final Comparator<JsonObject> CURSOR_ORDER = Comparator
            .comparingInt((JsonObject o) -> -n(o, "topid"))
            .thenComparingInt(o -> n(o, "orderid"))
            .thenComparing((JsonObject o) -> Long.parseLong(s(o, "time")), Comparator.reverseOrder());
    static final Comparator<JsonObject> INFO_ORDER = CURSOR_ORDER.thenComparing(o -> s(o, "titleid"));

    static final Comparator<JsonObject> BY_ORDERID = Comparator.comparingInt(o -> n(o, "orderid"));

    // ---- small helpers ----

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value.equals(s(o, key))) return o;
        return null;
    }

    static JsonObject pick(JsonObject src, String[] keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement v = src.get(k);
            if (v != null && !v.isJsonNull()) o.add(k, v);
            else if (INT_KEYS.contains(k)) o.addProperty(k, "iscomment".equals(k) ? 1 : 0);
            else o.addProperty(k, "isshowtopview".equals(k) || "showtype".equals(k) ? "0" : "");
        }
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(el(o));
        return a;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int n(JsonObject o, String key) {
        return toInt(s(o, key), 0);
    }

    static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** One page of a list, pages counted from 1. */
    static <T> List<T> page(List<T> all, int pageNum, int size) {
        int from = Math.max(pageNum - 1, 0) * Math.max(size, 0);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A version string for a data set: it changes whenever the data set does. */
    static String flag(JsonElement data) {
        return Integer.toHexString(data.toString().hashCode());
    }

    /** Region codes match when one area lies within the other ("45" holds "4513", "451302"). */
    static boolean regionMatch(String a, String b) {
        a = a.replaceAll("0+$", "");
        b = b.replaceAll("0+$", "");
        return a.isEmpty() || b.isEmpty() || a.startsWith(b) || b.startsWith(a);
    }

    static boolean has(String text, String keyword) {
        return text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** "yyyy-MM-dd HH:mm" (China time) to epoch milliseconds as digits; digits stay as they are. */
    static String ms(String time) {
        if (time.matches("\\d+")) return time;
        try {
            SimpleDateFormat f = new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
            f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return String.valueOf(f.parse(time).getTime());
        } catch (java.text.ParseException e) {
            return "0";
        }
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new java.util.Date());
    }
}
