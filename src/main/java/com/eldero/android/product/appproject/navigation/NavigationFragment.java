package com.eldero.android.product.appproject.navigation;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdateHelper;

/**
 * Settings menu: cache size and clearing, about, help guide and version check.
 */
public class NavigationFragment extends BaseMvpFragment<NavigationPresenter> implements View.OnClickListener, NavigationContract.NavigationView {

    @BindView(R.id.clear_cache_rl)
    RelativeLayout clearRl;
    @BindView(R.id.cache_size_tv)
    TextView sizeTv;
    @BindView(R.id.navigation_aboutus)
    TextView aboutusTv;
    @BindView(R.id.navigation_guide)
    TextView guideTv;
    @BindView(R.id.navigation_updata)
    TextView updataTv;
    /**
     * Set only by the clear-cache confirmation. showCacheSize dismisses it once the size has been
     * reloaded.
     */
    private ProgressDialog progressDialog;

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_navigation;
    }

    @Override
    public void initData() {
        // The size arrives later through showCacheSize.
        presenter.loadCacheSize();
    }

    @Override
    public void initView() {
        clearRl.setOnClickListener(this);
        aboutusTv.setOnClickListener(this);
        guideTv.setOnClickListener(this);
        updataTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_rl:
                String size = sizeTv.getText().toString();
                // Empty text means the size was zero or unreadable. Success is reported without
                // clearing anything.
                if (StringUtils.isEmpty(size)) {
                    ToastUtils.showToast(R.string.navigation_clearcache_success);
                } else {
                    // The confirmation is shown only while the activity has window focus.
                    // Otherwise the click does nothing.
                    if (getActivity() != null && getActivity().hasWindowFocus()) {
                        new android.support.v7.app.c.a_2(getActivity())
                                .a("提示")
                                .b("确定清空缓存？")
                                .a("确定", (dialog, button) -> {
                                    dialog.dismiss();
                                    // Kept in the field so that showCacheSize, reached after
                                    // clearCache reloads the size, can dismiss it.
                                    progressDialog = new ProgressDialog(getActivity());
                                    progressDialog.setMessage(getString(R.string.navigation_clearcache_loading));
                                    progressDialog.show();
                                    presenter.clearCache();
                                })
                                .b("取消", (dialog, button) -> dialog.dismiss())
                                .c();
                    }
                }
                break;
            case R.id.navigation_aboutus:
                AboutUsActivity.start(getActivity());
                break;
            case R.id.navigation_guide:
                HelpGuideActivity.start(getActivity());
                break;
            case R.id.navigation_updata:
                if (getActivity() != null && getActivity().hasWindowFocus()) {
                    ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                }
                // The update check runs whether or not the progress dialog was shown.
                new VersionUpdateHelper(this).checkUpdate();
                break;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new NavigationPresenter();
    }

    @Override
    public void showCacheSize(String cacheSize) {
        // Null until a clear has been started, because the first load from initData runs without a
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        sizeTv.setText(cacheSize);
    }
}
