/*
 * Declares the callback CacheHelper reports its results through and the view call the navigation
 * presenter makes.
 */
package com.eldero.android.product.appproject.navigation;

import com.eldero.android.complat.base.BaseView;

public class NavigationContract {
    public interface CacheCallback {
        void onSizeLoaded(String sizeStr);
        void onCleared();
    }

    public interface NavigationView extends BaseView {

        void showCacheSize(String size);

    }
}
