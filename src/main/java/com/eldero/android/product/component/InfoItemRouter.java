/*
 * Opens the screen that matches an info item's type: a web page, the photo browser, a video
 * article, street view or a map, a topic page in WrapFragmentActivity, or the article page by
 * default. The from tag is forwarded to every target. For web pages, a from tag of "push" also
 * changes the launch flags. Map items open only when their location string holds two
 * comma-separated parts.
 */
package com.eldero.android.product.component;

import android.content.Context;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;
import com.eldero.android.product.component.traffic.lbsStreet.LBSStreetActivity;

public class InfoItemRouter {

    /**
     * 根据信息类型跳转
     */
    public static void route(Context context, InfoItem item, String from) {
        // A null info type throws when switched on, because a Java String switch calls hashCode on
        // the key.
        String type = item.getInfoType();
        switch (type) {
            case "5": //URL
                Intent mIntent = new Intent();
                mIntent.putExtra("URL", item.getLinkUrl());
                mIntent.putExtra("TITLE", item.getTitleText());
                mIntent.putExtra("ISGOBACK", "0");
                mIntent.putExtra("TOP_TYOE", "0");
                mIntent.putExtra("from", from);
                mIntent.setClass(context, WebviewActivity.class);

                // From a push, the web page starts with NEW_TASK and CLEAR_TOP, the same flags
                // WrapFragmentActivity.startTopic adds for push.
                if("push".equals(from)) {
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                context.startActivity(mIntent);
                break;
            case "4": //图片
                PhotoBrowseActivity.startWithInfo(context, item, from);
                break;
            case "6": //视频
                ArticleActivity.startWithVideo(context, item, type,  item.getLinkUrl(), item.getImageUrl(), from);
                break;
            case "7": //地图
                String poitype = item.getPoiType();
                String poilocation = item.getPoiLocation();
                //poitype  3：街景
                if ("3".equals(poitype)) {
                    // The location has the form "first,second": "30.5,114.3" splits into loc[0]
                    // "30.5" and loc[1] "114.3", which are parsed to doubles for street view, and
                    // non-numeric parts throw NumberFormatException. A value without a comma opens
                    // nothing.
                    if (poilocation != null && !"".equals(poilocation) && poilocation.contains(",")) {
                        String[] loc = poilocation.split(",");
                        if (loc.length > 1) {
                            LBSStreetActivity.start(context, Double.parseDouble(loc[0]), Double.parseDouble(loc[1]), from);
                        }
                    }

                } else {
                    if (poilocation != null && !"".equals(poilocation) && poilocation.contains(",")) {
                        String[] loc = poilocation.split(",");
                        if (loc.length > 1) {
                            // The map screen takes both parts as strings, together with the item's
                            // address.
                            LBSMapActivity.start(context, loc[0], loc[1], item.getAddress(), from);
                        }
                    }
                }
                break;
            case "8": //板块
                // Type 8 opens the item's zone as topic type 2, a plain info list; type 9 below
                // uses topic type 1, a scrolling column.
                WrapFragmentActivity.startTopic(context, item.getZoneId(), item.getZoneName(), 2, from);
                break;
            case "9": //板块
                WrapFragmentActivity.startTopic(context, item.getZoneId(), item.getZoneName(), 1, from);
                break;
            default:
                // All other types, unknown ones included, open the article page.
                ArticleActivity.start(context, item, from);
                break;
        }
    }
}
