/*
 * Declares the view callback through which FavoriteAppPresenter delivers a user's favorite light
 * apps to the screen.
 */
package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.List;

public class FavoriteAppContract {

    public interface FavoriteAppView extends BaseView {

        void showApps(List<LightAppItem> items);

    }
}
