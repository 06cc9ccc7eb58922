/*
 * Converts a JSON response string into ColumnData using org.json. Null, empty or "{}" input yields
 * null. Otherwise it reads "flag" and turns each object of the "resource" array into a ColumnItem,
 * using a default for every missing key. Each item is tagged with the caller's id as either its
 * channel or category id, and the first AppConfig.GRID_COLUMN_COUNT channel items are marked as
 * root. Any exception is printed, and the partly filled ColumnData is returned instead of null.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnParser {

    public ColumnData parse(String response, String channelId1, boolean isChannel) {
        ColumnData columnData = new ColumnData();
        // Only these three inputs return null; ColumnPresenter checks for null before using the
        // result.
        if (response != null && !"".equals(response) && !"{}".equals(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                columnData.setFlag(jsonObject.optString("flag", ""));
                JSONArray array = jsonObject.optJSONArray("resource");
                List<ColumnItem> list = new ArrayList<>();
                // With no "resource" array the flag is kept but resources stay null rather than an
                // empty list.
                if (array == null) {
                    return columnData;
                }
                for (int i = 0; i < array.length(); ++i) {
                    // optJSONObject gives null for a non-object entry, and the next call then
                    // throws. The catch below handles it, so the whole list is dropped and
                    // resources stay unset.
                    JSONObject resourceObject = array.optJSONObject(i);
                    ColumnItem resourceColumn = new ColumnItem();
                    resourceColumn.setResourceId(resourceObject.optString("resourceid", ""));
                    resourceColumn.setInventType(resourceObject.optString("inventtype", ""));
                    resourceColumn.setResourceName(resourceObject.optString("resourcename", ""));
                    resourceColumn.setCommonType(resourceObject.optString("commontype", ""));
                    resourceColumn.setHudongType(resourceObject.optString("hudongtype", ""));
                    resourceColumn.setParId(resourceObject.optString("parid", ""));

                    // isChannel picks which id field gets channelId1; the other is left unset, and
                    // the presenters' delete queries rely on this split.
                    if (isChannel) {
                        resourceColumn.setChannelId(channelId1);
                    } else {
                        resourceColumn.setCateId(channelId1);
                    }

                    resourceColumn.setHudongUrl(resourceObject.optString("hudongurl", ""));
                    resourceColumn.setLightAppType(resourceObject.optString("lightapptype", ""));
                    resourceColumn.setLightAppUrl(resourceObject.optString("lightappurl", ""));
                    resourceColumn.setResourceType(resourceObject.optString("resourcetype", ""));
                    resourceColumn.setCateImgUrl(resourceObject.optString("cateimgurl", ""));
                    resourceColumn.setIsLogin(resourceObject.optString("islogin", ""));
                    resourceColumn.setBannerId(resourceObject.optString("bannerid", ""));
                    // orderid and issearch default to 0 while iscomment defaults to 1; flag-like
                    // strings such as isshowtopview, showtype and spec default to "0".
                    resourceColumn.setOrderId(resourceObject.optInt("orderid", 0));
                    resourceColumn.setWeiboType(resourceObject.optString("weibotype", ""));
                    resourceColumn.setIsComment(resourceObject.optInt("iscomment", 1));
                    resourceColumn.setIsSearch(resourceObject.optInt("issearch", 0));
                    resourceColumn.setTime(resourceObject.optString("time", ""));
                    resourceColumn.setIsShowTopView(resourceObject.optString("isshowtopview", "0"));
                    resourceColumn.setShowType(resourceObject.optString("showtype", "0"));
                    resourceColumn.setAppLayout(resourceObject.optString("applayout", ""));
                    resourceColumn.setSpec(resourceObject.optString("spec", "0"));
                    // Root status goes by array position, e.g. if GRID_COLUMN_COUNT is 4, indexes
                    // 0 to 3 get "1" and index 4 onward "0". Category parses always get "0".
                    String isRoot = isChannel ? (i < AppConfig.GRID_COLUMN_COUNT ? "1" : "0") : "0";
                    resourceColumn.setIsRoot(isRoot);
                    list.add(resourceColumn);
                }
                columnData.setResources(list);
            } catch (Exception e) {
                // After a failure the method still returns columnData, which keeps the flag if it
                // was read before the error.
                e.printStackTrace();
            }
            return columnData;
        } else {
            return null;
        }
    }
}
