/*
 * Defines the contract between the subscription presenter and its screen: list display callbacks
 * for categories, items and the user's own subscriptions, plus per-row results of a subscribe or
 * unsubscribe request identified by list position and operation type.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import java.util.List;

public class SubscribeContract {
    public interface SubscribeView extends BaseView {
        void showMessage(String msg);

        void resetLoadingState();

        void showClassifies(List<SubscribeClassifyBean> classifyList);

        void showInfos(List<SubscribeInfoBean> infoList);

        void showMySubscribes(List<SubscribeInfoBean> mySubscribeList);

        void onSubscribeSuccess(int position, int type); // 订阅成功

        void onSubscribeFailed(int position, int type); // 订阅失败
    }
}
