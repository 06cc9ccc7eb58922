/*
 * Connects InfoListRepository to the InfoListContract view along three paths: showing cached
 * items, refreshing from the network, and loading more from the network. Network responses are
 * parsed by InfoListParser, flattened in group order into one item list, and pushed to the view
 * only while one is attached. Each network path stores the first group's title under
 * "infolist_<column>". loadMoreList also tracks a per-column item count in preferences to announce
 * new entries, and replaces the column's cached database rows before appending. Each subscription
 * and request is bound to the fragment lifecycle and ends on DESTROY.
 */
package com.eldero.android.product.component.infolist;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.rx.DatabaseManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的逻辑处理器
 */
public class InfoListPresenter extends BasePresenter<InfoListContract.InfoListView, FragmentEvent> {

    /**
     * One repository per presenter, used both to query the local cache and to build network
     * requests.
     */
    private InfoListRepository dataModel;

    public InfoListPresenter() {
        dataModel = new InfoListRepository();
    }

    /***
     * 从本地读取缓存的数据并加载
     */
    @SuppressLint("CheckResult")
    public void loadCachedList(String column, final int size, final boolean isMulti) {
        // Reads at most size cached items for the column. Results are dropped when null, empty or
        // when no view is attached. With isMulti set, the view also receives image url and title
        // lists that match the items one to one and in the same order.
        dataModel.loadInfosWithLimit(column, size)
                .compose(getLifecycle().<List<InfoItem>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infoItems -> {
                    if (infoItems != null && infoItems.size() > 0 && getView() != null) {
                        if (isMulti) {
                            List<String> imageUrls = new ArrayList<>();
                            List<String> titleList = new ArrayList<>();
                            for (InfoItem item : infoItems) {
                                //这里是两张图片的话取第一个
                                String imageUrlRaw = item.getImageUrl();
                                if (imageUrlRaw.contains(",")) {
                                    // For "a_middle.jpg,b_middle.jpg" only the first part is kept,
                                    // and it is then sent as "a_big.jpg".
                                    imageUrlRaw = imageUrlRaw.split(",")[0];
                                }
                                imageUrls.add(imageUrlRaw.replaceAll("_middle", "_big"));
                                titleList.add(item.getTitleText());
                            }
                            getView().showInfoListWithTags(infoItems, imageUrls, titleList);
                        } else {
                            getView().showInfoList(infoItems);
                        }
                    }
                });
    }

    /***
     * 刷新列表
     */
    public void refreshList(final String column, String nodeDataType, String listtype, String zoneid, int action, final int size) {
        // The size is sent as text, for example 20 becomes "20". The reply is handled on the
        // success path.
        dataModel.buildInfoListRequest(column, nodeDataType, listtype, zoneid, "2", "" + size)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack() {
                    public void handleResponse(String responseBody) {
                        List<InfoGroup> infoGroupList = new InfoListParser().parseInfoList(responseBody);

                        // Only the first group's title is saved, and only when the parse produced
                        // at least one group.
                        if (!infoGroupList.isEmpty()) {
                            PreferenceHelper.getInstance().put("infolist_" + column, infoGroupList.get(0).getTitle());
                        }

                        List<InfoItem> itemList = new ArrayList<>();

                        // Groups are flattened in their parsed order into the single list that
                        // replaces the view's content.
                        for (InfoGroup infoGroup : infoGroupList) {
                            itemList.addAll(infoGroup.getItems());
                        }

                        if (getView() != null) {
                            getView().showRefreshedList(itemList);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed refresh only hides the loading indicator and leaves the shown
                        // list as it was.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The payload is cast to String. Any other type would throw
                        // ClassCastException here.
                        handleResponse((String) o);
                    }
                });
    }

    /***
     * 加载新的数据，以及封面数据
     */
    public void loadMoreList(final String column, final int size, final boolean isMulti) {
        dataModel.buildInfoListRequest(column, "", "", "", "1", "" + size).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack() {
            public void handleResponse(String responseBody) {
                List<InfoGroup> infoGroupList = new InfoListParser().parseInfoList(responseBody);

                // When the parse yields no groups, nothing is saved and the view is not touched.
                if (infoGroupList == null || infoGroupList.size() <= 0) {
                    return;
                }
                PreferenceHelper.getInstance().put("infolist_" + column, infoGroupList.get(0).getTitle());

                // The update count is compared only for single-group responses. For example, with
                // 20 stored, a new count of "25" shows "有5条数据更新", and "35" (a difference of 15)
                // shows "有10+条数据更新". A stored value of 0, meaning the first load, or no increase
                // shows nothing. The new count is saved before the comparison, so the next call
                // compares against it.
                if (infoGroupList.size() == 1) {
                    InfoGroup infoGroup = infoGroupList.get(0);
                    int oldNum = PreferenceHelper.getInstance().getInt("infolist_num_" + column, 0);
                    String newNum = infoGroup.getInfoNum();
                    if (newNum != null && !"".equals(newNum)) {
                        // Non-numeric text makes parseInt throw NumberFormatException, which is
                        // not caught in this method.
                        int nNum = Integer.parseInt(newNum);
                        PreferenceHelper.getInstance().put("infolist_num_" + column, nNum);
                        if (oldNum != 0 && nNum - oldNum > 0 && nNum - oldNum <= 10) {//显示有几条更新
                            if (getView() != null) {
                                getView().showMessage("有" + (nNum - oldNum) + "条数据更新");
                            }
                        } else if (oldNum != 0 && nNum - oldNum > 10) {//显示有10+条更新
                            if (getView() != null) {
                                getView().showMessage("有10+条数据更新");
                            }
                        }
                    }
                }

                List<InfoItem> itemList = new ArrayList<>();

                for (InfoGroup infoGroup : infoGroupList) {
                    List<InfoItem> infoItems = infoGroup.getItems();
                    //保存到数据库
                    if (infoItems.size() > 0) {
                        // Rows that share the first item's column id and category "c" are deleted
                        // before the group is inserted, so the cache keeps only the newest load
                        // for that column. The parser gives every item in a group the same column
                        // id. Empty groups leave the database untouched.
                        DatabaseManager.getInstance().getInfoListCache().queryBuilder().
                                where(InfoBeanDao.Properties.ColumnId.eq(infoItems.get(0).getColumnId()),
                                        InfoBeanDao.Properties.Category.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                        DatabaseManager.getInstance().getInfoListCache().insertAll(infoItems);
                    }
                    itemList.addAll(infoItems);
                }

                if (getView() != null) {
                    // Derives images and titles the same way loadCachedList does: the first of any
                    // comma-separated urls, with "_middle" swapped for "_big".
                    if (isMulti) {
                        List<String> imageUrls = new ArrayList<>();
                        List<String> titleList = new ArrayList<>();
                        for (InfoItem item : itemList) {
                            //这里是两张图片的话取第一个
                            String imageUrlRaw = item.getImageUrl();
                            if (imageUrlRaw.contains(",")) {
                                imageUrlRaw = imageUrlRaw.split(",")[0];
                            }
                            imageUrls.add(imageUrlRaw.replaceAll("_middle", "_big"));
                            titleList.add(item.getTitleText());
                        }
                        getView().appendInfoListWithTags(itemList, imageUrls, titleList);
                    } else {
                        getView().appendInfoList(itemList);
                    }

                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure this path shows the loading indicator, whereas refreshList hides it.
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }
        });
    }
}
