package com.eldero.android.product.rx;

import android.util.SparseArray;
import android.view.View;

/**
 * 搭载SparseArray的View缓存策略
 */
public class ViewCacheUtils {

    /**
     * 利用 SparseArray 进行辅助 view 查找
     *
     * @param parentView 父容器
     * @param id 子view id
     * @param <T> View
     * @return 缓存中的新 view
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(final View parentView, final int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) parentView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            parentView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = parentView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

}
