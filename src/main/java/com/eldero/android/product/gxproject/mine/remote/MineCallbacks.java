/*
 * Groups the interfaces that connect MineApi's asynchronous results to their callers.
 * MinePresenter implements TransactListCallback and BusinessListCallback and forwards the results
 * to a MineView.
 */
package com.eldero.android.product.gxproject.mine.remote;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.model.MineContact;
import com.eldero.android.product.gxproject.mine.model.MineProfile;
import com.eldero.android.product.gxproject.mine.model.MineSocialAccount;

import java.util.List;

public class MineCallbacks {
    /**
     * The view MinePresenter drives. showCollections is also fed transaction records.
     */
    public interface MineView extends BaseView {
        void showCollections(List<MineSocialAccount> list);

        void showBusinesses(List<MineArticle> list);

        void showTransacts(List<MineSocialAccount> list);
    }

    /**
     * Implemented by callers of the paged loadCollections, which calls onRecordsLoaded for page 1
     * and onMoreRecordsLoaded for later pages.
     */
    public interface RecordListCallback {
        void onMoreRecordsLoaded(List<MineContact> list);

        void onRecordsLoaded(List<MineContact> list);
    }

    public interface BooleanCallback {
        void onResult(boolean value);
    }

    /**
     * Can receive null from loadCertificates on HTTP failure.
     */
    public interface BusinessListCallback {
        void onBusinessesLoaded(List<MineArticle> list);
    }

    public interface BusinessCallback {
        void onBusinessLoaded(MineArticle article);
    }

    public interface LicenceListCallback {
        void onLicencesLoaded(List<MineProfile> list);
    }

    public interface TransactListCallback {
        void onTransactsLoaded(List<MineSocialAccount> transacts);
    }
}
