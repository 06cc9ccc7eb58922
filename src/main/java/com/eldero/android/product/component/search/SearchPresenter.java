/*
 * Keeps the search screen's keyword history in a local database and runs paged article searches
 * over HTTP, passing results to a SearchContract.SearchView. History reads, inserts and deletes go
 * straight to the search cache from DatabaseManager on the calling thread. Each search instead
 * builds a request through the shared SearchInfoListRequest, parses the response with
 * SearchResultParser and reports to the view from the callback. Every view call is guarded by a
 * null check on getView(), so results that arrive after the view is gone are dropped.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallback;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView , ActivityEvent> {

    /**
     * Builds the requests for both search methods; searchArticles always passes page "1", while
     * searchArticlesByType passes the caller's page.
     */
    private SearchInfoListRequest model=new SearchInfoListRequest();

    public void loadHistory(){
        // Reads every saved entry sorted by the Time property, largest first, so with times 100
        // and 200 the entry with 200 is listed first; a null or empty list switches the view to
        // its empty state.
        List<SearchHistory> viewList = DatabaseManager.getInstance().getSearchCache().getQueryBuilder()
                .orderDesc(SearchHistoryBeanDao.Properties.Time).build().list();
        if (viewList != null && viewList.size() > 0) {
            if(getView()!=null){
                getView().showHistory(viewList);
            }
        }else{
            if(getView()!=null){
                getView().showEmptyHistory();
            }
        }
    }

    public void deleteHistory(SearchHistory history){
        // Removes the row only; the view is not told, so the caller has to update its own list.
        DatabaseManager.getInstance().getSearchCache().delete(history);
    }

    public void saveHistory(String keyword){
        // Looks up an entry with the same keyword; when one exists nothing is written and
        // addHistory is not called, so repeating a search neither duplicates nor reorders the
        // history.
        SearchHistory isExist = DatabaseManager.getInstance().getSearchCache().getQueryBuilder()
                .where(SearchHistoryBeanDao.Properties.Keyword.eq(keyword)).build().unique();
        SearchHistory searchHistoryBean = isExist;
        if(searchHistoryBean==null){
            searchHistoryBean  = new SearchHistory();
            searchHistoryBean.setKeyword(keyword);
            searchHistoryBean.setTimestamp(System.currentTimeMillis());
            DatabaseManager.getInstance().getSearchCache().insert(searchHistoryBean);
            if(getView()!=null){
                getView().addHistory(searchHistoryBean);
            }
        }
    }


    /**
     * Always asks for the first page. A null or empty parse result is reported as a failure, the
     * same as a network error.
     */
    public void searchArticles(String keyword,String resourceId){
        HttpRequest httpRequest=model.buildSearchRequest(keyword,resourceId, "1");
        httpRequest.execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallback() {
            public void handleResponse(String response) {
                SearchResultParser searchResultParser=new SearchResultParser();
                List<InfoItem> infoItems= searchResultParser.parseSearchResult(response);
                if(infoItems!=null&&infoItems.size()>0){
                    if(getView()!=null){
                        getView().showSearchResults(infoItems);
                    }
                }else{
                    if(getView()!=null){
                        getView().onSearchFailed();
                    }
                }
            }

            @Override
            public void onSuccess(Object object) {
                handleResponse((String)object);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(getView()!=null){
                    getView().onSearchFailed();
                }
            }
        });
    }


    public void searchArticlesByType(String keyword,String resourceId, String pageNum){
        // pageNum is passed through unchanged, so the caller keeps track of which page to ask for
        // next.
        HttpRequest httpRequest=model.buildSearchRequest(keyword,resourceId, pageNum);
        httpRequest.execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallback() {
            public void handleResponse(String response) {
                SearchResultParser searchResultParser=new SearchResultParser();
                // Unlike searchArticles, the parsed list goes to appendSearchResults without a
                // null or empty check, so the view must cope with a null or empty page.
                ArrayList<InfoItem> infoItems= searchResultParser.parseSearchResult(response);
                if(getView()!=null){
                    getView().appendSearchResults(infoItems);
                }
            }

            @Override
            public void onSuccess(Object object) {
                handleResponse((String)object);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // A failed page only stops the refresh indicator; results already shown stay, and
                // no failure is reported.
                if(getView()!=null){
                    getView().stopRefreshing();
                }
            }
        });
    }

    public void clearHistory(){
        // The view switches to the empty state only when deleteAll reports success; otherwise it
        // keeps showing the old list.
        if(DatabaseManager.getInstance().getSearchCache().deleteAll()){
            if(getView()!=null){
                getView().showEmptyHistory();
            }
        }
    }
}
