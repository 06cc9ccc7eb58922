package com.eldero.android.product.component.column.touch2;

import android.view.View;

/**
 * 触摸、点击监听器
 *
 */
public class ColumnTouchListeners {


    /**
     * Positions are passed to the implementer unchanged.
     */
    public interface ItemMoveListener {
        /**
         * 移动拖动处理
         *
         * @param fromPos 来源位置
         * @param toPos   去向位置
         */
        void onItemMove(int fromPos, int toPos);
    }


    /**
     * The tapped view is handed over together with its position.
     */
    public interface ItemClickListener {
        /**
         * 点击处理
         *
         * @param itemView 子view
         * @param position 位置
         */
        void onItemClick(View itemView, int position);
    }
}
