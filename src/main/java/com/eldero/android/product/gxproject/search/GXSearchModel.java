/*
 * Builds HTTP requests for the hot keyword list and for paged search results, and turns single
 * JSON objects from those results into InfoItem, LightAppItem or MatterParams values. The two
 * request methods only return an HttpRequest and do not send it. The three parser methods each
 * copy one JSON object key by key into a new object. The class keeps no state, so one instance can
 * serve any number of calls in any order.
 */
package com.eldero.android.product.gxproject.search;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.matter.model.MatterParams;

import org.json.JSONObject;

public class GXSearchModel {


    /**
     * 请求热搜关键词列表的接口
     */
    public HttpRequest requestHotKeys(){
        return HttpClient.request("hotkey/hotKeys.jsp");
    }

    public HttpRequest requestSearchInfo(String key, int pageNum, int pageSize, String type, String field_173, String qybm) {
        // pageNum and pageSize are sent as decimal strings, and siteId always comes from
        // AppConfig.SITE_ID. The other arguments are passed as given: for example, keyword "tax",
        // page 2 and size 10 go out as keyword=tax, pagenum=2 and pagesize=10.
        return HttpClient.request("interfaces/searchAll.do")
                .addParam("siteId", AppConfig.SITE_ID)
                .addParam("pagenum", String.valueOf(pageNum))
                .addParam("field_173", field_173)
                .addParam("qybm", qybm)
                .addParam("pagesize", String.valueOf(pageSize))
                .addParam("keyword", key)
                .addParam("type", type);
    }

    /**
     * Absent keys fall back to empty text or 0, so a sparse object still gives a complete InfoItem
     * rather than an exception.
     */
    public InfoItem parserInfos(JSONObject json) {
        InfoItem info = new InfoItem();
        info.setTitleId(json.optString("titleid", ""));
        info.setTitleText(json.optString("titletext", ""));
        info.setSubTitle(json.optString("titlesubtext", ""));
        info.setPublishTime(json.optString("time", ""));
        info.setSourceName(json.optString("source", ""));
        info.setOrderId(json.optInt("orderid", 0));
        // Every "_source" in the image URL becomes "_middle", so "a_source.jpg" turns into
        // "a_middle.jpg". replaceAll reads the pattern as a regex, which matches literally here
        // because it has no special characters.
        info.setImageUrl(json.optString("imageurl", "").replaceAll("_source", "_middle"));
        info.setLinkUrl(json.optString("url", ""));
        info.setTopId((json.optInt("topid", 0)));
        info.setPoiLocation(json.optString("poilocation", ""));
        info.setPoiType(json.optString("poitype", ""));
        info.setAddress(json.optString("address", ""));
        info.setInfoType(json.optString("infotype", ""));
        info.setListType(json.optString("listtype", ""));
        info.setZoneId(json.optString("ztid", ""));
        info.setZoneName(json.optString("zname", ""));
        info.setCommentCount(json.optInt("commentcount", 0));
        // The comment flag defaults to 1 when the key is absent, while the other numeric fields
        // default to 0.
        info.setCommentFlag(json.optInt("iscomment", 1));

        info.setAudioTime(json.optString("audiotime", ""));
        info.setAudioUrl(json.optString("audiourl", ""));
        info.setTagName(json.optString("tagname", ""));
        info.setTagColor(json.optString("tagcolor", ""));
        return info;
    }

    public LightAppItem parserApps(JSONObject json) {
        LightAppItem app = new LightAppItem();
        // optString without a fallback returns an empty string for an absent key, so these fields
        // also end up empty rather than null.
        app.setAppId(json.optString("appid"));
        app.setTitle(json.optString("appname"));
        app.setUrl(json.optString("url"));
        app.setIconPath(json.optString("iconpath"));
        app.setLightAppType((json.optString("lightapptype")));
        app.setHudongType(json.optString("hudongtype"));
        app.setIsShowTopView(json.optString("isshowtopview"));
        app.setIsOpen(json.optString("isopen"));

        return app;
    }

    public MatterParams parserMatter(JSONObject json) {
        MatterParams matter = new MatterParams();
        // Each numbered field_ key maps to one named setter. i_id goes to setName, and field_173
        // is the same key that requestSearchInfo sends as a filter.
        matter.setName(json.optString("i_id", ""));

        matter.setMatterName(json.optString("vc_name", ""));
        matter.setAgency(json.optString("field_99", ""));
        matter.setPhone(json.optString("field_102", ""));
        matter.setAddress(json.optString("field_103", ""));
        matter.setTime(json.optString("field_167", ""));
        matter.setType(json.optString("field_144", ""));
        matter.setDepartment(json.optString("field_137", ""));

        matter.setEmail(json.optString("field_97", ""));
        matter.setWebsite((json.optString("field_173", "")));
        matter.setFax(json.optString("field_138", ""));
        matter.setZipCode(json.optString("field_98", ""));


        matter.setRemark(json.optString("field_129", ""));
        matter.setStatus(json.optString("field_96", ""));
        matter.setLevel(json.optString("field_95", ""));
        matter.setRegion(json.optString("field_139", ""));
        matter.setMatterCode(json.optString("field_165", ""));
        return matter;
    }

}
