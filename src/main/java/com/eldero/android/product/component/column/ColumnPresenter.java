/*
 * Feeds a fragment's column and category lists by combining server requests with the cache tables
 * from DatabaseManager. loadCategories and loadChannelCategories send the flag stored under
 * "cates_" or "chancates_" plus the id. They parse the reply with ColumnParser and rewrite the
 * cache only when it has no rows for the id or the flag changed. They then fill the view from
 * database queries, not from the parsed reply. The query loaders pick showResources or
 * appendResources by flag, and all subscriptions end at FragmentEvent.DESTROY.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.HttpObserver;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class ColumnPresenter extends BasePresenter<ColumnContract.ColumnView, FragmentEvent> {
    private ColumnRepository repository = new ColumnRepository();

    /**
     * The repository writes on a new thread, so this returns before the item is stored.
     */
    public void saveResource(ColumnItem columnItem, String channelId) {
        this.repository.saveResource(columnItem, channelId);
    }

    public void loadCategories(final String channelId) {
        // Read before the request, so the same value is sent to the server and later compared with
        // the reply's flag; "-1" means none was stored yet.
        final String oldFlag = PreferenceHelper.getInstance().getString("cates_" + channelId, "-1");
        this.repository.categoriesRequest(channelId, oldFlag).execute(this.getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {
            public void handleResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    ColumnParser parser = new ColumnParser();
                    ColumnData columnData = parser.parse(response, channelId, false);
                    // Parse returns null for "{}", which leaves newFlag null and skips the
                    // rewrite.
                    String newFlag = columnData == null ? null : columnData.getFlag();
                    // Example: stored "-1" and reply flag "7" rewrite the cache and store "7"; a
                    // later "7" with rows present skips the rewrite.
                    List<ColumnItem> channelBeans = DatabaseManager.getInstance().getColumnCache().queryBuilder().where(
                            ResourceBeanDao.Properties.ChannelId.eq(channelId)).build().list();
                    if (columnData != null && (channelBeans == null || channelBeans.size() == 0 || (newFlag != null && !newFlag.equals(oldFlag)))) {
                        PreferenceHelper.getInstance().putValue("cates_" + channelId, newFlag);
                        // Removes rows whose CateId is this id, the ones ColumnParser tags when
                        // isChannel is false, so the new set replaces the old rather than merging.
                        DatabaseManager.getInstance().getColumnCache().queryBuilder().where(
                                ResourceBeanDao.Properties.CateId.eq(channelId)).buildDelete().executeDeleteWithoutDetachingEntities();
                        DatabaseManager.getInstance().getColumnCache().saveAll(columnData.getResources());
                    }

                    // Runs whether or not the cache changed, reading items whose CateId and ParId
                    // both equal channelId.
                    ColumnPresenter.this.loadResourcesByParent(channelId, channelId);
                }
            }

            // Failures are ignored and the view is left unchanged.
            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onSuccess(Object value) {
                handleResponse((String) value);
            }
        });
    }

    /**
     * The flag sets both the IsRoot filter and the callback. Null or empty shows all rows, "1"
     * shows root rows, and any other value, e.g. "0", appends the non-root rows.
     */
    public void showResourceList(String channelId, final String flag) {
        this.repository.queryResources(channelId, flag).compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new HttpObserver<List<ColumnItem>>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(List<ColumnItem> list) {
                // Empty results never reach the view on this path.
                if (list != null && list.size() > 0) {
                    if (flag != null && !"".equals(flag) && !"1".equals(flag)) {
                        if (getView() != null) {
                            getView().appendResources(list);
                        }
                    } else if (getView() != null) {
                        getView().showResources(list);
                    }
                }

            }
        });
    }

    /**
     * The repository renumbers orderId by list position on a background thread, so the list order
     * becomes the stored order.
     */
    public void saveResources(List<ColumnItem> columnItemList, String channelId) {
        this.repository.saveResources(columnItemList, channelId);
    }

    /**
     * Same routing as showResourceList, but rows come in descending orderId.
     */
    public void loadResourcesDesc(String channelId, final String flag) {
        this.repository.queryResourcesDesc(channelId, flag).compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new HttpObserver<List<ColumnItem>>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onNext(List<ColumnItem> list) {
                if (list != null && list.size() > 0) {
                    if (flag != null && !"".equals(flag) && !"1".equals(flag)) {
                        if (getView() != null) {
                            getView().appendResources(list);
                        }
                    } else if (getView() != null) {
                        getView().showResources(list);
                    }
                }

            }
        });
    }

    /**
     * Unlike the flag-based loaders, this passes the list to the view even when it is empty.
     */
    public void loadResourcesByParent(final String channelId, String parentId) {
        this.repository.queryResourcesByParent(channelId, parentId).compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new HttpObserver<List<ColumnItem>>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onNext(List<ColumnItem> channelBeans) {
                if (getView() != null) {
                    getView().showResources(channelBeans);
                }

            }
        });
    }

    public void loadChannelCategories(final String channelId, final String flag) {
        // The method's flag argument is not sent; the stored "chancates_" flag is, and the
        // argument only chooses the display after a rewrite.
        final String oldFlag = PreferenceHelper.getInstance().getString("chancates_" + channelId, "-1");
        this.repository.channelListRequest().addParam("channelid", channelId).addParam("flag", oldFlag).execute(this.getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {
            public void handleResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    ColumnParser parser = new ColumnParser();
                    ColumnData columnData = parser.parse(response, channelId, true);
                    String newFlag = columnData == null ? null : columnData.getFlag();
                    List<ColumnItem> list = DatabaseManager.getInstance().getColumnCache().queryBuilder().where(ResourceBeanDao.Properties.ChannelId.eq(channelId)).build().list();
                    // The view is updated only inside this branch, so cached rows with an
                    // unchanged flag leave the view as it is.
                    if (columnData != null && (list == null || list.size() == 0 || newFlag != null && !newFlag.equals(oldFlag))) {
                        PreferenceHelper.getInstance().putValue("chancates_" + channelId, newFlag);
                        // Deletes by ChannelId, matching the rows ColumnParser tags when isChannel
                        // is true.
                        DatabaseManager.getInstance().getColumnCache().queryBuilder().where(ResourceBeanDao.Properties.ChannelId.eq(channelId)).buildDelete().executeDeleteWithoutDetachingEntities();
                        // Resources are null when the reply has no "resource" array, so the save
                        // is skipped then.
                        if (columnData.getResources() != null) {
                            DatabaseManager.getInstance().getColumnCache().saveAll(columnData.getResources());
                        }
                        ColumnPresenter.this.showResourceList(channelId, flag);
                    }
                }

            }

            // Failures are ignored and the view is not updated.
            @Override
            public void onFail(int code, String message) {

            }

            @Override
            public void onSuccess(Object value) {
                // The value is cast to String; any other type throws ClassCastException.
                handleResponse((String) value);
            }
        });
    }
}
