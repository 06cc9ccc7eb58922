// Stand-in replacement of the app's backend for local runs and tests: sign-in, light-app favourites, subscriptions and the jssdk calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Portal.obj;
import static backend.Portal.s;

final class UserApi {
    private final Portal p;

    UserApi(Portal p) {
        this.p = p;
    }

    void register(Map<String, PortalServer.Route> r) {
        String i = "/jmportal/interfaces/";
        r.put("/am/oauth2/authorize", this::authorize);
        r.put("/jmportal/member/login/tologin.do", this::toLogin);
        r.put("/am/identity/logout", this::logout);
        r.put(i + "UserAuth/getTicket.do", this::ticket);
        r.put(i + "inquireCollect.do", this::collectedApps);
        r.put(i + "collect.do", this::collect);
        r.put(i + "cancelCollect.do", this::uncollect);
        r.put(i + "realCollect.do", q -> obj("result", String.valueOf(q.p("userId").length() > 0 && collects(q).containsKey(q.p("collectId")))));
        r.put(i + "bookcatesdimension.do", q -> {
            JsonArray classes = Portal.arr(p.list("subscribeclasses"));
            return obj("flag", Portal.flag(classes), "classes", classes);
        });
        r.put(i + "bookcateslist.do", q -> {
            JsonArray out = subscribable();
            return obj("flag", Portal.flag(out), "resource", out);
        });
        r.put(i + "mybookcateslist.do", this::mySubscriptions);
        r.put(i + "mybookcates.do", this::subscribe);
        r.put(i + "checkAppValid.do", this::checkAppValid);
        r.put(i + "getAppSecret.do", this::appSecret);
        r.put(i + "statisticsUserData.do", q -> {
            p.stats.merge(q.p("statisticsType"), 1, Integer::sum);
            return obj("result", "true");
        });
        r.put(i + "jssdkfileup.do", this::jssdkUpload);
        r.put(i + "newfileup.do", this::fileUpload);
    }

    // ---- sign-in (OAuth code flow) ----

    private boolean clientOk(PortalServer.Req q) {
        JsonObject oauth = p.data.getAsJsonObject("oauth");
        return s(oauth, "client_id").equals(q.p("client_id")) && s(oauth, "client_secret").equals(q.p("client_secret"));
    }

    /** GET shows the sign-in form; POST checks the user and redirects to redirect_uri with a one-time code. */
    private Object authorize(PortalServer.Req q) {
        if (!clientOk(q)) return PortalServer.Reply.html(Pages.page("统一身份认证", "<p>非法的客户端</p>"));
        if (!q.params.containsKey("loginName")) return loginForm(q.p("redirect_uri"), "");
        JsonObject user = p.userByLogin(q.p("loginName"));
        if (user == null || !s(user, "password").equals(q.p("password"))) return loginForm(q.p("redirect_uri"), "用户名或密码错误");
        String code = UUID.randomUUID().toString().replace("-", "");
        p.codes.put(code, user);
        String back = q.p("redirect_uri");
        return PortalServer.Reply.redirect(back + (back.contains("?") ? "&" : "?") + "code=" + code);
    }

    private Object loginForm(String redirect, String error) {
        JsonObject oauth = p.data.getAsJsonObject("oauth");
        return PortalServer.Reply.html(Pages.page("统一身份认证",
                "<form method=\"post\" action=\"/am/oauth2/authorize\"><p>" + Pages.esc(error) + "</p>"
                        + "<input type=\"hidden\" name=\"client_id\" value=\"" + Pages.esc(s(oauth, "client_id")) + "\"/>"
                        + "<input type=\"hidden\" name=\"client_secret\" value=\"" + Pages.esc(s(oauth, "client_secret")) + "\"/>"
                        + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + Pages.esc(redirect) + "\"/>"
                        + "<p>用户名 <input name=\"loginName\"/></p><p>密码 <input type=\"password\" name=\"password\"/></p>"
                        + "<p><button type=\"submit\">登录</button></p></form>"));
    }

    /** With a code: the signed-in user's info and a token. Without: the sign-in page, returning here. */
    private Object toLogin(PortalServer.Req q) {
        if (q.p("code").isEmpty()) return loginForm(Portal.LOGIN_URL, "");
        JsonObject user = p.codes.remove(q.p("code"));
        if (user == null) return obj("result", "false", "message", "授权码无效或已使用");
        String token = "TGT-" + UUID.randomUUID().toString().replace("-", "");
        p.tokens.put(token, user);
        return obj("userinfo", obj("tokenID", token, "userType", s(user, "userType"), "userInfo", Portal.info(user)));
    }

    private Object logout(PortalServer.Req q) {
        return obj("errorMessage", p.tokens.remove(q.p("tokenID")) != null ? "退出成功" : "令牌无效，退出失败");
    }

