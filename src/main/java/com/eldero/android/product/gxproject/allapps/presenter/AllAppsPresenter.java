/*
 * Loads and refreshes the data behind the all-apps screen and hands it to an AllAppsView. Two
 * kinds of data pass through it: favourite light apps, and resource columns that carry nested info
 * items and apps. The load methods read through the repositories and pass results to the view. The
 * sync methods fetch JSON, turn it into items with the private parse helpers, replace the matching
 * cached rows in the database, then show or reload the data. Every request is bound to the
 * fragment's DESTROY event, and every delivery first checks getView() for null.
 */
package com.eldero.android.product.gxproject.allapps.presenter;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.home.HomeRepository;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.rx.DatabaseManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllAppsPresenter extends BasePresenter<AllAppsContract.AllAppsView, FragmentEvent> {

    /**
     * Created once per presenter and shared by loadResources and syncResources.
     */
    private HomeRepository homeModel;

    public AllAppsPresenter() {
        this.homeModel = new HomeRepository();
    }

    /**
     * Copies one resource object into a ColumnItem. The channel id comes from the parent column id
     * passed in, not from the JSON. Missing string keys become empty strings. Missing numbers take
     * their defaults: iscomment defaults to 1, while orderid and issearch default to 0.
     */
    private ColumnItem parseResource(JSONObject info, String parColumnId) {

        ColumnItem columnBean = new ColumnItem();
        columnBean.setChannelId(parColumnId);
        columnBean.setResourceId(info.optString("resourceid", ""));
        columnBean.setParId(info.optString("parid", ""));
        columnBean.setResourceName(info.optString("resourcename", ""));
        columnBean.setInventType(info.optString("inventtype", ""));
        columnBean.setCommonType(info.optString("commontype", ""));
        columnBean.setInteractType(info.optString("hudongtype", ""));
        columnBean.setInteractUrl(info.optString("hudongurl", ""));
        columnBean.setLightAppType(info.optString("lightapptype", ""));
        columnBean.setLightAppUrl(info.optString("lightappurl", ""));
        columnBean.setResourceType(info.optString("resourcetype", ""));
        columnBean.setCateImageUrl(info.optString("cateimgurl", ""));
        columnBean.setIsLogin(info.optString("islogin", ""));
        columnBean.setBannerId(info.optString("bannerid", ""));
        columnBean.setOrderId(info.optInt("orderid", 0));
        columnBean.setCommentFlag(info.optInt("iscomment", 1));
        columnBean.setSearchFlag(info.optInt("issearch", 0));
        columnBean.setTime(info.optString("time", ""));
        columnBean.setAppLayout(info.optString("applayout", ""));
        columnBean.setSpec(info.optString("spec", ""));

        return columnBean;
    }

    /**
     * appName and link come from the caller, which passes the owning resource's id and resource
     * type here. The JSON url lands in summary. Keys read without a default give an empty string
     * when absent, and the type is always "c".
     */
    private LightAppItem parseLightApp(JSONObject info, String appName, String link) {

        LightAppItem lightAppItem = new LightAppItem();
        lightAppItem.setAppName(appName);
        lightAppItem.setLink(link);
        lightAppItem.setType("c");
        lightAppItem.setAppId(info.optString("appid"));
        lightAppItem.setTitle(info.optString("appname"));
        lightAppItem.setSummary(info.optString("url"));
        lightAppItem.setImageUrl(info.optString("iconpath"));
        lightAppItem.setExt(info.optString("lightapptype"));
        lightAppItem.setCategory(info.optString("hudongtype"));
        lightAppItem.setExtraText(info.optString("isshowtopview"));
        lightAppItem.setExtra(info.optString("isopen"));

        return lightAppItem;
    }

    /**
     * Ties the item to its resource by storing the resource id as the column id, with the category
     * fixed to "c". Every "_source" in the image URL becomes "_middle", so "a_source.jpg" turns
     * into "a_middle.jpg".
     */
    private InfoItem parseInfo(JSONObject info, String resourceId) {

        InfoItem infoItem = new InfoItem();
        infoItem.setCategory("c");
        infoItem.setColumnId(resourceId);
        infoItem.setTitleId(info.optString("titleid", ""));
        infoItem.setTitleText(info.optString("titletext", ""));
        infoItem.setSubTitle(info.optString("titlesubtext", ""));
        infoItem.setPublishTime(info.optString("time", ""));
        infoItem.setSourceName(info.optString("source", ""));
        infoItem.setOrderId(info.optInt("orderid", 0));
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
     * A new FavoriteRepository is built on each call. On success the view receives the list when
     * it holds items, otherwise a fresh empty list, so showLightApps never gets null from here.
     * Errors send nothing, and the view keeps what it had.
     */
    public void loadAllApps() {

        FavoriteRepository model = new FavoriteRepository();
        model.queryLightAppFavorites()
            .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new BaseObserver<List<LightAppItem>>() {
                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onSuccess(List<LightAppItem> list) {
                    if (list != null && list.size() > 0) {
                        if (getView() != null) {
                            getView().showLightApps(list);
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
     * Shows the columns under columnId with haveSync false. A null or empty result sends nothing
     * to the view, and so does an error, so whatever the view showed before stays on screen.
     */
    @SuppressLint("CheckResult")
    public void loadResources(String columnId) {

        homeModel.loadColumns(columnId)
            .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new BaseObserver<List<ColumnItem>>() {
                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onSuccess(List<ColumnItem> list) {
                    if (list != null && list.size() > 0) {
                        if (getView() != null) {
                            getView().showResources(list, false);
                        }
                    }
                }
            });
    }

    /**
     * On success the response data is cast to a String and parsed by handleResources. On failure
     * the view shows its empty state and then toasts the server's message.
     */
    public void syncResources(String columnId) {

        homeModel.buildCompPageRequest(columnId)
            .execute(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleResources((String) data);
                }

                @Override
                public void onFail(int code, String msg) {
                    if (getView() != null) {
                        getView().showEmptyView();
                        getView().toastMessage(msg);
                    }
                }

                // Each resource object becomes a ColumnItem, and any infos or apps it has are
                // attached to that item. Their cached rows with the same resource id and mark "c"
                // are deleted before the new rows are inserted, so repeated syncs do not pile up
                // duplicates. A resource that comes without infos or apps leaves its earlier
                // cached children untouched. When the "resource" array is missing or empty, only
                // the empty view is shown and no table is changed.
                public void handleResources(String jsonData) {

                    try {
                        JSONObject dataObj = new JSONObject(jsonData);
                        JSONArray resourceArray = dataObj.optJSONArray("resource");
                        if (resourceArray != null && resourceArray.length() > 0) {

                            List<ColumnItem> mResources = new ArrayList<>();
                            for (int i = 0; i < resourceArray.length(); i++) {
                                JSONObject resourceObject = resourceArray.optJSONObject(i);

                                ColumnItem columnItem = parseResource(resourceObject, columnId);

                                JSONArray infosArray = resourceObject.optJSONArray("infos");
                                JSONArray appsArray = resourceObject.optJSONArray("apps");

                                if (infosArray != null && infosArray.length() > 0) {
                                    List<InfoItem> infoItems = new ArrayList<>();
                                    for (int k = 0; k < infosArray.length(); k++) {
                                        // Every info item is filed under columnItem's resource id,
                                        // which is also the id the delete just below uses.
                                        infoItems.add(parseInfo(infosArray.optJSONObject(k), columnItem.getResourceId()));
                                    }
                                    DatabaseManager.getInstance().getInfoListCache()
                                        .queryBuilder()
                                        .where(InfoBeanDao.Properties.resourceId.eq(columnItem.getResourceId()),
                                            InfoBeanDao.Properties.mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                    DatabaseManager.getInstance().getInfoListCache().insertAll(infoItems);

                                    columnItem.setInfos(infoItems);
                                }

                                if (appsArray != null && appsArray.length() > 0) {
                                    List<LightAppItem> appItems = new ArrayList<>();
                                    for (int k = 0; k < appsArray.length(); k++) {
                                        appItems.add(parseLightApp(appsArray.optJSONObject(k), columnItem.getResourceId(), columnItem.getResourceType()));
                                    }
                                    DatabaseManager.getInstance().getLightAppCache()
                                        .queryBuilder()
                                        .where(LightAppBeanDao.Properties.resourceId.eq(columnItem.getResourceId()),
                                            LightAppBeanDao.Properties.mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                    DatabaseManager.getInstance().getLightAppCache().insertAll(appItems);

                                    columnItem.setApps(appItems);
                                }

                                mResources.add(columnItem);
                            }
                            // This delete is scoped by the column id, not by resource id, so any
                            // resource absent from the new response also leaves the column cache.
                            // It runs only after the loop has built the full list.
                            DatabaseManager.getInstance().getColumnCache()
                                .queryBuilder()
                                .where(ResourceBeanDao.Properties.columnId.eq(columnId))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                            DatabaseManager.getInstance().getColumnCache().insertAll(mResources);

                            if (getView() != null) {
                                // haveSync true marks this list as the result of a sync, as
                                // opposed to the false sent by loadResources.
                                getView().showResources(mResources, true);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    } catch (JSONException e) {
                        // Only the JSONObject constructor above can throw here. When it does, the
                        // stack trace is printed and the view gets nothing, not even the empty
                        // view.
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            });
    }

    /**
     * Fetches the user's collected items, passing "1" as the second argument, and turns each entry
     * into a LightAppItem through FavoriteRepository.parseLightApp. It then replaces the cached
     * "f" rows and calls loadAllApps to query the favourites again and show them. Request failures
     * are ignored.
     */
    public void syncLightApps(String userId) {

        FavoriteRepository favoriteRepository = new FavoriteRepository();
        favoriteRepository.inquireCollect(userId, "1")
            .execute(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {

                @Override
                public void onSuccess(Object data) {
                    handleLightApps((String) data);
                }

                @Override
                public void onFail(int code, String msg) {

                }

                public void handleLightApps(String jsonData) {

                    try {
                        List<LightAppItem> lightAppItems = new ArrayList<>();

                        JSONObject dataObj = new JSONObject(jsonData);
                        JSONArray resourceArray = dataObj.optJSONArray("resources");
                        // Because the null test sits in the loop condition, a missing "resources"
                        // key yields an empty list instead of an exception.
                        for (int i = 0; resourceArray != null && i < resourceArray.length(); i++) {
                            JSONObject resourceObj = resourceArray.optJSONObject(i);

                            LightAppItem lightAppItem = favoriteRepository.parseLightApp(resourceObj);
                            lightAppItems.add(lightAppItem);
                        }

                        // Removes every "f" row regardless of userId, then inserts the fresh list.
                        // An empty response therefore clears all cached favourites.
                        // As one transaction: other threads never read the rows gone
                        DatabaseManager.getInstance().getLightAppCache().getDao().getSession().runInTx(() -> {
                            DatabaseManager.getInstance().getLightAppCache()
                                .queryBuilder()
                                .where(LightAppBeanDao.Properties.mark.eq("f"))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                            DatabaseManager.getInstance().getLightAppCache().insertAll(lightAppItems);
                        });

                        // runInTx returns only after the transaction finishes, so this reload runs
                        // after the new rows are written.
                        loadAllApps();
                    } catch (JSONException e) {
                        // Malformed JSON skips both the cache update and the reload, so the view
                        // keeps its current favourites.
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            });
    }
}
