/*
 * Loads column lists through ColumnRepository and sends each result to a different view method,
 * with every request tied to the fragment's DESTROY event. loadColumns, loadColumnsBySite,
 * loadColumnsForSite and loadResources all run the same parent query and differ only in the second
 * argument and in the view method they call. loadCategories first refreshes the locally cached
 * columns for a code from the network, guarded by a stored flag, and then calls loadColumns.
 * Errors and failures leave the view unchanged.
 */
package com.eldero.android.product.gxproject.home;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.ResultObserver;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnData;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ColumnRepository;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class NeedToDealtPresenter extends BasePresenter<NeedToDealtContract.NeedToDealtView, FragmentEvent> {

    private ColumnRepository columnModel = new ColumnRepository();

    public void loadColumns(String resourceCode) {
        // Passes resourceCode as both arguments, where the other loaders pass a site as the
        // second.
        columnModel.queryResourcesByParent(resourceCode, resourceCode)
                .compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ColumnItem>>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(List<ColumnItem> columns) {
                        // The null check keeps a result that arrives after the view has detached
                        // from being delivered.
                        if (getView() != null) {
                            getView().showColumns(columns);
                        }
                    }
                });
    }

    public void loadColumnsBySite(String resourceCode, String site) {
        columnModel.queryResourcesByParent(resourceCode, site)
                .compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ColumnItem>>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(List<ColumnItem> columns) {
                        if (getView() != null) {
                            // This shares its query with loadColumnsForSite, but the result goes
                            // to showSecondList and carries no site name.
                            getView().showSecondList(columns);
                        }
                    }
                });
    }

    public void loadColumnsForSite(String resourceCode, String site,String siteName) {
        columnModel.queryResourcesByParent(resourceCode, site)
                .compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ColumnItem>>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(List<ColumnItem> columns) {
                        if (getView() != null) {
                            // siteName is captured from the call and handed back together with the
                            // columns.
                            getView().showColumnsForSite(columns,siteName);
                        }
                    }
                });
    }

    public void loadCategories(String code) {
        // The stored flag for this code defaults to "-1" when none was saved, and it is sent with
        // the request.
        String cates = PreferenceHelper.getInstance().getString("cates_" + code, "-1");
        this.columnModel.categoriesRequest(code, cates).execute(this.getLifecycle(), FragmentEvent.DESTROY, new HttpCallback() {
            public void handleResponse(String body) {
                // An empty body skips both the cache update and the loadColumns call.
                if (!StringUtils.isEmpty(body)) {
                    ColumnData result = (new ColumnParser()).parse(body, code, false);
                    String currentFlag = result == null ? null : result.getFlag();
                    List<ColumnItem> cacheList = DatabaseManager.getInstance().getColumnCache().queryBuilder().where(ResourceBeanDao.Properties.ParentId.eq(code)).build().list();
                    // Refresh the cache when it is empty or the server flag has changed
                    if (result != null && (cacheList == null || cacheList.size() == 0 || (currentFlag != null && !currentFlag.equals(cates)))) {
                        // Saving the flag makes the next call with an unchanged server flag skip
                        // the rebuild.
                        PreferenceHelper.getInstance().put("cates_" + code, currentFlag);
                        // Only rows whose parent is this code are deleted, and the parsed
                        // resources are then saved in their place.
                        DatabaseManager.getInstance().getColumnCache().queryBuilder().where(ResourceBeanDao.Properties.ParentId.eq(code)).buildDelete().executeDeleteWithoutDetachingEntities();
                        DatabaseManager.getInstance().getColumnCache().save(result.getResources());
                    }

                    // Runs whether or not the cache changed, so the view is refreshed after every
                    // non-empty response.
                    loadColumns(code);
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((String) response);
            }
        });
    }

    public void loadResources(String resourceCode,String site) {
        columnModel.queryResourcesByParent(resourceCode, site)
                .compose(this.getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ColumnItem>>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(List<ColumnItem> rs) {
                        if (getView() != null) {
                            getView().showThirdList(rs);
                        }
                    }
                });
    }

}
