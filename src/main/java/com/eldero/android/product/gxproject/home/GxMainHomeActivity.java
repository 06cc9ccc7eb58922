/*
 * Hosts the home screen. initData asks ChannelPresenter for local channels and then for remote
 * ones. Each list that reaches showChannels replaces the content of home_fl with a
 * GxMainHomeFragment built for the channel named "首页". A "site" event on RxBus, which the fragment
 * posts after the region changes, hides the container, shows the progress bar and fetches channels
 * again, so the fragment is rebuilt. The back key finishes the activity only when
 * ClickUtils.isDoubleClick(2000) returns true; otherwise it shows an exit hint.
 */
package com.eldero.android.product.gxproject.home;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity2;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

public class GxMainHomeActivity extends BaseActivity2<ChannelPresenter> implements HomeChannelContract.ChannelView {

    @BindView(R.id.home_progressbar)
    ProgressBar homePb;
    @BindView(R.id.home_reload_tv)
    TextView reloadTv;
    @BindView(R.id.home_fl)
    FrameLayout home_fl;

    @Override
    protected void initData() {
        // The local list is requested before the network fetch. showChannels receives an
        // isLocalData flag, so the two sources can be told apart there.
        presenter.loadLocalChannels();
        presenter.fetchChannels();
        RxBus.getInstance()
                .toObservableByKey("site")
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    // The old fragment stays hidden behind the progress bar until showChannels
                    // makes home_fl visible again.
                    home_fl.setVisibility(View.GONE);
                    homePb.setVisibility(View.VISIBLE);
                    presenter.fetchChannels();
                });
    }

    @Override
    protected void initViews() {
        // Retry path: swaps the reload label for the progress bar and fetches again. showChannels
        // hides both once a list arrives.
        reloadTv.setOnClickListener(view -> {
            homePb.setVisibility(View.VISIBLE);
            reloadTv.setVisibility(View.GONE);
            presenter.fetchChannels();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gx_activity_home;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showChannels(List<ChannelBean> channelBeans, boolean isLocalData) {
        homePb.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);
        home_fl.setVisibility(View.VISIBLE);
        // Set once a fragment has been committed for the "首页" channel, so the fallback below runs
        // only when no channel has that name.
        boolean hasHome = false;
        //查找首页频道，没有首页时以空频道ID创建
        if (!isLocalData) {
            if (channelBeans != null && channelBeans.size() > 0) {
                for (ChannelBean channelItem : channelBeans) {
                    if (channelItem.getName().equals("首页")) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        // Only the first matching channel is used because of the break. The cast
                        // requires the presenter to hand over an ArrayList; any other List type
                        // throws ClassCastException here.
                        fragmentTransaction.replace(R.id.home_fl,GxMainHomeFragment.newInstance(channelItem.getId(), (ArrayList<ChannelBean>) channelBeans), "1");
                        // commitAllowingStateLoss lets the replace go through even if the activity
                        // state was already saved, at the cost of the change not surviving a state
                        // restore.
                        fragmentTransaction.commitAllowingStateLoss();
                        hasHome = true;
                        break;
                    }
                }
            }
        }else {
            if (channelBeans != null && channelBeans.size() > 0) {
                for (ChannelBean channelItem : channelBeans) {
                    if (channelItem.getName().equals("首页")) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.home_fl,GxMainHomeFragment.newInstance(channelItem.getId(), (ArrayList<ChannelBean>) channelBeans), "1");
                        fragmentTransaction.commitAllowingStateLoss();
                        hasHome = true;
                        break;
                    }
                }
            }
        }
        if(!hasHome){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // An empty channel id makes the fragment skip its column and category requests, so its
            // tiles stay unbound. A null list is passed through unchanged.
            fragmentTransaction.replace(R.id.home_fl,GxMainHomeFragment.newInstance("", (ArrayList<ChannelBean>) channelBeans), "1");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void toastMessage(String s) {

    }

    @Override
    public void setPresenter() {
        presenter = new ChannelPresenter();
    }

    @Override
    public void onBackPressed() {
        // A press that isDoubleClick accepts cancels the pending hint toast before finishing, so
        // the hint does not linger after the activity closes.
        if (ClickUtils.isDoubleClick(2000)) {
            ToastUtils.cancel();
            finish();
            return;
        }
        ToastUtils.showShort(R.string.apply_exit);
    }


}
