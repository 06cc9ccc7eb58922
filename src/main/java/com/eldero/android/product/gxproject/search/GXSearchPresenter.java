/*
 * Drives the search start screen: hot keywords from the server, local search history, and a short
 * first page of results. Hot keywords and history share one local cache table, told apart by type
 * "hot" or "his". requestHotKeys replaces the "hot" rows with the server's list and then calls
 * queryHotKeys, which reads them back to the view. History keeps one row per keyword and is read
 * newest first. requestRefresh always asks for page 1 with three items per section and passes the
 * three result lists to showRefreshList.
 */
package com.eldero.android.product.gxproject.search;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.GXSearchKeyBeanDao;
import com.eldero.android.product.rx.DatabaseManager;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GXSearchPresenter extends BasePresenter<GXSearchContract.View, ActivityEvent> implements GXSearchContract.Presenter {

    /**
     * Builds the search and hot-key requests and parses the search result entries.
     */
    private GXSearchModel mSearchModel;
    /**
     * Read in requestRefresh to choose the search identity.
     */
    private UserManager userModel;

    public GXSearchPresenter() {
        mSearchModel = new GXSearchModel();
        userModel = new UserManager();
    }

    @Override
    public void requestHotKeys() {
        // On failure nothing happens and queryHotKeys is not called, so this call never shows
        // cached hot keys.
        mSearchModel.requestHotKeys().execute(new HttpCallback<String>() {
            @Override
            public void onFail(int statusCode, String errorMsg) {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    List<GXSearchKeyBean> lists = new ArrayList<>();
                    // The reply is expected to be a bare JSON array of keyword strings.
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            GXSearchKeyBean bean = new GXSearchKeyBean();
                            // The "hot" type separates these rows from history, so the delete and
                            // query below touch only hot keywords.
                            bean.setType("hot");
                            bean.setKeyword(jsonArray.getString(i));
                            lists.add(bean);
                        }
                        // The delete runs only after the whole array has parsed, so a malformed
                        // reply leaves the old hot keys in place; an empty array clears them all.
                        DatabaseManager.getInstance().getGxSearchKeyCache().queryBuilder().where(GXSearchKeyBeanDao.Properties.Type.eq("hot")).buildDelete().executeDeleteWithoutDetachingEntities();
                        DatabaseManager.getInstance().getGxSearchKeyCache().insertAll(lists);
                    }
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // This runs even after a JSONException, so the view shows whatever hot keys are
                // cached.
                queryHotKeys();
            }
        });
    }

    @Override
    public void requestRefresh(String keyword, String area, String type) {
        UserInfo userInfo = userModel.getCurrentUser();
        // user type "1" and guests search as natural persons, all others as legal persons
        String mShenfenFlag = "法人";
        if (userInfo != null) {
            // A logged-in user's type must not be null, because equals is called on it.
            if (userInfo.getUserType().equals("1")) {
                mShenfenFlag = "自然人";
            }
        } else {
            mShenfenFlag = "自然人";
        }
        // Page 1 with a page size of 3 gives a preview of each section; execute is not bound to
        // the lifecycle, so the callbacks check getView.
        mSearchModel
                .requestSearchInfo(keyword, 1, 3, area, mShenfenFlag, type)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        if (getView() != null) {
                            // A failure sends null for all three lists instead of empty lists.
                            getView().showRefreshList(null, null, null);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        List infoList = new ArrayList<>();
                        List appList = new ArrayList<>();
                        List matterList = new ArrayList<>();
                        try {
                            JSONObject json = new JSONObject(result);
                            // optJSONArray returns null for a missing key or a value that is not
                            // an array, and that case leaves the section empty.
                            JSONArray infoArray = json.optJSONArray("message");
                            if (infoArray != null && infoArray.length() != 0) {
                                for (int i = 0; i < infoArray.length(); i++) {
                                    infoList.add(mSearchModel.parserInfos(infoArray.optJSONObject(i)));
                                }
                            }
                            JSONArray appArray = json.optJSONArray("service");
                            if (appArray != null && appArray.length() != 0) {
                                for (int i = 0; i < appArray.length(); i++) {
                                    appList.add(mSearchModel.parserApps(appArray.optJSONObject(i)));
                                }
                            }
                            JSONArray matterArray = json.optJSONArray("matter");
                            if (matterArray != null && matterArray.length() != 0) {
                                for (int i = 0; i < matterArray.length(); i++) {
                                    matterList.add(mSearchModel.parserMatter(matterArray.optJSONObject(i)));
                                }
                            }
                        } catch (JSONException e) {
                            // After a parse error, the entries collected so far are still sent to
                            // the view.
                            ThrowableExtension.printStackTrace(e);
                        }
                        if (getView() != null) {
                            // Results always go to showRefreshList, because this method only asks
                            // for page 1.
                            getView().showRefreshList(infoList, appList, matterList);
                        }
                    }
                });
    }

    @Override
    public void queryHotKeys() {
        // No ordering is requested here, unlike queryHistory.
        List<GXSearchKeyBean> lists = DatabaseManager.getInstance().getGxSearchKeyCache()
                .queryBuilder().where(GXSearchKeyBeanDao.Properties.Type.eq("hot")).build().list();
        if (getView() != null) {
            getView().showHotKeys(lists);
        }
    }

    @Override
    public void queryHistory() {
        // Ordered by Time descending, so the most recent search comes first.
        List<GXSearchKeyBean> lists = DatabaseManager.getInstance().getGxSearchKeyCache()
                .queryBuilder().where(GXSearchKeyBeanDao.Properties.Type.eq("his"))
                .orderDesc(GXSearchKeyBeanDao.Properties.Time).build().list();
        if (getView() != null) {
            getView().showHistory(lists);
        }
    }

    @Override
    public void addHistory(String key) {
        // Removing an earlier "his" row for the same keyword keeps one row per keyword, so
        // searching "tax" twice leaves a single row with the later time at the top. A hot-key row
        // with the same keyword is untouched.
        DatabaseManager.getInstance().getGxSearchKeyCache().queryBuilder().where(GXSearchKeyBeanDao.Properties.Keyword.eq(key), GXSearchKeyBeanDao.Properties.Type.eq("his")).buildDelete().executeDeleteWithoutDetachingEntities();
        GXSearchKeyBean bean = new GXSearchKeyBean();
        bean.setKeyword(key);
        bean.setType("his");
        // Milliseconds since the epoch; queryHistory sorts on this value.
        bean.setTime(System.currentTimeMillis());
        // The view is not refreshed here, and callers must call queryHistory to show the new
        // entry.
        DatabaseManager.getInstance().getGxSearchKeyCache().insert(bean);
    }

    @Override
    public void deleteAllHistory() {
        // Only "his" rows are deleted, and cached hot keys remain.
        DatabaseManager.getInstance().getGxSearchKeyCache().queryBuilder().where(GXSearchKeyBeanDao.Properties.Type.eq("his")).buildDelete().executeDeleteWithoutDetachingEntities();
        if (getView() != null) {
            // Null is passed instead of an empty list, so showHistory must treat null as no
            // history.
            getView().showHistory(null);
        }
    }
}
