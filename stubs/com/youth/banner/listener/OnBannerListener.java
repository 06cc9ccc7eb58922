// Stand-in for youth Banner 1.4's OnBannerListener: told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void onBannerClick(int position);
}
