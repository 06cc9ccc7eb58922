/*
 * Declares what a search view offers: replacing or appending result pages, ending a load-more,
 * reporting a failed search, and showing, adding to or emptying the history list.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.infolist.InfoItem;

import java.util.List;

public class SearchContract {

    public interface SearchView extends BaseView {

        void onSearchFailed();

        void addHistory(SearchHistory item);

        void showSearchResults(List<InfoItem> list);

        void stopRefreshing();

        void appendSearchResults(List<InfoItem> list);

        void showEmptyHistory();

        void showHistory(List<SearchHistory> list);
    }
}
