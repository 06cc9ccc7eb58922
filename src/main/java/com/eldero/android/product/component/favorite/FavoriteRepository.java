/*
 * Builds HTTP requests for the remote favorites endpoints and reads and writes favorites kept in
 * the local database. Each request builder starts from HttpClient.buildRequest and adds a shared
 * block of site, version, client type, device and time-based token parameters. It then adds the
 * endpoint's own fields and returns the request unsent, for the caller to execute. The local
 * methods go through DatabaseManager's favorite and light-app caches and use the marker "f" to
 * pick out favorite rows. saveFavorite and deleteFavorite do their writes inside Observables they
 * subscribe to themselves, while isFavorite queries on the calling thread.
 */
package com.eldero.android.product.component.favorite;

import android.annotation.SuppressLint;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.SCInfoBeanDao;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.DatabaseManager;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 收藏数据层仓库
 * 处理收藏相关的网络请求和本地数据库操作
 */
public class FavoriteRepository {

    /**
     * 查询收藏
     * 获取收藏列表
     */
    public HttpRequest inquireCollect(String userId, String category) {
        // A single timestamp feeds both uniquecode and the token input, so the two always agree.
        Date now = new Date();
        String siteId = AppConfig.SITE_ID;
        String deviceId = AppConfig.getDeviceId();

        HttpRequest request = HttpClient.buildRequest("interfaces/inquireCollect.do");
        // siteId holds AppConfig.SITE_ID, and the same value is sent again below as
        // "siteId". The two keys differ only in case.
        request.addParam("siteid", siteId);
        request.addParam("version", "1.0.0");
        request.addParam("clienttype", "3");
        request.addParam("uuid", deviceId);
        request.addParam("uniquecode", now.getTime() + "");
        // For example, a time of 1000 and a device id of "d" give uniquecode "1000" and the token
        // input "1000TOKEN_SALTd" before EncryptUtils.encrypt.
        request.addParam("tokenuuid", EncryptUtils.encrypt(now.getTime() + "TOKEN_SALT" + deviceId));

        request.addParam("siteId", AppConfig.SITE_ID);
        request.addParam("userId", userId);
        request.addParam("type", category);

        return request;
    }

    /**
     * 删除收藏
     * 取消文章收藏功能
     */
    public HttpRequest cancelCollect(String userId, String favoriteId, String category) {
        // Adds the same shared block as inquireCollect, then sends favoriteId under the key
        // collectId.
        Date now = new Date();
        String siteId = AppConfig.SITE_ID;
        String deviceId = AppConfig.getDeviceId();

        HttpRequest request = HttpClient.buildRequest("interfaces/cancelCollect.do");
        request.addParam("siteid", siteId);
        request.addParam("version", "1.0.0");
        request.addParam("clienttype", "3");
        request.addParam("uuid", deviceId);
        request.addParam("uniquecode", now.getTime() + "");
        request.addParam("tokenuuid", EncryptUtils.encrypt(now.getTime() + "TOKEN_SALT" + deviceId));

        request.addParam("siteId", AppConfig.SITE_ID);
        request.addParam("userId", userId);
        request.addParam("collectId", favoriteId);
        request.addParam("type", category);

        return request;
    }

    /**
     * 收藏文章
     * 构建收藏接口请求
     */
    public HttpRequest collect(String userId, String userName, String articleId, String title, String itemType) {
        Date now = new Date();
        String siteId = AppConfig.SITE_ID;
        String deviceId = AppConfig.getDeviceId();

        HttpRequest request = HttpClient.buildRequest("interfaces/collect.do");
        request.addParam("siteid", siteId);
        request.addParam("version", "1.0.0");
        request.addParam("clienttype", "3");
        request.addParam("uuid", deviceId);
        request.addParam("uniquecode", now.getTime() + "");
        request.addParam("tokenuuid", EncryptUtils.encrypt(now.getTime() + "TOKEN_SALT" + deviceId));

        request.addParam("siteId", AppConfig.SITE_ID);
        request.addParam("userId", userId);
        request.addParam("userName", userName);
        request.addParam("type", itemType);
        // articleId is sent as collectId and title as infoName, while itemType goes under type as
        // in the other builders.
        request.addParam("collectId", articleId);
        request.addParam("infoName", title);

        return request;
    }

