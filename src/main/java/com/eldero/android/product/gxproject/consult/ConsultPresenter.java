/*
 * Loads consult-screen data for a fragment and pushes it to ConsultContract.ConsultView.
 * loadCategories refreshes the local column cache from the server, using a per-category flag kept
 * in preferences, and then calls loadColumns, which reads columns and hands them to the view. The
 * view in turn calls loadHotServices and loadLightApps for its hot column. loadLightApps writes
 * the server's app list into the light-app cache and then calls loadHotServices, which reads that
 * cache back for the view. Every request ends at the fragment's DESTROY event, and failures are
 * ignored.
 */
package com.eldero.android.product.gxproject.consult;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.HttpObserver;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnData;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ColumnRepository;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端咨询
 * 栏目、轻应用
 */
public class ConsultPresenter extends BasePresenter<ConsultContract.ConsultView, FragmentEvent> {
    private ColumnRepository columnRepository = new ColumnRepository();

    /**
     * 读取栏目
     *
     * @param parentId
     */
    public void loadColumns(String parentId) {
        // The parent id is passed as both arguments. The stream ends at the fragment's DESTROY
        // event, and the null check skips a detached view.
        columnRepository.queryResourcesByParent(parentId, parentId)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<List<ColumnItem>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(List<ColumnItem> dataList) {
                        if (getView() != null) {
                            getView().showColumns(dataList);
                        }
                    }
                });
    }

    public void loadLightApps(String columnId, String keywords) {
        columnRepository.appListRequest(columnId).execute(getLifecycle(), FragmentEvent.DESTROY,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object json) {
                        handleResponse((String) json);
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {

                    }

                    public void handleResponse(String json) {
                        // An empty body returns here, so hot services are not reloaded in that
                        // case.
                        if (StringUtils.isEmpty(json)) {
                            return;
                        }
                        List<LightAppItem> apps = new ArrayList<LightAppItem>();
                        try {
                            JSONObject result = new JSONObject(json);
                            // Apps are parsed only when the field result is the string true.
                            // Otherwise the list stays empty, but hot services are still reloaded
                            // from the cache below.
                            if (result.optString("result", "false").equals("true")) {
                                JSONArray appsArray = result.optJSONArray("apps");
                                for (int i = 0; i < appsArray.length(); i++) {
                                    JSONObject appJson = appsArray.optJSONObject(i);
                                    // parseLightApp stores the column id and keywords in the item
                                    // alongside the parsed JSON fields.
                                    LightAppItem item = parseLightApp(appJson, columnId, keywords);
                                    apps.add(item);
                                    DatabaseManager databaseManager = DatabaseManager.getInstance();
                                    // On each pass the cached rows of type c for this column are
                                    // deleted, and the list built so far is inserted again.
                                    databaseManager.getLightAppCache().queryBuilder().where(
                                            LightAppBeanDao.Properties.ColumnId.eq(columnId),
                                            LightAppBeanDao.Properties.Type.eq("c")).buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    databaseManager.getLightAppCache().insertAll(apps);
                                }
                            }
                        } catch (JSONException e) {
                            ThrowableExtension.printStackTrace(e);
                        }

                        // This runs after a successful parse and after a JSON parse error alike,
                        // so the view is refreshed from whatever the cache holds.
                        loadHotServices(columnId);
                    }
                });
    }

    public void loadCategories(String categoryId) {
        // This is the flag last stored for this category, or -1 when none has been saved. It is
        // sent with the request and compared with the server's flag below.
        String lastFlag = PreferenceHelper.getInstance().getString("cates_" + categoryId, "-1");
        columnRepository.categoriesRequest(categoryId, lastFlag).execute(getLifecycle(), FragmentEvent.DESTROY,
                new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            @Override
            public void onFail(int errorNo, String strMsg) {

            }

            public void handleResponse(String result) {
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                ColumnParser parser = new ColumnParser();
                // parse may return null; in that case the cache is left untouched.
                ColumnData data = parser.parse(result, categoryId, false);
                String resultFlag = data == null ? null : data.getFlag();
                List<ColumnItem> cates = DatabaseManager.getInstance().getColumnCache().queryBuilder().where(
                        ResourceBeanDao.Properties.ChannelId.eq(categoryId)).build().list();
                // The cache is rebuilt when parsing succeeded and either no rows are cached for
                // this channel or the server returned a non-null flag that differs from the stored
                // one. Example: stored -1, cache not empty, server flag 7 gives a rebuild and 7 is
                // saved.
                if (data != null && (null == cates || cates.size() == 0 || resultFlag != null && !resultFlag.equals(
                        lastFlag))) {
                    PreferenceHelper.getInstance().put("cates_" + categoryId, resultFlag);
                    // Deletes the cached children of this category before the parsed resources are
                    // inserted.
                    DatabaseManager.getInstance().getColumnCache().queryBuilder().where(
                            ResourceBeanDao.Properties.ParentId.eq(categoryId)).buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    DatabaseManager.getInstance().getColumnCache().insertAll(data.getResources());
                }
                // Columns are reloaded from the cache whether or not it was rebuilt; only an empty
                // response returns earlier and skips this.
                loadColumns(categoryId);
            }
        });
    }
    /**
     * Builds a cache item of type c from one app JSON object; optString turns missing keys into
     * empty strings. The column id goes into appName and the keywords into link. The url field is
     * kept in summary, which the fragment later passes to AppWebviewActivity.
     */
    private LightAppItem parseLightApp(JSONObject object, String columnId, String keywords) {
        LightAppItem item = new LightAppItem();
        item.setAppName(columnId);
        item.setLink(keywords);
        item.setType("c");

        item.setAppId(object.optString("appid"));
        item.setTitle(object.optString("appname"));
        item.setSummary(object.optString("url"));
        item.setImageUrl(object.optString("iconpath"));
        item.setExt(object.optString("lightapptype"));
        item.setCategory(object.optString("hudongtype"));
        item.setExtraText(object.optString("isshowtopview"));
        item.setExtra(object.optString("isopen"));

        return item;
    }

    public void loadHotServices(String parentId) {
        // Reads the light apps under the given parent id from the repository; the result goes to
        // the view, which ignores a null or empty list.
        columnRepository.queryLightApps(parentId)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpObserver<List<LightAppItem>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(List<LightAppItem> dataList) {
                        if (getView() != null) {
                            getView().showHotServices(dataList);
                        }
                    }
                });
    }
}
