package com.eldero.android.product.appproject;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.navigation.NavigationFragment;
import com.eldero.android.product.component.channel.HomeCenterFragment;

/**
 * Main screen: hosts the bottom channel tabs (HomeCenterFragment) and, in a drawer pulled from the
 * left edge, the settings menu (NavigationFragment); a second back press within two seconds leaves
 * the app.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.main_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fl, new HomeCenterFragment())
                    .add(R.id.main_navigation_fl, new NavigationFragment()).commit();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        if (ClickUtils.isDoubleClick(2000)) {
            ToastUtils.cancel();
            finish();
            return;
        }
        ToastUtils.showShort(R.string.apply_exit);
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
