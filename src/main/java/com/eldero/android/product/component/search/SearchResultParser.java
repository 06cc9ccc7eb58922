/*
 * Turns a search response into InfoItem objects for the result list. The JSON holds a resource
 * array; each entry names a resource by resourceid and resname and lists its titles in
 * resourcetitle. Every title becomes one InfoItem tagged with its resource, so items come out
 * grouped by resource in response order. Any exception is printed and caught, and the items built
 * so far are returned, so callers get a list that may be empty but never an exception.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.infolist.InfoItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultParser {

    public ArrayList<InfoItem> parseSearchResult(String str) {
        ArrayList<InfoItem> data = new ArrayList<>();
        InfoItem infoItem;
        try {
            JSONObject json = new JSONObject(str);
            // A response with both modecode and message is taken as a server notice: the message
            // is toasted and an empty list returned, even if resources are present; isNull is also
            // true for missing keys.
            if (!json.isNull("modecode") && !json.isNull("message")) {
                ToastUtils.show(json.getString("message"));
                return data;
            }

            if (!json.isNull("resource")) {
                String resid;
                String resname;
                JSONArray resourcetitle;
                JSONArray resource = json.optJSONArray("resource");
                // A missing or empty resource array, like a missing or empty resourcetitle below,
                // just adds nothing.
                if (resource != null && resource.length() > 0) {
                    for (int i = 0; i < resource.length(); i++) {
                        // Each element is parsed again from its string form; an element that is
                        // not an object throws and ends parsing in the catch, keeping the items
                        // made so far.
                        JSONObject resJson = new JSONObject(resource.get(i).toString());
                        resid = resJson.optString("resourceid", "");
                        resname = resJson.optString("resname", "");
                        resourcetitle = resJson.optJSONArray("resourcetitle");
                        if (resourcetitle != null && resourcetitle.length() > 0) {
                            for (int j = 0; j < resourcetitle.length(); j++) {
                                infoItem = new InfoItem();
                                JSONObject infoJson = new JSONObject(resourcetitle.get(j).toString());
                                // Every item gets category "c", its resource id as column id and
                                // its resource name as data type.
                                infoItem.setCategory("c");
                                infoItem.setColumnId(resid);
                                infoItem.setDataType(resname);
                                infoItem.setTitleId(infoJson.optString("titleid", ""));
                                infoItem.setTitleText(infoJson.optString("titletext", ""));
                                // All spaces are removed from the subtitle, so "a b" becomes "ab".
                                infoItem.setSubTitle(infoJson.optString("titlesubtext", "").replaceAll(" ", ""));
                                infoItem.setPublishTime(infoJson.optString("time", ""));
                                infoItem.setSourceName(infoJson.optString("source", ""));
                                // Missing number fields default to 0, except iscomment below,
                                // which defaults to 1.
                                infoItem.setOrderId(infoJson.optInt("orderid", 0));
                                // Each "_source" in the image URL becomes "_middle", so
                                // "x_source.jpg" turns into "x_middle.jpg".
                                infoItem.setImageUrl(infoJson.optString("imageurl", "").replaceAll("_source", "_middle"));
                                infoItem.setLinkUrl(infoJson.optString("url", ""));
                                infoItem.setTopId(infoJson.optInt("topid", 0));
                                infoItem.setPoiLocation(infoJson.optString("poilocation", ""));
                                infoItem.setPoiType(infoJson.optString("poitype", ""));
                                infoItem.setAddress(infoJson.optString("address", ""));
                                infoItem.setInfoType(infoJson.optString("infotype", ""));
                                infoItem.setListType(infoJson.optString("listtype", ""));
                                infoItem.setZoneId(infoJson.optString("ztid", ""));
                                infoItem.setZoneName(infoJson.optString("zname", ""));
                                infoItem.setCommentCount(infoJson.optInt("commentcount", 0));
                                infoItem.setCommentFlag(infoJson.optInt("iscomment", 1));
                                infoItem.setAudioTime(infoJson.optString("audiotime", ""));
                                infoItem.setAudioUrl(infoJson.optString("audiourl", ""));
                                infoItem.setTagName(infoJson.optString("tagname", ""));
                                infoItem.setTagColor(infoJson.optString("tagcolor", ""));
                                data.add(infoItem);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // The error is printed and swallowed; if the third title fails to parse, the first two
            // items are still returned.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return data;
    }

}
