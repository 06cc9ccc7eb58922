/*
 * Serves the paged "more results" search screen: requestArea loads an area list for a filter and
 * requestData loads one page of search results. Both send an HTTP request and do their work in
 * callbacks, which check getView for null before touching the view. requestData picks a search
 * identity from the current user, then splits the reply into three lists that GXSearchModel parses
 * item by item. Page 1 goes to showRefreshList and any other page goes to showMoreList, so the
 * view can either replace its contents or append to them.
 */
package com.eldero.android.product.gxproject.search;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.area.AreaItem;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GXSearchMorePresenter extends BasePresenter<GXSearchContract.MoreView, ActivityEvent> implements GXSearchContract.MorePresenter {

    /**
     * Builds the search request and parses each JSON result entry; requestData uses it for both.
     */
    private GXSearchModel mSearchModel;
    /**
     * Read at the start of each requestData call to find the current user.
     */
    private UserManager userModel;

    public GXSearchMorePresenter() {
        mSearchModel = new GXSearchModel();
        userModel = new UserManager();
    }

    @Override
    public void requestArea(String areaId, String type) {
        // Unlike requestData, this request is not bound to the activity lifecycle, so the null
        // check on getView is the only guard when the reply arrives.
        HttpClient.request(AppConfig.AREA_LIST_URL)
                .addParam("qybm", areaId)
                .addParam("type", type)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        // Only a debug log is written on failure, and the view is not called, so
                        // it keeps whatever area list it had.
                        Log.d("111", "onFail: ");
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            List<AreaItem> list = new ArrayList<>();
                            JSONObject objSource = new JSONObject(result);
                            // If "state" is missing, getString throws, and the catch skips the
                            // view update entirely; contains accepts any value that includes
                            // "true".
                            String state = objSource.getString("state");
                            if (state.contains("true")) {
                                // getString returns the "message" value as text whether it is a
                                // JSON string or an array, and that text is then parsed as an
                                // array.
                                JSONArray jsonArray = new JSONArray(objSource.getString("message"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    AreaItem item = new AreaItem();
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    // Both keys must be present on every element; one missing key
                                    // throws and discards the whole list, not just that item.
                                    item.setCode(json.getString("field_251"));
                                    item.setName(json.getString("vc_name"));
                                    list.add(item);
                                }
                            }
                            // When state does not contain "true", the view still gets an empty
                            // list.
                            if (getView() != null) {
                                getView().showAreaList(list);
                            }
                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    @Override
    public void requestData(int page, int pagesize, String keyword, String area, String type) {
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
        // Passing getLifecycle() and ActivityEvent.DESTROY ties this request to the activity's
        // destroy event.
        mSearchModel
                .requestSearchInfo(keyword, page, pagesize, area, mShenfenFlag, type)
                .executeWithLifecycle(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback<String>() {
                    @Override
                    public void onFail(int statusCode, String errorMsg) {
                        if (getView() != null) {
                            // On failure all three lists are null, so showRefreshList and
                            // showMoreList must accept null.
                            if (page == 1) {
                                getView().showRefreshList(null, null, null);
                            } else {
                                getView().showMoreList(null, null, null);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The lists start empty, so a section that is absent from the reply
                        // reaches the view as an empty list rather than null.
                        List infoList = new ArrayList<>();
                        List appList = new ArrayList<>();
                        List matterList = new ArrayList<>();
                        try {
                            JSONObject json = new JSONObject(result);
                            // optJSONArray returns null for a missing key or a value that is not
                            // an array, and that case leaves the list empty.
                            JSONArray infoArray = json.optJSONArray("message");
                            if (infoArray != null && infoArray.length() != 0) {
                                for (int i = 0; i < infoArray.length(); i++) {
                                    // optJSONObject returns null for an element that is not an
                                    // object, and that null is passed straight to the parser.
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
                            // If parsing stops partway, the lists keep the entries added so far
                            // and are still sent to the view below.
                            ThrowableExtension.printStackTrace(e);
                        }
                        if (getView() != null) {
                            // For example, page 1 replaces the view's contents, while page 2 or
                            // higher appends the same three kinds of list.
                            if (page == 1) {
                                getView().showRefreshList(infoList, appList, matterList);
                            } else {
                                getView().showMoreList(infoList, appList, matterList);
                            }
                        }
                    }
                });
    }

}
