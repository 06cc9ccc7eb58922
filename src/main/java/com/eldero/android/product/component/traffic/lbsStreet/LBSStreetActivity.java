/*
 * Opens a street view screen that hosts LBSStreetFragment at a point given as double latitude and
 * longitude extras. start stores the point and a "from" source, and initView passes the point on
 * to the fragment and sets up the toolbar. A "push" source starts the screen in a new task, and
 * back navigation then opens the home activity before closing.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class LBSStreetActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    String fromSource;

    public static void start(Context context, double latitude, double longitude, String from) {
        Intent intent = new Intent();
        intent.putExtra("LATITUDE",latitude);
        intent.putExtra("LONGITUDE",longitude);
        intent.putExtra("from",from);
        intent.setClass(context, LBSStreetActivity.class);

        if("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, so the fragment then receives the point 0, 0.
        double latitude = getIntent().getDoubleExtra("LATITUDE", 0);
        double longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
        fromSource = getIntent().getStringExtra("from");
        LBSStreetFragment fragment = LBSStreetFragment.newInstance(latitude, longitude);
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, fragment).commit();

        mTopToolBar.setTitle("街景");
        // The back arrow goes through onBackPressed, so its push handling also applies.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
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

    @Override
    public void onBackPressed() {

        // Only the exact string "push" opens the home activity named by AppConfig before this
        // screen finishes.
        if("push".equals(fromSource)){
            Intent mIntent = new Intent();
            ComponentName comp = new ComponentName(getPackageName(), com.eldero.android.product.config.AppConfig.HOME_ACTIVITY_CLASS);
            mIntent.setComponent(comp);
            startActivity(mIntent);
        }

        super.onBackPressed();
    }
}
