/*
 * Loads a parent's child columns and the info items under them, hands both to an
 * InfoListContract.InfoListView, and keeps the local database cache in step. loadColumnData takes
 * columns from a ColumnRepository query, while loadCategories fetches them over HTTP and replaces
 * the cached columns only when the server's flag changes. Either path then loads a banner from the
 * first column and a grouped list from all columns. Every request is bound to the fragment's
 * DESTROY event, and every view call checks getView() for null, since results can arrive after the
 * view is gone. Lists are flattened as one header item per column followed by that column's infos.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.disposable.HttpDisposable;
import com.eldero.android.complat.http.observer.ResultObserver;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.column.ColumnData;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ColumnRepository;
import com.eldero.android.product.component.infolist.InfoGroup;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.infolist.InfoListParser;
import com.eldero.android.product.component.infolist.InfoListRepository;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class ColumnWithInfoPresenter extends BasePresenter<InfoListContract.InfoListView, FragmentEvent> {

    /**
     * categoryModel supplies column lists and infoModel supplies info items; both live as long as
     * the presenter and are shared by every load method.
     */
    private ColumnRepository categoryModel = new ColumnRepository();
    private InfoListRepository infoModel = new InfoListRepository();

    // 展示第一个滚动栏目数据
    @SuppressLint("CheckResult")
    private void loadTopColumnInfo(List<ColumnItem> columns) {
        // An empty list does nothing. A first column without a resource id clears the view's info
        // instead of requesting. Otherwise up to AppConfig.TAB_COUNT items of that column go to
        // showBannerInfo.
        if (columns.size() > 0) {
            ColumnItem topColumn = columns.get(0);
            String resourceId = topColumn.getResourceId();
            if (StringUtils.isEmpty(resourceId)) {
                if (getView() != null) {
                    getView().clearInfo();
                }
            } else {
                infoModel.loadInfosWithLimit(resourceId, AppConfig.TAB_COUNT)
                        .compose(getLifecycle().<List<InfoItem>>bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribe(new Consumer<List<InfoItem>>() {
                            @Override
                            public void accept(List<InfoItem> infos) {
                                if (getView() != null) {
                                    getView().showBannerInfo(infos);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Network counterpart of loadTopColumnInfo that also caches the results. A null or empty list
     * returns early, and an empty first resource id clears the view.
     */
    private void loadFirstColumnInfo(List<ColumnItem> columns) {
        if (columns == null || columns.size() == 0) return;
        final String columnId1 = columns.get(0).getResourceId();
        if (StringUtils.isEmpty(columnId1)) {
            if (getView() != null) {
                getView().clearInfo();
            }
        } else {
            // Passes the first column's resource id, three empty strings, the literal "1" and
            // TAB_COUNT as a string; the parsed result is split into InfoGroups.
            infoModel.buildInfoListRequest(columnId1, "", "", "", "1", String.valueOf(AppConfig.TAB_COUNT))
                    .execute(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            InfoListParser parser = new InfoListParser();
                            List<InfoGroup> list = parser.parseInfoList(result);
                            if (list != null && list.size() > 0) {
                                // Stores the first group's title under "infolist_" plus the
                                // resource id; for example id "42" gives the key "infolist_42".
                                PreferenceHelper.getInstance().put("infolist_" + columnId1, list.get(0).getTitle());
                                // 替换本地缓存
                                List<InfoItem> fillInfoList = new ArrayList<>();
                                for (InfoGroup group : list) {
                                    List<InfoItem> infos = group.getItems();
                                    if (infos.size() > 0) {
                                        // Before inserting a group, deletes cached rows whose
                                        // column id equals the group's first item's column id and
                                        // whose cacheType is "c". This way a refetch replaces rows
                                        // rather than piling up; rows of other column ids are not
                                        // touched.
                                        DatabaseManager.getInstance().getInfoListCache().queryBuilder()
                                                .where(InfoBeanDao.Properties.columnId.eq(infos.get(0).getColumnId()), InfoBeanDao.Properties.cacheType.eq("c"))
                                                .buildDelete()
                                                .executeDeleteWithoutDetachingEntities();
                                        DatabaseManager.getInstance().getInfoListCache().insertOrReplaceInTx(infos);
                                    }
                                    // Empty groups skip the cache step and add nothing here; the
                                    // banner receives every group's items in group order.
                                    fillInfoList.addAll(infos);
                                }
                                if (getView() != null) {
                                    getView().updateBanner(fillInfoList);
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            // On failure only onLoadFinished is called, so the cache and the shown
                            // banner stay as they were.
                            if (getView() != null) {
                                getView().onLoadFinished();
                            }
                        }
                    });
        }
    }


    /**
     * Joins the column ids (not resource ids) with commas, for example "a","b","c" gives "a,b,c",
     * and an empty list gives "". It then shows the grouped result through showInfoList.
     */
    @SuppressLint("CheckResult")
    private void loadColumnInfoList(List<ColumnItem> columns) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            ColumnItem columnItem = columns.get(i);
            String columnId = columnItem.getColumnId();
            if (i == columns.size() - 1) {
                sb.append(columnId);
            } else {
                sb.append(columnId).append(",");
            }
        }
        infoModel.loadInfosByIds(sb.toString())
                .compose(getLifecycle().<List<InfoItem>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<List<InfoItem>>() {
                    @Override
                    public void accept(List<InfoItem> infos) {
                        // A null or empty result leaves the view unchanged.
                        if (infos != null && infos.size() > 0) {
                            List<InfoItem> fillInfoList = new ArrayList<>();
                            // For each column, adds a header InfoItem copying its column id, data
                            // type, publish time and info type, then every info with the same
                            // column id. For example, columns A, B and infos [a1, b1, a2] give [A,
                            // a1, a2, B, b1]. Columns without infos still get a header, and infos
                            // matching no column are dropped.
                            for (ColumnItem columnItem : columns) {
                                String id = columnItem.getColumnId();
                                InfoItem pseudoCol = new InfoItem();
                                pseudoCol.setColumnId(columnItem.getColumnId());
                                pseudoCol.setDataType(columnItem.getDataType());
                                pseudoCol.setPublishTime(columnItem.getPublishTime());
                                pseudoCol.setInfoType(columnItem.getInfoType());
                                fillInfoList.add(pseudoCol);

                                for (InfoItem info : infos) {
                                    if (info.getColumnId().equals(id)) {
                                        fillInfoList.add(info);
                                    }
                                }
                            }
                            if (getView() != null) {
                                getView().showInfoList(fillInfoList);
                            }
                        }
                    }
                });
    }

    /**
     * Same comma join as loadColumnInfoList, but fetched over HTTP with
     * AppConfig.COLUMN_INFO_LIMIT. It rewrites the info cache the way loadFirstColumnInfo does and
     * delivers the grouped list through onInfoRefreshed.
     */
    private void loadInfoAndCache(final List<ColumnItem> columns) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            ColumnItem columnItem = columns.get(i);
            String columnId = columnItem.getColumnId();
            if (i == columns.size() - 1) {
                sb.append(columnId);
            } else {
                sb.append(columnId).append(",");
            }
        }

        infoModel.buildInfoListRequest(sb.toString(), "", "", "", "1", String.valueOf(AppConfig.COLUMN_INFO_LIMIT))
                .execute(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        InfoListParser parser = new InfoListParser();
                        List<InfoGroup> list = parser.parseInfoList(result);
                        if (list != null && list.size() > 0) {
                            // The key uses the whole joined id string, for example
                            // "infolist_a,b,c", so it is per column set, not per column.
                            PreferenceHelper.getInstance().put("infolist_" + sb.toString(), list.get(0).getTitle());
                            // 替换本地缓存
                            List<InfoItem> infoTmp = new ArrayList<>();
                            for (InfoGroup group : list) {
                                List<InfoItem> infos = group.getItems();
                                if (infos.size() > 0) {
                                    DatabaseManager.getInstance().getInfoListCache().queryBuilder()
                                            .where(InfoBeanDao.Properties.columnId.eq(infos.get(0).getColumnId()), InfoBeanDao.Properties.cacheType.eq("c"))
                                            .buildDelete()
                                            .executeDeleteWithoutDetachingEntities();
                                    DatabaseManager.getInstance().getInfoListCache().insertOrReplaceInTx(infos);
                                }
                                infoTmp.addAll(infos);
                            }

                            // Groups the freshly fetched items under header items exactly as
                            // loadColumnInfoList does, so both paths give the view the same shape.
                            List<InfoItem> fillInfoList = new ArrayList<>();
                            for (ColumnItem columnItem : columns) {
                                String id = columnItem.getColumnId();
                                InfoItem pseudoCol = new InfoItem();
                                pseudoCol.setColumnId(columnItem.getColumnId());
                                pseudoCol.setDataType(columnItem.getDataType());
                                pseudoCol.setPublishTime(columnItem.getPublishTime());
                                pseudoCol.setInfoType(columnItem.getInfoType());
                                fillInfoList.add(pseudoCol);

                                for (InfoItem info : infoTmp) {
                                    if (info.getColumnId().equals(id)) {
                                        fillInfoList.add(info);
                                    }
                                }
                            }

                            if (getView() != null) {
                                getView().onInfoRefreshed(fillInfoList);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Failure only ends the loading state; no cache row is deleted because
                        // deletion happens in onSuccess.
                        if (getView() != null) {
                            getView().onLoadFinished();
                        }
                    }
                });

    }

    /**
     * Passes parentId for both query arguments. The view gets the columns first, then the banner
     * and list loads start independently, so their results may arrive in either order.
     */
    public void loadColumnData(String parentId) {
        categoryModel.queryResourcesByParent(parentId, parentId).compose(getLifecycle().<List<ColumnItem>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ColumnItem>>() {
                    @Override
                    public void onSubscribe(HttpDisposable d) {

                    }

                    @Override
                    public void onNext(List<ColumnItem> columnItems) {
                        if (getView() != null) {
                            getView().setColumns(columnItems);
                        }
                        // 首先处理滚动栏目的数据
                        loadTopColumnInfo(columnItems);
                        // 处理信息的数据
                        loadColumnInfoList(columnItems);
                    }
                });
    }


    public void loadCategories(final String categoryId) {
        // The flag last saved for this category, or "-1" if none was ever saved, is sent with the
        // request so the reply's flag can be compared against it.
        final String lastCateFlag = PreferenceHelper.getInstance().getString("cates_" + categoryId, "-1");
        categoryModel.categoriesRequest(categoryId, lastCateFlag)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // An empty response, or one the parser returns null for ("{}"), leaves both
                        // the view and the cache as they are.
                        if (StringUtils.isEmpty(result)) return;
                        ColumnParser parser = new ColumnParser();
                        ColumnData data = parser.parse(result, categoryId, false);
                        if (data == null) return;
                        String flag = data.getFlag();
                        // Replaces the cached columns only when the reply carries a non-empty flag
                        // different from the saved one. For example, saved "-1" and reply "7"
                        // saves "7", deletes cached columns with this parentId and inserts the new
                        // ones; a reply flag equal to the saved one leaves the cache alone.
                        if (!StringUtils.isEmpty(flag) && !flag.equals(lastCateFlag)) {
                            PreferenceHelper.getInstance().put("cates_" + categoryId, flag);
                            // 删除缓存后进行重加载
                            DatabaseManager.getInstance().getColumnCache().queryBuilder()
                                    .where(ResourceBeanDao.Properties.parentId.eq(categoryId))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            DatabaseManager.getInstance().getColumnCache().insertOrReplaceInTx(data.getResources());

                        }
                        // The view update and both info loads run whether or not the flag changed.
                        if (getView() != null) {
                            getView().setColumns(data.getResources());
                        }
                        // 首先处理滚动栏目的数据
                        loadFirstColumnInfo(data.getResources());
                        // 处理信息的数据
                        loadInfoAndCache(data.getResources());
                    }

                    // A failed request leaves the saved flag, cache and view untouched.
                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

}
