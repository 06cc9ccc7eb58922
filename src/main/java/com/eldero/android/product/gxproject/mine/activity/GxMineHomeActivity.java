/*
 * Builds the personal home screen as one RecyclerView whose sections are stacked by a vlayout
 * DelegateAdapter. The sections are a user header, message shortcuts, then three title-bar and
 * list pairs for work progress, consultations and complaints, with a spacer last. initView creates
 * the sections and wires their clicks. initData then reads the current user, finishes the screen
 * if there is none, and otherwise asks the presenter for the section data. Results come back
 * through the MineView methods, each of which fills one list, and a "logout" RxBus event reads the
 * user again.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.model.MineSocialAccount;
import com.eldero.android.product.gxproject.mine.adapter.GXMineDothingBarAdapter;
import com.eldero.android.product.gxproject.mine.adapter.GXMineDothingListAdapter;
import com.eldero.android.product.gxproject.mine.adapter.GXMineMsgAdapter;
import com.eldero.android.product.gxproject.mine.adapter.GXMineUserAdapter;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.mine.remote.MinePresenter;
import com.eldero.android.product.gxproject.user.activity.UserInfoActivity;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.widget.SpacingAdapterWrapper;
import com.eldero.android.product.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

public class GxMineHomeActivity extends BaseActivity<MinePresenter>
        implements MineCallbacks.MineView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.mine_rv)
    RecyclerView mineRv;
    /**
     * Parent adapter; the sub-adapters added to it in initView appear on screen in the order they
     * are added.
     */
    private DelegateAdapter delegateAdapter;

    private GXMineUserAdapter userAdapter;
    private GXMineMsgAdapter msgAdapter;
    /**
     * Bar and list adapters come in pairs built with the same number: 1 for progress, 2 for
     * consultation, 3 for complaint.
     */
    private GXMineDothingBarAdapter dothingBarAdapter;
    private GXMineDothingListAdapter dothingProgressAdapter;
    private GXMineDothingBarAdapter consultBarAdapter;
    private GXMineDothingListAdapter consultListAdapter;
    private GXMineDothingBarAdapter complaintBarAdapter;
    private GXMineDothingListAdapter complaintListAdapter;

    /**
     * Current user, set only by loadUserInfo; the bar listeners read its item id and so rely on it
     * being non-null while the screen stays open.
     */
    private UserInfo userInfo = null;


    /**
     * Starts the screen with no extras; all of its data come from the stored current user.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GxMineHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_mine_home;
    }

    @Override
    protected void initData() {
        // Needs userAdapter, so initView must already have run. With no signed-in user this
        // finishes the activity and leaves userInfo null, which skips the loads below.
        loadUserInfo();
        // On logout the user is read again, which closes the screen when no user remains; the
        // section data are not reloaded here.
        RxBus.getInstance().toObservableByKey("logout").compose(bindToLifecycle()).subscribe(rxEvents -> {
            loadUserInfo();
        });
        if (userInfo != null) {
            String idcard = "";
            // User type "1" sends getUserIdcard and every other type sends getIdcardNum, together
            // with the type itself.
            if (userInfo.getUserType().equals("1")) {
                idcard = userInfo.getUserIdcard();
            } else {
                idcard = userInfo.getIdcardNum();
            }
            presenter.loadBusinesses(idcard, userInfo.getUserType());
            // Both transact loads take the item id; their results arrive through the MineView
            // methods below and are not returned here.
            presenter.loadTransactsState6(userInfo.getItemId());
            presenter.loadTransactsState7(userInfo.getItemId());

        }
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(() -> {
            onBackPressed();
        });
        //初始化VirtualLayoutManager
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        mineRv.setLayoutManager(virtualLayoutManager);
        //设置回收复用池大小,（如果一屏内相同类型的 item 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 view)
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Only view type 0 gets the larger limit of 20; every other view type keeps RecyclerView's
        // default pool size.
        viewPool.setMaxRecycledViews(0, 20);
        mineRv.setRecycledViewPool(viewPool);

        // The vlayout manager and this adapter work as a pair: the manager lays out each
        // sub-adapter with the LayoutHelper that the sub-adapter supplies.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        mineRv.setAdapter(delegateAdapter);
        //用户
        userAdapter = new GXMineUserAdapter();
        delegateAdapter.addAdapter(userAdapter);
        //消息
        msgAdapter = new GXMineMsgAdapter();
        delegateAdapter.addAdapter(msgAdapter);
        //办件进度
        dothingBarAdapter = new GXMineDothingBarAdapter(this, "办事进度", 1);
        delegateAdapter.addAdapter(dothingBarAdapter);
        // Each list adapter gets its own LinearLayoutHelper, because a helper covers the position
        // range of just one sub-adapter.
        dothingProgressAdapter = new GXMineDothingListAdapter(new LinearLayoutHelper(), 1);
        delegateAdapter.addAdapter(dothingProgressAdapter);
        //咨询
        consultBarAdapter = new GXMineDothingBarAdapter(this, "我的咨询", 2);
        delegateAdapter.addAdapter(consultBarAdapter);
        consultListAdapter = new GXMineDothingListAdapter(new LinearLayoutHelper(), 2);
        delegateAdapter.addAdapter(consultListAdapter);
        //投诉
        complaintBarAdapter = new GXMineDothingBarAdapter(this, "我的投诉", 3);
        delegateAdapter.addAdapter(complaintBarAdapter);
        complaintListAdapter = new GXMineDothingListAdapter(new LinearLayoutHelper(), 3);
        delegateAdapter.addAdapter(complaintListAdapter);

        // Added last, so the spacer sits below the complaint list at the bottom of the page.
        SpacingAdapterWrapper spacingWrapper = new SpacingAdapterWrapper(new SingleLayoutHelper());
        delegateAdapter.addAdapter(spacingWrapper);
        // Must run after every adapter exists, because it calls setListener on each of them.
        bindAdapterCallbacks();
    }

    private void bindAdapterCallbacks() {
        // Favourites and history open the list screen with "1" and "2", the same values the
        // message shortcuts pass; the login click does nothing.
        userAdapter.setListener(new GXMineUserAdapter.UserClickListener() {
            @Override
            public void onLoginClick() {

            }

            @Override
            public void onAuthClick() {
                GXUserWebViewActivity.start(GxMineHomeActivity.this, AppConfig.PORTAL_URL, "用户认证");
            }

            @Override
            public void onUserInfoClick() {
                UserInfoActivity.start(GxMineHomeActivity.this);
            }

            @Override
            public void onFavouriteClick() {
                GXMineScOrFootActivity.start(GxMineHomeActivity.this, "1");
            }

            @Override
            public void onHistoryClick() {
                GXMineScOrFootActivity.start(GxMineHomeActivity.this, "2");
            }
        });

        // The check click and the bill click only show toasts; the order click opens
        // GXMineOrderActivity with no extras.
        msgAdapter.setListener(new GXMineMsgAdapter.MsgClickListener() {
            @Override
            public void onUserCheckClick() {
                ToastUtils.showLong("正在建设中");
            }

            @Override
            public void onUserMsgClick() {
                UserInfoActivity.start(GxMineHomeActivity.this);
            }

            @Override
            public void onFavoriteClick() {
                //我的收藏
                GXMineScOrFootActivity.start(GxMineHomeActivity.this, "1");
            }

            @Override
            public void onFootClick() {
                //浏览足迹
                GXMineScOrFootActivity.start(GxMineHomeActivity.this, "2");
            }

            @Override
            public void onBillClick() {
                //我的账单
                ToastUtils.showShort("我的账单");
            }

            @Override
            public void onOrderClick() {
                Intent intent = new Intent(GxMineHomeActivity.this, GXMineOrderActivity.class);
                GxMineHomeActivity.this.startActivity(intent);
            }
        });

        // All three bar listeners share one body. Type 1 shows a toast, type 2 opens CONSULT_URL
        // with userid set to the item id, and type 3 opens COMPLAINT_SEARCH_URL with idcard set to
        // the item id; item id 42 with type 2 gives CONSULT_URL?userid=42. Reading userInfo here
        // assumes loadUserInfo found a user.
        dothingBarAdapter.setListener(new GXMineDothingBarAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int type) {
                String itemId = userInfo.getItemId();
                if (type == 1) {
                    ToastUtils.showShort("正在建设中");
                } else if (type == 2) {
                    WebviewActivity.open(GxMineHomeActivity.this, AppConfig.CONSULT_URL + "?userid=" + itemId, "我的咨询", "", "");
                } else if (type == 3) {
                    WebviewActivity.open(GxMineHomeActivity.this, AppConfig.COMPLAINT_SEARCH_URL + "?idcard=" + itemId, "我的投诉", "", "");
                }
            }
        });
        consultBarAdapter.setListener(new GXMineDothingBarAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int type) {
                String itemId = userInfo.getItemId();
                if (type == 1) {
                    ToastUtils.showShort("正在建设中");
                } else if (type == 2) {
                    WebviewActivity.open(GxMineHomeActivity.this, AppConfig.CONSULT_URL + "?userid=" + itemId, "我的咨询", "", "");
                } else if (type == 3) {
                    WebviewActivity.open(GxMineHomeActivity.this, AppConfig.COMPLAINT_SEARCH_URL + "?idcard=" + itemId, "我的投诉", "", "");
                }
            }
        });
        complaintBarAdapter.setListener(new GXMineDothingBarAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int type) {
                String itemId = userInfo.getItemId();
                if (type == 1) {
                    ToastUtils.showShort("正在建设中");
                } else if (type == 2) {
                    WebviewActivity.open(GxMineHomeActivity.this, AppConfig.CONSULT_URL + "?userid=" + itemId, "我的咨询", "", "");
                } else if (type == 3) {
                    WebviewActivity.open(GxMineHomeActivity.this, AppConfig.COMPLAINT_SEARCH_URL + "?idcard=" + itemId, "我的投诉", "", "");
                }
            }
        });

        // The three list listeners also share one body and do not read the clicked item. A
        // progress click shows a toast, and a consultation or complaint click opens a web view
        // with that section's title.
        dothingProgressAdapter.setListener(new GXMineDothingListAdapter.OnItemClickListener() {
            @Override
            public void onDothingClick(MineArticle article) {
                ToastUtils.showShort("办件进度");
            }

            @Override
            public void onConsultClick(MineSocialAccount consults) {
                WebviewActivity.open(GxMineHomeActivity.this, "", "我的咨询", "", "");
            }

            @Override
            public void onComplainClick(MineSocialAccount complains) {
                WebviewActivity.open(GxMineHomeActivity.this, "", "我的投诉", "", "");
            }
        });
        consultListAdapter.setListener(new GXMineDothingListAdapter.OnItemClickListener() {
            @Override
            public void onDothingClick(MineArticle article) {
                ToastUtils.showShort("办件进度");
            }

            @Override
            public void onConsultClick(MineSocialAccount consult) {
                WebviewActivity.open(GxMineHomeActivity.this, "", "我的咨询", "", "");
            }

            @Override
            public void onComplainClick(MineSocialAccount complains) {
                WebviewActivity.open(GxMineHomeActivity.this, "", "我的投诉", "", "");
            }
        });
        complaintListAdapter.setListener(new GXMineDothingListAdapter.OnItemClickListener() {
            @Override
            public void onDothingClick(MineArticle article) {
                ToastUtils.showShort("办件进度");
            }

            @Override
            public void onConsultClick(MineSocialAccount consults) {
                WebviewActivity.open(GxMineHomeActivity.this, "", "我的咨询", "", "");
            }

            @Override
            public void onComplainClick(MineSocialAccount complain) {
                WebviewActivity.open(GxMineHomeActivity.this, "", "我的投诉", "", "");
            }
        });
    }


    /**
     * Builds a new UserManager on each call and takes its current user. A null user finishes the
     * activity before the header is touched; otherwise the header adapter shows the user.
     */
    public void loadUserInfo() {
        UserManager userManager = new UserManager();
        userInfo = userManager.getCurrentUser();
        if (userInfo == null) {
            finish();
            return;
        }
        userAdapter.setUser(userInfo);

    }


    @Override
    public void setPresenter() {
        // initData calls methods on the presenter, so it has to be set before initData runs.
        presenter = new MinePresenter();
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showBusinesses(List<MineArticle> list) {
        // A null or empty list is replaced by a new empty list, so the progress section is cleared
        // and its adapter is not handed null.
        if (list != null && list.size() > 0) {
            dothingProgressAdapter.setDothings(list);
        } else {
            dothingProgressAdapter.setDothings(new ArrayList<>());
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showTransacts(List<MineSocialAccount> result) {
        if (result != null && result.size() > 0) {
            consultListAdapter.setConsults(result);
        } else {
            consultListAdapter.setConsults(new ArrayList<>());
        }
    }

    @Override
    public void showCollections(List<MineSocialAccount> result) {
        if (result != null && result.size() > 0) {
            complaintListAdapter.setComplains(result);
        } else {
            complaintListAdapter.setComplains(new ArrayList<>());
        }
    }
}
