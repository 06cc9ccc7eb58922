/*
 * Loads data for the subject page and passes it to the view. Columns come either from
 * HomeRepository.loadColumns or from the compound page request, whose JSON is parsed into
 * ColumnItem, InfoItem and LightAppItem objects and written to the local caches before showColumns
 * is called. Favorites are fetched from the network and replace the cache's mark "f" rows, then
 * are read back through loadFavoriteApps, which calls showLightApps. Every request is bound to the
 * fragment's DESTROY event, and every call into the view is guarded by a null check on getView().
 */
package com.eldero.android.product.gxproject.appsubject.mvp;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.subscriber.ResultSubscriber;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.home.HomeRepository;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.rx.DatabaseManager;
import com.eldero.android.product.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSubjectPresenter extends BasePresenter<AppSubjectContract.View2, com.trello.rxlifecycle2.android.FragmentEvent> {
    private HomeRepository homeRepository;

    public AppSubjectPresenter() {
        homeRepository = new HomeRepository();
    }

    /**
     * Maps one column object, reading every missing key as its default: "" for strings, 0 for
     * orderid and issearch, and 1 for iscomment. The channel id comes from the caller, not from
     * the JSON.
     */
    private ColumnItem parseColumn(JSONObject column, String parid) {
        ColumnItem item = new ColumnItem();

        item.setChannelId(parid);
        item.setResourceId(column.optString("resourceid", ""));
        item.setParId(column.optString("parid", ""));
        item.setResourceName(column.optString("resourcename", ""));
        item.setInventType(column.optString("inventtype", ""));
        item.setCommonType(column.optString("commontype", ""));
        item.setHudongType(column.optString("hudongtype", ""));
        item.setHudongUrl(column.optString("hudongurl", ""));
        item.setLightAppType(column.optString("lightapptype", ""));
        item.setLightAppUrl(column.optString("lightappurl", ""));
        item.setResourceType(column.optString("resourcetype", ""));
        item.setCateImgUrl(column.optString("cateimgurl", ""));
        item.setIsLogin(column.optString("islogin", ""));
        item.setBannerId(column.optString("bannerid", ""));

        item.setOrderId(column.optInt("orderid", 0));
        item.setIsComment(column.optInt("iscomment", 1));
        item.setIsSearch(column.optInt("issearch", 0));

        item.setTime(column.optString("time", ""));
        item.setAppLayout(column.optString("applayout", ""));
        item.setSpec(column.optString("spec", ""));

        return item;
    }

    /**
     * Maps one app of a column. The column's resource id and name are stored through setAppName
     * and setLink. Type "c" sends a click in AppSubjectFragment to the web view branch. optString
     * without a default yields "" for a missing key.
     */
    private LightAppItem parseLightApp(JSONObject app, String resourceId, String resourceName) {
        LightAppItem candidate = new LightAppItem();

        candidate.setAppName(resourceId);
        candidate.setLink(resourceName);
        candidate.setType("c");

        candidate.setAppId(app.optString("appid"));
        candidate.setTitle(app.optString("appname"));
        candidate.setSummary(app.optString("url"));
        candidate.setImageUrl(app.optString("iconpath"));

        candidate.setExt(app.optString("lightapptype"));
        candidate.setCategory(app.optString("hudongtype"));
        candidate.setExtraText(app.optString("isshowtopview"));
        candidate.setExtra(app.optString("isopen"));
        return candidate;
    }

    /**
     * Maps one info entry, using "" or 0 for missing keys and 1 for a missing iscomment; the
     * category is always "c".
     */
    private InfoItem parseInfo(JSONObject info, String columnId) {
        InfoItem infoItem = new InfoItem();

        infoItem.setCategory("c");
        infoItem.setColumnId(columnId);
        infoItem.setTitleId(info.optString("titleid", ""));
        infoItem.setTitleText(info.optString("titletext", ""));
        infoItem.setSubTitle(info.optString("titlesubtext", ""));
        infoItem.setPublishTime(info.optString("time", ""));
        infoItem.setSourceName(info.optString("source", ""));
        infoItem.setOrderId(info.optInt("orderid", 0));
        // replaceAll takes a regex, but "_source" has no special characters, so every occurrence
        // is swapped: "a_source.jpg" becomes "a_middle.jpg".
        infoItem.setImageUrl(info.optString("imageurl", "").replaceAll("_source", "_middle"));

        infoItem.setLinkUrl(info.optString("url", ""));
        infoItem.setTopId(info.optInt("topid", 0));
        infoItem.setPoiLocation(info.optString("poilocation", ""));
        infoItem.setPoiType(info.optString("poitype", ""));
        infoItem.setAddress(info.optString("address", ""));
        infoItem.setInfoType(info.optString("infotype", ""));
        infoItem.setListType(info.optString("listtype", ""));
        infoItem.setZoneId(info.optString("ztid", ""));
        infoItem.setZoneName(info.optString("zname", ""));

        infoItem.setCommentCount(info.optInt("commentcount", 0));
        infoItem.setCommentFlag(info.optInt("iscomment", 1));

        infoItem.setAudioTime(info.optString("audiotime", ""));
        infoItem.setAudioUrl(info.optString("audiourl", ""));
        infoItem.setTagName(info.optString("tagname", ""));
        infoItem.setTagColor(info.optString("tagcolor", ""));
        return infoItem;

    }

    /**
     * Reads favorites from the local store, not the network. Every result reaches showLightApps,
     * with null or empty passed on as a new empty list, so the fragment can drop its mine column;
     * errors are ignored.
     */
    public void loadFavoriteApps() {
        new FavoriteRepository().queryLightAppFavorites()
                .compose(getLifecycle().bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new ResultSubscriber<List<LightAppItem>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(List<LightAppItem> apps) {
                        if (apps != null && apps.size() > 0) {
                            if (getView() != null) {
                                getView().showLightApps(apps);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showLightApps(new ArrayList<>());
                            }
                        }
                    }

                });
    }

    /**
     * Only a non-empty list reaches the view. An empty result or an error leaves the screen as it
     * is, and fetchSubjectData's response can still render it.
     */
    @SuppressLint("CheckResult")
    public void loadColumns(String resourceId) {
        homeRepository.loadColumns(resourceId)
                .compose(getLifecycle().bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new ResultSubscriber<List<ColumnItem>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(List<ColumnItem> columns) {
                        if (columns != null && columns.size() > 0) {
                            if (getView() != null) {
                                getView().showColumns(columns);
                            }
                        }

                    }
                });

    }

    /**
     * Fetches the page for channelId, rebuilds its columns with their infos and apps, refreshes
     * the caches and renders the result. Each cache write deletes the old rows for the same key
     * before inserting, so repeated refreshes replace rows instead of duplicating them. An empty
     * or missing resource array calls showEmptyView.
     */
    public void fetchSubjectData(final String channelId) {
        homeRepository.buildCompPageRequest(channelId)
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new HttpCallback() {
                    public void parseResponse(String data) {
                        try {
                            JSONObject json = new JSONObject(data);
                            // optJSONArray returns null for a missing key, and the null check
                            // below handles that case.
                            JSONArray columns = json.optJSONArray("resource");

                            if (null != columns && columns.length() > 0) {
                                List<ColumnItem> columnList = new ArrayList<>();

                                for (int i = 0; i < columns.length(); i++) {
                                    JSONObject itemObject = columns.optJSONObject(i);
                                    ColumnItem column = parseColumn(itemObject, channelId);

                                    // A column may carry infos, apps, both or neither; each list
                                    // is attached to the column only when it is non-empty.
                                    JSONArray infoArray = itemObject.optJSONArray("infos");
                                    JSONArray APPArray = itemObject.optJSONArray("apps");

                                    if (null != infoArray && infoArray.length() > 0) {
                                        List<InfoItem> infoList = new ArrayList<>();
                                        for (int j = 0; j < infoArray.length(); j++) {
                                            JSONObject newscandidate = infoArray.optJSONObject(j);
                                            InfoItem InfoItem = parseInfo(newscandidate, column.getResourceId());

                                            infoList.add(InfoItem);
                                        }
                                        // Only this resource's info rows with mark "c" are
                                        // replaced; rows of other resources or marks are kept.
                                        DatabaseManager.getInstance().getInfoListCache().queryBuilder().where(InfoBeanDao.Properties.resourceId.eq(column.getResourceId())
                                                , InfoBeanDao.Properties.mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                        DatabaseManager.getInstance().getInfoListCache().insertAll(infoList);
                                        column.setInfos(infoList);
                                    }
                                    if (null != APPArray && APPArray.length() > 0) {
                                        List<LightAppItem> appArrayList = new ArrayList<>();
                                        for (int j = 0; j < APPArray.length(); j++) {
                                            JSONObject newscandidate = APPArray.optJSONObject(j);
                                            LightAppItem LightAppItem = parseLightApp(newscandidate, column.getResourceId(), column.getResourceName());
                                            appArrayList.add(LightAppItem);
                                        }
                                        // Apps are replaced the same way; the mark "f" favorite
                                        // rows that fetchLightApps writes are not touched.
                                        DatabaseManager.getInstance().getLightAppCache().queryBuilder().where(LightAppBeanDao.Properties.resourceId.eq(column.getResourceId())
                                                , LightAppBeanDao.Properties.mark.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                        DatabaseManager.getInstance().getLightAppCache().insertAll(appArrayList);
                                        column.setApps((appArrayList));

                                    }
                                    columnList.add(column);
                                }
                                // Columns are replaced per channel after the loop, so the cache
                                // receives the full list in response order.
                                DatabaseManager.getInstance().getColumnCache().queryBuilder().where(ResourceBeanDao.Properties.channelId.eq(channelId)).buildDelete().executeDeleteWithoutDetachingEntities();
                                DatabaseManager.getInstance().getColumnCache().insertAll(columnList);
                                if (getView() != null) {
                                    getView().showColumns(columnList);
                                }

                            } else {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                            }

                        } catch (JSONException e) {
                            // A malformed body is only logged, and no view callback is made.
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                    }


                    // Ends the refresh and shows the server's message.
                    @Override
                    public void onFail(int errorCode, String msg) {
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(msg);
                        }

                    }

                    // The response body arrives as an Object and is cast to String for parsing.
                    @Override
                    public void onSuccess(Object o) {
                        parseResponse((String) o);
                    }

                });

    }

    /**
     * Fetches the user's collected apps from the network, replaces the cache's favorite rows with
     * them, announces the change, and then reads the favorites back through loadFavoriteApps,
     * which updates the view. This order puts the read after the write. A missing "resources"
     * array yields an empty list, which still clears the mark "f" rows.
     */
    public void fetchLightApps(String itemId) {
        FavoriteRepository favoriteRepository = new FavoriteRepository();
        favoriteRepository.inquireCollect(itemId, "1")
                .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new HttpCallback() {
                    public void parseResponse(String data) {
                        try {
                            List<LightAppItem> apps = new ArrayList<>();

                            JSONObject json = new JSONObject(data);
                            JSONArray resources = json.optJSONArray("resources");
                            for (int i = 0; resources != null && i < resources.length(); i++) {
                                JSONObject itemObject = resources.optJSONObject(i);
                                LightAppItem item = favoriteRepository.parseLightApp(itemObject);
                                apps.add(item);
                            }

                            // As one transaction: other threads never read the rows gone
                            DatabaseManager.getInstance().getLightAppCache().getDao().getSession().runInTx(() -> {
                                DatabaseManager.getInstance().getLightAppCache().queryBuilder().where(LightAppBeanDao.Properties.mark.eq("f")).buildDelete().executeDeleteWithoutDetachingEntities();
                                DatabaseManager.getInstance().getLightAppCache().insertAll(apps);
                            });
                            // Posts the "appList" key with a null payload for any other
                            // subscriber.
                            RxBus.getInstance().postWithKey("appList", null);
                            loadFavoriteApps();
                        } catch (JSONException e) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        }
                    }

                    // A failure leaves both the cache and the view unchanged.
                    @Override
                    public void onFail(int errorCode, String msg) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                        parseResponse((String) o);
                    }

                });

    }
}
