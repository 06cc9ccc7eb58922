/*
 * Declares the home view callbacks: showColumns rebuilds the page from a channel's column list,
 * and showQuickApps supplies the quick-entry app list.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.List;

public class HomeContract {

    public interface HomeView extends BaseView {

        void showColumns(List<ColumnItem> columnItems);

        void showQuickApps(List<LightAppItem> appItems);

    }
}
