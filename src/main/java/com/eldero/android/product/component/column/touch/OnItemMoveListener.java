package com.eldero.android.product.component.column.touch;

/**
 * 功能：拖动排序监听
 */
public interface OnItemMoveListener {

    /**
     *
     * @param from  开始位置
     * @param to    移动后的位置
     */
    void onItemMove(int from, int to);
}
