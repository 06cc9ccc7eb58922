// Stand-in replacement of the app's backend for local runs and tests: info lists, articles, photos, counts, comments, search, push, feedback.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Portal.obj;
import static backend.Portal.s;

final class InfoApi {
    private final Portal p;

    InfoApi(Portal p) {
        this.p = p;
    }

    void register(Map<String, PortalServer.Route> r) {
        String i = "/jmportal/interfaces/";
        r.put(i + "infolist.do", this::infoList);
        r.put(i + "infocontent.do", this::content);
        r.put(i + "pic.do", this::pictures);
        r.put(i + "infocount.do", this::count);
        r.put(i + "commentlist.do", this::comments);
        r.put(i + "commentadd.do", this::addComment);
        r.put(i + "searchinfolist.do", this::search);
        r.put("/jmportal/hotkey/hotKeys.jsp", q -> hotKeys());
        r.put(i + "pushinfolist.do", this::pushes);
        r.put(i + "info/receipt.do", this::receipt);
        r.put(i + "feedback/uploadfeed.do", this::feedback);
    }

    /**
     * Cursor paging: type 1 gives the first "page" items of each column, type 2 the "page" items
     * after the last shown one (its topid, orderid and time), in the list order of the app's cache.
     */
    private Object infoList(PortalServer.Req q) {
        if (q.p("resourceid").isEmpty()) return obj("modecode", "1", "message", "栏目编号不能为空");
        int size = q.i("page", 10);
        JsonObject cursor = obj("topid", q.i("topid", 0), "orderid", q.i("orderid", 0), "time", q.p("time"));
        JsonArray groups = new JsonArray();
        JsonArray all = new JsonArray();
        for (String id : q.p("resourceid").split(",")) {
            List<JsonObject> list = p.infosOf(id);
            if ("2".equals(q.p("type")) && q.p("time").matches("\\d+")) {
                List<JsonObject> after = new ArrayList<>();
                for (JsonObject info : list) if (Portal.CURSOR_ORDER.compare(info, cursor) > 0) after.add(info);
                list = after;
            }
            for (JsonObject info : p.infosOf(id)) all.add(p.infoOut(info));
            groups.add(group(id, Portal.page(list, 1, size), p.infosOf(id)));
        }
        return obj("flag", Portal.flag(all), "resource", groups);
    }

    private JsonObject group(String columnId, List<JsonObject> items, List<JsonObject> whole) {
        JsonObject column = p.column(columnId);
        JsonObject channel = Portal.find(p.channels, "id", columnId);
        String name = column != null ? s(column, "resourcename") : channel != null ? s(channel, "name") : "";
        JsonArray titles = new JsonArray();
        for (JsonObject i : items) titles.add(p.infoOut(i));
        long latest = 0;
        for (JsonObject i : whole) latest = Math.max(latest, Long.parseLong(s(i, "time")));
        return obj("resourceid", columnId, "resname", name, "createtime", latest == 0 ? "" : String.valueOf(latest),
                "infonum", String.valueOf(whole.size()), "resourcetitle", titles);
    }

    /** One article by titleid, or the single article of a column (titleid empty); each read is counted. */
    private Object content(PortalServer.Req q) {
        JsonObject info = p.infoById.get(q.p("titleid"));
        if (q.p("titleid").isEmpty() && !q.p("resourceid").isEmpty()) {
            List<JsonObject> list = p.infosOf(q.p("resourceid"));
            info = list.isEmpty() ? null : list.get(0);
        }
        if (info == null) return obj("modecode", "3", "message", "信息不存在或已删除");
        String id = s(info, "titleid");
        p.reads.merge(id, 1, Integer::sum);
        return obj("titleid", id, "titletext", s(info, "titletext"), "subtitle", s(info, "titlesubtext"),
                "time", s(info, "time"), "source", s(info, "source"), "titlecontent", s(info, "content"),
                "titlesubtext", s(info, "titlesubtext"), "url", s(info, "url"), "downurl", s(info, "url"),
                "commentnum", String.valueOf(p.commentCount(id)), "readnum", String.valueOf(p.reads.get(id)),
                "poitype", s(info, "poitype"), "poilocation", s(info, "poilocation"), "address", s(info, "address"));
    }

    private Object pictures(PortalServer.Req q) {
        JsonObject info = p.infoById.get(q.p("titleid"));
        JsonArray pics = new JsonArray();
        if (info != null && info.has("pics")) {
            int k = 0;
            for (JsonElement e : info.getAsJsonArray("pics")) {
                JsonObject pic = e.getAsJsonObject();
                pics.add(obj("picid", s(info, "titleid") + "_" + (++k), "picurl", s(pic, "pic"), "url", s(pic, "pic"),
                        "title", s(pic, "title"), "text", s(pic, "text")));
            }
        }
        return obj("titletext", s(info, "titletext"), "downurl", s(info, "url"), "pics", pics);
    }

