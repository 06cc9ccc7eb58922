/*
 * Declares the view callback that receives a fully built HTML article page.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BaseView;

public class SingleInfoContract {
    public interface SingleInfoView extends BaseView {
        void showContent(String html);
    }
}
