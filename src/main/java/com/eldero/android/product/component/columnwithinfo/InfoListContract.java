/*
 * Declares the view callbacks a presenter uses to deliver an info list, its banner items and its
 * columns, plus signals for clearing the banner, returning refresh results and ending a load.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.infolist.InfoItem;

import java.util.List;

public class InfoListContract {

    public interface InfoListView extends BaseView {

        void showBannerInfo(List<InfoItem> items);

        void showInfoList(List<InfoItem> items);

        void updateBanner(List<InfoItem> items);

        void setColumns(List<ColumnItem> items);

        void clearInfo();

        void onInfoRefreshed(List<InfoItem> items);

        void onLoadFinished();
    }
}
