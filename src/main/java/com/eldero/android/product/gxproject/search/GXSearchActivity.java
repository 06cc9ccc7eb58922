/*
 * Drives a search screen that, before a query, shows hot keywords and, outside flag mode, search
 * history; after a query it shows matching service apps, matters and, when logged in, policy
 * items. Requests go to GXSearchPresenter, and the replies come back through the show* callbacks.
 * Each callback first calls showRvAdapter to drop the old sections, then fills mAdapters and hands
 * the list to the vlayout DelegateAdapter. isSearch records whether results are showing, so Back
 * and clearing the field can return to the key lists. Typed text, tapped keywords and voice input
 * all end in search_txtClick, which sends the keyword with searchType and the chosen address code.
 */
package com.eldero.android.product.gxproject.search;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.Gson;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.appsubject.adapter.SpaceAdapter;
import com.eldero.android.product.gxproject.view.dialog.AddressDialog;
import com.eldero.android.product.gxproject.matter.model.MatterParams;
import com.eldero.android.product.gxproject.search.adapter.SearchInfoRvAdapter;
import com.eldero.android.product.gxproject.search.adapter.SearchKeysAdapter;
import com.eldero.android.product.gxproject.search.adapter.SearchMoreAdapter;
import com.eldero.android.product.gxproject.search.adapter.TitleAdapter;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GXSearchActivity extends BaseActivity<GXSearchPresenter> implements GXSearchContract.View {
    @BindView(R.id.top_toolbar)
    mTopBar mTopToolBar;
    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;
    @BindView(R.id.search_siri)
    ImageView search_siri;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;
    @BindView(R.id.txt_address_name)
    TextView txt_address_name;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    /**
     * When true, from the "flag" extra, history is neither loaded nor recorded, and three fixed
     * suggested questions appear above the hot keys. It stays unset until initView reads the
     * intent, so initData relies on running after initView.
     */
    private Boolean flag;
    private TitleAdapter hotTitleAdapter;
    private SearchKeysAdapter hotKeysAdapter;
    private TitleAdapter hisTitleAdapter;
    private SearchKeysAdapter hisKeysAdapter;
    /**
     * Section for the fixed suggestions. It is built only in flag mode, and showHotKeys re-adds it
     * first whenever it exists.
     */
    private TitleAdapter AnotherHotTitleAdapter;
    private SearchKeysAdapter AnotherHotKeysAdapter;
    private UserInfo userInfoEntity;
    /**
     * Search scope from the "type" extra. It is sent with every request, and for a tapped matter
     * row it picks the page: "1" guide, "2" apply, "3" appointment.
     */
    private String searchType = "1";
    private DelegateAdapter delegateAdapter;
    /**
     * Sections currently given to delegateAdapter, in display order. showRvAdapter replaces it
     * with a new empty list before every rebuild.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Last keyword actually searched. The more rows send this value, not whatever the field holds
     * now.
     */
    private String keyword = "";
    /**
     * True while results or the loading state are shown. It decides whether Back returns to the
     * key lists or closes the screen.
     */
    private Boolean isSearch = false;
    /**
     * siteAddress is the site saved to AddressRepository and pushed into AppConfig. pitchAddress
     * is the place last picked in the address dialog, and its code scopes each search. Both start
     * from the stored pitch site.
     */
    private AddressEntity siteAddress;
    private AddressEntity pitchAddress;

    /**
     * Starts the screen with search type "1".
     */
    public static void intent(Activity activity, Boolean flag) {
        Intent intent = new Intent(activity, GXSearchActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }

    public static void intent(Activity activity, Boolean flag, String type) {
        Intent intent = new Intent(activity, GXSearchActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_search;
    }

    @Override
    protected void initData() {
        // Asks the presenter for hot keys by both routes. History is asked for only outside flag
        // mode, which matches search_txtClick recording history only then.
        presenter.queryHotKeys();
        presenter.requestHotKeys();
        if (!flag) {
            presenter.queryHistory();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        mTopToolBar.setTitle("搜索");
        mTopToolBar.initToolbar();
        mTopToolBar.setBack_bt(v -> GXSearchActivity.this.finish());
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0065B2"), true);
        txt_address_name.setText(new AddressRepository().getPitchSite().getName());
        pitchAddress = new AddressRepository().getPitchSite();
        siteAddress = new AddressRepository().getPitchSite();
        txt_address_name.setText(pitchAddress.getName());
        userInfoEntity = new UserManager().getCurrentUser();
        // Sets up the iFlytek speech SDK with the app id before any RecognizerDialog is built in
        // initSpeech.
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");
        // flag defaults to false when the extra is absent.
        flag = getIntent().getBooleanExtra("flag", false);
        searchType = getIntent().getStringExtra("type");
        searchTv.setOnClickListener(v -> search_txtClick());
        // The keyboard's search action runs the same path as the search button. Other actions
        // return false and keep their default handling.
        keywordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_txtClick();
                return true;
            }
            return false;
        });
        search_siri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSpeechPermission();
            }
        });

        // vlayout lets one RecyclerView show stacked sections with different layouts, such as a
        // list, a three-column grid or a single row. Each section is its own sub-adapter.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Keeps up to 20 scrapped views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 20);

        // Passing false gives each sub-adapter its own view types, instead of assuming item types
        // match across sections.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);

        // Clearing the field leaves result mode and reloads hot keys, and history outside flag
        // mode, the same as Back does.
        keywordEdit.setOnDeleteListener(() -> {
            isSearch = false;
            search_siri.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
            presenter.queryHotKeys();
            if (!flag) {
                presenter.queryHistory();
            }
        });

        // Flag mode starts with three fixed suggested questions. A later hot-key reply rebuilds
        // the list with these first and the hot keys after them.
        if (flag) {
            showRvAdapter();
            GXSearchKeyBean bean = new GXSearchKeyBean();
            bean.setType("hot");
            bean.setKeyword("我要登记结婚");
            GXSearchKeyBean bean1 = new GXSearchKeyBean();
            bean1.setType("hot");
            bean.setType("0");
            bean1.setKeyword("企业开办的流程");
            GXSearchKeyBean bean2 = new GXSearchKeyBean();
            bean2.setType("hot");
            bean.setType("0");
            bean2.setKeyword("查询我的公积金");
            List<GXSearchKeyBean> mList = new ArrayList<>();
            mList.add(bean);
            mList.add(bean1);
            mList.add(bean2);
            if (null != AnotherHotKeysAdapter && null != AnotherHotTitleAdapter) {
                mAdapters.add(AnotherHotTitleAdapter);
                mAdapters.add(AnotherHotKeysAdapter);
            }
            AnotherHotTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "您可以这么问");
            AnotherHotKeysAdapter = showHot(mList);
            mAdapters.add(AnotherHotTitleAdapter);
            mAdapters.add(AnotherHotKeysAdapter);
            delegateAdapter.addAdapters(mAdapters);
            // Tapping a suggestion fills the field and searches, like tapping a hot or history
            // key.
            AnotherHotKeysAdapter.setOnItemClickListener(key -> {
                keywordEdit.setText(key);
                search_txtClick();
            });
        }

        // The address dialog returns the picked place and, as a second argument, a site used when
        // the place itself is not a site.
        ll_address.setOnClickListener(v -> {
            AddressDialog dialog = new AddressDialog(GXSearchActivity.this, true);
            dialog.setListener((data, site) -> {
                txt_address_name.setText(data.getName());
                // Levels containing 0, 2 or 3 are treated as sites, so the picked place becomes
                // the site. Other levels use the separate site argument. A changed site is saved,
                // written to AppConfig.SITE_ID and REGION_CODE, and announced on RxBus under
                // "site".
                if (data.getLevel().contains("0") || data.getLevel().contains("2") || data.getLevel().contains("3")) {
                    if (!siteAddress.getCode().equals(data.getCode())) {
                        AppConfig.SITE_ID = data.getSiteId();
                        siteAddress = data;
                        new AddressRepository().savePitchSite(data);
                        AppConfig.REGION_CODE = data.getCode();
                        RxBus.getInstance().postWithKey("site", null);
                    }
                } else {
                    // Without a site the listener stops here. pitchAddress then stays as it was,
                    // even though the label above already shows the new name.
                    if (site == null) {
                        return;
                    }
                    if (!siteAddress.getCode().equals(site.getCode())) {
                        AppConfig.SITE_ID = site.getSiteId();
                        siteAddress = site;
                        new AddressRepository().savePitchSite(site);
                        AppConfig.REGION_CODE = site.getCode();
                        RxBus.getInstance().postWithKey("site", null);
                    }
                }
                // A different pitch code re-runs the current query through performClick, so the
                // results follow the new place. An empty field triggers nothing.
                if (!pitchAddress.getCode().equals(data.getCode())) {
                    pitchAddress = data;
                    txt_address_name.setText(pitchAddress.getName());
                    if (!keywordEdit.getText().toString().equals("")) {
                        searchTv.performClick();
                    }
                }
            });
            dialog.show();
        });
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void search_txtClick() {
        // Result mode and the hidden mic are set before the empty check, so after an empty attempt
        // Back goes to the key lists instead of closing the screen.
        isSearch = true;
        search_siri.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so it does not cover the results.
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        // Example: "  结婚 " becomes "结婚" and is searched, while "   " becomes empty and only shows
        // search_toast_one.
        keyword = keywordEdit.getText().toString().trim();
        if ("".equals(keyword)) {
            ToastUtils.showToast(R.string.search_toast_one);
            return;
        }
        keyword = keyword.trim();
        if ("".equals(keyword)) {
            ToastUtils.showToast(R.string.search_toast_two);
            return;
        }

        // proRelLayout is the loading panel, and showRefreshList hides it when results come back.
        proRelLayout.setVisibility(View.VISIBLE);
        // History is recorded before the request is sent, and only outside flag mode.
        if (!flag) {
            presenter.addHistory(keyword);
        }
        // The search is scoped by the pitch address code, not by the saved site.
        presenter.requestRefresh(keyword, searchType, pitchAddress.getCode());
    }

    @Override
    public void setPresenter() {
        presenter = new GXSearchPresenter();
    }

    @Override
    public void toastMessage(String msg) {
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showHistory(List<GXSearchKeyBean> mList) {
        // showHistory and showHotKeys each rebuild the whole list and re-add the other section if
        // it exists. The final layout is therefore the same whichever reply arrives last: hot keys
        // above history.
        showRvAdapter();
        if (mList != null && mList.size() > 0) {
            // This title carries a clear action, and tapping it asks the presenter to delete all
            // history.
            hisTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "历史记录", TitleAdapter.CLEAR, this);
            hisKeysAdapter = showHis(mList);
            if (null != hotTitleAdapter && null != hotKeysAdapter) {
                mAdapters.add(hotTitleAdapter);
                mAdapters.add(hotKeysAdapter);
            }
            mAdapters.add(hisTitleAdapter);
            mAdapters.add(hisKeysAdapter);
            delegateAdapter.addAdapters(mAdapters);
            hisTitleAdapter.setOnClickListener(view -> ((GXSearchPresenter) presenter).deleteAllHistory());
            hisKeysAdapter.setOnItemClickListener(key -> {
                keywordEdit.setText(key);
                search_txtClick();
            });
        } else {
            // Empty history drops the history section, so a later showHotKeys cannot re-add stale
            // entries.
            hisTitleAdapter = null;
            hisKeysAdapter = null;
            if (null != hotTitleAdapter && null != hotKeysAdapter) {
                mAdapters.add(hotTitleAdapter);
                mAdapters.add(hotKeysAdapter);
            }
            delegateAdapter.addAdapters(mAdapters);
        }
    }

    private SearchKeysAdapter showHis(List<GXSearchKeyBean> mList) {
        // One column, so each history keyword takes a full row, while hot keys use three columns.
        GridLayoutHelper layoutHis = new GridLayoutHelper(1);
        layoutHis.setAutoExpand(false);
        layoutHis.setBgColor(Color.WHITE);
        layoutHis.setMargin(DensityUtils.dp2px(5.0F), 0, DensityUtils.dp2px(5.0F), 0);
        SearchKeysAdapter adapter = new SearchKeysAdapter(layoutHis, mList, "his");
        return adapter;
    }

    @Override
    public void showHotKeys(List<GXSearchKeyBean> mList) {
        // A null or empty hot-key list changes nothing and leaves the sections already shown.
        if (mList != null && mList.size() > 0) {
            showRvAdapter();
            // Order is fixed suggestions, then hot keys, then history, each only if it has been
            // built.
            if (null != AnotherHotKeysAdapter && null != AnotherHotTitleAdapter) {
                mAdapters.add(AnotherHotTitleAdapter);
                mAdapters.add(AnotherHotKeysAdapter);
            }
            hotTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "热门搜索");
            hotKeysAdapter = showHot(mList);
            mAdapters.add(hotTitleAdapter);
            mAdapters.add(hotKeysAdapter);
            if (null != hisKeysAdapter && null != hisTitleAdapter) {
                mAdapters.add(hisTitleAdapter);
                mAdapters.add(hisKeysAdapter);
            }
            delegateAdapter.addAdapters(mAdapters);
            hotKeysAdapter.setOnItemClickListener(key -> {
                keywordEdit.setText(key);
                search_txtClick();
            });
        }
    }

    private SearchKeysAdapter showHot(List<GXSearchKeyBean> mList) {
        // Three columns with auto-expand off, so a last row with fewer keys keeps their width
        // instead of stretching.
        GridLayoutHelper layoutHot = new GridLayoutHelper(3);
        layoutHot.setAutoExpand(false);
        layoutHot.setBgColor(Color.WHITE);
        layoutHot.setMargin(DensityUtils.dp2px(5.0F), 0, DensityUtils.dp2px(5.0F), 0);
        SearchKeysAdapter adapter = new SearchKeysAdapter(layoutHot, mList, "hot");
        return adapter;
    }

    private void showRvAdapter() {
        // Removes the previous sections from delegateAdapter and starts a new empty list. Every
        // show* method calls this before adding sections, so old ones never pile up. Setting the
        // adapter again makes the RecyclerView lay out from scratch.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        infoRv.removeAllViews();
        infoRv.setAdapter(delegateAdapter);
    }

    @Override
    public void showRefreshList(List<InfoItem> infoList, List<LightAppItem> appBeans, List<MatterParams> matterBeans) {
        proRelLayout.setVisibility(View.GONE);
        showRvAdapter();
        boolean isNoData = true;
        if (appBeans != null && appBeans.size() != 0) {
            TitleAdapter appTitle = new TitleAdapter(new LinearLayoutHelper(), "服务应用");
            mAdapters.add(appTitle);
            SearchInfoRvAdapter appAdapter = new SearchInfoRvAdapter(new LinearLayoutHelper());
            appAdapter.setAppBeans(appBeans);
            appAdapter.setOnItemClickListener(itemClickListener);
            mAdapters.add(appAdapter);
            // A more row is added only when a section has exactly three items. For example, 3 apps
            // gives a title, 3 rows and a more row, while 2 apps gives just the title and 2 rows.
            if (appBeans.size() == 3) {
                SearchMoreAdapter moreAdapter = new SearchMoreAdapter(new SingleLayoutHelper(), "app");
                moreAdapter.setOnClickListener(mListener);
                mAdapters.add(moreAdapter);
            }
            isNoData = false;
        }
        if (matterBeans != null && matterBeans.size() != 0) {
            TitleAdapter matterTitle = new TitleAdapter(new LinearLayoutHelper(), "办事事项");
            mAdapters.add(matterTitle);
            SearchInfoRvAdapter matterAdapter = new SearchInfoRvAdapter(new LinearLayoutHelper());
            matterAdapter.setMatters(matterBeans);
            // Each matter row offers guide, appointment, apply and evaluation actions. Appointment
            // and apply need a logged-in user, and without one they open the OAuth login page
            // instead.
            matterAdapter.setOnClickListener(new SearchInfoRvAdapter.OnClickListener() {
                @Override
                public void goto_content(MatterParams matter) {// 办事指南
                    String url;
                    // The user is read at tap time, so a login made after this screen opened is
                    // seen here too.
                    if (UserUtils.getCurrentUserInfo() != null) {
                        // The qhdm value is the code of the chosen site, which the address dialog
                        // stores in AppConfig.REGION_CODE.
                        url = AppConfig.GUIDE_URL + "?sxbm=" + matter.getMatterCode() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                    } else {
                        url = AppConfig.GUIDE_URL + "?sxbm=" + matter.getMatterCode() + "&qhdm=" + AppConfig.REGION_CODE;
                    }
                    // The last argument "content" marks the guide page, and the other matter pages
                    // pass an empty string.
                    GXMatterWebViewActivity.start(GXSearchActivity.this, "办事指南", url, matter.getMatterName(), matter.getMatterCode(), "content");
                }

                @Override
                public void goto_sub(MatterParams matter) { //我要预约
                    if (UserUtils.getCurrentUserInfo() == null) {
                        GXUserWebViewActivity.start(GXSearchActivity.this, AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                        return;
                    }
                    // Unlike the guide, this URL always carries the user JSON, along with agency
                    // and matter name. That is why a logged-in user is checked first.
                    String url = AppConfig.APPOINTMENT_URL + "?sxbm=" + matter.getMatterCode() + "&jdjg=" + matter.getAgency() + "&sxmc=" + matter.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                    GXMatterWebViewActivity.start(GXSearchActivity.this, "我要预约", url, matter.getMatterName(), matter.getMatterCode(), "");
                }

                @Override
                public void goto_consult(MatterParams matter) {//我要申办
                    if (UserUtils.getCurrentUserInfo() == null) {
                        GXUserWebViewActivity.start(GXSearchActivity.this, AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                        return;
                    }
                    String url = AppConfig.CONSULT_URL + "?sxbm=" + matter.getMatterCode() + "&jdjg=" + matter.getAgency() + "&sxmc=" + matter.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                    GXMatterWebViewActivity.start(GXSearchActivity.this, "我要申办", url, matter.getMatterName(), matter.getMatterCode(), "");
                }

                @Override
                public void goto_appraise(MatterParams matter) {
                    // Evaluation needs no login and sends no user data.
                    String url = AppConfig.EVALUATION_URL + "?sxbm=" + matter.getMatterCode() + "&jdjg=" + matter.getAgency() + "&sxmc=" + matter.getMatterName() + "&qhdm=" + AppConfig.REGION_CODE;
                    GXMatterWebViewActivity.start(GXSearchActivity.this, "查看评价", url, matter.getMatterName(), matter.getMatterCode(), "");
                }

                @Override
                public void gotoMatter(MatterParams matter) {

                }
            });
            mAdapters.add(matterAdapter);
            // This helper puts a 10dp bottom margin under the more row.
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setMarginBottom(DensityUtils.dp2px(10.0F));
            if (matterBeans.size() == 3) {
                SearchMoreAdapter moreAdapter = new SearchMoreAdapter(layoutHelper, "matter");
                moreAdapter.setOnClickListener(mListener);
                mAdapters.add(moreAdapter);
            }
            isNoData = false;
        }
        // Policy results appear only when AppConfig.IS_LOGGED_IN is set. Otherwise infoList is
        // ignored and cannot hold back the empty message.
        if (AppConfig.IS_LOGGED_IN) {
            if (infoList != null && infoList.size() != 0) {
                TitleAdapter infoTitle = new TitleAdapter(new LinearLayoutHelper(), "政策法规");
                mAdapters.add(infoTitle);
                SearchInfoRvAdapter infoAdapter = new SearchInfoRvAdapter(new LinearLayoutHelper());
                infoAdapter.setInfoList(infoList);
                infoAdapter.setOnItemClickListener(itemClickListener);
                mAdapters.add(infoAdapter);
                SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
                layoutHelper.setMarginBottom(DensityUtils.dp2px(10.0F));
                if (infoList.size() == 3) {
                    SearchMoreAdapter moreAdapter = new SearchMoreAdapter(layoutHelper, "info");
                    moreAdapter.setOnClickListener(mListener);
                    mAdapters.add(moreAdapter);
                }
                isNoData = false;
            }
        }
        // If no section was added, only the empty message shows, and the list is already empty
        // from showRvAdapter. Otherwise a SpaceAdapter is appended as the last section before the
        // whole list is handed over.
        if (isNoData) {
            txt_nodata.setVisibility(View.VISIBLE);
        } else {
            txt_nodata.setVisibility(View.GONE);
            mAdapters.add(new SpaceAdapter(new LinearLayoutHelper()));
            delegateAdapter.addAdapters(mAdapters);
        }
    }

    /**
     * Handles taps on app, policy and matter rows. Each tap is dropped when ClickUtils reports a
     * fast double click, which keeps two pages from opening.
     */
    SearchInfoRvAdapter.OnItemClickListener itemClickListener = new SearchInfoRvAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(InfoItem item) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            InfoItemRouter.route(GXSearchActivity.this, item, "");
        }

        @Override
        public void onItemClick(LightAppItem item) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // Opens the light app using its summary, title and app id.
            AppWebviewActivity.start(GXSearchActivity.this, item.getSummary(), item.getTitle(), "", "", item.getAppId(), item.getTitle(), "");
        }

        @Override
        public void onItemClick(MatterParams matter) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // The search scope picks the action for a tapped matter row, and values other than
            // "1", "2" and "3" do nothing. Only the guide opens without login.
            switch (searchType) {
                case "1": //办事指南
                    String url;
                    if (UserUtils.getCurrentUserInfo() != null) {
                        url = AppConfig.GUIDE_URL + "?sxbm=" + matter.getMatterCode() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                    } else {
                        url = AppConfig.GUIDE_URL + "?sxbm=" + matter.getMatterCode() + "&qhdm=" + AppConfig.REGION_CODE;
                    }
                    GXMatterWebViewActivity.start(GXSearchActivity.this, "办事指南", url, matter.getMatterName(), matter.getMatterCode(), "content");
                    break;
                case "2": //我要申办
                    if (UserUtils.getCurrentUserInfo() == null) {
                        GXUserWebViewActivity.start(GXSearchActivity.this, AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                        return;
                    }
                    final String urlconsult = AppConfig.CONSULT_URL + "?sxbm=" + matter.getMatterCode() + "&jdjg=" + matter.getAgency() + "&sxmc=" + matter.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                    GXMatterWebViewActivity.start(GXSearchActivity.this, "我要申办", urlconsult, matter.getMatterName(), matter.getMatterCode(), "");
                    break;
                case "3": //我要预约
                    if (UserUtils.getCurrentUserInfo() == null) {
                        GXUserWebViewActivity.start(GXSearchActivity.this, AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                        return;
                    }
                    final String urlAppointment = AppConfig.APPOINTMENT_URL + "?sxbm=" + matter.getMatterCode() + "&jdjg=" + matter.getAgency() + "&sxmc=" + matter.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                    GXMatterWebViewActivity.start(GXSearchActivity.this, "我要预约", urlAppointment, matter.getMatterName(), matter.getMatterCode(), "");
                    break;
            }
        }
    };

    /**
     * The more row's tag picks the title and category number for GXSearchMoreActivity: info 1, app
     * 2, matter 3. The last searched keyword, searchType and pitch code carry over.
     */
    SearchMoreAdapter.OnClickListener mListener = new SearchMoreAdapter.OnClickListener() {
        @Override
        public void appMore(String content) {
            switch (content) {
                case "info":
                    GXSearchMoreActivity.intent(GXSearchActivity.this, "政策法规", keyword, 1, searchType, pitchAddress.getCode(), true);
                    break;
                case "matter":
                    GXSearchMoreActivity.intent(GXSearchActivity.this, "事项服务", keyword, 3, searchType, pitchAddress.getCode(), true);
                    break;
                case "app":
                    GXSearchMoreActivity.intent(GXSearchActivity.this, "服务应用", keyword, 2, searchType, pitchAddress.getCode(), true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first leaves result mode and reloads the key lists. Only a Back outside result mode
        // closes the screen.
        if (isSearch) {
            isSearch = false;
            search_siri.setVisibility(View.VISIBLE);
            txt_nodata.setVisibility(View.GONE);
            presenter.queryHotKeys();
            if (!flag) {
                presenter.queryHistory();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Request code that ties the RECORD_AUDIO request in checkSpeechPermission to its answer here.
     */
    private static final int REQUEST_PERMISSION = 200;
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // Only the first result is checked, since just one permission is requested. A
                // denial only shows a toast asking the user to enable it in settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initSpeech(this);   // 启动语音输入
                } else {
                    Toast.makeText(this, "未开启权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * 检测语音权限
     **/
    public void checkSpeechPermission() {
        // Speech starts at once when RECORD_AUDIO is already granted. Otherwise it starts from
        // onRequestPermissionsResult after the grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION);
        } else {
            initSpeech(this);   // 启动语音输入
        }
    }

    public void initSpeech(final Context context) {
        //1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
        //2.设置accent、language等参数
        mDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        //3.设置回调接口
        mDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                // Only non-final results are used. Each one replaces the field text and runs a
                // search through performClick, and the final callback is ignored.
                if (!isLast) {
                    //解析语音
                    //返回的result为识别后的汉字,直接赋值到TextView上即可
                    String  result = parseVoice(recognizerResult.getResultString());
                    //显示
                    keywordEdit.setText(result);
                    searchTv.performClick();
                }

            }
            @Override
            public void onError(SpeechError speechError) {}
        });
        mDialog.show();
        // Runs after show() so the dialog's views exist. The view tagged textlink is relabelled
        // with a speak prompt.
        TextView txt = ((TextView) mDialog.getWindow().getDecorView().findViewWithTag("textlink"));
        txt.setText("请说话");
    }

    /**
     * json解析
     */
    public String parseVoice(String resultString) {
        // Joins the first candidate word of each ws segment. Example:
        // {"ws":[{"cw":[{"w":"我要"}]},{"cw":[{"w":"结婚"}]}]} gives "我要结婚".
        Gson gson = new Gson();
        Voice voiceBean = gson.fromJson(resultString, Voice.class);
        StringBuffer sb = new StringBuffer();
        ArrayList<Voice.WSBean> ws = voiceBean.ws;
        for (Voice.WSBean wsBean : ws) {
            // Each ws entry needs at least one cw entry, since only index 0 is read.
            String word = wsBean.cw.get(0).w;//识别结果
            sb.append(word);
        }
        return sb.toString();
    }

    /**
     * json实体类
     **/
    public class Voice {
        /**
         * Gson fills these public fields by name from the recognizer JSON: ws holds segments, each
         * segment's cw holds candidate words, and w is the word text.
         */
        public ArrayList<WSBean> ws;

        public class WSBean {
            public ArrayList<CWBean> cw;
        }

        public class CWBean {
            public String w;
        }
    }

}
