/*
 * Connects the navigation view to CacheHelper, passing for each call a callback that implements
 * only the half that call uses. After a clear it reloads the size. That reload is what updates the
 * label and dismisses the fragment's progress dialog.
 */
package com.eldero.android.product.appproject.navigation;

import com.eldero.android.complat.base.MvpPresenter;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class NavigationPresenter extends MvpPresenter<NavigationContract.NavigationView, FragmentEvent> {

    private CacheHelper cacheHelper = new CacheHelper();

    public void loadCacheSize() {
        cacheHelper.loadCacheSize(new NavigationContract.CacheCallback() {
            @Override
            public void onSizeLoaded(String sizeStr) {
                // The view may be gone by the time the background task finishes, in which case the
                // result is dropped.
                if (getView() != null) {
                    getView().showCacheSize(sizeStr);
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    public void clearCache() {
        cacheHelper.clearCache(new NavigationContract.CacheCallback() {
            @Override
            public void onSizeLoaded(String sizeStr) {
            }

            @Override
            public void onCleared() {
                loadCacheSize();
                ToastUtils.showToast(R.string.navigation_clearcache_success);
            }
        });
    }
}
