/*
 * Connects a fragment view to MineApi. Each public method starts one request, and its callback
 * forwards the result to the view only when getView() is non-null, so a reply arriving after the
 * view detaches is dropped.
 */
package com.eldero.android.product.gxproject.mine.remote;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.model.MineSocialAccount;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class MinePresenter extends BasePresenter<MineCallbacks.MineView, FragmentEvent> {

    /**
     * One MineApi per presenter. It has no state, so sharing it across calls is harmless.
     */
    private MineApi api = new MineApi();

    /**
     * Loads transactions with sysid "6" into showTransacts.
     */
    public void loadTransactsState6(String userId) {
        api.loadTransacts(userId, "6", new MineCallbacks.TransactListCallback() {
            @Override
            public void onTransactsLoaded(List<MineSocialAccount> transacts) {
                if (getView() != null) {
                    getView().showTransacts(transacts);
                }
            }
        });
    }

    public void loadBusinesses(String userId, String type) {
        api.loadCertificates(userId, type, new MineCallbacks.BusinessListCallback() {
            @Override
            public void onBusinessesLoaded(List<MineArticle> articles) {
                if (getView() != null) {
                    // articles can be null after a failed request, as loadCertificates reports it.
                    getView().showBusinesses(articles);
                }
            }
        });
    }

    /**
     * Loads transactions with sysid "7" and shows them through showCollections, not showTransacts.
     */
    public void loadTransactsState7(String userId) {
        api.loadTransacts(userId, "7", new MineCallbacks.TransactListCallback() {
            @Override
            public void onTransactsLoaded(List<MineSocialAccount> transacts) {
                if (getView() != null) {
                    getView().showCollections(transacts);
                }
            }
        });
    }
}
