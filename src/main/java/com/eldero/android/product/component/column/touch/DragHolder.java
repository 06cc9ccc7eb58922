/*
 * Lets a row's holder react when a drag starts and when it ends.
 */
package com.eldero.android.product.component.column.touch;

public interface DragHolder {

    void onDragStart();

    void onDragEnd();
}
