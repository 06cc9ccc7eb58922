/*
 * Loads a fragment's channel list from the local database cache and from a server request.
 * loadLocalChannels reads every cached ChannelBean row and passes the rows to the view when there
 * are any. requestChannels parses the server JSON with Gson. It rewrites the cache and refreshes
 * the view only when the cache is empty or the server flag differs from the one stored under
 * "first_flag". Both streams are bound to the fragment lifecycle, so results that arrive after
 * DESTROY are dropped.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.HttpObserver;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.rx.DatabaseManager;

import io.reactivex.Observable;

import java.util.List;

public class ChannelPresenter extends BasePresenter<ChannelContract.ChannelView, com.trello.rxlifecycle2.android.FragmentEvent> {
    private ChannelRequestFactory repository = new ChannelRequestFactory();

    public void loadLocalChannels() {
        // Wraps the synchronous cache query in an Observable so the lifecycle binding and the
        // shared scheduler transformer can apply; it emits one list and completes.
        Observable.<List<ChannelBean>>create(emitter -> {
            emitter.onNext(DatabaseManager.getInstance().getChannelBeanCache().queryAll());
            emitter.onComplete();
        }).compose(this.getLifecycle().bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY)).compose(RxSchedulers.applySchedulers()).subscribe(new HttpObserver<List<ChannelBean>>() {
            // Cache read errors are ignored and the view keeps what it shows.
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(List<ChannelBean> channelBeans) {
                // An empty cache never reaches the view, so it cannot clear a list already shown;
                // this path passes false, where requestChannels passes true.
                if (channelBeans != null && channelBeans.size() > 0 && getView() != null) {
                    getView().updateChannels(channelBeans, false);
                }

            }
        });
    }

    public void requestChannels() {
        this.repository.buildSiteRequest().execute(this.getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new HttpCallback() {
            public void handleResponse(String response) {
                Gson gson = new Gson();
                // A null entity or a null channel list counts as no data and shows the empty view.
                FirstEntity firstEntity = gson.fromJson(response, FirstEntity.class);
                if (firstEntity != null && firstEntity.getChannels() != null) {
                    // "-1" is returned when no flag has been saved, e.g. stored "-1" with a server
                    // flag "5" triggers a refresh, and a later "5" with cached rows does nothing.
                    String oldFlag = PreferenceHelper.getInstance().getString("first_flag", "-1");
                    String newFlag = firstEntity.getFlag();
                    List<ChannelBean> channelBeans = DatabaseManager.getInstance().getChannelBeanCache().queryAll();
                    // A null server flag never counts as a change, so then only an empty cache
                    // causes a rewrite.
                    if (channelBeans == null || channelBeans.size() == 0 || (newFlag != null && !newFlag.equals(oldFlag))) {
                        // An empty flag is not persisted, so the stored flag keeps its previous
                        // value.
                        if (!StringUtils.isEmpty(newFlag)) {
                            PreferenceHelper.getInstance().putValue("first_flag", newFlag);
                        }

                        // Clearing before inserting leaves the cache holding exactly the server's
                        // channels, with no stale rows.
                        DatabaseManager.getInstance().getChannelBeanCache().deleteAll();
                        DatabaseManager.getInstance().getChannelBeanCache().insertAll(firstEntity.getChannels());
                        if (getView() != null) {
                            getView().updateChannels(firstEntity.getChannels(), true);
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }

                }

            }

            // On failure the view shows its empty state and a toast with the message given.
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(message);
                }

            }

            @Override
            public void onSuccess(Object value) {
                // The callback value is cast to String; any other type throws ClassCastException.
                handleResponse((String) value);
            }
        });
    }
}
