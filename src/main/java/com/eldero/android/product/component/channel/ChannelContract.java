package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class ChannelContract {
    public interface ChannelView extends BaseView {
        /**
         * HomeCenterFragment reads the second argument as "local", which decides how the progress
         * bar and reload text behave.
         */
        void updateChannels(List<ChannelBean> items,boolean isChangeSite);
    }
}
