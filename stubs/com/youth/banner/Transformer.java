// Stand-in for youth Banner 1.4's Transformer: the page animations a Banner can use (only Default is called).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = Slide.class;

    /** The pager's own sideways slide: pages are left where the pager puts them. */
    public static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
