/*
 * Drives the settings screen through NavigationPresenter: initData asks for the cache size, and
 * each result reaches showCacheSize, which writes the label and closes any clearing dialog.
 * Clearing runs as a chain: confirm dialog, a progress dialog stored in a field,
 * presenter.clearCache, then a size reload whose showCacheSize call dismisses that dialog. The
 * push switch and the "issetting_pushopen" preference are kept in step by the switch listener and
 * by RxBus "push" events. The other rows open their activities or start an update check.
 */
package com.eldero.android.product.appproject.navigation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdateHelper;
import com.eldero.android.product.rx.RxBus;
import com.tencent.android.tpush.XGPushManager;

/**
 * Settings menu: cache size and clearing, push switch, about, help guide, feedback and version
 * check.
 */
public class NavigationFragment extends BaseMvpFragment<NavigationPresenter> implements View.OnClickListener, NavigationContract.NavigationView {

    /**
     * NavigationFragment_ViewBinding assigns these fields directly, so they must stay accessible
     * within the package.
     */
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
    @BindView(R.id.navigation_opinion)
    TextView opinionTv;
    @BindView(R.id.navigation_push)
    Switch pushSw;
    /**
     * Set only on the confirmed clear path and dismissed by showCacheSize; it stays null until the
     * first clear.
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
        // Asynchronous; the formatted size arrives later through showCacheSize.
        presenter.loadCacheSize();
    }

    @Override
    public void initView() {
        clearRl.setOnClickListener(this);
        aboutusTv.setOnClickListener(this);
        guideTv.setOnClickListener(this);
        updataTv.setOnClickListener(this);
        opinionTv.setOnClickListener(this);
        // The switch MessageReceiver reads as "issetting_pushopen". Turning it off unregisters;
        // the result comes back from MessageReceiver as RxBus "push" (true: push is now off).
        pushSw.setChecked(PreferenceHelper.getInstance().getBoolean("issetting_pushopen", true));
        pushSw.setOnCheckedChangeListener((button, checked) -> {
            // Turning push on writes the preference at once, while turning it off waits for the
            // RxBus reply below to write it.
            if (checked) {
                PreferenceHelper.getInstance().put("issetting_pushopen", true);
                XGPushManager.registerPush(getActivity());
            } else {
                XGPushManager.unregisterPush(getActivity());
            }
        });
        // bindToLifecycle ends this subscription along with the fragment. setChecked calls the
        // listener above only when the state actually changes, so an event that matches the switch
        // does not register or unregister again.
        RxBus.getInstance().toObservableByKey("push").compose(bindToLifecycle()).subscribe(event -> {
            boolean off = (Boolean) event.data;
            PreferenceHelper.getInstance().put("issetting_pushopen", !off);
            pushSw.setChecked(!off);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_rl:
                String size = sizeTv.getText().toString();
                // An empty label means the last load found no cache, so no dialog or deletion
                // happens and success is shown directly.
                if (StringUtils.isEmpty(size)) {
                    ToastUtils.showToast(R.string.navigation_clearcache_success);
                } else {
                    // Without window focus the click is ignored and no dialog appears.
                    if (getActivity() != null && getActivity().hasWindowFocus()) {
                        new android.support.v7.app.AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("确定清空缓存？")
                                .setPositiveButton("确定", (dialog, button) -> {
                                    dialog.dismiss();
                                    progressDialog = new ProgressDialog(getActivity());
                                    progressDialog.setMessage(getString(R.string.navigation_clearcache_loading));
                                    progressDialog.show();
                                    presenter.clearCache();
                                })
                                .setNegativeButton("取消", (dialog, button) -> dialog.dismiss())
                                .show();
                    }
                }
                break;
            case R.id.navigation_aboutus:
                AboutUsActivity.start(getActivity());
                break;
            case R.id.navigation_guide:
                HelpGuideActivity.start(getActivity());
                break;
            case R.id.navigation_opinion:
                startActivity(new Intent(getActivity(), OpinionActivity.class));
                break;
            case R.id.navigation_updata:
                if (getActivity() != null && getActivity().hasWindowFocus()) {
                    // A local dialog, separate from the field, so showCacheSize never closes it.
                    ProgressDialog progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                    // The dialog closes when the update check answers.
                    new VersionUpdateHelper(this).checkUpdate("about", progressDialog::dismiss);
                    // Leaving here keeps the fallback call below from running a second check.
                    break;
                }
                // Without window focus no dialog is shown, and the update check still runs.
                new VersionUpdateHelper(this).checkUpdate("about", null);
                break;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new NavigationPresenter();
    }

    @Override
    public void showCacheSize(String cacheSize) {
        // On the initial load the field is still null; after a clear, the reload's result closes
        // the progress dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        sizeTv.setText(cacheSize);
    }
}
