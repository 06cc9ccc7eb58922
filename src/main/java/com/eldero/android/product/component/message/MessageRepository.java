/*
 * Builds the push-list request and reads cached push messages. Each request carries the device and
 * site identifiers, a millisecond timestamp and a token derived from that timestamp and the device
 * id. It also carries the paging cursor and type, the page size, and the batch flag saved by
 * MessagePresenter. queryLocalList wraps a database query in an Observable so MessagePresenter can
 * subscribe with its lifecycle binding.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.DatabaseManager;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

/**
 * 消息（推送）
 */
public class MessageRepository {
    /**
     * 构建推送消息列表请求
     * flag 推送消息批次号
     */
    public HttpRequest buildPushRequest(String mark, String method) {
        Date date = new Date();
        // The current time in milliseconds, as a decimal string, serves as the request's unique
        // code and as input to the token.
        String uniqueCode = date.getTime() + "";
        String uuid = AppConfig.getDeviceId();
        // Before any reply has stored a batch flag, "-1" is sent.
        String flag = PreferenceHelper.getInstance().getString("message", "-1");
        return HttpClient.post("http://203.0.113.10:8011/jmportal/interfaces/pushinfolist.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", uniqueCode)
                .addParam("tokenuuid", EncryptUtils.encrypt(uniqueCode + "YOUR_TOKEN_SALT" + uuid))
                .addParam("sendtime", mark)
                .addParam("type", method)
                .addParam("page", String.valueOf(AppConfig.PAGE_LOAD_LIMIT))
                .addParam("flag", flag);
    }

    /**
     * Emits the cached rows whose Mark property is "m", newest SendTime first, as one list and
     * then completes; scheduling comes from RxSchedulers.applySchedulers.
     */
    public Observable<List<InfoItem>> queryLocalList() {
        return Observable.<List<InfoItem>>create(emitter -> {
            List<InfoItem> infos = DatabaseManager.getInstance().getInfoListCache()
                    .queryBuilder()
                    .where(InfoBeanDao.Properties.Mark.eq("m"))
                    .orderDesc(InfoBeanDao.Properties.SendTime)
                    .build()
                    .list();
            emitter.onNext(infos);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
}
