/*
 * Declares what the all-apps screen must show: favourite light apps, and resource columns with a
 * flag that the presenter sets to true only after a network sync.
 */
package com.eldero.android.product.gxproject.allapps.presenter;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.List;

public class AllAppsContract {

    public interface AllAppsView extends BaseView {

        void showLightApps(List<LightAppItem> list);

        void showResources(List<ColumnItem> list, boolean haveSync);
    }
}
