// Stand-in replacement of the app's backend for local runs and tests: splash, areas, channels, columns, composite pages, version.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Portal.BASE;
import static backend.Portal.obj;
import static backend.Portal.s;

final class SiteApi {
    private final Portal p;

    SiteApi(Portal p) {
        this.p = p;
    }

    void register(Map<String, PortalServer.Route> r) {
        String i = "/jmportal/interfaces/";
        r.put(i + "splash.do", this::splash);
        r.put(i + "findAll.do", q -> areas(null));
        r.put(i + "findByPid.do", q -> areas(q.p("pid")));
        r.put(i + "getArea.do", this::area);
        r.put(i + "first.do", this::first);
        r.put(i + "chancates.do", q -> resources(children(q.p("channelid"), false)));
        r.put(i + "cates.do", q -> resources(children(q.p("cateid"), true)));
        r.put(i + "getcomppage.do", this::compPage);
        r.put(i + "getapplist.do", q -> obj("result", "true", "apps", appsOut(p.appsOf(q.p("colId")))));
        r.put(i + "version.do", this::version);
    }

    private Object splash(PortalServer.Req q) {
        JsonObject chosen = null;
        for (JsonObject sp : p.list("splash")) {
            if (s(sp, "site").equals(q.p("siteid")) || (chosen == null && s(sp, "site").isEmpty())) chosen = sp;
        }
        if (chosen == null) return new JsonObject();
        JsonObject out = obj("logintype", s(chosen, "logintype"), "pics", chosen.get("pics"));
        out.addProperty("flag", Portal.flag(out));
        return out;
    }

    /** findAll lists the sites (areas with a site of their own); findByPid the children of one area. */
    private Object areas(String pid) {
        JsonArray out = new JsonArray();
        for (JsonObject a : p.areas) {
            if (pid == null ? !a.get("ownsite").getAsBoolean() : !pid.equals(s(a, "pid"))) continue;
            out.add(obj("iid", s(a, "iid"), "pid", s(a, "pid"), "name", s(a, "name"), "code", s(a, "code"),
                    "xzleaver", s(a, "xzleaver"), "siteid", s(a, "siteid"), "sitename", s(a, "sitename"),
                    "citycode", s(a, "citycode"), "sitecode", s(a, "sitecode")));
        }
        return out;
    }

    /** Areas of one level ("type") under an area-code prefix ("qybm"). */
    private Object area(PortalServer.Req q) {
        if (q.p("qybm").isEmpty() || q.p("type").isEmpty()) return obj("state", "false", "message", "qybm和type不能为空");
        JsonArray list = new JsonArray();
        for (JsonObject a : p.areas) {
            if (s(a, "xzleaver").equals(q.p("type")) && s(a, "code").startsWith(q.p("qybm"))) {
                list.add(obj("vc_name", s(a, "name"), "field_251", s(a, "code")));
            }
        }
        return obj("state", "true", "message", list);
    }

    /** The channels of a site: those not limited to other sites, in their order. */
    private Object first(PortalServer.Req q) {
        String site = q.p("siteid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : p.channels) {
            if (!c.has("sites") || c.getAsJsonArray("sites").contains(new com.google.gson.JsonPrimitive(site))) list.add(c);
        }
        list.sort(Portal.BY_ORDERID);
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            JsonObject o = Portal.pick(c, Portal.CHANNEL_KEYS);
            if (s(c, "issearch").isEmpty()) o.addProperty("issearch", "0");
            o.addProperty("site", site);
            out.add(o);
        }
        return obj("flag", Portal.flag(out), "channels", out);
    }

    /** The columns under a parent, ordered; with deep=true the whole subtree, flattened. */
    private List<JsonObject> children(String parent, boolean deep) {
        List<JsonObject> out = new ArrayList<>();
        List<String> parents = new ArrayList<>();
        parents.add(parent);
        for (int k = 0; k < parents.size(); k++) {
            List<JsonObject> level = new ArrayList<>();
            for (JsonObject c : p.columns) if (!parent.isEmpty() && s(c, "parid").equals(parents.get(k))) level.add(c);
            level.sort(Portal.BY_ORDERID);
            out.addAll(level);
            if (deep) for (JsonObject c : level) parents.add(s(c, "resourceid"));
        }
        return out;
    }

    private Object resources(List<JsonObject> columns) {
        JsonArray out = new JsonArray();
        for (JsonObject c : columns) out.add(Portal.pick(c, Portal.RES_KEYS));
        return obj("flag", Portal.flag(out), "resource", out);
    }

    /** A composite page: its blocks, article blocks (resourcetype 2) with their infos, app blocks (3) with their apps. */
    private Object compPage(PortalServer.Req q) {
        List<JsonObject> blocks = new ArrayList<>();
        for (JsonObject c : p.columns) if (s(c, "page").equals(q.p("channelid")) && !q.p("channelid").isEmpty()) blocks.add(c);
        blocks.sort(Portal.BY_ORDERID);
        JsonArray out = new JsonArray();
        for (JsonObject c : blocks) {
            JsonObject o = Portal.pick(c, Portal.RES_KEYS);
            JsonArray infos = new JsonArray();
            for (JsonObject i : Portal.page(p.infosOf(s(c, "resourceid")), 1, 10)) infos.add(p.infoOut(i));
            o.add("infos", infos);
            o.add("apps", appsOut(p.appsOf(s(c, "resourceid"))));
            out.add(o);
        }
        return obj("flag", Portal.flag(out), "resource", out);
    }

    static JsonArray appsOut(List<JsonObject> apps) {
        JsonArray out = new JsonArray();
        for (JsonObject a : apps) out.add(Portal.pick(a, Portal.APP_KEYS));
        return out;
    }

    /** "1": a newer forced version, "2": a newer optional one, "0": up to date. */
    private Object version(PortalServer.Req q) {
        List<JsonObject> versions = p.list("versions");
        JsonObject newest = versions.get(versions.size() - 1);
        String hasnew = "0";
        for (JsonObject v : versions) {
            if (compare(s(v, "version"), q.p("version")) > 0) {
                hasnew = v.has("forced") && v.get("forced").getAsBoolean() ? "1" : "1".equals(hasnew) ? "1" : "2";
            }
        }
        String prompt = s(newest, "prompt");
        return obj("hasnew", hasnew, "downloadurl", BASE + "download/jmportal-" + s(newest, "version") + ".apk",
                "html", prompt, "updatemsg", obj("newversion", s(newest, "version"), "prompt", prompt));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Portal.toInt(k < x.length ? x[k] : "0", 0) - Portal.toInt(k < y.length ? y[k] : "0", 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
