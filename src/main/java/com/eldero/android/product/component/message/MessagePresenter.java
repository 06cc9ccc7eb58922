/*
 * Fetches push messages for MessageActivity from the local cache and from the network, and passes
 * the results to the view. Each network reply is parsed by MessageParser and its groups are
 * flattened into one item list. The first group's title is saved under the "message" preference,
 * which MessageRepository sends back as "flag" on the next request. The first page also replaces
 * the cached messages when it has items, while later pages only append to the view. Results reach
 * the view only while one is attached, and requests are bound to the activity's DESTROY event.
 */
package com.eldero.android.product.component.message;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.component.infolist.InfoGroup;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView, ActivityEvent> {
    private MessageRepository repository = new MessageRepository();

    /**
     * 读取本地缓存的消息
     */
    @SuppressLint("CheckResult")
    public void loadLocalMessages() {
        repository.queryLocalList()
                .compose(getLifecycle().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(infoItems -> {
                    // An empty or missing cache shows nothing, leaving the list for the network
                    // result.
                    if (infoItems != null && infoItems.size() > 0 && getView() != null) {
                        getView().showNewItems(infoItems);
                    }
                });
    }

    /**
     * 加载更多
     */
    public void loadMoreFromNetwork(String mark) {
        // Request type "2" with the last shown item's mark asks for the page after that mark.
        repository.buildPushRequest(mark, "2").execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback() {
            public void handleResponse(String json) {
                MessageParser messageParser = new MessageParser();
                List<InfoGroup> messageLst = messageParser.parseMessages(json);
                //记录消息批次号 消息批次标记
                if (!messageLst.isEmpty()) {
                    // Only the first group's title is kept; an empty reply leaves the stored batch
                    // marker unchanged.
                    PreferenceHelper.getInstance().put("message", messageLst.get(0).getTitle());
                }

                List<InfoItem> infos = new ArrayList<>();
                // Groups are flattened in order, so the view gets one list without group
                // boundaries.
                for (InfoGroup group : messageLst) {
                    infos.addAll(group.getItems());
                }
                if (getView() != null) {
                    getView().appendItems(infos);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showLoadError();
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The result is handled as the raw JSON string of the reply.
                handleResponse((String) result);
            }
        });
    }

    /**
     * 首次加载
     */
    public void loadFirstPage() {
        // Type "1" with an empty mark requests the newest page.
        repository.buildPushRequest("", "1").execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback() {
            public void handleResponse(String json) {
                MessageParser messageParser = new MessageParser();
                List<InfoGroup> messageLst = messageParser.parseMessages(json);
                //记录消息批次号 消息批次标记
                if (!messageLst.isEmpty()) {
                    PreferenceHelper.getInstance().put("message", messageLst.get(0).getTitle());
                }

                //保存到数据库
                List<InfoItem> infos = new ArrayList<>();
                for (InfoGroup group : messageLst) {
                    List<InfoItem> infoItems = group.getItems();
                    infos.addAll(infoItems);
                }
                // The cache is cleared and refilled only when the response has items, so a response
                // with no items keeps the previous cache.
                if (infos.size() > 0) {
                    //移除所有消息
                    DatabaseManager.getInstance().getInfoListCache()
                            .queryBuilder()
                            .where(InfoBeanDao.Properties.Mark.eq("m"))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    // All items are written in one transaction.
                    DatabaseManager.getInstance().getInfoListCache().insertInTx(infos);
                }

                // With items the list is replaced; with none the view decides whether to show its
                // empty view.
                if (infos.size() > 0) {
                    if (getView() != null) {
                        getView().showNewItems(infos);
                    }
                } else {
                    if (getView() != null) {
                        getView().showNoData();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed first load is treated like an empty reply, so cached items already on
                // screen stay.
                if (getView() != null) {
                    getView().showNoData();
                }
            }

            @Override
            public void onSuccess(Object result) {
                handleResponse((String) result);
            }
        });
    }
}
