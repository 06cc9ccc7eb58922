/*
 * Declares the two view callbacks the presenter drives: column resources with a load-more flag,
 * and a list of light apps.
 */
package com.eldero.android.product.gxproject.appssub;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.List;

public class AppsSubContract {

    public interface AppsSubView extends BaseView {

        void showResources(List<ColumnItem> columns, boolean loadMore);

        void showLightApps(List<LightAppItem> lightApps);

    }

}
