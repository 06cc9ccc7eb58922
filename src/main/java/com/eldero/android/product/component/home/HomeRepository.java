/*
 * Supplies the home screen's data in two forms: an Observable that rebuilds one channel's cached
 * columns with their infos or apps attached, and an unsent request for the channel's page. Neither
 * method writes to the database; HomePresenter executes the request and stores what it parses.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.DatabaseManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * 首页数据仓库
 */
public class HomeRepository {

    /**
     * 从数据库加载栏目数据
     */
    public Observable<List<ColumnItem>> loadColumns(String component) {
        // The queries run when the Observable is subscribed; it emits one list and completes. That
        // list is empty when the channel has no cached columns.
        return Observable.create((ObservableOnSubscribe<List<ColumnItem>>) emitter -> {
            List<ColumnItem> columnItems = DatabaseManager.getInstance()
                    .getColumnCache()
                    .queryBuilder()
                    .where(ResourceBeanDao.Properties.ChannelId.eq(component))
                    .orderAsc(ResourceBeanDao.Properties.OrderId)
                    .build().list();
            for (ColumnItem item : columnItems) {
                // Only resourceType "2" gets infos and "3" gets apps; other types get no child
                // list. Infos are sorted by TopId descending, then OrderId ascending, so topId 1
                // rows come before topId 0 rows and ties go by orderId, 3 before 5.
                if ("2".equals(item.getResourceType())) {
                    List<InfoItem> infoItems = DatabaseManager.getInstance().getInfoListCache()
                            .queryBuilder()
                            .where(InfoBeanDao.Properties.ColumnId.eq(item.getResourceId()), InfoBeanDao.Properties.DataType.eq("c"))
                            .orderDesc(InfoBeanDao.Properties.TopId)
                            .orderAsc(InfoBeanDao.Properties.OrderId)
                            .build().list();
                    item.setInfoList(infoItems);
                } else if ("3".equals(item.getResourceType())) {
                    List<LightAppItem> appItems = DatabaseManager.getInstance().getLightAppCache()
                            .queryBuilder()
                            .where(LightAppBeanDao.Properties.ColumnId.eq(item.getResourceId()), LightAppBeanDao.Properties.DataType.eq("c"))
                            .build().list();
                    item.setAppList(appItems);
                }
            }

            emitter.onNext(columnItems);
            emitter.onComplete();
        }).observeOn(Schedulers.io())
                .compose(RxSchedulers.applySchedulers());
    }


    /**
     * 构建组件页面请求（接口 getcomppage.do）
     */
    public HttpRequest buildCompPageRequest(String component) {
        // One Date is read so that uniquecode and the token input carry the same millisecond
        // timestamp. tokenuuid is that timestamp, a fixed string and the device id passed through
        // EncryptUtils.encrypt. The request is only built here, not sent.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        return HttpClient.request("interfaces/getcomppage.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "<token-salt>" + uuid))
                .addParam("channelid", component);
    }
}