    /** A service ticket for a signed-in page; the stored user info travels as "userInfo". */
    private Object ticket(PortalServer.Req q) {
        if (q.p("userInfo").isEmpty()) return PortalServer.Reply.text(401, "缺少用户信息");
        return "ST-" + p.nextId() + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    // ---- light-app favourites ("collect", per user and type) ----

    private LinkedHashMap<String, String> collects(PortalServer.Req q) {
        return p.appCollects.computeIfAbsent(q.p("userId") + "|" + q.p("type"), k -> new LinkedHashMap<>());
    }

    private Object collectedApps(PortalServer.Req q) {
        if (q.p("userId").isEmpty()) return obj("result", "false", "message", "请先登录", "resources", new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : collects(q).entrySet()) {
            JsonObject app = Portal.find(p.apps, "appid", e.getKey());
            list.add(0, app != null ? app : obj("appid", e.getKey(), "appname", e.getValue()));
        }
        return obj("result", "true", "resources", SiteApi.appsOut(list));
    }

    private Object collect(PortalServer.Req q) {
        if (q.p("userId").isEmpty()) return obj("result", "false", "message", "请先登录");
        if (q.p("collectId").isEmpty()) return obj("result", "false", "message", "订阅对象不能为空");
        if (collects(q).containsKey(q.p("collectId"))) return obj("result", "false", "message", "已经订阅过了");
        collects(q).put(q.p("collectId"), q.p("infoName"));
        return obj("result", "true", "message", "订阅成功");
    }

    private Object uncollect(PortalServer.Req q) {
        if (q.p("userId").isEmpty()) return obj("result", "false", "message", "请先登录");
        if (collects(q).remove(q.p("collectId")) == null) return obj("result", "false", "message", "尚未订阅");
        return obj("result", "true", "message", "取消订阅成功");
    }

    // ---- column subscriptions (per login, or per device for guests) ----

    private JsonArray subscribable() {
        String[] keys = {"resourceid", "resourcename", "cateimgurl", "resourcetype", "commontype", "hudongtype", "hudongurl",
                "classid", "parid", "inventtype", "lightappurl", "issearch", "islogin", "bannerid", "iscomment",
                "weibotype", "orderid", "ordertype"};
        JsonArray out = new JsonArray();
        for (JsonObject c : p.columns) {
            if (!c.has("classid")) continue;
            JsonObject o = new JsonObject();
            for (String k : keys) o.addProperty(k, s(c, k));
            o.addProperty("topid", 0);
            out.add(o);
        }
        return out;
    }

    private LinkedHashMap<String, String> subscriptions(PortalServer.Req q) {
        String owner = q.p("loginid").isEmpty() ? "device:" + q.p("uuid") : q.p("loginid");
        return p.subscriptions.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private Object mySubscriptions(PortalServer.Req q) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : subscriptions(q).entrySet()) {
            out.add(obj("resourceid", e.getKey(), "topid", 0, "oprtime", e.getValue()));
        }
        return obj("result", "success", "message", "查询成功", "resource", out);
    }

    private Object subscribe(PortalServer.Req q) {
        JsonObject column = p.column(q.p("resourceid"));
        if (column == null || !column.has("classid")) return obj("result", "fail", "message", "该栏目不可订阅");
        LinkedHashMap<String, String> mine = subscriptions(q);
        if ("1".equals(q.p("type"))) {
            if (mine.containsKey(q.p("resourceid"))) return obj("result", "fail", "message", "已经订阅过了");
            mine.put(q.p("resourceid"), String.valueOf(System.currentTimeMillis()));
            return obj("result", "success", "message", "订阅成功");
        }
        if ("2".equals(q.p("type"))) {
            if (mine.remove(q.p("resourceid")) == null) return obj("result", "fail", "message", "尚未订阅");
            return obj("result", "success", "message", "取消订阅成功");
        }
        return obj("result", "fail", "message", "未知的操作类型");
    }

    // ---- jssdk ----

    /** The jssdk's licence check: a stand-in for a licence server, so it always refuses. */
    private Object checkAppValid(PortalServer.Req q) {
        return obj("isvalid", "false", "message", "应用未授权");
    }

    /** The credentials and plugin groups (open or closed, as the data lists them) of the light app whose page "appUrl" is. */
    private Object appSecret(PortalServer.Req q) {
        String url = q.p("appUrl").replaceAll("[?#].*", "");
        for (JsonObject a : p.apps) {
            if (!url.isEmpty() && url.startsWith(s(a, "url").replaceAll("[?#].*", ""))) {
                JsonArray modules = new JsonArray();
                for (Map.Entry<String, JsonElement> m : a.getAsJsonObject("modules").entrySet()) {
                    modules.add(obj("unicodeId", m.getKey(), "isopen", m.getValue().getAsInt()));
                }
                return obj("key", s(a, "key"), "secret", s(a, "secret"), "modules", modules, "appModules", new JsonArray());
            }
        }
        // an app the data does not hold: no credentials, which the app refuses as 非法应用
        return obj("key", "", "secret", "", "modules", new JsonArray(), "appModules", new JsonArray());
    }

    private String store(PortalServer.Upload u) {
        String ext = u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')).toLowerCase() : "";
        String name = p.nextId() + ext.replaceAll("[^.a-z0-9]", "");
        p.uploads.put(name, u.bytes);
        return Portal.BASE + "upload/" + name;
    }

    /** Pictures (picfile, picfile1, ...), a video (videofile) and/or a recording (audiofile) from a page. */
    private Object jssdkUpload(PortalServer.Req q) {
        if (q.files.isEmpty()) return obj("result", "false", "message", "没有收到文件");
        List<String> pics = new ArrayList<>();
        String video = "", voice = "";
        for (Map.Entry<String, PortalServer.Upload> e : q.files.entrySet()) {
            String url = store(e.getValue());
            if (e.getKey().startsWith("picfile")) pics.add(url);
            else if (e.getKey().equals("videofile")) video = url;
            else if (e.getKey().equals("audiofile")) voice = url;
        }
        return obj("result", "true", "picjsonArray", String.join(",", pics), "videojson", video, "voicejson", voice);
    }

    private Object fileUpload(PortalServer.Req q) {
        PortalServer.Upload file = q.files.get("file");
        if (file == null) return obj("result", "false", "message", "没有收到文件");
        if (!file.filename.toLowerCase().matches(".*\\.(jpe?g|png|gif|mp3|mp4|3gp|docx?|xlsx?|pptx?|pdf)")) {
            return obj("result", "false", "message", "不支持的文件类型");
        }
        return obj("result", "true", "url", store(file), "filename", file.filename, "size", file.bytes.length);
    }
}
