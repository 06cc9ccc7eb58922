/*
 * Reads the stored favorites from FavoriteRepository and tells the view either to show them as
 * info items or to show its empty state.
 */
package com.eldero.android.product.component.favorite.presenter;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.component.favorite.FavoriteBean;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class FavoritePresenter extends BasePresenter<FavoriteContract.FavoriteView, ActivityEvent>{


    private FavoriteRepository repository;

    public FavoritePresenter() {
        repository=new FavoriteRepository();
    }


    @SuppressLint("CheckResult")
    public void loadFavorites(){
        // The query is bound until activity DESTROY. A null or empty result goes to showEmptyView;
        // otherwise FavoriteBean.toInfoListBeans converts the beans into InfoItems for
        // showFavorites.
        repository.queryFavorites().compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe((favorites)->{
            if (favorites!=null&&favorites.size()>0) {
                if (getView()!=null) {
                    getView().showFavorites(FavoriteBean.toInfoListBeans(favorites));
                }
            }else{
                if (getView()!=null) {
                    getView().showEmptyView();
                }
            }
        });
    }
}
