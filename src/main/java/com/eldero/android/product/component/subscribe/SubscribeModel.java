/*
 * Reads subscription categories, items and the user's own subscriptions from local database
 * tables, and builds the HTTP requests the presenter sends to sync those tables with the server.
 * Each list read is an Observable that runs its query only when subscribed, emits once and
 * completes. Every request carries the same common parameters: site id, fixed version and client
 * type, device id, a millisecond timestamp as uniquecode, and an encrypted token built from that
 * same timestamp and the device id. The item and category requests also send the flag last saved
 * in preferences, which the presenter compares with the reply's flag. Pinning state lives in the
 * Topid column of the my-subscribe table.
 */
package com.eldero.android.product.component.subscribe;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.rx.RxTransformer;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.DatabaseManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubscribeModel {
    /**
     * Lists every cached category with the highest Orderid first; an empty table emits an empty
     * list rather than an error.
     */
    public Observable<List<SubscribeClassifyBean>> loadClassifies() {
        return Observable.create((ObservableOnSubscribe<List<SubscribeClassifyBean>>) emitter -> {
            List<SubscribeClassifyBean> classifyList = DatabaseManager.getInstance().getSubscribeClassifyCache().queryBuilder().orderDesc(SubscribeClassifyBeanDao.Properties.Orderid).build().list();
            emitter.onNext(classifyList);
            emitter.onComplete();
        }).compose(RxTransformer.defaultTransformer());
    }

    /**
     * Only items whose Classid equals classId are returned, with the highest Orderid first; a
     * classId that matches no row yields an empty list.
     */
    public Observable<List<SubscribeInfoBean>> loadInfos(String classId) {
        return Observable.create((ObservableOnSubscribe<List<SubscribeInfoBean>>) emitter -> {
            List<SubscribeInfoBean> infoList = DatabaseManager.getInstance().getSubscribeInfoCache().queryBuilder().where(SubscribeInfoBeanDao.Properties.Classid.eq(classId)).orderDesc(SubscribeInfoBeanDao.Properties.Orderid).build().list();
            emitter.onNext(infoList);
            emitter.onComplete();
        }).compose(RxTransformer.defaultTransformer());
    }

    /**
     * Pins or unpins an existing subscription by rewriting its Topid. Example: if the largest
     * Topid is 3, pinning sets 4, so the item sorts first in loadMySubscribes; unpinning sets 0,
     * which places it among unpinned rows ordered by Oprtime. The row is looked up and updated,
     * never inserted, so it must already be in the my-subscribe table.
     */
    public void setSubscribeTop(String infoId, boolean isSet) {
        MySubscribeBean bean = DatabaseManager.getInstance().getMySubscribeCache().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(infoId)).build().unique();
        int topId = getMaxTopId();
        // a pinned item goes above the current top; unpinning resets it to 0
        if (isSet) topId++;
        else topId = 0;
        bean.setResourceid(infoId);
        bean.setTopid(topId);
        DatabaseManager.getInstance().getMySubscribeCache().update(bean);
    }

    /**
     * Reads the single row with the highest Topid; an empty table gives 0, so the first item
     * pinned gets Topid 1 and later pins count up from there.
     */
    public int getMaxTopId() {
        MySubscribeBean bean = DatabaseManager.getInstance().getMySubscribeCache().queryBuilder().orderDesc(MySubscribeBeanDao.Properties.Topid).limit(1).build().unique();
        if (bean != null) {
            return bean.getTopid();
        } else {
            return 0;
        }
    }

    /**
     * True when a row with this Resourceid exists in the my-subscribe table. The query runs
     * synchronously on the caller's thread, and the presenter calls it once per listed item.
     */
    public boolean isSubscribed(String infoId) {
        MySubscribeBean myBean = DatabaseManager.getInstance().getMySubscribeCache().queryBuilder().where(MySubscribeBeanDao.Properties.Resourceid.eq(infoId)).build().unique();
        return myBean != null;
    }

    /**
     * Joins the user's subscription rows to cached item details. Rows are sorted by Topid
     * descending and then Oprtime ascending, so pinned items lead with the latest pin first, and
     * unpinned items (Topid 0) follow with the oldest first.
     */
    public Observable<List<SubscribeInfoBean>> loadMySubscribes() {
        return Observable.create((ObservableOnSubscribe<List<MySubscribeBean>>) emitter -> {
            List<MySubscribeBean> mySubscribeList = DatabaseManager.getInstance().getMySubscribeCache().queryBuilder().orderDesc(MySubscribeBeanDao.Properties.Topid).orderAsc(MySubscribeBeanDao.Properties.Oprtime).build().list();
            emitter.onNext(mySubscribeList);
            emitter.onComplete();
        }).map(new Function<List<MySubscribeBean>, List<SubscribeInfoBean>>() {
            @Override
            public List<SubscribeInfoBean> apply(List<MySubscribeBean> subscribeBeans) throws Exception {
                List<SubscribeInfoBean> infoBeans = new ArrayList<>();
                // Each subscription is matched to its cached item by Resourceid. A subscription
                // with no cached item is dropped, so the result can be shorter than the
                // subscription list. The item's Topid is copied from the subscription so the view
                // can show its pinned state.
                for (MySubscribeBean subscribeBean : subscribeBeans) {
                    SubscribeInfoBean infoBean = DatabaseManager.getInstance().getSubscribeInfoCache().queryBuilder().where(SubscribeInfoBeanDao.Properties.Resourceid.eq(subscribeBean.getResourceid())).build().unique();
                    if (infoBean != null) {
                        infoBean.setTopid(subscribeBean.getTopid());
                        infoBeans.add(infoBean);
                    }
                }
                return infoBeans;
            }
        }).observeOn(io.reactivex.schedulers.Schedulers.io()).compose(RxTransformer.defaultTransformer());
    }

    /**
     * Builds the request that subscribes or unsubscribes resourceId for loginId. The type is the
     * operation code as text, which the presenter passes as "1" to add and "2" to remove.
     */
    public HttpRequest buildSubscribeRequest(String resourceId, String loginId, String type) {
        // A single Date feeds both uniquecode and the token, so both parameters carry the same
        // millisecond value.
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        // The token joins the timestamp, a fixed string and the device id before encryption, so it
        // changes with every request.
        String token = date.getTime() + "318qwe" + deviceId;
        String tokenUUId = EncryptUtils.encrypt(token);
        HttpRequest request = HttpClient.request("interfaces/mybookcates.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", tokenUUId)
                .addParam("loginid", loginId)
                .addParam("resourceid", resourceId)
                .addParam("type", type);
        return request;
    }

    /**
     * Fetches the server's subscription list for loginId. No flag is sent, so every reply is
     * merged by the presenter.
     */
    public HttpRequest buildMySubscribeRequest(String loginId) {
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        String token = date.getTime() + "318qwe" + deviceId;
        String tokenUUId = EncryptUtils.encrypt(token);
        HttpRequest request = HttpClient.request("interfaces/mybookcateslist.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", tokenUUId)
                .addParam("loginid", loginId);
        return request;
    }

    /**
     * The flag sent is the value syncInfoList last saved under "bookcates", or "-1" before any
     * sync has stored one.
     */
    public HttpRequest buildInfoRequest() {
        String oldFlag = PreferenceHelper.getInstance().getString("bookcates", "-1");
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        String token = date.getTime() + "318qwe" + deviceId;
        String tokenUUId = EncryptUtils.encrypt(token);
        HttpRequest request = HttpClient.request("interfaces/bookcateslist.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", tokenUUId)
                .addParam("flag", oldFlag);
        return request;
    }

    /**
     * The flag sent is the value syncClassifies last saved under "subclassify", or "-1" before any
     * sync has stored one.
     */
    public HttpRequest buildClassifyRequest() {
        String oldFlag = PreferenceHelper.getInstance().getString("subclassify", "-1");
        Date date = new Date();
        String deviceId = AppConfig.getDeviceId();
        String token = date.getTime() + "318qwe" + deviceId;
        String tokenUUId = EncryptUtils.encrypt(token);
        HttpRequest request = HttpClient.request("interfaces/bookcatesdimension.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", deviceId)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", tokenUUId)
                .addParam("flag", oldFlag);
        return request;
    }

}
