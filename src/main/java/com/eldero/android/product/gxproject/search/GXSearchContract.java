/*
 * MVP contracts for search. View and Presenter cover the main search page, with its history, hot
 * keywords and three-part result list. MoreView and MorePresenter cover further result lists and
 * area lookups. showRefreshList receives information, light app and matter results together in one
 * call.
 */
package com.eldero.android.product.gxproject.search;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.area.AreaItem;
import com.eldero.android.product.gxproject.matter.model.MatterParams;

import java.util.List;

public class GXSearchContract {


    public interface View extends BaseView {

        void showHotKeys(List<GXSearchKeyBean> list);

        void showHistory(List<GXSearchKeyBean> list);

        void showRefreshList(List<InfoItem> infoList,
                             List<LightAppItem> lightAppList,
                             List<MatterParams> matterList);
    }


    /**
     * Presenter methods return nothing; results reach the page only through View callbacks such as
     * showHistory, showHotKeys and showRefreshList.
     */
    public interface Presenter {
        // 获取历史记录
        void queryHistory();

        // 获取热门搜索关键字
        void requestHotKeys();

        // 获取热门搜索关键字
        void queryHotKeys();

        // 删除所有历史记录
        void deleteAllHistory();

        // 获取搜索结果
        void requestRefresh(String keyword, String type, String searchScope);

        // 添加历史记录
        void addHistory(String keyword);
    }


    public interface MoreView extends BaseView {

        void showMoreList(List<InfoItem> infos, List<LightAppItem> apps, List<MatterParams> matterParams);

        void showRefreshList(List<InfoItem> infos, List<LightAppItem> appItems, List<MatterParams> matterParams);

        void showAreaList(List<AreaItem> arearesult);
    }


    /**
     * requestData adds a typeTag and a pageNum to the keyword, type and searchScope that
     * Presenter.requestRefresh takes.
     */
    public interface MorePresenter {
        // 获取搜索结果
        void requestData(int typeTag,int pageNum, String keyword, String type, String searchScope);

        void requestArea(String appID, String appToken);
    }

}
