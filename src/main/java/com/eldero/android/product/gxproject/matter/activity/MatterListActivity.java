/*
 * Hosts a single GXMatterFragment built from the launch Intent. start() packs the user type,
 * column id and a serializable MatterTheme under the keys USER, TYPE and THEME. initView reads
 * those same keys back, hides both inherited top bars and adds the fragment into wrap_fl. The
 * remaining BaseActivity hooks are left empty, so the fragment supplies all visible content.
 */
package com.eldero.android.product.gxproject.matter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.matter.GXMatterFragment;
import com.eldero.android.product.gxproject.matter.model.MatterTheme;
import com.eldero.android.product.gxproject.widget.mTopBar;

/**
 * 服务列表activity
 */
public class MatterListActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

	@BindView(R.id.apps_mtopbar)
	mTopBar apps_mtopbar;
    
    private Fragment fragment;
    
    /**
     * The keys written here must match the ones initView reads. theme may be null, as the
     * hot-matters link in MatterSubjectActivity passes.
     */
    public static void start(Activity aty, String userType, String columnId, MatterTheme theme) {
        Intent intent = new Intent();
        intent.putExtra("USER", userType);
        intent.putExtra("TYPE", columnId);
        intent.putExtra("THEME", theme);
        intent.setClass(aty, MatterListActivity.class);
        aty.startActivity(intent);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_apps;
    }

    @Override
    protected void initView(){
    	mTopToolBar.setVisibility(View.GONE);
    	apps_mtopbar.setVisibility(View.GONE);
        fragment = GXMatterFragment.newInstance(getIntent().getStringExtra("USER"),getIntent().getStringExtra("TYPE"),(MatterTheme) getIntent().getSerializableExtra("THEME"));
        // The fragment is added only when newInstance returned one; otherwise wrap_fl stays empty.
        if (fragment!=null){
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    @Override
    protected void initData() {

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
