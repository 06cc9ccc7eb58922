/*
 * Declares the callback through which address lookups deliver their result list.
 */
package com.eldero.android.product.gxproject.address;

import java.util.List;

/**
 * function: 地址回调
 */

public class AddressCallbacks {

    public interface Callback {
        void onLoaded(List<AddressEntity> dataList);
    }
}
