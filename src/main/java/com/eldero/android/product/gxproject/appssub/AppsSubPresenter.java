/*
 * Loads a channel's columns, with their embedded info and light-app lists, from the network,
 * rewrites the local cache with them and hands them to the view. It also subscribes or
 * unsubscribes the current user to resources and syncs favorite light apps. Callbacks run after
 * their request returns, so each one checks getView() before using the view. Every request except
 * subscribe and unsubscribe is bound to the fragment's DESTROY event. fetchResources and
 * syncFavoriteLightApps write cache tables through DatabaseManager before anything is shown, and
 * syncFavoriteLightApps then calls loadFavoriteLightApps to show the favorites again.
 */
package com.eldero.android.product.gxproject.appssub;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.home.HomeRepository;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.rx.DatabaseManager;
import com.eldero.android.product.rx.RxBus;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsSubPresenter extends BasePresenter<AppsSubContract.AppsSubView, FragmentEvent> {

    /**
     * Shared by loadResources and fetchResources and created once in the constructor, while the
     * favorite repository is created anew inside each method that needs it.
     */
    private HomeRepository homeRepository;

    public AppsSubPresenter() {
        homeRepository = new HomeRepository();
    }

    /**
     * Queries favorite light apps, and a successful query always ends in a showLightApps call: a
     * null or empty result becomes an empty list, so the view still gets a list to show. A failure
     * leaves the view unchanged.
     */
    public void loadFavoriteLightApps() {
        FavoriteRepository favoriteRepository = new FavoriteRepository();
        favoriteRepository.queryLightAppFavorites()
                .compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<LightAppItem>>() {
                    @Override
                    public void onFail(ApiException errorInfo) {

                    }

                    @Override
                    public void onSuccess(List<LightAppItem> result) {
                        if (result != null && result.size() > 0) {
                            if (getView() != null) {
                                getView().showLightApps(result);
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
     * Shows the columns of parId with loadMore false, where fetchResources passes true. A null or
     * empty result, like a failure, leaves the view untouched.
     */
    public void loadResources(String parId) {
        homeRepository.loadColumns(parId)
                .compose(this.<List<ColumnItem>>getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ColumnItem>>() {
                    @Override
                    public void onFail(ApiException errorInfo) {

                    }

                    @Override
                    public void onSuccess(List<ColumnItem> result) {
                        if (result != null && result.size() > 0) {
                            if (getView() != null) {
                                getView().showResources(result, false);
                            }
                        }
                    }
                });
    }

    /**
     * Subscribes the current user to a resource. Without a logged-in user whose item id is
     * non-empty, nothing is sent and nothing is shown. The reply is read as JSON whose "result"
     * field must equal the string "true", and a missing field defaults to "false". For example,
     * {"message":""} yields the default failure toast, while {"result":"false","message":"X"}
     * shows X.
     */
    public void subscribe(String parId, String resourceName) {
        FavoriteRepository favoriteRepository = new FavoriteRepository();
        UserManager userManager = new UserManager();
        UserInfo userInfo = userManager.getCurrentUser();
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getItemId())) {
            favoriteRepository.collect(userInfo.getItemId(), userInfo.getLoginName(), parId, resourceName, "1")
                    .execute(new HttpCallback() {
                public void handleResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.optString("result", "false");
                        String message = jsonObject.optString("message", "");
                        if ("true".equals(result)) {
                            ToastUtils.show("订阅成功");
                            // Listeners of the "collect" key get a null payload, and it is posted
                            // only when the server reported success.
                            RxBus.getInstance().postWithKey("collect", null);
                        } else {
                            message = StringUtils.isEmpty(message) ? "订阅失败" : message;
                            ToastUtils.show(message);
                        }
                    } catch (JSONException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        // A body that is not valid JSON counts as a failure and gets the default
                        // failure text.
                        ToastUtils.show("订阅失败");
                    }
                }

                @Override
                public void onFail(int errorCode, String message) {
                    // Request failures show the callback's message as it is, with no default text.
                    ToastUtils.show(message);
                }

                @Override
                public void onSuccess(Object o) {
                    // The body arrives as an Object and is handed to handleResponse as a String.
                    handleResponse((String) o);
                }
            });
        }
    }

    /**
     * Mirrors subscribe but calls cancelCollect, keyed only by resource id. It uses the same user
     * check, the same "result" and "message" handling and the same "collect" post on success, with
     * the cancel texts.
     */
    public void unsubscribe(String resourceId) {
        FavoriteRepository favoriteRepository = new FavoriteRepository();
        UserManager userManager = new UserManager();
        UserInfo userInfo = userManager.getCurrentUser();
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getItemId())) {
            favoriteRepository.cancelCollect(userInfo.getItemId(), resourceId, "1")
                    .execute(new HttpCallback() {
                public void handleResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.optString("result", "false");
                        String message = jsonObject.optString("message", "");
                        if ("true".equals(result)) {
                            ToastUtils.show("取消订阅成功");
                            RxBus.getInstance().postWithKey("collect", null);
                        } else {
                            message = StringUtils.isEmpty(message) ? "取消订阅失败" : message;
                            ToastUtils.show(message);
                        }

                    } catch (JSONException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        ToastUtils.show("取消订阅失败");
                    }
                }

                @Override
                public void onFail(int errorCode, String message) {
                    ToastUtils.show(message);
                }

                @Override
                public void onSuccess(Object o) {
                    handleResponse((String) o);
                }
            });
        }
    }

    /**
     * Fetches the component page for parId and builds a ColumnItem, with its infos and apps, for
     * each entry of the "resource" array. It replaces the matching cache rows and then shows the
     * columns with loadMore true. An empty or missing array shows the empty view and leaves every
     * cache table as it was. A JSON error only prints the stack trace, so the view gets no update.
     */
    public void fetchResources(final String parId) {
        homeRepository.buildCompPageRequest(parId).executeWithLifecycle(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {
            public void handleResponse(String response) {
                try {
                    JSONObject res = new JSONObject(response);
                    JSONArray resourceArray = res.optJSONArray("resource");
                    if (resourceArray != null && resourceArray.length() > 0) {
                        List<ColumnItem> columnItems = new ArrayList<>();
                        for (int i = 0; i < resourceArray.length(); i++) {
                            JSONObject resource = resourceArray.optJSONObject(i);
                            // Parsed first because the info and app loops below key their items by
                            // this column's resource id.
                            ColumnItem columnItem = parseResource(resource, parId);
                            JSONArray infoArray = resource.optJSONArray("infos");
                            JSONArray lightAppArray = resource.optJSONArray("apps");
                            // A column without infos gets no setInfos call, and its cached info
                            // rows are left in place.
                            if (infoArray != null && infoArray.length() > 0) {
                                List<InfoItem> infos = new ArrayList<>();
                                for (int z = 0; z < infoArray.length(); ++z) {
                                    JSONObject infoJsonObject = infoArray.optJSONObject(z);
                                    InfoItem infoItem = parseInfo(infoJsonObject, columnItem.getResourceId());
                                    infos.add(infoItem);
                                }
                                // store information
                                DatabaseManager
                                        .getInstance()
                                        .getInfoListCache()
                                        .queryBuilder()
                                        .where(InfoBeanDao.Properties.resourceId.eq(columnItem.getResourceId()),
                                                InfoBeanDao.Properties.mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                // The delete above removes only rows with this resource id and
                                // mark "c", so rows of other columns or other marks survive, and
                                // the insert then adds this response's infos.
                                DatabaseManager.getInstance().getInfoListCache().insertAll(infos);

                                columnItem.setInfos(infos);
                            }

                            if (lightAppArray != null && lightAppArray.length() > 0) {
                                List<LightAppItem> lightAppItems = new ArrayList<>();
                                for (int z = 0; z < lightAppArray.length(); ++z) {
                                    JSONObject lightAppObject = lightAppArray.optJSONObject(z);
                                    LightAppItem lightAppItem = parseLightApp(lightAppObject, columnItem.getResourceId(), columnItem.getResourceName());
                                    lightAppItems.add(lightAppItem);
                                }
                                // store lightapp
                                DatabaseManager
                                        .getInstance()
                                        .getLightAppCache()
                                        .queryBuilder()
                                        .where(LightAppBeanDao.Properties.resourceId.eq(columnItem.getResourceId()),
                                                LightAppBeanDao.Properties.mark.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                // Same replace step as for infos, on the light-app table: rows
                                // with this resource id and mark "c" are deleted, then this
                                // response's apps are inserted.
                                DatabaseManager.getInstance().getLightAppCache().insertAll(lightAppItems);


                                columnItem.setLightApps(lightAppItems);
                            }
                            columnItems.add(columnItem);
                        }

                        // Deletes every cached column of this channel, then reinserts all parsed
                        // columns, so a column the server no longer returns also leaves the cache.
                        DatabaseManager
                                .getInstance()
                                .getColumnCache()
                                .queryBuilder()
                                .where(ResourceBeanDao.Properties.channelId.eq(parId))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        DatabaseManager.getInstance().getColumnCache().insertAll(columnItems);

                        if (getView() != null) {
                            getView().showResources(columnItems, true);
                        }
                    } else {
                        if (getView() != null) {
                            // Also reached when the request succeeded but returned no resources.
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                // A failed request switches to the empty view and then toasts the message. With no
                // view attached, nothing happens.
                if (getView() != null) {
                    getView().showEmptyView();

                    getView().toastMessage(message);
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }
        });
    }

    /**
     * Fetches favorite light apps for the given time and replaces all cached light-app rows marked
     * "f" with them, then calls loadFavoriteLightApps after the write. A missing "resources" array
     * still runs the delete with an empty insert, so the cache ends with no "f" rows. A failure
     * leaves both the cache and the view as they were.
     */
    public void syncFavoriteLightApps(String time) {
        final FavoriteRepository favoriteRepository = new FavoriteRepository();
        favoriteRepository.inquireCollect(time, "1").executeWithLifecycle(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {
            public void handleResponse(String response) {
                try {
                    List<LightAppItem> lightAppItems = new ArrayList<>();
                    JSONObject res = new JSONObject(response);
                    JSONArray resourceArray = res.optJSONArray("resources");
                    // The null check sits in the loop condition, so a missing array simply yields
                    // an empty list.
                    for (int z = 0; resourceArray != null && z < resourceArray.length(); ++z) {
                        JSONObject lightAppObject = resourceArray.optJSONObject(z);
                        // Uses FavoriteRepository's parser, not the private parseLightApp below,
                        // which stamps type "c" and column fields.
                        LightAppItem lightAppItem = favoriteRepository.parseLightApp(lightAppObject);
                        lightAppItems.add(lightAppItem);
                    }
                    // store lightapp
                    // As one transaction: other threads never read the rows gone
                    DatabaseManager.getInstance().getLightAppCache().getDao().getSession().runInTx(() -> {
                        DatabaseManager
                                .getInstance()
                                .getLightAppCache()
                                .queryBuilder()
                                .where(LightAppBeanDao.Properties.mark.eq("f"))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        DatabaseManager.getInstance().getLightAppCache().insertAll(lightAppItems);
                    });

                    // show light app
                    loadFavoriteLightApps();
                } catch (JSONException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {

            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }
        });
    }

    /**
     * Copies one resource object into a ColumnItem. channelId comes from the request's parId,
     * while parId comes from the JSON "parid" field, so the two can differ. Missing strings become
     * "", and missing ints get defaults: no "iscomment" gives 1, while no "orderid" or "issearch"
     * gives 0.
     */
    private ColumnItem parseResource(JSONObject resource, String parId) {
        ColumnItem columnItem = new ColumnItem();
        columnItem.setChannelId(parId);
        columnItem.setResourceId(resource.optString("resourceid", ""));
        columnItem.setParId(resource.optString("parid", ""));
        columnItem.setResourceName(resource.optString("resourcename", ""));
        columnItem.setInventType(resource.optString("inventtype", ""));
        columnItem.setCommonType(resource.optString("commontype", ""));
        columnItem.setHudongType(resource.optString("hudongtype", ""));
        columnItem.setHudongUrl(resource.optString("hudongurl", ""));
        columnItem.setLightAppType(resource.optString("lightapptype", ""));
        columnItem.setLightAppUrl(resource.optString("lightappurl", ""));
        columnItem.setResourceType(resource.optString("resourcetype", ""));
        columnItem.setCateImgUrl(resource.optString("cateimgurl", ""));
        columnItem.setIsLogin(resource.optString("islogin", ""));
        columnItem.setBannerId(resource.optString("bannerid", ""));
        columnItem.setOrderId(resource.optInt("orderid", 0));
        columnItem.setIsComment(resource.optInt("iscomment", 1));
        columnItem.setIsSearch(resource.optInt("issearch", 0));
        columnItem.setTime(resource.optString("time", ""));
        columnItem.setAppLayout(resource.optString("applayout", ""));
        columnItem.setSpec(resource.optString("spec", ""));
        return columnItem;
    }

    /**
     * fetchResources passes the column's resource id as the second argument and its name as the
     * third, so appName receives the id and link receives the name. Type is fixed at "c", and
     * missing JSON fields become "" through optString.
     */
    private LightAppItem parseLightApp(JSONObject lightAppObject, String resourceName, String resourceId) {
        LightAppItem lightAppItem = new LightAppItem();
        lightAppItem.setAppName(resourceName);
        lightAppItem.setLink(resourceId);
        lightAppItem.setType("c");
        lightAppItem.setAppId(lightAppObject.optString("appid"));
        lightAppItem.setTitle(lightAppObject.optString("appname"));
        lightAppItem.setSummary(lightAppObject.optString("url"));
        lightAppItem.setImageUrl(lightAppObject.optString("iconpath"));
        lightAppItem.setExt(lightAppObject.optString("lightapptype"));
        lightAppItem.setCategory(lightAppObject.optString("hudongtype"));
        lightAppItem.setExtraText(lightAppObject.optString("isshowtopview"));
        lightAppItem.setExtra(lightAppObject.optString("isopen"));

        return lightAppItem;
    }

    /**
     * Builds an InfoItem with category "c" and the owning column's resource id. Every "_source" in
     * the image URL is replaced by "_middle", so "p_source.jpg" becomes "p_middle.jpg", and a
     * missing imageurl stays "".
     */
    private InfoItem parseInfo(JSONObject infoJsonObject, String resourceId) {
        InfoItem infoItem = new InfoItem();
        infoItem.setCategory("c");
        infoItem.setColumnId(resourceId);
        infoItem.setTitleId(infoJsonObject.optString("titleid", ""));
        infoItem.setTitleText(infoJsonObject.optString("titletext", ""));
        infoItem.setSubTitle(infoJsonObject.optString("titlesubtext", ""));
        infoItem.setPublishTime(infoJsonObject.optString("time", ""));
        infoItem.setSourceName(infoJsonObject.optString("source", ""));
        infoItem.setOrderId(infoJsonObject.optInt("orderid", 0));
        // 中图
        infoItem.setImageUrl(infoJsonObject.optString("imageurl", "").replaceAll("_source", "_middle"));
        // 外链
        infoItem.setLinkUrl(infoJsonObject.optString("url", ""));
        infoItem.setTopId(infoJsonObject.optInt("topid", 0));
        infoItem.setPoiLocation(infoJsonObject.optString("poilocation", ""));
        infoItem.setPoiType(infoJsonObject.optString("poitype", ""));
        infoItem.setAddress(infoJsonObject.optString("address", ""));
        infoItem.setInfoType(infoJsonObject.optString("infotype", ""));
        infoItem.setListType(infoJsonObject.optString("listtype", ""));
        infoItem.setZoneId(infoJsonObject.optString("ztid", ""));
        infoItem.setZoneName(infoJsonObject.optString("zname", ""));
        infoItem.setCommentCount(infoJsonObject.optInt("commentcount", 0));
        infoItem.setCommentFlag(infoJsonObject.optInt("iscomment", 1));
        infoItem.setAudioTime(infoJsonObject.optString("audiotime", ""));
        infoItem.setAudioUrl(infoJsonObject.optString("audiourl", ""));
        infoItem.setTagName(infoJsonObject.optString("tagname", ""));
        infoItem.setTagColor(infoJsonObject.optString("tagcolor", ""));
        return infoItem;
    }

}
