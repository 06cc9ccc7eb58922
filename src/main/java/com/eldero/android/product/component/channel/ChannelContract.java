package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ChannelContract {
    public interface ChannelView extends BaseView {
        /**
         * isChangeSite is true for the channels of the site request and false for the cached
         * ones. It decides how the progress bar and reload text behave.
         */
        void updateChannels(List<ChannelBean> items,boolean isChangeSite);
    }
}
