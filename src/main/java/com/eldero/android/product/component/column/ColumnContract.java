/*
 * Declares the two list callbacks ColumnPresenter drives: showResources to set a list,
 * appendResources when a flag requests appending.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ColumnContract {
    public interface ColumnView extends BaseView {
        void showResources(List<ColumnItem> list);

        void appendResources(List<ColumnItem> list);
    }

}
