// Stand-in replacement of the app's backend for local runs and tests: matters, themes, departments, search-all and the "mine" services.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Portal.obj;
import static backend.Portal.s;

final class MatterApi {
    private final Portal p;

    MatterApi(Portal p) {
        this.p = p;
    }

    void register(Map<String, PortalServer.Route> r) {
        String i = "/jmportal/interfaces/";
        r.put("/jmportal/task/getTheme.do", this::themes);
        r.put("/jmportal/task/getGroup.do", this::departments);
        r.put("/jmportal/task/getAllTask.do", this::tasks);
        r.put(i + "displayitemcount.do", this::hotMatters);
        r.put(i + "searchAll.do", this::searchAll);
        r.put(i + "displayMatterCollect.do", this::collected);
        r.put(i + "iscollect.do", q -> obj("status", collects(q.p("userId")).containsKey(q.p("sxbm"))));
        r.put(i + "addmattercollect.do", this::collect);
        r.put(i + "cancelMatterCollect.do", this::uncollect);
        r.put("/jmportal/foot/getFoot.do", this::foot);
        r.put("/jmportal/foot/addFoot.do", this::addFoot);
        r.put("/jmportal/licence/person.do", q -> licences(q.p("holderCode"), "1"));
        r.put("/jmportal/licence/legal.do", q -> licences(q.p("holderCode"), "2"));
        r.put(i + "certificateinformation.do", this::cases);
        r.put(i + "getBusiness.do", this::business);
        r.put(i + "showmyzxtsjy.do", this::consultations);
        r.put(i + "getyytoken.do", q -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            p.yyTokens.add(token);
            return obj("token", token);
        });
        r.put(i + "getrecordGZGA.do", this::appointments);
    }

    private Object themes(PortalServer.Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject t : p.list("themes")) {
            if (q.p("usertype").isEmpty() || q.p("usertype").equals(s(t, "usertype"))) out.add(t);
        }
        return obj("result", true, "theme", out);
    }

    /** Departments serving the region "qhdm" (its own, those above it and those within it). */
    private Object departments(PortalServer.Req q) {
        String[] keys = {"c_id", "vc_usergroupname", "vc_usergroupspec", "vc_parid", "i_orderid", "vc_extend01",
                "vc_depcode", "vc_identifier", "organLevel", "unitStatus", "isBusiness"};
        JsonArray out = new JsonArray();
        for (JsonObject d : p.list("departments")) {
            if (!Portal.regionMatch(s(d, "qhdm"), q.p("qhdm"))) continue;
            JsonObject o = Portal.pick(d, keys);
            if (s(d, "vc_identifier").isEmpty()) o.addProperty("vc_identifier", s(d, "vc_depcode"));
            if (s(d, "unitStatus").isEmpty()) o.addProperty("unitStatus", "1");
            out.add(o);
        }
        return obj("result", true, "guide", out);
    }

    /** Matter filters: natural/legal theme, department, region, user type and category (2 apply, 3 appointment). */
    private List<JsonObject> filter(String theme138, String theme139, String dept, String region, String userType, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : p.matters) {
            if (!theme138.isEmpty() && !theme138.equals(s(m, "field_138"))) continue;
            if (!theme139.isEmpty() && !theme139.equals(s(m, "field_139"))) continue;
            if (!dept.isEmpty() && !dept.equals(s(m, "field_100"))) continue;
            if (!Portal.regionMatch(s(m, "field_168"), region)) continue;
            if (!userType.isEmpty() && !userType.equals(s(m, "field_173"))) continue;
            if ("2".equals(type) && !s(m, "field_137").contains("2")) continue;
            if ("3".equals(type) && !"1".equals(s(m, "field_144"))) continue;
            out.add(m);
        }
        return out;
    }

    static JsonArray mattersOut(List<JsonObject> matters) {
        JsonArray out = new JsonArray();
        for (JsonObject m : matters) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : m.entrySet()) {
                if (e.getKey().startsWith("field_") || e.getKey().equals("i_id") || e.getKey().equals("vc_name")) o.add(e.getKey(), e.getValue());
            }
            out.add(o);
        }
        return out;
    }

    private Object tasks(PortalServer.Req q) {
        List<JsonObject> list = filter(q.p("field_138"), q.p("field_139"), q.p("field_100"), q.p("field_168"),
                q.p("field_173"), q.p("type"));
        return obj("result", true, "task", mattersOut(Portal.page(list, q.i("pagenum", 1), q.i("pagesize", 10))));
    }

    /** The most viewed matters of a region: seeded counts plus guide pages opened while running. */
    private Object hotMatters(PortalServer.Req q) {
        List<JsonObject> list = filter("", "", "", q.p("regionCode"), "", "");
        list.sort(Comparator.comparingInt((JsonObject m) -> -(Portal.n(m, "hot") + p.matterViews.getOrDefault(s(m, "field_165"), 0))));
        return obj("result", mattersOut(Portal.page(list, 1, q.i("rowNum", 3))));
    }

    /** One search over policies (infos), services (apps) and matters, each paged alike. */
    private Object searchAll(PortalServer.Req q) {
        String kw = q.p("keyword");
        int page = q.i("pagenum", 1), size = q.i("pagesize", 10);
        if (!kw.isEmpty() && page <= 1) p.keywordCounts.merge(kw, 1, Integer::sum);
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject i : p.infos) {
            if (p.onSite(i, q.p("siteId")) && Portal.has(s(i, "titletext") + s(i, "titlesubtext"), kw)) infos.add(i);
        }
        infos.sort(Comparator.comparing((JsonObject i) -> Long.parseLong(s(i, "time")), Comparator.reverseOrder()));
        JsonArray message = new JsonArray();
        for (JsonObject i : Portal.page(infos, page, size)) message.add(p.infoOut(i));
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject a : p.apps) if (Portal.has(s(a, "appname") + " " + s(a, "keywords"), kw)) apps.add(a);
        List<JsonObject> matters = new ArrayList<>();
        for (JsonObject m : filter("", "", "", q.p("qybm"), q.p("field_173"), q.p("type"))) {
            if (Portal.has(s(m, "vc_name") + " " + s(m, "field_99"), kw)) matters.add(m);
        }
        return obj("message", message, "service", SiteApi.appsOut(Portal.page(apps, page, size)),
                "matter", mattersOut(Portal.page(matters, page, size)));
    }

    // ---- matter favourites ----

    private LinkedHashMap<String, String> collects(String userId) {
        return p.matterCollects.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    private Object collected(PortalServer.Req q) {
        if (p.userById(q.p("userId")) == null) return obj("status", false, "message", new JsonArray());
        List<Map.Entry<String, String>> list = new ArrayList<>(collects(q.p("userId")).entrySet());
        java.util.Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : Portal.page(list, q.i("pageNum", 1), q.i("pageSize", 10))) {
            JsonObject m = Portal.find(p.matters, "field_165", e.getKey());
            out.add(obj("i_id", s(m, "i_id"), "vc_name", m == null ? e.getValue() : s(m, "vc_name"),
                    "field_99", s(m, "field_99"), "field_165", e.getKey()));
        }
        return obj("status", true, "message", out);
    }

    private Object collect(PortalServer.Req q) {
        if (p.userById(q.p("userId")) == null) return obj("status", false, "message", "请先登录");
        if (q.p("sxbm").isEmpty()) return obj("status", false, "message", "事项编码不能为空");
        if (collects(q.p("userId")).containsKey(q.p("sxbm"))) return obj("status", false, "message", "已收藏");
        collects(q.p("userId")).put(q.p("sxbm"), q.p("infoname"));
        return obj("status", true, "message", "收藏成功");
    }

    private Object uncollect(PortalServer.Req q) {
        boolean removed = collects(q.p("userId")).remove(q.p("sxbm")) != null;
        return obj("status", removed, "message", removed ? "取消收藏成功" : "未收藏该事项");
    }

    // ---- footprints ----

    private Object foot(PortalServer.Req q) {
        if (q.p("loginid").isEmpty()) return obj("result", false, "foot", new JsonArray());
        return obj("result", true, "foot", Portal.arr(p.foots.getOrDefault(q.p("loginid"), new ArrayList<>())));
    }

    /** A visit to a light app (type 1) or a matter guide (type 2); a repeated visit moves to the top. */
    private Object addFoot(PortalServer.Req q) {
        if (q.p("loginid").isEmpty() || q.p("fid").isEmpty()) return obj("result", false, "message", "参数不完整");
        List<JsonObject> list = p.foots.computeIfAbsent(q.p("loginid"), k -> new ArrayList<>());
        list.removeIf(f -> s(f, "fid").equals(q.p("fid")) && s(f, "type").equals(q.p("type")));
        list.add(0, obj("iid", p.nextId(), "loginid", q.p("loginid"), "xname", q.p("name"), "url", q.p("url"),
                "createTime", Portal.now(), "type", q.p("type"), "fid", q.p("fid")));
        if (list.size() > 50) list.remove(50);
        return obj("result", true, "message", "保存成功");
    }

    // ---- licences, cases, consultations, appointments of a user ----

    private Object licences(String holderCode, String userType) {
        if (holderCode.isEmpty()) return obj("head", obj("status", 1, "message", "holderCode不能为空"));
        JsonObject user = p.userByIdcard(holderCode);
        JsonArray out = new JsonArray();
        if (user != null && userType.equals(s(user, "userType"))) {
            for (JsonElement e : user.getAsJsonArray("licences")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("holderCode", holderCode);
                l.addProperty("holder", Portal.displayName(user));
                out.add(l);
            }
        }
        return obj("head", obj("status", 0, "message", "查询成功"), "data", obj("data", out, "total", out.size()));
    }

    private Object cases(PortalServer.Req q) {
        if (q.p("applicantId").isEmpty()) return obj("success", false, "message", "申请人证件号不能为空");
        JsonObject user = p.userByIdcard(q.p("applicantId"));
        JsonArray out = new JsonArray();
        if (user != null) {
            for (JsonElement e : user.getAsJsonArray("cases")) {
                JsonObject c = e.getAsJsonObject();
                if (!Portal.regionMatch(s(c, "region"), q.p("regionCode"))) continue;
                out.add(obj("ITEM_NAME", s(c, "ITEM_NAME"), "SUBMIT_TIME", s(c, "SUBMIT_TIME"), "ORG_NAME", s(c, "ORG_NAME"),
                        "STATE", s(c, "STATE"), "RECEIVE_NUMBER", s(c, "RECEIVE_NUMBER")));
            }
        }
        return obj("success", true, "data", out);
    }

    private Object business(PortalServer.Req q) {
        for (JsonObject user : p.users) {
            for (JsonElement e : user.getAsJsonArray("cases")) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "RECEIVE_NUMBER").equals(q.p("receiveNumber"))) continue;
                return obj("ITEM_NAME", s(c, "ITEM_NAME"), "SUBMIT_TIME", s(c, "SUBMIT_TIME"), "DEPT_NAME", s(c, "ORG_NAME"),
                        "STATE", s(c, "STATE"), "RECEIVE_NUMBER", s(c, "RECEIVE_NUMBER"),
                        "APPLY_SUBJECT", s(c, "APPLY_SUBJECT"), "APPLYNAME", Portal.displayName(user));
            }
        }
        return obj("success", false, "message", "未找到该办件");
    }

    /** sysid 6: the user's consultations, 7: complaints. */
    private Object consultations(PortalServer.Req q) {
        JsonObject user = p.userById(q.p("userid"));
        if (user == null) return obj("result", 0, "message", "用户不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("consultations")) {
            JsonObject c = e.getAsJsonObject();
            if (q.p("sysid").isEmpty() || q.p("sysid").equals(s(c, "sysid"))) {
                out.add(Portal.pick(c, new String[]{"id", "title", "groupName", "groupid", "transactid", "statenum", "state", "submitdate"}));
            }
        }
        return obj("result", 1, "transactlist", out);
    }

    private Object appointments(PortalServer.Req q) {
        if (!p.yyTokens.contains(q.p("token"))) return obj("status", "false", "message", "token无效，请重新获取");
        JsonObject user = p.userByIdcard(q.p("idCard"));
        JsonArray out = new JsonArray();
        String[] keys = {"yyFwdtCode", "yyStatus", "YYSTime", "IDCard", "yyItemName", "YYETime", "yyBusiNo", "yyDeptID",
                "yyItemCode", "Phone", "BizName", "DeptName", "BizID", "yyFwdtName"};
        if (user != null) {
            for (JsonElement e : user.getAsJsonArray("appointments")) {
                JsonObject a = Portal.pick(e.getAsJsonObject(), keys);
                a.addProperty("IDCard", q.p("idCard"));
                a.addProperty("YYDate", Long.parseLong(Portal.ms(s(e.getAsJsonObject(), "YYDate"))));
                out.add(a);
            }
        }
        return obj("status", "true", "result", out);
    }
}
