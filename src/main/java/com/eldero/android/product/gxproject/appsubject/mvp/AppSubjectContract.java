/*
 * Declares the callbacks that AppSubjectPresenter uses to pass parsed column lists and favorite
 * light apps to AppSubjectFragment.
 */
package com.eldero.android.product.gxproject.appsubject.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.List;

public class AppSubjectContract {
    public interface View2 extends BaseView {

        void showColumns(List<ColumnItem> columnList);

        void showLightApps(List<LightAppItem> lightAppList);
    }
}
