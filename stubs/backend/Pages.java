// Stand-in replacement of the app's backend for local runs and tests: the web pages the app opens in its WebViews.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Portal.s;

final class Pages {
    private final Portal p;

    Pages(Portal p) {
        this.p = p;
    }

    void register(Map<String, PortalServer.Route> r, Map<String, PortalServer.Route> prefixes) {
        String v = "/jmportal/gxzwbsyy/view/";
        r.put(v + "bszn.html", q -> matterPage(q, "办事指南", true));
        r.put(v + "zxsb.html", q -> matterPage(q, "在线申报", false));
        r.put(v + "sjyy.html", q -> matterPage(q, "我要预约", false));
        r.put(v + "ckpj.html", q -> matterPage(q, "查看评价", false));
        r.put("/jmportal/gxwdzxcx/index.html", q -> transactions(q, "6", "我的咨询"));
        r.put("/jmportal/gxwdtscx/index.html", q -> transactions(q, "7", "我的投诉"));
        r.put("/jmportal/dzhy/index.html", q -> html("多证合一", "<p>多证合一登记：营业执照、组织机构代码证、税务登记证合并办理。</p>"));
        r.put("/portal/app/view/tszx.html", q -> html("咨询投诉", "<form><p>标题 <input name=\"title\"/></p>"
                + "<p>内容 <textarea name=\"content\"></textarea></p><p><button>提交</button></p></form>"));
        r.put("/portal/bsjdcx/", this::progress);
        r.put("/portal", q -> html("用户中心", "<p>实名认证与账号设置。</p>"));
        prefixes.put("/jmportal/app/", this::appPage);
        prefixes.put("/jmportal/info/", this::infoPage);
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static PortalServer.Reply html(String title, String body) {
        return PortalServer.Reply.html(page(title, body));
    }

    /** A matter's guide (its fields), or the apply / appointment / evaluation page naming it; guides count as views. */
    private Object matterPage(PortalServer.Req q, String title, boolean guide) {
        JsonObject m = Portal.find(p.matters, "field_165", q.p("sxbm"));
        if (m == null) return html(title, "<p>未找到事项 " + esc(q.p("sxbm")) + "</p>");
        if (!guide) return html(title, "<p>" + esc(s(m, "vc_name")) + "（" + esc(s(m, "field_99")) + "）</p>");
        p.matterViews.merge(q.p("sxbm"), 1, Integer::sum);
        return html(s(m, "vc_name"), "<table>"
                + row("事项编码", s(m, "field_165")) + row("决定机构", s(m, "field_99"))
                + row("法定办结时限", s(m, "field_102") + "个工作日") + row("承诺办结时限", s(m, "field_103") + "个工作日")
                + row("咨询方式", s(m, "field_167")) + row("服务对象", s(m, "field_173")) + "</table>");
    }

    private static String row(String k, String v) {
        return "<tr><th>" + esc(k) + "</th><td>" + esc(v) + "</td></tr>";
    }

    private Object transactions(PortalServer.Req q, String sysid, String title) {
        JsonObject user = p.userById(q.p("userid"));
        if (user == null && !q.p("idcard").isEmpty()) user = p.userByIdcard(q.p("idcard"));
        if (user == null) return html(title, "<p>请先登录</p>");
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonElement e : user.getAsJsonArray("consultations")) {
            JsonObject c = e.getAsJsonObject();
            if (sysid.equals(s(c, "sysid"))) b.append("<li>").append(esc(s(c, "title"))).append("（").append(esc(s(c, "state"))).append("）</li>");
        }
        return html(title, b.append("</ul>").toString());
    }

    private Object progress(PortalServer.Req q) {
        StringBuilder b = new StringBuilder("<form><p>受理编号 <input name=\"receiveNumber\" value=\""
                + esc(q.p("receiveNumber")) + "\"/> <button>查询</button></p></form>");
        for (JsonObject u : p.users) {
            for (JsonElement e : u.getAsJsonArray("cases")) {
                JsonObject c = e.getAsJsonObject();
                if (!q.p("receiveNumber").isEmpty() && q.p("receiveNumber").equals(s(c, "RECEIVE_NUMBER"))) {
                    b.append("<table>").append(row("事项", s(c, "ITEM_NAME"))).append(row("受理部门", s(c, "ORG_NAME")))
                            .append(row("提交时间", s(c, "SUBMIT_TIME"))).append(row("状态码", s(c, "STATE"))).append("</table>");
                }
            }
        }
        return html("办件进度查询", b.toString());
    }

    private Object appPage(PortalServer.Req q) {
        JsonObject app = Portal.find(p.apps, "url", Portal.BASE + q.path.substring("/jmportal/".length()));
        return app == null ? null : html(s(app, "appname"), "<p>" + esc(s(app, "appname")) + "服务页面。</p>");
    }

    private Object infoPage(PortalServer.Req q) {
        JsonObject info = p.infoById.get(q.path.substring("/jmportal/info/".length()).replace(".html", ""));
        return info == null ? null : html(s(info, "titletext"), "<p>" + esc(s(info, "source")) + "</p>" + s(info, "content"));
    }
}
