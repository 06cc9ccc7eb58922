/*
 * Drives the subscription screen. It reads cached categories, items and the user's subscriptions
 * through SubscribeModel and passes them to the view, and it syncs each cache with the server
 * through requests whose callbacks write the database and then refresh the view. Every stream and
 * request is bound to the activity lifecycle and stops at DESTROY. For categories and items, a
 * preference flag records the server version last cached: a reply with a different flag replaces
 * the whole table and saves the new flag, while an equal or missing flag leaves cache and view
 * untouched. Subscribe and unsubscribe change the local my-subscribe table only after the server
 * replies "success".
 */
package com.eldero.android.product.component.subscribe;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeMyEntity;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscribePresenter extends BasePresenter<SubscribeContract.SubscribeView, ActivityEvent> {

    /**
     * Created in the constructor and used both for cache reads and for building requests.
     */
    private SubscribeModel model;

    public SubscribePresenter() {
        model = new SubscribeModel();
    }

    @SuppressLint("CheckResult")
    public void loadClassifies() {
        // Emits once from the cache; bindUntilEvent drops the result if the activity is destroyed
        // before it arrives.
        model.loadClassifies().compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<List<SubscribeClassifyBean>>() {
            @Override
            public void accept(List<SubscribeClassifyBean> subscribeClassifyBeans) throws Exception {
                if (getView() != null)
                    getView().showClassifies(subscribeClassifyBeans);
            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadInfos(String classId) {
        // For each cached item in the class, checks the my-subscribe table and sets the item's
        // subscribed flag. Those same objects are then passed to showInfos. A null or empty result
        // reaches the view not at all, so it keeps whatever it showed before.
        Consumer<List<SubscribeInfoBean>> consumer = new Consumer<List<SubscribeInfoBean>>() {
            @Override
            public void accept(List<SubscribeInfoBean> subscribeInfoBeans) throws Exception {
                List<SubscribeInfoBean> list = new ArrayList<>();
                if (subscribeInfoBeans != null && subscribeInfoBeans.size() > 0) {
                    for (SubscribeInfoBean infoBean : subscribeInfoBeans) {
                        // This makes one database query per item on the thread that delivers the
                        // result.
                        boolean isSubscribed = model.isSubscribed(infoBean.getResourceid());
                        infoBean.setSubscribed(isSubscribed);
                        list.add(infoBean);
                    }
                    if (getView() != null) getView().showInfos(subscribeInfoBeans);
                }
            }
        };

        model.loadInfos(classId).compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(consumer);
    }

    /**
     * operation is 1 to subscribe and 2 to unsubscribe. It is sent as the type parameter and
     * returned to the view together with position so the view can update that row.
     */
    public void updateSubscribe(final String resourceId, final String loginId, final int operation, final int position) {
        RequestCallBack handler = new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            public void onFail(final int code, String message) {
                if (getView() != null) {
                    getView().onSubscribeFailed(position, operation);
                    getView().showMessage(message);
                }
            }

            // The reply is JSON with result and message fields, and missing fields read as empty
            // strings. Only result "success" changes the local table; any other result reports a
            // failure with the server's message.
            public void handleResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String result = json.optString("result", "");
                    String message = json.optString("message", "");
                    if ("success".equals(result)) {
                        // Subscribing inserts a row keyed by resourceId, with the current time in
                        // milliseconds as Oprtime and Topid not set.
                        if (operation == 1) {
                            MySubscribeBean entity = new MySubscribeBean();
                            entity.setResourceid(resourceId);
                            entity.setOprtime(String.valueOf(System.currentTimeMillis()));
                            DatabaseManager.getInstance().getMySubscribeCache().insert(entity);
                        } else if (operation == 2) {
                            // Unsubscribing removes the row by its key, using resourceId as that
                            // key.
                            DatabaseManager.getInstance().getMySubscribeCache().deleteByKey(resourceId);
                        }
                        getView().onSubscribeSuccess(position, operation);
                    } else {
                        if (getView() != null) {
                            getView().onSubscribeFailed(position, operation);
                            getView().showMessage(message);
                        }
                    }
                } catch (Exception e) {
                    // A reply that is not JSON is logged and reported to the view as a failure.
                    e.printStackTrace();
                    if (getView() != null) getView().onSubscribeFailed(position, operation);
                }
            }
        };

        model.buildSubscribeRequest(resourceId, loginId, String.valueOf(operation))
                .execute(getLifecycle(), ActivityEvent.DESTROY, handler);
    }

    /**
     * Delegates to the model, which updates the database synchronously on the caller's thread.
     */
    public void setSubscribeTop(String infoId, boolean isSet) {
        model.setSubscribeTop(infoId, isSet);
    }

    @SuppressLint("CheckResult")
    public void loadMySubscribes() {
        // A null or empty result is passed to the view as a new empty list, so showMySubscribes
        // never receives null and can show its empty state.
        Consumer<List<SubscribeInfoBean>> consumer = new Consumer<List<SubscribeInfoBean>>() {
            @Override
            public void accept(List<SubscribeInfoBean> infoList) throws Exception {
                if (infoList != null && infoList.size() > 0) {
                    if (getView() != null) getView().showMySubscribes(infoList);
                } else {
                    if (getView() != null) getView().showMySubscribes(new ArrayList<SubscribeInfoBean>());
                }
            }
        };

        model.loadMySubscribes().compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY)).subscribe(consumer);
    }

    /**
     * A changed flag replaces the item table, and classId then picks the refresh. A non-empty
     * classId reloads that class from the refreshed cache, which also restores subscribed flags;
     * an empty classId shows the full downloaded list directly. Example: stored flag "-1" and
     * reply flag "7" replace the table and save "7", and a later reply with flag "7" does nothing.
     */
    public void syncInfoList(final String classId) {
        RequestCallBack handler = new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            public void onFail(final int code, String message) {
                if (getView() != null)
                    getView().showMessage(message);
            }

            public void handleResponse(String response) {
                SubscribeEntity entity = new Gson().fromJson(response, SubscribeEntity.class);
                // The stored flag must be read before it is overwritten, because the comparison
                // decides whether the cache is replaced.
                String oldFlag = PreferenceHelper.getInstance().getString("bookcates", "-1");
                String newFlag = entity.getFlag();
                if (newFlag != null && !newFlag.equals(oldFlag)) {
                    PreferenceHelper.getInstance().put("bookcates", newFlag);
                    // The table is cleared before inserting, so items missing from the new reply
                    // are removed instead of left stale.
                    DatabaseManager.getInstance().getSubscribeInfoCache().deleteAll();
                    DatabaseManager.getInstance().getSubscribeInfoCache().insertAll(entity.getResource());
                    if (classId != null && !"".equals(classId)) {
                        loadInfos(classId);
                    } else {
                        if (getView() != null)
                            getView().showInfos(entity.getResource());
                    }
                }
            }
        };
        model.buildInfoRequest().execute(getLifecycle(), ActivityEvent.DESTROY, handler);
    }

    public void syncClassifies() {
        RequestCallBack handler = new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            // On failure the loading state is cleared before the message is shown, so the view
            // does not keep waiting for data.
            @Override
            public void onFail(final int code, String message) {
                if (getView() != null)
                    getView().resetLoadingState();
                if (getView() != null)
                    getView().showMessage(message);
            }

            // Same flag rule as syncInfoList, but keyed "subclassify": only a new flag clears and
            // refills the category table and shows the downloaded categories.
            public void handleResponse(String response) {
                SubscribeClassifyEntity entity = new Gson().fromJson(response, SubscribeClassifyEntity.class);
                String oldFlag = PreferenceHelper.getInstance().getString("subclassify", "-1");
                String newFlag = entity.getFlag();
                if (newFlag != null && !newFlag.equals(oldFlag)) {
                    PreferenceHelper.getInstance().put("subclassify", newFlag);
                    DatabaseManager.getInstance().getSubscribeClassifyCache().deleteAll();
                    DatabaseManager.getInstance().getSubscribeClassifyCache().insertAll(entity.getClasses());
                    if (getView() != null)
                        getView().showClassifies(entity.getClasses());
                }
            }
        };
        model.buildClassifyRequest().execute(getLifecycle(), ActivityEvent.DESTROY, handler);
    }

    /**
     * Merges the server's subscription list into the local table with insertAll, without clearing
     * it first. It then re-reads the table through loadMySubscribes, so pin order and item details
     * come from the cache.
     */
    public void syncMySubscribes(String loginId) {
        RequestCallBack handler = new RequestCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            public void onFail(final int code, String message) {
                if (getView() != null) {
                    getView().resetLoadingState();
                    getView().showMessage(message);
                }
            }

            public void handleResponse(String response) {
                SubscribeMyEntity entity = new Gson().fromJson(response, SubscribeMyEntity.class);
                // A non-success result clears the loading state and shows the server's message,
                // leaving the local table unchanged.
                if ("success".equals(entity.getResult())) {
                    DatabaseManager.getInstance().getMySubscribeCache().insertAll(entity.getResource());
                    loadMySubscribes();
                } else {
                    if (getView() != null) {
                        getView().resetLoadingState();
                        getView().showMessage(entity.getMessage());
                    }
                }
            }
        };

        model.buildMySubscribeRequest(loginId).execute(getLifecycle(), ActivityEvent.DESTROY, handler);
    }
}
