/*
 * View callbacks for NeedToDealtPresenter, one for each kind of query result; showColumnsForSite
 * also receives the site name that was passed to loadColumnsForSite.
 */
package com.eldero.android.product.gxproject.home;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ColumnItem;

import java.util.List;

public class NeedToDealtContract {

    public interface NeedToDealtView extends BaseView {

        void showColumns(List<ColumnItem> columns);

        void showColumnsForSite(List<ColumnItem> columns, String site);

        void showSecondList(List<ColumnItem> list);

        void showThirdList(List<ColumnItem> list);
    }

}
