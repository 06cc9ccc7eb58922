/*
 * Keeps the home screen's channel list in step with a local database table. loadLocalChannels
 * shows whatever is cached, and fetchChannels requests channels over HTTP, replaces the cached
 * table with the response and shows the result. Both paths end in the view's showChannels, whose
 * boolean is true for a list that came from the network and false for one read from the cache. A
 * response with no channel list, or a failed request, makes the view show its empty state instead.
 */
package com.eldero.android.product.gxproject.home;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.ChannelBeanDao;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.channel.ChannelRequestFactory;
import com.eldero.android.product.component.channel.FirstEntity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Iterator;
import java.util.List;

public class ChannelPresenter extends BasePresenter<HomeChannelContract.ChannelView, ActivityEvent> {
    private ChannelRequestFactory channelModel = new ChannelRequestFactory();

    public ChannelPresenter() {
    }

    public void loadLocalChannels() {
        // Reads only channels stamped with SITE_ID as their site, which is what
        // fetchChannels saves.
        List<ChannelBean> cacheList = DatabaseManager.getInstance().getChannelBeanCache().queryBuilder().where(ChannelBeanDao.Properties.Site.eq(AppConfig.SITE_ID)).build().list();
        ((HomeChannelContract.ChannelView)this.getView()).showChannels(cacheList, false);
    }

    public void fetchChannels() {
        // The callback's onSuccess casts the raw response to String and hands it to
        // handleResponse, which does all the parsing.
        this.channelModel.buildFallbackRequest().execute(new HttpCallback() {
            public void handleResponse(String body) {
                Gson gson = new Gson();
                FirstEntity result = gson.fromJson(body, FirstEntity.class);
                // Two cases both count as no data here: a null parse result, such as an empty body
                // gives, and a payload without a channel list.
                if (result == null || result.getChannels() == null) {
                    if (ChannelPresenter.this.getView() != null) {
                        ((HomeChannelContract.ChannelView)ChannelPresenter.this.getView()).showEmptyView();
                    }

                } else {
                    // The whole channel table is cleared, not just this site's rows, before the
                    // new list is written.
                    DatabaseManager.getInstance().getChannelBeanCache().clear();
                    List<ChannelBean> channels = result.getChannels();
                    Iterator<ChannelBean> iterator = channels.iterator();

                    while(iterator.hasNext()) {
                        ChannelBean item = iterator.next();
                        // Stamping each channel with SITE_ID is what lets loadLocalChannels find
                        // these rows again.
                        item.setSite(AppConfig.SITE_ID);
                    }

                    DatabaseManager.getInstance().getChannelBeanCache().saveAll(channels);
                    if (ChannelPresenter.this.getView() != null) {
                        ((HomeChannelContract.ChannelView)ChannelPresenter.this.getView()).showChannels(channels, true);
                    }

                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (ChannelPresenter.this.getView() != null) {
                    ((HomeChannelContract.ChannelView)ChannelPresenter.this.getView()).showEmptyView();
                    ((HomeChannelContract.ChannelView)ChannelPresenter.this.getView()).toastMessage(msg);
                }

            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }
        });
    }
}
