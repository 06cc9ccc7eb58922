/*
 * Holds the view contract for the consult screen: a BaseView that receives the column list and the
 * hot-service light-app list from ConsultPresenter.
 */
package com.eldero.android.product.gxproject.consult;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.List;

public class ConsultContract {
    public interface ConsultView extends BaseView {
        public void showColumns(List<ColumnItem> dataList);

        public void showHotServices(List<LightAppItem> dataList);
    }
}
