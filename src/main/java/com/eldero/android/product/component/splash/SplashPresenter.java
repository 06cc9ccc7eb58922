/*
 * Drives the splash screen's data. It hands SplashActivity the cached image path and fetches
 * splash info. When the server reports a new flag it stores that flag and downloads the image
 * under the flag-based name. It also stores the login type, copies the image to the gallery and
 * supplies the saved or first-listed city from AddressRepository. Network calls are bound to the
 * activity's DESTROY event, and every view callback checks getView() first because results can
 * arrive after the view is detached.
 */
package com.eldero.android.product.component.splash;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BaseMvpPresenter;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.DownloadCallback;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.io.IOException;

/**
 * Describe : Splash业务交互类
 */

class SplashPresenter extends BaseMvpPresenter<SplashContract.SplashView, ActivityEvent> {

    private SplashModel model;
    private AddressRepository cityRepo;

    public SplashPresenter() {
        this.model = new SplashModel();
        this.cityRepo = new AddressRepository();
    }

    /**
     * 显示启动图
     */
    public void showCachedSplash() {
        if (getView() != null) getView().showBackground(model.getSplashPath());
    }

    /**
     * 保存当前城市
     */
    public void saveCity(AddressEntity city) {
        cityRepo.savePitchSite(city);
    }


    /**
     * 缓存启动图
     */
    public void downloadSplash(String url) {
        // Builds the same flag-based name that SplashModel.getSplashPath looks up, so a finished
        // download is found on the next launch.
        String flag = PreferenceHelper.getInstance().getString("splash_flag","");
      String filename = "splash"+flag+".jpg";
        // Refuses a name that would resolve outside imageDir, so nothing is downloaded.
        if (!isInImageDir(filename)) {
            return;
        }
        HttpClient
                .download(url)
                .setDir(model.imageDir)
                .setFileName(filename)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new DownloadCallback() {

                    @Override
                    public void onProgress(int percent, long speed) {

                    }

                    // Called from onSuccess; the view switches to the newly written file
                    // immediately.
                    public void onFileDownloaded(File file) {
                        if (getView() != null) {
                            getView().showBackground(file.getPath());
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {

                    }

                    @Override
                    public void onSuccess(File result) {
                        onFileDownloaded(result);
                    }
                });
    }

    /**
     * 发送网络请求，获取图片详情
     */
    public void fetchSplashInfo() {
        // Defaults to "-1" for the request, while the file-name lookups default to "", so an unset
        // flag never matches a server flag on the first launch.
        String flag = PreferenceHelper.getInstance().getString("splash_flag","-1");
        model.buildSplashRequest()
                .addParam("flag", flag)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        handleSplashInfo(result);
                    }

                    @Override
                    public void onFail(int errorCode, String errorInfo) {
                        if (getView() != null) getView().toastMessage(errorInfo);
                    }

                    /**
                     * 根据请求结果做相应的操作
                     */
                    private void handleSplashInfo(String result) {
                        // Gson returns null for empty input, which ends handling with no view
                        // update.
                        SplashEntity entity = new Gson().fromJson(result, SplashEntity.class);
                        if (entity == null) return;
                        /**判断服务器数据中是否包含是否为保存登陆类型*/
                        if (entity.getLogintype() != null) {
                            PreferenceHelper.getInstance().put("login_type", entity.getLogintype());
                        }
                        // A server flag that differs from the stored one and gives a safe file
                        // name is stored. Any file under the new name is deleted, and the first
                        // picture is downloaded or the default background is shown.
                        if (entity.getFlag() != null && !entity.getFlag().equals(flag)
                                && isInImageDir("splash" + entity.getFlag() + ".jpg")) {
                            PreferenceHelper.getInstance().put("splash_flag", entity.getFlag());
                            //删除老照片
                            FileUtils.deleteFile(model.imageDir + "splash"+entity.getFlag() + ".jpg");
                            if (entity.getPics() != null && entity.getPics().size() > 0) {
                                PicsBean picsBean = entity.getPics().get(0);
                                downloadSplash(picsBean.getPic());
                            } else {
                                if (getView() != null) getView().showBackground(null);
                            }
                        } else {
                            // With the same flag, the image is downloaded only when no cached file
                            // exists yet.
                            String imagePath = model.getSplashPath();
                            if (imagePath == null || "".equals(imagePath)) {
                                if (entity.getPics() != null && entity.getPics().size() > 0) {
                                    PicsBean picsBean = entity.getPics().get(0);
                                    downloadSplash(picsBean.getPic());
                                }
                            }
                        }
                        // Text and link are shown whenever pictures exist, independent of whether
                        // a download was started.
                        if (entity.getPics() != null && entity.getPics().size() > 0) {
                            if (getView() != null) getView().showSplash(entity);
                        }
                    }
                });
    }

    /**
     * 保存图片并通知UI
     */
    public void reportSaveResult() {
        boolean success = model.saveSplashToGallery();
        if (success) {
            if (getView() != null) getView().showSaveSuccess();
        } else {
            if (getView() != null) getView().showSaveFailure();
        }
    }

    /**
     * 显示当前城市
     */
    public void showCurrentCity() {
        // A null result leads the view to skip the countdown and wait for loadCityList.
        AddressEntity city = cityRepo.getPitchSite();
        if (getView() != null) getView().showCurrentCity(city);
    }

    /**
     * Compares canonical paths. With imageDir "/x/splash/", "splash1.jpg" resolves to
     * "/x/splash/splash1.jpg", which starts with "/x/splash/", so the result is true. A flag of
     * "/../../a" resolves to "/x/a.jpg", so the result is false. An IOException also gives false.
     */
    private boolean isInImageDir(String fileName) {
        try {
            String base = new File(model.imageDir).getCanonicalPath();
            String target = new File(model.imageDir + fileName).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void loadCityList() {
        // Passes only the first entry, or null for an empty or missing list; the view decides
        // between using it and showing the network dialog.
        cityRepo.fetchAll(list -> {
            if (list != null && list.size() > 0) {
                if (getView() != null) getView().showCityList(list.get(0));
            }else {
                if (getView() != null) getView().showCityList(null);
            }
        });
    }


}
