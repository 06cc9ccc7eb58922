/*
 * View contract for ChannelPresenter: showChannels gets the list plus true when it came from the
 * network, false when it came from the cache.
 */
package com.eldero.android.product.gxproject.home;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.channel.ChannelBean;

import java.util.List;

public class HomeChannelContract {

    public interface ChannelView extends BaseView {
        void showChannels(List<ChannelBean> channelItems, boolean isSync);

    }
}
