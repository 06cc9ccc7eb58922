/*
 * Builds the personal-centre page as one RecyclerView of stacked sections: a user header, a
 * message panel, then a title bar and a short list each for cases, consultations and complaints.
 * initView creates the section adapters in display order and wires their clicks. initData listens
 * for login and logout events and calls refreshData, which reads the current user and asks
 * MinePresenter for the three lists. The presenter answers through the show callbacks, each of
 * which trims its list to at most two rows. Most click handlers first check the cached user and
 * open the OAuth login page when there is none.
 */
package com.eldero.android.product.gxproject.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.model.MineSocialAccount;
import com.eldero.android.product.gxproject.mine.activity.GXDonthingContentActivity;
import com.eldero.android.product.gxproject.mine.activity.GXDothingListActivity;
import com.eldero.android.product.gxproject.mine.activity.GXMineOrderActivity;
import com.eldero.android.product.gxproject.mine.activity.GXMineScOrFootActivity;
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
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

public class GXMineFragment extends BaseMvpFragment<MinePresenter> implements MineCallbacks.MineView {

    @BindView(R.id.mine_topbar)
    mTopBar mine_topbar;

    @BindView(R.id.mine_rv)
    RecyclerView mineRv;

    private DelegateAdapter delegateAdapter;
    private GXMineUserAdapter userAdapter;
    private GXMineMsgAdapter msgAdapter;
    private GXMineDothingBarAdapter progressBarAdapter;
    private GXMineDothingListAdapter progressListAdapter;
    private GXMineDothingBarAdapter consultBarAdapter;
    private GXMineDothingListAdapter consultListAdapter;
    private GXMineDothingBarAdapter complaintBarAdapter;
    private GXMineDothingListAdapter complaintListAdapter;

    /**
     * Null when nobody is logged in. Only refreshData sets it; onResume and the click handlers
     * read it to choose between the action and the login page.
     */
    private UserInfo user = null;//登录信息


    /**
     * Must run after initView has created every adapter, because it sets a listener on each one.
     */
    private void initListeners() {
        userAdapter.setListener(new GXMineUserAdapter.UserClickListener() {
            @Override
            public void onLoginClick() {
                // Once a user is cached, a tap on the login area does nothing.
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                }
            }

            @Override
            public void onAuthClick() {

            }

            @Override
            public void onUserInfoClick() {
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                UserInfoActivity.start(getActivity());
            }

            @Override
            public void onFavouriteClick() {
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                // Favourites open GXMineScOrFootActivity with "1" and history with "2"; the
                // message panel's favourite and footprint taps below pass the same codes.
                GXMineScOrFootActivity.start(getActivity(), "1");
            }

            @Override
            public void onHistoryClick() {
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                GXMineScOrFootActivity.start(getActivity(), "2");
            }
        });

