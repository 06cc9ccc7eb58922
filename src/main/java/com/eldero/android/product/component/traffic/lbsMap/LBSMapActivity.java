/*
 * Opens a screen that hosts LBSMapFragment to show a route to a target place passed as string
 * latitude, longitude and address extras. start packs these extras plus a "from" source, and
 * initView reads them back, builds the fragment and wires the toolbar. When the source is "push",
 * start launches the screen into a new task, and back navigation opens the home activity before
 * closing.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class LBSMapActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    String fromSource;

    public static void start(Context context, String latitude,String longitude,String address,String from) {
        Intent intent = new Intent();
        intent.putExtra("LATITUDE",latitude);
        intent.putExtra("LONGITUDE",longitude);
        intent.putExtra("ADDRESS",address);
        intent.putExtra("from",from);
        intent.setClass(context, LBSMapActivity.class);

        // Only the exact string "push" takes this branch; FLAG_ACTIVITY_NEW_TASK lets a context
        // that is not an activity start the screen.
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
        String latitude = getIntent().getStringExtra("LATITUDE");
        String longitude = getIntent().getStringExtra("LONGITUDE");
        String address = getIntent().getStringExtra("ADDRESS");
        fromSource = getIntent().getStringExtra("from");

        LBSMapFragment fragment = LBSMapFragment.newInstance(latitude,longitude,address);
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, fragment).commit();

        mTopToolBar.setTitle("地图导航");
        // The toolbar's back arrow goes through onBackPressed, so the push case is handled there
        // too.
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

        // For a push launch the home activity named by AppConfig is started before
        // super.onBackPressed finishes this one; any other source simply goes back.
        if("push".equals(fromSource)){
            Intent mIntent = new Intent();
            ComponentName comp = new ComponentName(getPackageName(), com.eldero.android.product.config.AppConfig.HOME_ACTIVITY_CLASS);
            mIntent.setComponent(comp);
            startActivity(mIntent);
        }

        super.onBackPressed();
    }
}
