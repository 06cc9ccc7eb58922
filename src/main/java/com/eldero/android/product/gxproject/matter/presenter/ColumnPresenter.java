/*
 * Keeps a local cache of one column's sub-columns in step with the server and shows the cached
 * rows on the attached ColumnView. refreshColumns sends the last stored flag for the column. It
 * rewrites the cached children when needed, then reads them back through queryColumns, so the view
 * gets database rows rather than the parsed reply. The flag is kept in preferences under cates_
 * plus the column ID.
 */
package com.eldero.android.product.gxproject.matter.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnData;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ColumnRepository;
import com.eldero.android.product.rx.DatabaseManager;

import java.util.List;

public class ColumnPresenter extends BasePresenter<MatterContracts.ColumnView, com.trello.rxlifecycle2.android.FragmentEvent> {

    private ColumnRepository columnRepository = new ColumnRepository();

    /**
     * Returns rows whose ParentId equals columnId and whose CategoryId equals extraData, in
     * ascending OrderId order, or an empty list when none match.
     */
    public List<ColumnItem> queryColumns(String columnId, String extraData) {
        return DatabaseManager.getInstance().getColumnCache()
                .queryBuilder()
                .where(ResourceBeanDao.Properties.ParentId.eq(columnId),
                        ResourceBeanDao.Properties.CategoryId.eq(extraData))
                .orderAsc(ResourceBeanDao.Properties.OrderId)
                .build().list();
    }

    /**
     * 栏目刷新
     *
     * @param columnId 栏目ID
     */
    public void refreshColumns(String columnId) {
        // "-1" is sent when this column has never stored a flag.
        String flag = PreferenceHelper.getInstance().getString("cates_" + columnId, "-1");
        columnRepository.categoriesRequest(columnId, flag).executeWithLifecycle(getLifecycle(), new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((String) result);
            }

            // A failed request is ignored, and the view gets no callback.
            @Override
            public void onFail(int errorCode, String errorInfo) {

            }

            public void handleResponse(String result) {
                // An empty body also ends here without notifying the view.
                if (StringUtils.isEmpty(result)) {
                    return;
                }

                ColumnData columnData = new ColumnParser().parse(result, columnId, false);

                String errorMsg = columnData == null ? null : columnData.getFlag();
                List<ColumnItem> cateList = DatabaseManager.getInstance().getColumnCache()
                        .queryBuilder()
                        .where(ResourceBeanDao.Properties.ColumnId.eq(columnId))
                        .build().list();
                // The cache is rewritten when parsing succeeded and either no rows exist for this
                // column or the reply has a non-null flag that differs from the stored one. For
                // example, with "3" stored, a reply of "4" rewrites; a reply of "3" or null with
                // rows present keeps the cache.
                if (columnData != null && (cateList == null || cateList.size() == 0 || errorMsg != null && !errorMsg.equals(flag))) {
                    PreferenceHelper.getInstance().put("cates_" + columnId, errorMsg);

                    // Old children are deleted before the insert so that rows the server dropped
                    // do not remain.
                    DatabaseManager.getInstance().getColumnCache()
                            .queryBuilder()
                            .where(ResourceBeanDao.Properties.ParentId.eq(columnId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    DatabaseManager.getInstance().getColumnCache().insertAll(columnData.getResources());
                }
                // Both filters get columnId, so only rows whose CategoryId also equals the column
                // ID are shown.
                List<ColumnItem> items = queryColumns(columnId, columnId);
                if (getView() != null) {
                    getView().onColumnsLoaded(items);
                }
            }
        });
    }
}