        msgAdapter.setListener(new GXMineMsgAdapter.MsgClickListener() {
            @Override
            public void onUserCheckClick() {
                // A logged-in user gets the portal page titled 设置核验; only the else branch leads to
                // login.
                if (user != null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.PORTAL_URL, "设置核验");
                } else {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                }
            }

            @Override
            public void onUserMsgClick() {
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                UserInfoActivity.start(getActivity());
            }

            @Override
            public void onFavoriteClick() {
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                GXMineScOrFootActivity.start(getActivity(), "1");
            }

            @Override
            public void onFootClick() {
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                GXMineScOrFootActivity.start(getActivity(), "2");
            }

            @Override
            public void onBillClick() {
                ToastUtils.showShort("正在建设中");
            }

            @Override
            public void onOrderClick() {
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                startActivity(new Intent(getActivity(), GXMineOrderActivity.class));
            }
        });

        // One listener serves all three title bars. type is the number each bar was built with in
        // initView: 1 for cases, 2 for consultations, 3 for complaints. Any other number does
        // nothing after the login check.
        GXMineDothingBarAdapter.OnMoreClickListener listener = new GXMineDothingBarAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(int type) {
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                String userID = user.getItemId();
                switch (type) {
                    case 1:
                        GXDothingListActivity.start(getActivity());
                        break;
                    case 2:
                        // The user's item id becomes the userid query parameter: item id "42"
                        // gives CONSULT_URL + "?userid=42". The complaint branch builds its URL
                        // the same way.
                        String consultUrl = AppConfig.CONSULT_URL + "?userid=" + userID;
                        GXUserWebViewActivity.start(getActivity(), consultUrl, "我的咨询");
                        break;
                    case 3:
                        String compliantUrl = AppConfig.COMPLAINT_SEARCH_URL + "?userid=" + userID;
                        GXUserWebViewActivity.start(getActivity(), compliantUrl, "我的投诉");
                        break;
                }
            }
        };
        progressBarAdapter.setListener(listener);
        consultBarAdapter.setListener(listener);
        complaintBarAdapter.setListener(listener);

        // One item listener serves all three list sections.
        GXMineDothingListAdapter.OnItemClickListener listener1 = new GXMineDothingListAdapter.OnItemClickListener() {
            @Override
            public void onDothingClick(MineArticle item) {
                //跳转详情页
                if (user == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                // Login is checked before the double-tap guard, so a logged-out tap always reaches
                // the login page. A tap that ClickUtils reports as a fast double click is dropped.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The case detail is keyed by the row's getImage() value.
                GXDonthingContentActivity.start(getActivity(), item.getImage());
            }

            @Override
            public void onConsultClick(MineSocialAccount item) {
                // Consultation and complaint rows have no login check; they only show the toast,
                // still behind the double-tap guard.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                ToastUtils.showShort("正在建设中");
            }

            @Override
            public void onComplainClick(MineSocialAccount item) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                ToastUtils.showShort("正在建设中");
            }
        };
        progressListAdapter.setListener(listener1);
        consultListAdapter.setListener(listener1);
        complaintListAdapter.setListener(listener1);
    }

    /**
     * Called from initData and on every login or logout event, so initView's adapters must already
     * exist.
     */
    public void refreshData() {
        UserManager userManager = new UserManager();
        user = userManager.getCurrentUser();
        userAdapter.setUser(user);
        if (user != null) {
            // The lookup code depends on the user type: type "1" uses getUserIdcard and any other
            // type uses getIdcardNum.
            String userCode = "";
            if (user.getUserType().equals("1")) {
                userCode = user.getUserIdcard();
            } else {
                userCode = user.getIdcardNum();
            }
            //获取办事
            presenter.loadBusinesses(userCode, user.getUserType());

            // Consultations and complaints are keyed by the user's item id, not by the identity
            // number used for cases.
            String userID = user.getItemId();
            presenter.loadTransactsState6(userID);

            presenter.loadTransactsState7(userID);
        } else {
            progressListAdapter.setDothings(new ArrayList<>());
            consultListAdapter.setConsults(new ArrayList<>());
            complaintListAdapter.setComplains(new ArrayList<>());
        }

    }


    /**
     * Shows at most the first two cases: five items become items 0 and 1, one item shows as is,
     * and null or empty clears the section. subList is a view backed by the given list, not a
     * copy.
     */
    @Override
    public void showBusinesses(List<MineArticle> items) {
        if (items != null && items.size() > 0) {
            List<MineArticle> myItems;
            if (items.size() > 2) {
                myItems = items.subList(0, 2);
            } else {
                myItems = items;
            }
            progressListAdapter.setDothings(myItems);
        } else {
            progressListAdapter.setDothings(new ArrayList<>());
        }
    }

    /**
     * Same two-row trim as showBusinesses, filling the consultation section.
     */
    @Override
    public void showTransacts(List<MineSocialAccount> items) {
        if (items != null && items.size() > 0) {
            List<MineSocialAccount> myItems;
            if (items.size() > 2) {
                myItems = items.subList(0, 2);
            } else {
                myItems = items;
            }
            consultListAdapter.setConsults(myItems);
        } else {
            consultListAdapter.setConsults(new ArrayList<>());
        }
    }

    /**
     * Same two-row trim, filling the complaint section.
     */
    @Override
    public void showCollections(List<MineSocialAccount> items) {
        if (items != null && items.size() > 0) {
            List<MineSocialAccount> myItems;
            if (items.size() > 2) {
                myItems = items.subList(0, 2);
            } else {
                myItems = items;
            }
            complaintListAdapter.setComplains(myItems);
        } else {
            complaintListAdapter.setComplains(new ArrayList<>());
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_mine;
    }

    /**
     * Both subscriptions pass through bindToLifecycle, so they are disposed with the fragment. The
     * final direct call fills the page for a user who is already logged in.
     */
    @Override
    protected void initData() {
        // Login and logout both trigger refreshData, which reads the user again either way.
        RxBus.getInstance().toObservableByKey("login")
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    refreshData();
                });

        RxBus.getInstance().toObservableByKey("logout")
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    refreshData();
                });

        refreshData();
    }

    @Override
    protected void initView() {
        mine_topbar.setTitle("个人中心");
        mine_topbar.hideBackButton();

        // VirtualLayoutManager lets each sub-adapter added below lay out its own block inside the
        // one RecyclerView.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mineRv.setLayoutManager(layoutManager);

        // The shared pool keeps up to 20 recycled views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mineRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);

        // Sections appear in the order their adapters are added: header, messages, then for cases,
        // consultations and complaints a title bar followed by its list.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        mineRv.setAdapter(delegateAdapter);

        //用户信息
        userAdapter = new GXMineUserAdapter();
        delegateAdapter.addAdapter(userAdapter);

        //我的消息
        msgAdapter = new GXMineMsgAdapter();
        delegateAdapter.addAdapter(msgAdapter);

        //办事进度
        progressBarAdapter = new GXMineDothingBarAdapter(getActivity(), "办事进度", 1);
        delegateAdapter.addAdapter(progressBarAdapter);
        progressListAdapter = new GXMineDothingListAdapter(new LinearLayoutHelper(), 1);
        delegateAdapter.addAdapter(progressListAdapter);

        //我的咨询
        consultBarAdapter = new GXMineDothingBarAdapter(getActivity(), "我的咨询", 2);
        delegateAdapter.addAdapter(consultBarAdapter);
        consultListAdapter = new GXMineDothingListAdapter(new LinearLayoutHelper(), 2);
        delegateAdapter.addAdapter(consultListAdapter);

        //我的投诉
        complaintBarAdapter = new GXMineDothingBarAdapter(getActivity(), "我的投诉", 3);
        delegateAdapter.addAdapter(complaintBarAdapter);
        complaintListAdapter = new GXMineDothingListAdapter(new LinearLayoutHelper(), 3);
        delegateAdapter.addAdapter(complaintListAdapter);

        //初始化监听事件
        initListeners();

    }

    /**
     * Reloads the three lists on every resume while a user is cached, but does not read the user
     * again. A change of account is picked up only through refreshData, and a logged-out page
     * loads nothing here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (user != null) {
            String userCode = "";
            if (user.getUserType().equals("1")) {
                userCode = user.getUserIdcard();
            } else {
                userCode = user.getIdcardNum();
            }
            //获取办事
            presenter.loadBusinesses(userCode, user.getUserType());

            String userID = user.getItemId();
            presenter.loadTransactsState6(userID);

            presenter.loadTransactsState7(userID);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * refreshData and onResume use the presenter created here to load the lists.
     */
    @Override
    public void setPresenter() {
        presenter = new MinePresenter();
    }


}
