/*
 * Runs the splash screen: it shows any cached splash image from disk at once, then asks for the
 * phone-state permission and, once that request is answered, resolves a city. The city is either
 * the saved one or the first entry of the fetched list. With a city it sets AppConfig values,
 * starts a four-second countdown, checks for a version update and asks the presenter for splash
 * info. The presenter answers through the SplashView callbacks here. Leaving by countdown end, the
 * skip button or an ad link always goes through gotoMain, which opens the help guide on first run
 * and MainActivity otherwise, then finishes.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdateHelper;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.widget.RoundProgressBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {
    @BindView(R.id.splash_bg_iv)
    ImageView bgIv;
    @BindView(R.id.splash_title_tv)
    TextView titleTv;
    @BindView(R.id.splash_download_iv)
    ImageView downloadIv;
    @BindView(R.id.splash_jump_rl)
    RelativeLayout jumpRl;
    @BindView(R.id.splash_round_pb)
    RoundProgressBar mRoundProgressBar;
    /**
     * Stays null until a city is resolved, which is why skip, onStop and onDestroy all null-check
     * it before cancelling.
     */
    private SplashCountDownTimer countDownTimer;
    private RxPermissions rxPermissions;
    /**
     * Stays empty until showSplash runs, so ad clicks before the splash info arrives are ignored
     * by gotolinkOnClick.
     */
    private String link = "";

    /**
     * Holds the saved city from showCurrentCity; showCityList acts only while this is null, so a
     * saved city always wins over the fetched list.
     */
    private AddressEntity city;


    private void checkVersionUpdate() {
        new VersionUpdateHelper(this).checkUpdate();
    }

    /**
     * 发送请求
     */
    private void requestSplashInfo() {
        presenter.fetchSplashInfo();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarLightMode(this, false);
        // The saved-city lookup, and everything chained from it (countdown, city list), runs once
        // the READ_PHONE_STATE request is answered, whether or not it is granted.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(granted -> presenter.showCurrentCity());
    }

    @Override
    protected void initView() {
        // Must exist before initData and bindSaveButton use it, so initView has to run before
        // initData.
        rxPermissions = new RxPermissions(this);
        jumpRl.setVisibility(View.GONE);
        // Reads only the local cache, so a previously downloaded image shows before any network
        // request is made.
        presenter.showCachedSplash();
        bindSaveButton();
    }

    /**
     * 事件绑定
     */
    @SuppressLint("CheckResult")
    public void bindSaveButton() {
        // Taps within 500 ms of the last accepted one are dropped; ensure then requests
        // WRITE_EXTERNAL_STORAGE on each remaining tap and emits whether it was granted.
        RxView.clicks(downloadIv)
                .compose(bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    if (granted) {
                        presenter.reportSaveResult();
                    } else {
                        //失败
                        ToastUtils.showShort("您没有授权，请在设置中打开授权");
                    }
                });
    }

    @Override
    public void showSplash(SplashEntity result) {
        // Uses only the first picture; the presenter calls this only when the list is non-empty,
        // so get(0) has an element.
        PicsBean picsBean = result.getPics().get(0);
        link = picsBean.getLink();
        // The title is set and faded in from transparent to opaque over 500 ms only when the text
        // is non-empty; otherwise the layout's title stays.
        if (picsBean.getText() != null && !"".equals(picsBean.getText())) {
            titleTv.setText(picsBean.getText());
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            animationSet.addAnimation(alphaAnimation);
            titleTv.startAnimation(animationSet);
        }
    }

    @Override
    public void showCurrentCity(AddressEntity entity) {
        city = entity;
        // With no saved city nothing starts here; the loadCityList call below then supplies a
        // fallback through showCityList.
        if (city != null) {
            // The site id is overridden only for names with these markers; CITY_CODE is always taken
            // from the city.
            if (city.getName().contains("自治区") || city.getName().contains("来宾市")) {
                AppConfig.SITE_ID = entity.getSiteId();
            }
            AppConfig.CITY_CODE = city.getCityCode();
            jumpRl.setVisibility(View.VISIBLE);
            // 4000 ms at 40 ms intervals gives at most about 100 ticks, so the tick count can
            // serve as progress before onFinish sets it to 100.
            countDownTimer = new SplashCountDownTimer(4000, 40, this);
            countDownTimer.start();
            checkVersionUpdate();
            //发送请求
            requestSplashInfo();
        }
        // Runs even when a saved city exists; showCityList then does nothing because city is
        // non-null.
        presenter.loadCityList();
    }

    @Override
    @TargetApi(21)
    public void showBackground(String imagePath) {
        // A non-empty path shows the save button and loads the file, falling back to gx_splash_bg
        // while loading or on error. A null or empty path hides the save button, clears the image
        // view and uses splash_defaule_bg as the window background.
        if (imagePath != null && !"".equals(imagePath)) {
            downloadIv.setVisibility(View.VISIBLE);
            ImageLoaderBuilder builder = new ImageLoaderBuilder();
            builder.into(bgIv).load(imagePath).placeholder(R.drawable.gx_splash_bg).error(R.drawable.gx_splash_bg).show();
        } else {
            downloadIv.setVisibility(View.GONE);
            bgIv.setImageDrawable(null);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_defaule_bg);
        }
    }

    @Override
    public void showSaveSuccess() {
        Snackbar.make(downloadIv, "图片已保存", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showCityList(AddressEntity entity) {
        // Three cases: a saved city means nothing happens here; no saved city but a list entry
        // means that entry is adopted and persisted and the countdown starts; neither means the
        // network dialog is shown.
        if (city == null && entity != null) {
            if (entity.getName().contains("自治区") || entity.getName().contains("来宾市")) {
                AppConfig.SITE_ID = entity.getSiteId();
            }
            AppConfig.CITY_CODE = entity.getCityCode();
            // Persisting the entry lets the next launch take the showCurrentCity path instead of
            // waiting for the list.
            presenter.saveCity(entity);
            jumpRl.setVisibility(View.VISIBLE);
            countDownTimer = new SplashCountDownTimer(4000, 40, this);
            countDownTimer.start();
            checkVersionUpdate();
            //发送请求
            requestSplashInfo();
        } else if (city == null && entity == null) {
            // The only button finishes the activity, so without a city the app cannot proceed.
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请检查网络")
                    .setPositiveButton(R.string.sure, (dialog, which) -> finish())
                    .show();

        }
    }

    @Override
    public void showSaveFailure() {
        Snackbar.make(downloadIv, "图片保存失败", Snackbar.LENGTH_SHORT).show();
    }

    //点击具体广告，进入相应网页
    public void gotolinkOnClick(View v) {
        // gotoMain starts the next screen and finishes the splash first, and the web page then
        // opens on top of it.
        if (link != null && !"".equals(link)) {
            gotoMain();
            WebviewActivity.open(this, link,"","","0");
        }
    }

    //点击跳过按钮
    public void jumpRlOnClick(View v) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        gotoMain();
    }


    //进入主界面
    private void gotoMain() {
        // "isFirst" defaults to true, so a fresh install sees the help guide; nothing in this
        // class writes the flag.
        if (PreferenceHelper.getInstance().getBoolean("isFirst", true)) {
            HelpGuideActivity.start(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        bgIv = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtils.debug("===onSaveInstanceState===");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.debug("===onStop===");

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Finishes the splash 500 ms after it stops, for example when the web page or next screen
        // covers it, so it does not stay in the back stack.
        new Handler().postDelayed(this::finish, 500);
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Holds the activity only weakly, and each callback checks the reference first, so pending
     * ticks after the activity is gone do nothing.
     */
    private static class SplashCountDownTimer extends CountDownTimer {

        private int tickCount = 0;
        private WeakReference<SplashActivity> activityRef;

        SplashCountDownTimer(long millisInFuture, long countDownInterval, SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            // Forces the bar to 100 because dropped ticks can leave tickCount below that, then
            // navigates the same way as the skip button.
            if (activityRef.get() != null) {
                activityRef.get().mRoundProgressBar.setProgress(100);
                activityRef.get().gotoMain();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (activityRef.get() != null) {
                // Progress equals the number of ticks received so far, for example 25 after
                // roughly one second.
                tickCount++;
                activityRef.get().mRoundProgressBar.setProgress(tickCount);
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new SplashPresenter();
    }


}
