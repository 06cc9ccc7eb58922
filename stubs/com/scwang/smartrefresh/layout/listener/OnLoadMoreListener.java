// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener: called when a pull-up at the end of the content starts a load.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
