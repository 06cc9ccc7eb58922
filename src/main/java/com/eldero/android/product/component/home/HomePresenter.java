/*
 * Drives the home screen's columns and favorite apps. It shows cached columns, fetches a channel's
 * page from the server, rewrites the local cache from that response and pushes the result to the
 * view. loadColumns and loadFavorites only read the database through repositories. loadCompPage
 * and refreshFavoriteApps fetch from the server and replace the matching cached rows; loadCompPage
 * then shows the data it parsed, while refreshFavoriteApps reloads its data from the database. All
 * four bind their work to the fragment's DESTROY event, each view call is skipped when getView()
 * returns null, and both network paths also post the "appList" key on RxBus.
 */
package com.eldero.android.product.component.home;

import android.annotation.SuppressLint;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.RequestObserver;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.rx.DatabaseManager;
import com.eldero.android.product.rx.RxBus;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 Presenter
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView, FragmentEvent> {

    /**
     * HomeRepository has no fields, so sharing one instance across calls carries no state from one
     * call to the next.
     */
    private HomeRepository repository;

    public HomePresenter() {
        repository = new HomeRepository();
    }

    /**
     * 从数据库加载栏目数据并更新 View
     */
    @SuppressLint("CheckResult")
    public void loadColumns(String component) {
        // Reads the columns cached for this channel. onResult forwards only a non-empty list, so
        // an empty cache leaves whatever the view already shows, and onFailure drops the error
        // without telling the view.
        repository.loadColumns(component)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)) // 销毁时自动取消订阅
                .subscribe(new RequestObserver<List<ColumnItem>>() {
                    @Override
                    public void onFailure(ApiException e) {
                    }

                    @Override
                    public void onResult(List<ColumnItem> data) {
                        if (data != null && data.size() > 0) {
                            if (getView() != null) {
                                getView().showColumns(data);
                            }
                        }
                    }
                });
    }

    /**
     * 请求组件页面接口，缓存并展示栏目数据
     */
    public void loadCompPage(String component) {
        // A new request is built on each call, so every attempt carries its own timestamp and
        // token from buildCompPageRequest.
        repository.buildCompPageRequest(component).execute(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to String because parseResponse expects the raw JSON body.
                parseResponse((String) response);
            }

            @Override
            public void onFail(int errCode, String errorMsg) {
                // On a failed request the view shows its empty state and the server's message, and
                // the cache is left as it was.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(errorMsg);
                }
            }

            // Parses the page and rewrites the cached infos, apps and columns. It then shows the
            // columns built in memory rather than reading them back from the database.
            public void parseResponse(String response) {
                try {

                    PreferenceHelper.getInstance().getString("comppage", "-1");
                    JSONObject jsonObject = new JSONObject(response);
                    // The flag is stored under "comppage" before the resource check, so it is
                    // saved even when the page has no resources. A missing flag is saved as an
                    // empty string.
                    String flag = jsonObject.optString("flag", "");
                    PreferenceHelper.getInstance().put("comppage", flag);

                    JSONArray resourceArray = jsonObject.optJSONArray("resource");
                    // A missing or empty resource array shows the empty view and leaves every
                    // cached table untouched.
                    if (resourceArray != null && resourceArray.length() > 0) {
                        // 先构建内存中的数据列表
                        List<ColumnItem> columnItems = new ArrayList<>();
                        for (int i = 0; i < resourceArray.length(); i++) {
                            JSONObject resource = resourceArray.optJSONObject(i);
                            // Each column gets the requested channel id as its ChannelId, which is
                            // the key the later delete and loadColumns query on.
                            ColumnItem columnItem = parseColumn(resource, component);
                            JSONArray infoArray = resource.optJSONArray("infos");
                            JSONArray appArray = resource.optJSONArray("apps");

                            // A column's cached infos are replaced only when the response carries
                            // a non-empty infos array. A column sent without infos keeps its older
                            // cached rows, and setInfoList is not called for it.
                            if (infoArray != null && infoArray.length() > 0) {
                                List<InfoItem> infoItems = new ArrayList<>();
                                for (int j = 0; j < infoArray.length(); j++) {
                                    InfoItem infoItem = parseInfo(infoArray.optJSONObject(j), columnItem.getResourceId());
                                    infoItems.add(infoItem);
                                }

                                // Old rows for this column are deleted first so the same items are
                                // not stored twice. executeDeleteWithoutDetachingEntities deletes
                                // in SQL without detaching entities the DAO already holds in
                                // memory.
                                DatabaseManager.getInstance().getInfoListCache().queryBuilder()
                                        .where(InfoBeanDao.Properties.ColumnId.eq(columnItem.getResourceId()), InfoBeanDao.Properties.DataType.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();

                                DatabaseManager.getInstance().getInfoListCache().insertAll(infoItems);
                                columnItem.setInfoList(infoItems);
                            }

                            // Apps follow the same rule as infos: only a non-empty apps array
                            // replaces the column's cached apps. Each app is tagged with the
                            // column's id and name.
                            if (appArray != null && appArray.length() > 0) {
                                List<LightAppItem> lightAppItems = new ArrayList<>();
                                for (int k = 0; k < appArray.length(); k++) {
                                    LightAppItem lightAppItem = parseLightApp(appArray.optJSONObject(k), columnItem.getResourceId(), columnItem.getResourceName());
                                    lightAppItems.add(lightAppItem);
                                }

                                DatabaseManager.getInstance().getLightAppCache().queryBuilder()
                                        .where(LightAppBeanDao.Properties.ColumnId.eq(columnItem.getResourceId()), LightAppBeanDao.Properties.DataType.eq("c"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();

                                DatabaseManager.getInstance().getLightAppCache().insertAll(lightAppItems);
                                columnItem.setAppList(lightAppItems);
                            }

                            columnItems.add(columnItem);
                        }

                        // 先删除旧数据再插入接口返回的数据
                        DatabaseManager.getInstance().getColumnCache().queryBuilder()
                                .where(ResourceBeanDao.Properties.ChannelId.eq(component))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities();
                        // Columns are replaced for the whole channel at once, after all child
                        // lists are written. A column the server drops disappears from the
                        // channel, but its old info and app rows are not deleted here.
                        DatabaseManager.getInstance().getColumnCache().insertAll(columnItems);

                        // 通知 View
                        if (getView() != null) {
                            // The view receives the in-memory list, which already holds the info
                            // and app lists set above. The "appList" post happens only when a view
                            // is attached.
                            getView().showColumns(columnItems);
                            RxBus.getInstance().postWithKey("appList", null);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged. The view gets neither data nor the empty
                    // state, and rows already written before the error stay in the cache.
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Builds a column from one resource object. Missing text fields become empty strings, orderid
     * and issearch default to 0, and iscomment defaults to 1.
     */
    private ColumnItem parseColumn(JSONObject object, String component) {
        ColumnItem item = new ColumnItem();
        item.setChannelId(component);
        item.setResourceId(object.optString("resourceid", ""));
        item.setParId(object.optString("parid", ""));
        item.setResourceName(object.optString("resourcename", ""));
        item.setInventType(object.optString("inventtype", ""));
        item.setCommonType(object.optString("commontype", ""));
        item.setHudongType(object.optString("hudongtype", ""));
        item.setHudongUrl(object.optString("hudongurl", ""));
        item.setLightAppType(object.optString("lightapptype", ""));
        item.setLightAppUrl(object.optString("lightappurl", ""));
        item.setResourceType(object.optString("resourcetype", ""));
        item.setCateImgUrl(object.optString("cateimgurl", ""));
        item.setIsLogin(object.optString("islogin", ""));
        item.setBannerId(object.optString("bannerid", ""));
        item.setOrderId(object.optInt("orderid", 0));
        item.setIsComment(object.optInt("iscomment", 1));
        item.setIsSearch(object.optInt("issearch", 0));
        item.setTime(object.optString("time", ""));
        item.setAppLayout(object.optString("applayout", ""));
        item.setSpec(object.optString("spec", ""));
        return item;
    }

    /**
     * The caller passes the column's resource id and resource name as the second and third
     * arguments. Each app is tagged with data type "c", the same tag the cache delete and
     * loadColumns query filter on.
     */
    private LightAppItem parseLightApp(JSONObject object, String channelId, String component) {
        LightAppItem item = new LightAppItem();
        item.setColumnId(channelId);
        item.setColumnName(component);
        item.setDataType("c");
        item.setAppId(object.optString("appid"));
        item.setTitle(object.optString("appname"));
        item.setUrl(object.optString("url"));
        item.setIconPath(object.optString("iconpath"));
        item.setLightAppType(object.optString("lightapptype"));
        item.setHudongType(object.optString("hudongtype"));
        item.setIsShowTopView(object.optString("isshowtopview"));
        item.setIsOpen(object.optString("isopen"));
        return item;
    }

    /**
     * Builds one info item tagged with category "c" and the owning column's id. Text fields
     * default to empty strings, counts and ids to 0, and iscomment to 1.
     */
    private InfoItem parseInfo(JSONObject object, String columnId) {
        InfoItem item = new InfoItem();
        item.setCategory("c");
        item.setColumnId(columnId);
        item.setTitleId(object.optString("titleid", ""));
        item.setTitleText(object.optString("titletext", ""));
        item.setSubTitle(object.optString("titlesubtext", ""));
        item.setPublishTime(object.optString("time", ""));
        item.setSourceName(object.optString("source", ""));
        item.setOrderId(object.optInt("orderid", 0));
        // Every "_source" in the image URL becomes "_middle", so "a_source.jpg" is stored as
        // "a_middle.jpg". replaceAll takes a regex, but this pattern has no special characters.
        item.setImageUrl(object.optString("imageurl", "").replaceAll("_source", "_middle"));
        item.setLinkUrl(object.optString("url", ""));
        item.setTopId(object.optInt("topid", 0));
        item.setPoiLocation(object.optString("poilocation", ""));
        item.setPoiType(object.optString("poitype", ""));
        item.setAddress(object.optString("address", ""));
        item.setInfoType(object.optString("infotype", ""));
        item.setListType(object.optString("listtype", ""));
        item.setZoneId(object.optString("ztid", ""));
        item.setZoneName(object.optString("zname", ""));
        item.setCommentCount(object.optInt("commentcount", 0));
        item.setCommentFlag(object.optInt("iscomment", 1));
        item.setAudioTime(object.optString("audiotime", ""));
        item.setAudioUrl(object.optString("audiourl", ""));
        item.setTagName(object.optString("tagname", ""));
        item.setTagColor(object.optString("tagcolor", ""));
        return item;
    }

    /**
     * 从数据库加载收藏的应用并更新 View
     */
    public void loadFavorites() {
        // A new FavoriteRepository is made on each call, so nothing is kept between calls.
        FavoriteRepository favoriteRepository = new FavoriteRepository();
        favoriteRepository.queryLightAppFavorites()
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new RequestObserver<List<LightAppItem>>() {
                    @Override
                    public void onFailure(ApiException e) {
                    }

                    @Override
                    public void onResult(List<LightAppItem> data) {
                        // An empty or missing result still pushes an empty list, so the view
                        // clears any apps it showed before. Failures are ignored and leave the
                        // view as it is.
                        if (data != null && data.size() > 0) {
                            if (getView() != null) {
                                getView().showQuickApps(data);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showQuickApps(new ArrayList<>());
                            }
                        }
                    }
                });
    }

    /**
     * 从服务器刷新收藏的应用，更新数据库后重新加载
     */
    public void refreshFavoriteApps(String component) {
        FavoriteRepository favoriteRepository = new FavoriteRepository();
        // A failed request is ignored and leaves both the cache and the view unchanged.
        favoriteRepository.inquireCollect(component, "1")
                .execute(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        parseResponse((String) response);
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                    }

                    // Collects the favorites from the "resources" array. When that array is
                    // missing or empty the list stays empty, and the transaction below then
                    // deletes every cached "f" row and inserts nothing, which clears the
                    // favorites.
                    public void parseResponse(String response) {
                        try {
                            List<LightAppItem> lightAppItems = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray resources = jsonObject.optJSONArray("resources");

                            if (resources != null && resources.length() > 0) {
                                for (int i = 0; i < resources.length(); i++) {
                                    JSONObject appObject = resources.optJSONObject(i);
                                    LightAppItem lightAppItem = favoriteRepository.parseLightApp(appObject);
                                    lightAppItems.add(lightAppItem);
                                }
                            }

                            // 更新数据库缓存：清除旧的收藏，插入新的
                            // As one transaction: other threads never read the rows gone
                            DatabaseManager.getInstance().getLightAppCache().getDao().getSession().runInTx(() -> {
                                DatabaseManager.getInstance().getLightAppCache().queryBuilder()
                                        .where(LightAppBeanDao.Properties.DataType.eq("f"))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                DatabaseManager.getInstance().getLightAppCache().insertAll(lightAppItems);
                            });

                            RxBus.getInstance().postWithKey("appList", null);
                            // The view is refreshed by reading back from the database rather than
                            // from lightAppItems, so it shows what was stored. Unlike
                            // loadCompPage, the RxBus post here does not depend on an attached
                            // view.
                            loadFavorites();
                        } catch (JSONException e) {
                            // The JSON is parsed before the transaction starts, so a parse failure
                            // is logged and the cached favorites stay as they were.
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }
}