    /**
     * 解析轻应用信息
     */
    public LightAppItem parseLightApp(JSONObject appObj) {
        // Every field comes from optString, so a missing key yields an empty string rather than
        // null or an exception. The type is fixed to "f" whatever the JSON contains.
        LightAppItem bean = new LightAppItem();
        bean.setType("f");
        bean.setAppId(appObj.optString("appid"));

        bean.setTitle(appObj.optString("appname"));
        bean.setSummary(appObj.optString("url"));
        bean.setImageUrl(appObj.optString("iconpath"));
        bean.setExt(appObj.optString("lightapptype"));
        bean.setCategory(appObj.optString("hudongtype"));
        bean.setExtraText(appObj.optString("isshowtopview"));
        bean.setExtra(appObj.optString("isopen"));
        return bean;
    }

    /**
     * 查询收藏列表
     * 从本地数据库获取收藏列表
     */
    public Observable<List<FavoriteBean>> queryFavorites() {
        // The query runs when the Observable is subscribed, not when this method is called. It
        // emits the whole list once and then completes.
        return Observable.<List<FavoriteBean>>create(emitter -> {
            List<FavoriteBean> list = DatabaseManager.getInstance()
                    .getFavoriteCache()
                    .queryBuilder()
                    .where(SCInfoBeanDao.Properties.Category.eq("f"))
                    .build()
                    .list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 保存收藏
     * 将文章收藏到本地数据库
     */
    @SuppressLint("CheckResult")
    public void saveFavorite(InfoItem info) {
        // Changes the caller's InfoItem: cellType becomes the current time in milliseconds as
        // text, and category becomes "f". Both are set before conversion, so the saved bean is
        // built from them.
        info.setCellType(String.valueOf(System.currentTimeMillis()));
        info.setCategory("f");

        FavoriteBean bean = FavoriteBean.fromInfoListBean(info);

        // The insert runs on subscription, and the returned subscription is discarded, which is
        // why CheckResult is suppressed.
        Observable.create(emitter -> {
            DatabaseManager.getInstance()
                    .getFavoriteCache()
                    .insert(bean);
        }).compose(RxSchedulers.applySchedulers()).subscribe();
    }

    /**
     * 删除收藏
     * 从本地数据库删除收藏
     */
    public void deleteFavorite(String favoriteId) {
        // Deletes every row whose TitleId equals favoriteId and whose Category is "f". If nothing
        // matches, nothing is deleted.
        Observable.create(emitter -> {
            DatabaseManager.getInstance()
                    .getFavoriteCache()
                    .queryBuilder()
                    .where(SCInfoBeanDao.Properties.TitleId.eq(favoriteId),
                            SCInfoBeanDao.Properties.Category.eq("f"))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }).compose(RxSchedulers.applySchedulers()).subscribe();
    }

    /**
     * 实际收藏
     * 构建 realCollect 接口请求
     */
    public HttpRequest realCollect(String userId, String favoriteId, String category) {
        Date now = new Date();
        String siteId = AppConfig.SITE_ID;
        String deviceId = AppConfig.getDeviceId();

        // Sends the same fields as cancelCollect, only to a different endpoint.
        HttpRequest request = HttpClient.buildRequest("interfaces/realCollect.do");
        request.addParam("siteid", siteId);
        request.addParam("version", "1.0.0");
        request.addParam("clienttype", "3");
        request.addParam("uuid", deviceId);
        request.addParam("uniquecode", now.getTime() + "");
        request.addParam("tokenuuid", EncryptUtils.encrypt(now.getTime() + "TOKEN_SALT" + deviceId));

        request.addParam("siteId", AppConfig.SITE_ID);
        request.addParam("userId", userId);
        request.addParam("collectId", favoriteId);
        request.addParam("type", category);

        return request;
    }

    /**
     * 查询轻应用收藏列表
     * 从本地数据库获取轻应用收藏
     */
    public Observable<List<LightAppItem>> queryLightAppFavorites() {
        // Light-app favorites are picked out by Type "f" rather than by Category, matching the
        // type that parseLightApp sets.
        return Observable.<List<LightAppItem>>create(emitter -> {
            emitter.onNext(DatabaseManager.getInstance()
                    .getLightAppCache()
                    .queryBuilder()
                    .where(LightAppBeanDao.Properties.Type.eq("f"))
                    .build()
                    .list());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 检查是否已收藏
     * 判断指定项目是否已在收藏列表中
     */
    public boolean isFavorite(String infoId) {
        // Runs synchronously on the caller's thread. unique() returns null when no row matches,
        // which gives false, and greenDAO throws if more than one row matches.
        FavoriteBean bean = DatabaseManager.getInstance()
                .getFavoriteCache()
                .queryBuilder()
                .where(SCInfoBeanDao.Properties.TitleId.eq(infoId),
                        SCInfoBeanDao.Properties.Category.eq("f"))
                .build()
                .unique();
        return bean != null;
    }
}
