package com.eldero.android.product.component.channel;

import java.util.List;

/**
 * Reply of first.do: the bottom channels and their version flag.
 */
public class FirstEntity {

    private String flag;
    private List<ChannelBean> channels;

    public String getFlag() {
        return flag;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }
}
