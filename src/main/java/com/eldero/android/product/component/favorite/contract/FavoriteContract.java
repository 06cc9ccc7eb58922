/*
 * Declares the callbacks FavoritePresenter uses: showFavorites for a non-empty list of saved info
 * items, and showEmptyView when none are stored.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoItem;

import java.util.List;

public class FavoriteContract {

    public interface FavoriteView extends BaseView{

        void showFavorites(List<InfoItem> items);

        @Override
        void showEmptyView();

    }
}