    /** type 3 praises a comment (once per device); other types count an article's comments and reads. */
    private Object count(PortalServer.Req q) {
        if (!"3".equals(q.p("type"))) {
            String id = q.p("titleid");
            return obj("commentnum", String.valueOf(p.commentCount(id)),
                    "readnum", String.valueOf(p.reads.getOrDefault(id, 0)));
        }
        JsonObject c = Portal.find(p.comments, "commentid", q.p("titleid"));
        if (c == null) return obj("result", "false", "message", "评论不存在");
        if (!p.praised.add(q.p("titleid") + "|" + q.p("uuid"))) return obj("result", "false", "message", "您已经点过赞了");
        c.addProperty("goodnum", String.valueOf(Portal.n(c, "goodnum") + 1));
        return obj("result", "true", "message", "点赞成功");
    }

    private static final Comparator<JsonObject> NEWEST = Comparator
            .comparing((JsonObject c) -> Long.parseLong(s(c, "infotime")), Comparator.reverseOrder())
            .thenComparing(c -> Portal.n(c, "commentid"), Comparator.reverseOrder());

    /** Published comments of an article, newest first; type 1 continues after "commentid". */
    private Object comments(PortalServer.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : p.comments) if (s(c, "titleid").equals(q.p("titleid")) && !c.has("pending")) list.add(c);
        list.sort(NEWEST);
        if ("1".equals(q.p("type")) && !q.p("commentid").isEmpty()) {
            JsonObject last = Portal.find(list, "commentid", q.p("commentid"));
            list = last == null ? new ArrayList<>() : list.subList(list.indexOf(last) + 1, list.size());
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : Portal.page(list, 1, q.i("page", 10))) {
            out.add(obj("commentid", s(c, "commentid"), "nameimage", s(c, "nameimage"), "name", s(c, "name"),
                    "infotime", s(c, "infotime"), "address", s(c, "address"), "goodnum", s(c, "goodnum"),
                    "context", s(c, "context"), "clienttype", s(c, "clienttype"),
                    "isgood", String.valueOf(p.praised.contains(s(c, "commentid") + "|" + q.p("uuid")))));
        }
        return obj("infolist", out);
    }

    /** Comments with a listed sensitive word are kept back for review (autoaudit false). */
    private Object addComment(PortalServer.Req q) {
        JsonObject info = p.infoById.get(q.p("titleid"));
        String text = q.p("context");
        if (info == null) return obj("result", "false", "message", "信息不存在");
        if (info.has("iscomment") && Portal.n(info, "iscomment") == 0) return obj("result", "false", "message", "该信息不允许评论");
        if (text.isEmpty()) return obj("result", "false", "message", "评论内容不能为空");
        if (text.codePointCount(0, text.length()) > 140) return obj("result", "false", "message", "评论内容不能超过140字");
        boolean clean = true;
        for (JsonElement w : p.data.getAsJsonArray("sensitivewords")) clean &= !text.contains(w.getAsString());
        JsonObject c = obj("commentid", p.nextId(), "titleid", s(info, "titleid"), "resourceid", q.p("resourceid"),
                "name", q.p("lgname").isEmpty() ? "网友" : q.p("lgname"), "nameimage", Portal.BASE + "images/avatar_icon.png",
                "infotime", String.valueOf(System.currentTimeMillis()), "address", q.p("address"), "goodnum", "0",
                "context", text, "clienttype", q.p("clienttype").isEmpty() ? "3" : q.p("clienttype"), "ctype", q.p("ctype"));
        if (!clean) c.addProperty("pending", true);
        p.comments.add(c);
        return obj("result", "true", "autoaudit", String.valueOf(clean));
    }

    /** Keyword search over titles, subtitles and bodies, newest first, page-number paging ("page", "num"). */
    private Object search(PortalServer.Req q) {
        String kw = q.p("keyword");
        if (kw.isEmpty()) return obj("modecode", "1", "message", "请输入搜索关键字");
        if (q.i("page", 1) <= 1) p.keywordCounts.merge(kw, 1, Integer::sum);
        List<String> cols = q.p("resourceid").isEmpty() ? null : java.util.Arrays.asList(q.p("resourceid").split(","));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject i : p.infos) {
            if (cols != null && !cols.contains(s(i, "column"))) continue;
            if (!p.onSite(i, q.p("siteid"))) continue;
            if (Portal.has(s(i, "titletext") + " " + s(i, "titlesubtext") + " " + s(i, "content").replaceAll("<[^>]*>", ""), kw)) hits.add(i);
        }
        if (hits.isEmpty()) return obj("modecode", "2", "message", "没有找到与“" + kw + "”相关的信息");
        hits.sort(Comparator.comparing((JsonObject i) -> Long.parseLong(s(i, "time")), Comparator.reverseOrder()));
        Map<String, List<JsonObject>> byColumn = new LinkedHashMap<>();
        for (JsonObject i : Portal.page(hits, q.i("page", 1), q.i("num", 10))) {
            byColumn.computeIfAbsent(s(i, "column"), k -> new ArrayList<>()).add(i);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byColumn.entrySet()) {
            JsonObject g = group(e.getKey(), e.getValue(), p.infosOf(e.getKey()));
            g.addProperty("infonum", String.valueOf(hits.size()));
            groups.add(g);
        }
        return obj("resource", groups);
    }

    /** The most searched keywords, seeded from the data and counted while running. */
    private Object hotKeys() {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(p.keywordCounts.entrySet());
        list.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : Portal.page(list, 1, 8)) out.add(e.getKey());
        return out;
    }

    /** The message centre: pushed infos, newest first; type 2 continues before "sendtime". */
    private Object pushes(PortalServer.Req q) {
        List<JsonObject> list = new ArrayList<>(p.pushes);
        list.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(s(o, "sendtime")), Comparator.reverseOrder()));
        JsonArray all = new JsonArray();
        JsonArray titles = new JsonArray();
        long cursor = "2".equals(q.p("type")) && q.p("sendtime").matches("\\d+") ? Long.parseLong(q.p("sendtime")) : Long.MAX_VALUE;
        for (JsonObject push : list) {
            JsonObject info = p.infoById.get(s(push, "titleid"));
            if (info == null) continue;
            JsonObject o = p.infoOut(info);
            o.addProperty("sendtime", s(push, "sendtime"));
            all.add(o);
            if (Long.parseLong(s(push, "sendtime")) < cursor && titles.size() < q.i("page", 10)) titles.add(o);
        }
        String latest = list.isEmpty() ? "" : s(list.get(0), "sendtime");
        return obj("flag", Portal.flag(all), "resource", java.util.Collections.singletonList(obj("resourceid", "push",
                "resname", "消息中心", "createtime", latest, "infonum", String.valueOf(all.size()), "resourcetitle", titles)));
    }

    private Object receipt(PortalServer.Req q) {
        if (q.p("infoid").isEmpty()) return obj("result", "false", "message", "infoid不能为空");
        p.receipts.add(obj("uname", q.p("uname"), "infoid", q.p("infoid"), "state", q.p("state"), "uuid", q.p("uuid"),
                "time", String.valueOf(System.currentTimeMillis())));
        return obj("result", "true", "message", "回执已记录");
    }

    /**
     * With "content": a new feedback entry of "loginname". Without: that user's entries, newest first,
     * type 2 continuing before "sendtime".
     */
    private Object feedback(PortalServer.Req q) {
        if (q.params.containsKey("content")) {
            if (q.p("content").isEmpty()) return obj("result", "false", "message", "请填写反馈内容");
            if (q.p("content").length() > 500) return obj("result", "false", "message", "反馈内容不能超过500字");
            p.feedback.add(obj("iid", p.nextId(), "siteid", q.p("siteid"), "content", q.p("content"),
                    "contact", q.p("contact"), "createtime", String.valueOf(System.currentTimeMillis()),
                    "loginname", q.p("loginname")));
            return obj("result", "true", "message", "提交成功，感谢您的反馈");
        }
        long cursor = "2".equals(q.p("type")) && q.p("sendtime").matches("\\d+") ? Long.parseLong(q.p("sendtime")) : Long.MAX_VALUE;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : p.feedback) {
            if (s(f, "loginname").equals(q.p("loginname")) && Long.parseLong(s(f, "createtime")) < cursor) list.add(f);
        }
        list.sort(Comparator.comparing((JsonObject f) -> Long.parseLong(s(f, "createtime")), Comparator.reverseOrder()));
        JsonArray out = new JsonArray();
        for (JsonObject f : Portal.page(list, 1, q.i("page", 10))) {
            out.add(Portal.pick(f, new String[]{"iid", "siteid", "content", "contact", "createtime", "loginname"}));
        }
        return obj("infolist", out);
    }
}
