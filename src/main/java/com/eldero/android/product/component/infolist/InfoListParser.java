/*
 * Turns a JSON response string into a list of InfoGroup objects, one per element of the "resource"
 * array, each holding the InfoItem entries built from that element's "resourcetitle" array. A
 * non-null "modecode" field short-circuits this into a single group whose group id is the
 * "message" text. Any exception is printed, and the groups finished before it are returned, so
 * callers get a possibly empty or partial list rather than an exception.
 */
package com.eldero.android.product.component.infolist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class InfoListParser {

    //解析Json
    public List<InfoGroup> parseInfoList(String data) {

        // Created before the try block so it can still be returned when parsing fails partway
        // through.
        List<InfoGroup> infoGroupList = new ArrayList<>();

        try {
            JSONObject rootObject = new JSONObject(data);
            // A non-null "modecode" ends parsing here, and "resource" is never read. The single
            // returned group gets only its group id set by this method, with no title, count or
            // items.
            if(!rootObject.isNull("modecode")) {
                InfoGroup infoGroup = new InfoGroup();
                String message = rootObject.optString("message","");
                infoGroup.setGroupId(message);

                infoGroupList.add(infoGroup);
                return infoGroupList;
            }
            JSONArray resourceArr  = rootObject.optJSONArray("resource");
            for (int i = 0; i<resourceArr.length(); i++) {
                InfoGroup infoGroup = new InfoGroup();
                List<InfoItem> itemList = new ArrayList<>();

                // Each array element is turned back into text and parsed again into its own
                // JSONObject.
                JSONObject resultListObject1 = new JSONObject(resourceArr.get(i).toString());
                String columnId = resultListObject1.optString("resourceid","");
                String dataType = resultListObject1.optString("resname","");
                String listType = resultListObject1.optString("createtime","");
                // The title comes from the root's "flag" field, not from the resource, so every
                // group in one response carries the same title. The column id and data type come
                // from each resource and are copied onto every item below.
                String setType = rootObject.optString("flag","");
                String infoNum = resultListObject1.optString("infonum","");

                infoGroup.setTitle(setType);
                infoGroup.setInfoNum(infoNum);
                //映射信息列表
                JSONArray jsonArray = resultListObject1.optJSONArray("resourcetitle");

                for (int j=0; j<jsonArray.length(); j++) {
                    InfoItem item = new InfoItem();

                    JSONObject jsonObject = new JSONObject(jsonArray.get(j).toString());

                    // Every item is tagged with category "c". The presenter later deletes cached
                    // rows by this category together with the column id.
                    item.setCategory("c");
                    item.setColumnId(columnId);
                    item.setDataType(dataType);
                    item.setTitleId(jsonObject.optString("titleid", ""));
                    item.setTitleText(jsonObject.optString("titletext", ""));
                    // All spaces are removed from the subtitle, so "a b c" becomes "abc".
                    item.setSubTitle(jsonObject.optString("titlesubtext", "").replaceAll(" ", ""));
                    item.setPublishTime(jsonObject.optString("time", ""));
                    item.setSourceName(jsonObject.optString("source", ""));
                    item.setOrderId(jsonObject.optInt("orderid", 0));
                    // A url such as "x_source.jpg" is stored as "x_middle.jpg". The pattern has no
                    // regex metacharacters, so replaceAll acts as a plain text replacement.
                    item.setImageUrl(jsonObject.optString("imageurl", "").replaceAll("_source", "_middle"));
                    item.setLinkUrl(jsonObject.optString("url", ""));
                    item.setTopId(jsonObject.optInt("topid", 0));
                    item.setPoiLocation(jsonObject.optString("poilocation", ""));
                    item.setPoiType(jsonObject.optString("poitype", ""));
                    item.setAddress(jsonObject.optString("address", ""));
                    item.setInfoType(jsonObject.optString("infotype", ""));
                    item.setListType(jsonObject.optString("listtype", ""));
                    item.setZoneId(jsonObject.optString("ztid", ""));
                    item.setZoneName(jsonObject.optString("zname", ""));
                    item.setCommentCount(jsonObject.optInt("commentcount", 0));
                    // Unlike the other integer fields, which default to 0, the comment flag
                    // defaults to 1 when the key is absent.
                    item.setCommentFlag(jsonObject.optInt("iscomment", 1));
                    item.setAudioTime(jsonObject.optString("audiotime",""));
                    item.setAudioUrl(jsonObject.optString("audiourl",""));
                    item.setTagName(jsonObject.optString("tagname",""));
                    item.setTagColor(jsonObject.optString("tagcolor",""));

                    itemList.add(item);
                }

                infoGroup.setItems(itemList);
                infoGroupList.add(infoGroup);
            }

        } catch (Exception e) {
            // The stack trace is printed and the exception is swallowed, so groups added before
            // the failure stay in the returned list.
            ThrowableExtension.printStackTrace(e);
        }

        return infoGroupList;
    }
}
