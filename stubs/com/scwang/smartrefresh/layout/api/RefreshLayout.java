// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface: what a listener may call back.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
