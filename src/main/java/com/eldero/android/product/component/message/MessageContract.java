/*
 * Declares the calls MessagePresenter makes on its view: replace the list, extend it with another
 * page, report no data, and report a failed page load.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoItem;

import java.util.List;

public class MessageContract {
    public interface MessageView extends BaseView {
        void showNewItems(List<InfoItem> items);

        void showNoData();

        void showLoadError();

        void appendItems(List<InfoItem> items);
    }
}
