/*
 * Lists the calls the opinion screen accepts: replace or append the list, report a load failure,
 * report submit success or failure, and end refreshing.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class OpinionContract {
    public interface OpinionView extends BaseView {

        void showOpinions(List<OpinionItem> list);

        void onLoadFailed();

        void appendOpinions(List<OpinionItem> list);

        void onSubmitSuccess(String msg);

        void onSubmitFailed(String msg);

        void finishLoadMore();
    }
}
