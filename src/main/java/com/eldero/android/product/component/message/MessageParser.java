/*
 * Turns a push-list JSON reply into groups of message items. A reply with a non-null "modecode"
 * yields one group whose id is the reply's "message" text and which has no other data. Otherwise
 * each entry of the "resource" array becomes a group whose items come from that entry's
 * "resourcetitle" array. Every group's title is the reply-level "flag", which the presenter stores
 * as the batch marker for the next request. Any parse error is printed and the groups built before
 * it are returned, so callers always get a list, possibly empty, instead of an exception.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.product.component.infolist.InfoGroup;
import com.eldero.android.product.component.infolist.InfoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageParser {
    //解析推送消息
    public List<InfoGroup> parseMessages(String json) {
        List<InfoGroup> messageGroupLst = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(json);
            // isNull is true both when the key is absent and when it holds JSON null, so only a
            // real modecode value takes this branch.
            if (!obj.isNull("modecode")) {
                InfoGroup infoGroup = new InfoGroup();
                String message = obj.optString("message", "");
                infoGroup.setGroupId(message);
                messageGroupLst.add(infoGroup);
                return messageGroupLst;
            }

            JSONArray resources = obj.optJSONArray("resource");
            // If "resource" is missing, optJSONArray returns null and the length call throws; the
            // catch below then returns the groups built so far, here none.
            for (int i = 0; i < resources.length(); i++) {
                InfoGroup messageGroup = new InfoGroup();

                List<InfoItem> itemLst = new ArrayList<>();
                // Each entry is re-parsed from its string form into a fresh JSONObject.
                JSONObject resource = new JSONObject(resources.get(i).toString());
                String resourceid = resource.optString("resourceid", "");
                String dataType = resource.optString("resname", "");
                String createTime = resource.optString("createtime", "");

                // The title is read from the top-level object, so all groups of one reply share
                // the same flag.
                messageGroup.setTitle(obj.optString("flag", ""));
                messageGroup.setInfoNum(resource.optString("infonum", ""));

                JSONArray resourcetitles = resource.optJSONArray("resourcetitle");

                for (int j = 0; j < resourcetitles.length(); j++) {
                    InfoItem infoItem = new InfoItem();
                    JSONObject resourcetitle = new JSONObject(resourcetitles.get(j).toString());
                    // Every item is tagged with category "m" and takes the column id and data type
                    // of its resource entry.
                    infoItem.setCategory("m");//消息型
                    infoItem.setColumnId(resourceid);
                    infoItem.setDataType(dataType);
                    infoItem.setTitleId(resourcetitle.optString("titleid", ""));
                    infoItem.setTitleText(resourcetitle.optString("titletext", ""));
                    // All spaces are stripped from the subtitle, so "a b c" becomes "abc".
                    infoItem.setSubTitle(resourcetitle.optString("titlesubtext", "").replaceAll(" ", ""));
                    infoItem.setPublishTime(resourcetitle.optString("time", ""));
                    // The item's mark is the entry's sendtime; the activity sends the last item's
                    // mark as the cursor for the next page.
                    infoItem.setMark(resourcetitle.optString("sendtime", ""));
                    infoItem.setSourceName(resourcetitle.optString("source", ""));
                    infoItem.setOrderId(resourcetitle.optInt("orderid", 0));
                    // Every "_source" in the image URL is swapped for "_middle", so "p_source.jpg"
                    // becomes "p_middle.jpg".
                    infoItem.setImageUrl(resourcetitle.optString("imageurl", "").replaceAll("_source", "_middle"));
                    infoItem.setLinkUrl(resourcetitle.optString("url", ""));
                    infoItem.setTopId(resourcetitle.optInt("topid", 0));

                    infoItem.setPoiLocation(resourcetitle.optString("poilocation", ""));
                    infoItem.setPoiType(resourcetitle.optString("poitype", ""));
                    infoItem.setAddress(resourcetitle.optString("address", ""));

                    infoItem.setInfoType(resourcetitle.optString("infotype", ""));
                    infoItem.setListType(resourcetitle.optString("listtype", ""));
                    infoItem.setZoneId(resourcetitle.optString("ztid", ""));
                    infoItem.setZoneName(resourcetitle.optString("zname", ""));

                    infoItem.setCommentCount(resourcetitle.optInt("commentcount", 0));
                    // A missing iscomment defaults to 1, unlike the other integer fields here,
                    // which default to 0.
                    infoItem.setCommentFlag(resourcetitle.optInt("iscomment", 1));

                    infoItem.setAudioTime(resourcetitle.optString("audiotime", ""));
                    infoItem.setAudioUrl(resourcetitle.optString("audiourl", ""));

                    infoItem.setTagName(resourcetitle.optString("tagname", ""));
                    infoItem.setTagColor(resourcetitle.optString("tagcolor", ""));

                    itemLst.add(infoItem);
                }
                messageGroup.setItems(itemLst);
                messageGroupLst.add(messageGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageGroupLst;
    }
}
