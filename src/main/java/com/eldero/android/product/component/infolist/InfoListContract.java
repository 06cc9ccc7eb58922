/*
 * Declares the view callbacks for an info list screen: showing or appending items with or without
 * category and tag lists, showing a refreshed list, showing a message, and showing or hiding
 * loading.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

/**
 * 信息列表 MVP 协议接口
 */
public class InfoListContract {
    public interface InfoListView extends BaseView {
        void showInfoListWithTags(List<InfoItem> infos, List<String> categories,List<String> tags);
        void showInfoList(List<InfoItem> infos);

        void appendInfoListWithTags(List<InfoItem> infos, List<String> categories,List<String> tags);
        void appendInfoList(List<InfoItem> infos);

        void showRefreshedList(List<InfoItem> infoItems);
        void showMessage(String message);

        void showLoading();
        void hideLoading();
    }
}
