/*
 * Checks the keyword history that SearchPresenter keeps, without any screen: Recorder stands in
 * for the search view and remembers the keywords of the last list shown. The presenter gets its
 * view and a lifecycle first, then it saves, loads and clears keywords, and each load replaces
 * what Recorder holds.
 */
package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.Screens;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void keywordsAreListedNewestFirstOnceEachAndCleared() throws Exception {
        Recorder view = new Recorder();
        SearchPresenter presenter = new SearchPresenter();
        presenter.attachView(view);
        // An anonymous RxAppCompatActivity gives the presenter a lifecycle to bind its work to; it
        // is not built through Robolectric.
        presenter.attachLifecycle(new RxAppCompatActivity() { });

        presenter.saveHistory("社保");
        Thread.sleep(5);
        presenter.saveHistory("公积金");
        // 社保 is saved a second time with no pause, and the expected list still holds it only once
        // and after 公积金, so a repeat does not move the earlier entry ahead.
        presenter.saveHistory("社保");
        presenter.loadHistory();
        assertEquals(Arrays.asList("公积金", "社保"), view.keywords);

        presenter.clearHistory();
        presenter.loadHistory();
        // After clearHistory the load must end in showEmptyHistory or an empty showHistory; both
        // leave keywords empty.
        assertTrue(view.keywords.isEmpty());
    }

    /**
     * Only the two history callbacks record anything; the search-result callbacks stay empty
     * because this test never searches.
     */
    private static class Recorder extends Screens.BaseRecorder implements SearchContract.SearchView {
        List<String> keywords = new ArrayList<>();

        @Override
        public void showHistory(List<SearchHistory> list) {
            // A new list on each call means every load replaces, rather than extends, what an
            // earlier load recorded.
            keywords = new ArrayList<>();
            for (SearchHistory history : list) {
                keywords.add(history.getKeyword());
            }
        }

        @Override
        public void showEmptyHistory() {
            keywords = new ArrayList<>();
        }

        @Override
        public void addHistory(SearchHistory item) {
        }

        @Override
        public void onSearchFailed() {
        }

        @Override
        public void showSearchResults(List<InfoItem> list) {
        }

        @Override
        public void stopRefreshing() {
        }

        @Override
        public void appendSearchResults(List<InfoItem> list) {
        }
    }
}
