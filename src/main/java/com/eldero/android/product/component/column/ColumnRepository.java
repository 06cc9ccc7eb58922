/*
 * Builds the GET requests for channel categories, app lists and categories, and wraps cache
 * queries on the column and light-app tables in Observables that emit once through
 * RxSchedulers.applySchedulers. Every request carries the site id, a fixed version and client
 * type, and the device id. It also sends the current time in milliseconds as uniquecode and a
 * tokenuuid that EncryptUtils.encrypt makes from that same time, a fixed string and the device id.
 * One Date per request keeps uniquecode and token in step. Writes run on new threads and return at
 * once, with no signal when they finish.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.DatabaseManager;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.Property;

public class ColumnRepository {

    /**
     * Carries no channel id or flag; ColumnPresenter adds "channelid" and "flag" before executing.
     */
    public HttpRequest channelListRequest() {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpClient.get("interfaces/chancates.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid));
    }

    /**
     * Same common parameters plus colId; the request is returned without being executed.
     */
    public HttpRequest appListRequest(String channelId) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpClient.get("interfaces/getapplist.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("colId", channelId);
    }

    /**
     * The flag argument is sent as given, so a first call from ColumnPresenter sends "-1"; type is
     * always "1".
     */
    public HttpRequest categoriesRequest(String channelId, String flag) {
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpClient.get("interfaces/cates.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("cateid", channelId)
                .addParam("flag", flag)
                .addParam("type", "1");
    }

    public void saveResource(ColumnItem columnItem, String channelId) {
        // Saves the one item on a new thread; no completion or error is reported to the caller.
        new Thread(() -> DatabaseManager.getInstance().getColumnCache().save(new ColumnItem[]{columnItem})).start();
    }

    /**
     * Sets each item's orderId to its index before updateAll, e.g. a list [A, B, C] stores 0, 1,
     * 2, so ascending queries return that order. The items are changed in place on the background
     * thread.
     */
    public void saveResources(List<ColumnItem> resource, String channelId) {
        new Thread(() -> {
            for (int i = 0; i < resource.size(); i++) {
                ColumnItem item = resource.get(i);
                item.setOrderId(i);
            }
            DatabaseManager.getInstance().getColumnCache().updateAll(resource);
        }).start();
    }

    /**
     * Matches rows by column id and only those whose Type is "c".
     */
    public Observable<List<LightAppItem>> queryLightApps(String channelId) {
        return Observable.<List<LightAppItem>>create(emitter -> {
            List<LightAppItem> list = DatabaseManager.getInstance().getLightAppCache().queryBuilder().where(LightAppBeanDao.Properties.ColumnId.eq(channelId), LightAppBeanDao.Properties.Type.eq("c")).build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * An empty channelFlag means no IsRoot filter; otherwise it is compared with the "1" or "0"
     * that ColumnParser stores. Rows come in ascending orderId.
     */
    public Observable<List<ColumnItem>> queryResources(String channelId, String channelFlag) {
        return Observable.<List<ColumnItem>>create(emitter -> {
            List<ColumnItem> list;
            if (StringUtils.isEmpty(channelFlag)) {
                list = DatabaseManager.getInstance().getColumnCache().queryBuilder().where(ResourceBeanDao.Properties.ChannelId.eq(channelId)).orderAsc(new Property[]{ResourceBeanDao.Properties.OrderId}).build().list();
            } else {
                list = DatabaseManager.getInstance().getColumnCache().queryBuilder().where(
                        ResourceBeanDao.Properties.ChannelId.eq(channelId),
                        ResourceBeanDao.Properties.IsRoot.eq(channelFlag)
                ).orderAsc(new Property[]{ResourceBeanDao.Properties.OrderId}).build().list();
            }

            // A query exception thrown inside create is routed to onError instead of reaching
            // onNext.
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * Mirror of queryResources with descending orderId.
     */
    public Observable<List<ColumnItem>> queryResourcesDesc(String channelId, String channelFlag) {
        return Observable.<List<ColumnItem>>create(emitter -> {
            List<ColumnItem> list;
            if (StringUtils.isEmpty(channelFlag)) {
                list = DatabaseManager.getInstance().getColumnCache().queryBuilder()
                        .where(ResourceBeanDao.Properties.ChannelId.eq(channelId))
                        .orderDesc(new Property[]{ResourceBeanDao.Properties.OrderId}).build().list();
            } else {
                list = DatabaseManager.getInstance().getColumnCache().queryBuilder().where(
                        ResourceBeanDao.Properties.ChannelId.eq(channelId), ResourceBeanDao.Properties.IsRoot.eq(channelFlag)
                ).orderDesc(new Property[]{ResourceBeanDao.Properties.OrderId}).build().list();
            }

            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * channelId is matched against CateId, which is set only for category parses, and categoryId
     * against ParId.
     */
    public Observable<List<ColumnItem>> queryResourcesByParent(String channelId, String categoryId) {
        return Observable.<List<ColumnItem>>create(emitter -> {
            List<ColumnItem> list = DatabaseManager.getInstance().getColumnCache().queryBuilder().where(
                    ResourceBeanDao.Properties.CateId.eq(channelId),
                    ResourceBeanDao.Properties.ParId.eq(categoryId)
            ).orderAsc(new Property[]{ResourceBeanDao.Properties.OrderId}).build().list();
            emitter.onNext(list);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
}
