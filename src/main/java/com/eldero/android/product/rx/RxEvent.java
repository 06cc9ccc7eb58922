/*
 * Event carried by RxBus; code and key route it, and data is the payload.
 */
package com.eldero.android.product.rx;

public class RxEvent<T> {
    public int code = 0;
    public String key = "";
    public T data;
}
