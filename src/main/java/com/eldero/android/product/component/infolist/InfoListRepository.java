/*
 * Gives the info list screen its data: a request to infolist.do for one column and page, and two
 * Observables that read cached infos with DataType "c" from the database. Both Observables run
 * their query when subscribed, emit one list and complete. They only read the cache and never
 * write to it.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.complat.http.schedulers.RxSchedulers;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.DatabaseManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 信息列表数据仓库
 */
public class InfoListRepository {

    /**
     * 构建信息列表请求（接口 infolist.do）
     */
    public HttpRequest buildInfoListRequest(String columnId, String topId, String orderId,
                                            String time, String isDefault, String pageIndex) {
        // A new Date is read on each call, so uniquecode and the token are built from the same
        // timestamp.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();
        // Sends back the flag saved for this column under "infolist_" plus its id, or "-1" when
        // none is stored; for column "12" the key is "infolist_12". The paging values are passed
        // through as given.
        String flag = PreferenceHelper.getInstance().getString("infolist_" + columnId, "-1");
        return HttpClient.request("interfaces/infolist.do")
                .addParam("siteid", AppConfig.SITE_ID)
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encrypt(date.getTime() + "<token-salt>" + uuid))
                .addParam("resourceid", columnId)
                .addParam("topid", topId)
                .addParam("orderid", orderId)
                .addParam("time", time)
                .addParam("type", isDefault)
                .addParam("page", pageIndex)
                .addParam("flag", flag);
    }

    /**
     * 根据逗号分隔的栏目 id 查询数据库中的信息
     */
    public Observable<List<InfoItem>> loadInfosByIds(String resourceIds) {
        return Observable.create((ObservableOnSubscribe<List<InfoItem>>) emitter -> {
            // split(",") drops trailing empty entries, so "5,7," yields the two ids "5" and "7". A
            // null string makes the split throw inside create, and Rx delivers that as an error.
            String[] ids = resourceIds.split(",");
            List<InfoItem> infoItems = new ArrayList<>();
            // Results are appended in the order the ids are given. Each id adds at most
            // AppConfig.COLUMN_INFO_LIMIT rows, sorted by TopId descending and then OrderId
            // ascending.
            for (String id : ids) {
                List<InfoItem> infos = DatabaseManager.getInstance()
                        .getInfoListCache()
                        .queryBuilder()
                        .where(InfoBeanDao.Properties.ColumnId.eq(id)
                                , InfoBeanDao.Properties.DataType.eq("c"))
                        .orderDesc(InfoBeanDao.Properties.TopId)
                        .orderAsc(InfoBeanDao.Properties.OrderId)
                        .limit(AppConfig.COLUMN_INFO_LIMIT)
                        .build().list();
                // A column with no cached rows adds nothing to the result.
                if (infos != null && infos.size() > 0) {
                    infoItems.addAll(infos);
                }
            }
            emitter.onNext(infoItems);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 查询数据库缓存，最多返回 limit 条
     */
    public Observable<List<InfoItem>> loadInfosWithLimit(String columnId, int limit) {
        // Uses the same filter and order as loadInfosByIds, but for one column and a limit chosen
        // by the caller. The emitted list may be empty.
        return Observable.create((ObservableOnSubscribe<List<InfoItem>>) emitter -> {
            List<InfoItem> data = DatabaseManager.getInstance()
                    .getInfoListCache()
                    .queryBuilder()
                    .where(InfoBeanDao.Properties.ColumnId.eq(columnId)
                            , InfoBeanDao.Properties.DataType.eq("c"))
                    .orderDesc(InfoBeanDao.Properties.TopId)
                    .orderAsc(InfoBeanDao.Properties.OrderId)
                    .limit(limit)
                    .build().list();
            emitter.onNext(data);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
}
