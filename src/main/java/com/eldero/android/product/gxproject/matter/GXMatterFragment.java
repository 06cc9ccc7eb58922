/*
 * Shows a paged, filterable list of service matters and opens the chosen matter in a web page.
 * initView reads the user type, matter type and optional theme from the arguments. It then wires
 * the list, the refresh and load-more callbacks, two filter popups and an area dialog. initData
 * loads themes, departments and the first page through the presenter, whose callbacks fill the
 * popups and either replace or append list items. Filter, refresh and area changes reset pageNo to
 * 1 and call loadMatterList, which sends at most one of the theme and department filters.
 */
package com.eldero.android.product.gxproject.matter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.area.popup.DeptScreenPopup;
import com.eldero.android.product.gxproject.area.popup.ThemeScreenPopup;
import com.eldero.android.product.gxproject.view.dialog.AddressDialog;
import com.eldero.android.product.gxproject.matter.adapter.MatterListRvAdapter;
import com.eldero.android.product.gxproject.matter.presenter.MatterContracts;
import com.eldero.android.product.gxproject.matter.presenter.MatterPresenter;
import com.eldero.android.product.gxproject.matter.model.MatterInfo;
import com.eldero.android.product.gxproject.matter.model.MatterParams;
import com.eldero.android.product.gxproject.matter.model.MatterTheme;
import com.eldero.android.product.gxproject.search.GXSearchActivity;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MatterContracts.MatterView, so the presenter created in setPresenter reports its
 * results through onThemesLoaded, onGuidesLoaded, onTasksLoaded and onOtherTasksLoaded.
 */
public class GXMatterFragment extends BaseMvpFragment<MatterPresenter> implements MatterContracts.MatterView {
    /**
     * These package-private view fields are filled by GXMatterFragment_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.matter_mtopbar)
    mTopBar matter_mtopbar;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_rv_detail)
    RecyclerView recyclerView_detail;


    @BindView(R.id.search_et)
    EditTextWithDelete search_et;
    @BindView(R.id.txt_dept)
    TextView txt_dept;
    @BindView(R.id.txt_theme)
    TextView txt_theme;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.matter_progressbar)
    RelativeLayout matter_progressbar;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.txt_address_name)
    TextView txt_address_name;

    private LinearLayoutManager layoutManager;
    /**
     * Created in initView from matterType; onTasksLoaded replaces its items and onOtherTasksLoaded
     * appends to them.
     */
    private MatterListRvAdapter adapter;

    /**
     * Both popups are created in initView and must exist before the theme and guide callbacks
     * arrive, because those callbacks write straight into them.
     */
    private DeptScreenPopup deptPopup;
    private ThemeScreenPopup themePopup;

    //当前用户个人还是企业
    private String userType = "自然人";
    //事项类型
    private String matterType = "";
    //当前主题选中
    private MatterTheme themeFilter;
    //当前部门选中
    private MatterInfo deptFilter;
    //当前页码
    private int pageNo = 1;
    /**
     * Null means no signed-in user; it is read in initData and again on each "login" bus event,
     * and it is checked before any user-specific page is opened.
     */
    private UserInfo userInfo;

    /**
     * Area whose code drives the department list; it is replaced only when the dialog reports a
     * first area with a different code.
     */
    private AddressEntity currentArea;
    /**
     * Area last saved as the site; comparing by code means picking the same area again neither
     * rewrites AppConfig nor reposts the "site" event.
     */
    private AddressEntity selectedArea;

    /**
     * Stores the arguments under USER, TYPE and THEME, the keys initView reads back; a null
     * themeFilter leaves the list unfiltered at start.
     */
    public static GXMatterFragment newInstance(String userType, String matterType, MatterTheme themeFilter) {
        Bundle bundle = new Bundle();
        bundle.putString("USER", userType);
        bundle.putString("TYPE", matterType);
        bundle.putSerializable("THEME", themeFilter);
        GXMatterFragment fragment = new GXMatterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs when either popup is dismissed and restores both labels, not only the one that was
     * opened, to grey text with the open arrow. setBounds is needed because setCompoundDrawables
     * draws a drawable only within bounds that are already set.
     */
    private void resetFilterArrows() {
        Drawable drawable = getResources().getDrawable(R.drawable.img_gx_matter_choose_open);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        txt_dept.setTextColor(Color.parseColor("#333333"));
        txt_theme.setTextColor(Color.parseColor("#333333"));
        txt_dept.setCompoundDrawables(null, null, drawable, null);
        txt_theme.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Builds the query from the filters, matterType and pageNo and asks the presenter for a page
     * of 10 items. It never changes pageNo, so each caller sets pageNo first: 1 for a new query,
     * or incremented for load-more.
     */
    private void loadMatterList() {
        String deptcode = "";
        String themecode = "";
        String depCode = "";
        // Only one filter reaches the query. A theme goes into the theme code for natural persons
        // and into the department code for others, and it wins over a department, which fills the
        // depCode.
        if (userType.equals(AppConfig.PERSON_TYPE_NATURAL) && themeFilter != null) {
            themecode = themeFilter.getCode();
        } else if (themeFilter != null) {
            deptcode = themeFilter.getCode();
        } else if (deptFilter != null) {
            depCode = deptFilter.getDepCode();
        }
        // Maps matterType to a category code: content gives 1, dothing gives 2 and order gives 3.
        // appraise, all and any other value keep the default 1. For example, a dothing list on
        // page 2 with no filters calls loadTasks with three empty codes, category 2, the region
        // code, the user type, page 2 and size 10.
        String sxflCode = "1";
        switch (matterType) {
            case "content":
                sxflCode = "1";
                //办事指南
                break;
            case "dothing":
                sxflCode = "2";
                //我要申办
                break;
            case "order":
                sxflCode = "3";
                //我要预约
                break;
            case "appraise":
                break;
        }
        if (!sxflCode.isEmpty()) {
            // AppConfig.REGION_CODE is read at call time, so a site saved from the area dialog
            // changes every later query.
            presenter.loadTasks(deptcode, themecode, sxflCode, AppConfig.REGION_CODE, depCode, userType, pageNo, 10);
        }
    }

    /**
     * A null result is ignored, leaving the popup's earlier items in place.
     */
    @Override
    public void onThemesLoaded(List<MatterTheme> data) {
        if (data != null) {
            themePopup.setItems(data);
        }
    }

    /**
     * Also runs after an area change, because loadGuides is called again then; a null result
     * leaves the popup as it was.
     */
    @Override
    public void onGuidesLoaded(List<MatterInfo> data) {
        if (data != null) {
            deptPopup.setItems(data);
        }
    }

    /**
     * Treats the result as a fresh list: it hides the spinner, ends the pull-to-refresh animation
     * and replaces the items. An empty or null result clears the list, shows the no-data text and
     * leaves load-more as it was. A non-empty result turns load-more on.
     */
    @Override
    public void onTasksLoaded(List<MatterParams> data) {
        matter_progressbar.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        if (data == null || data.size() == 0) {
            adapter.setItems(new ArrayList<MatterParams>());
            info_nodata_tv.setVisibility(View.VISIBLE);
        } else {
            info_nodata_tv.setVisibility(View.GONE);
            adapter.setItems(data);
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Handles a further page. An empty or null result shows an end-of-list toast and turns
     * load-more off until a non-empty result reaches onTasksLoaded again; otherwise the items are
     * appended.
     */
    @Override
    public void onOtherTasksLoaded(List<MatterParams> data) {
        matter_progressbar.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        if (data == null || data.size() == 0) {
            ToastUtils.show("已经到底了");
            refreshLayout.setEnableLoadMore(false);
        } else {
            adapter.addItems(data);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_matter;
    }

    /**
     * Depends on initView having run first: it reads userType and currentArea, which initView
     * sets, and its callbacks write to popups and the adapter created there. Departments are
     * requested for currentArea's code, or for the global region code when no area is stored.
     */
    @Override
    protected void initData() {
        //获取当前用户信息
        userInfo = new UserManager().getCurrentUser();
        //加载当前用户类型下主题列表
        if (userType.equals(AppConfig.PERSON_TYPE_NATURAL)) {
            // Theme category 1 is used for natural persons, and 2 for every other user type.
            presenter.loadThemes("1");
        } else {
            presenter.loadThemes("2");
        }
        //加载部门列表
        presenter.loadGuides(currentArea != null ? currentArea.getCode() : AppConfig.REGION_CODE);
        //展示加载
        matter_progressbar.setVisibility(View.VISIBLE);
        //开始加载数据表
        loadMatterList();

        // Keeps userInfo current after a login elsewhere. bindToLifecycle ends the subscription
        // with the fragment's lifecycle, so the handler does not outlive the fragment.
        RxBus.getInstance().
                toObservableByKey("login")
                .compose(bindToLifecycle())
                .subscribe(event -> userInfo = new UserManager().getCurrentUser());
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#0065B2"), true);
        // Both areas start as the stored site and later change separately, as the dialog handler
        // updates them.
        currentArea = new AddressRepository().getPitchSite();
        selectedArea = new AddressRepository().getPitchSite();
        Bundle bundle = getArguments();
        // The empty defaults keep the equals calls here and in loadMatterList from failing when an
        // argument is absent.
        userType = bundle.getString("USER", "");
        matterType = bundle.getString("TYPE", "");
        // Any other matterType leaves the title as the top bar sets it.
        if (matterType.equals("content")) {
            matter_mtopbar.setTitle("办事指南");
        } else if (matterType.equals("dothing")) {
            matter_mtopbar.setTitle("我要申办");
        } else if (matterType.equals("order")) {
            matter_mtopbar.setTitle("我要预约");
        } else if (matterType.equals("appraise")) {
            matter_mtopbar.setTitle("查看评价");
        }else if(matterType.equals("all")){
            matter_mtopbar.setTitle("办事中心");
        }
        matter_mtopbar.setup();
        matter_mtopbar.setBack_bt(v -> getActivity().finish());
        // A null theme means the first query runs without a theme filter.
        themeFilter = (MatterTheme) bundle.getSerializable("THEME");
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView_detail.setLayoutManager(layoutManager);
        recyclerView_detail.setItemAnimator(new DefaultItemAnimator());
        adapter = new MatterListRvAdapter(matterType);
        recyclerView_detail.setAdapter(adapter);
        // Pull-to-refresh restarts from page 1 with the current filters.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshlayout -> {
            pageNo = 1;
            loadMatterList();
        });
        // Load-more stays off until a non-empty list arrives in onTasksLoaded.
        refreshLayout.setEnableLoadMore(false);
        // Each load-more requests the page after the last one asked for.
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshlayout -> {
            pageNo++;
            loadMatterList();
        });

        deptPopup = new DeptScreenPopup(getActivity());
        themePopup = new ThemeScreenPopup(getActivity());
        // Taps that ClickUtils.isFastClick flags are dropped, so repeated taps do not open the
        // search screen more than once.
        search_et.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The guide type follows the list category code, except that appraise, all and other
            // values pass an empty string instead of 1.
            String guideType = "";
            switch (matterType) {
                case "content":
                    guideType = "1";
                    //办事指南
                    break;
                case "dothing":
                    guideType = "2";
                    //我要申办
                    break;
                case "order":
                    guideType = "3";
                    //我要预约
                    break;
            }
            GXSearchActivity.intent(getActivity(), false, guideType);
        });
        // Opening a popup turns its label blue with the close arrow; resetFilterArrows undoes this
        // on dismiss.
        txt_dept.setOnClickListener(v -> {
            txt_dept.setTextColor(Color.parseColor("#0065B2"));
            Drawable drawable = getResources().getDrawable(R.drawable.img_gx_matter_choose_close);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_dept.setCompoundDrawables(null, null, drawable, null);
            deptPopup.showAsDropDown(line);
        });
        txt_theme.setOnClickListener(v -> {
            txt_theme.setTextColor(Color.parseColor("#0065B2"));
            Drawable drawable = getResources().getDrawable(R.drawable.img_gx_matter_choose_close);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_theme.setCompoundDrawables(null, null, drawable, null);
            themePopup.showAsDropDown(line);
        });
        deptPopup.setOnDismissListener(this::resetFilterArrows);
        themePopup.setOnDismissListener(this::resetFilterArrows);
        // A null pick clears the department, or does nothing when none is set. A first department
        // clears any theme and resets the theme popup, and picking the same department code again
        // is ignored. Together with the theme listener, this keeps at most one of deptFilter and
        // themeFilter set.
        deptPopup.setListener(info -> {
            if (info == null) {
                if (deptFilter != null) {
                    deptFilter = null;
                } else {
                    return;
                }
            } else {
                if (deptFilter == null) {
                    deptFilter = info;
                    themeFilter = null;
                    themePopup.reset();
                } else if (deptFilter.getDepCode().equals(info.getDepCode())) {
                    return;
                } else {
                    deptFilter = info;
                }
            }
            // Every filter change starts again from page 1, so the query does not carry on from a
            // later page of the old filter.
            pageNo = 1;
            loadMatterList();
        });
        themePopup.setListener(theme -> {
            if (theme == null) {
                if (themeFilter != null) {
                    themeFilter = null;
                } else {
                    return;
                }
            } else {
                // This mirrors the department listener. A first theme clears the department, a
                // repeated theme code is ignored, and a null pick clears the theme only when one
                // is set.
                if (themeFilter == null) {
                    themeFilter = theme;
                    deptFilter = null;
                    deptPopup.reset();
                } else if (themeFilter.getCode().equals(theme.getCode())) {
                    return;
                } else {
                    themeFilter = theme;
                }
            }
            pageNo = 1;
            loadMatterList();
        });
        // Each action builds a page address from the matter's code, its agency and name, and the
        // region code, then opens it in GXMatterWebViewActivity; only the guide passes content as
        // the last argument.
        adapter.setListener(new MatterListRvAdapter.MatterListListener() {
            @Override
            public void onContentClick(MatterParams itemInfo) {
                String url;
                // A signed-in user's details are added as the user parameter, and guests still see
                // the guide without it.
                if (userInfo != null) {
                    url = AppConfig.GUIDE_URL + "?sxbm=" + itemInfo.getMatterCode() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                } else {
                    url = AppConfig.GUIDE_URL + "?sxbm=" + itemInfo.getMatterCode() + "&qhdm=" + AppConfig.REGION_CODE;
                }
                GXMatterWebViewActivity.start(getActivity(), "办事指南", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "content");
            }

            @Override
            public void onConsultClick(MatterParams itemInfo) {
                // Applying needs a signed-in user; a guest is sent to the login page instead and
                // nothing else opens.
                if (userInfo == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                String url = AppConfig.ONLINE_DECLARATION_URL + "?sxbm=" + itemInfo.getMatterCode() + "&jdjg=" + itemInfo.getAgency() + "&sxmc=" + itemInfo.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                GXMatterWebViewActivity.start(getActivity(), "我要申办", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "");
            }

            @Override
            public void onSubClick(MatterParams itemInfo) {
                if (userInfo == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                    return;
                }
                String url = AppConfig.APPOINTMENT_URL + "?sxbm=" + itemInfo.getMatterCode() + "&jdjg=" + itemInfo.getAgency() + "&sxmc=" + itemInfo.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                GXMatterWebViewActivity.start(getActivity(), "我要预约", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "");
            }

            @Override
            public void onAppraiseClick(MatterParams itemInfo) {
                // Evaluation needs no login and never adds the user parameter.
                String url = AppConfig.EVALUATION_URL + "?sxbm=" + itemInfo.getMatterCode() + "&jdjg=" + itemInfo.getAgency() + "&sxmc=" + itemInfo.getMatterName() + "&qhdm=" + AppConfig.REGION_CODE;
                GXMatterWebViewActivity.start(getActivity(), "查看评价", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "");
            }

            // A tap on the row itself does what the matching button does for this list's
            // matterType: appraise opens the evaluation page, and all or any unknown type falls
            // back to the guide.
            @Override
            public void onItemClick(MatterParams itemInfo) {
                String url;
                switch (matterType) {
                    case "content":
                        //办事指南
                        if (userInfo != null) {
                            url = AppConfig.GUIDE_URL + "?sxbm=" + itemInfo.getMatterCode() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                        } else {
                            url = AppConfig.GUIDE_URL + "?sxbm=" + itemInfo.getMatterCode() + "&qhdm=" + AppConfig.REGION_CODE;
                        }
                        GXMatterWebViewActivity.start(getActivity(), "办事指南", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "content");
                        break;
                    case "dothing":
                        //我要申办
                        if (userInfo == null) {
                            GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                            return;
                        }
                        url = AppConfig.ONLINE_DECLARATION_URL + "?sxbm=" + itemInfo.getMatterCode() + "&jdjg=" + itemInfo.getAgency() + "&sxmc=" + itemInfo.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                        GXMatterWebViewActivity.start(getActivity(), "我要申办", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "");
                        break;
                    case "order":
                        //我要预约
                        if (userInfo == null) {
                            GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                            return;
                        }
                        url = AppConfig.APPOINTMENT_URL + "?sxbm=" + itemInfo.getMatterCode() + "&jdjg=" + itemInfo.getAgency() + "&sxmc=" + itemInfo.getMatterName() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                        GXMatterWebViewActivity.start(getActivity(), "我要预约", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "");
                        break;
                    case "appraise":
                        //查看评价
                        url = AppConfig.EVALUATION_URL + "?sxbm=" + itemInfo.getMatterCode() + "&jdjg=" + itemInfo.getAgency() + "&sxmc=" + itemInfo.getMatterName() + "&qhdm=" + AppConfig.REGION_CODE;
                        GXMatterWebViewActivity.start(getActivity(), "查看评价", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "");
                        break;
                    default:
                        //办事指南
                        if (userInfo != null) {
                            url = AppConfig.GUIDE_URL + "?sxbm=" + itemInfo.getMatterCode() + "&user=" + UserUtils.buildUserJson() + "&qhdm=" + AppConfig.REGION_CODE;
                        } else {
                            url = AppConfig.GUIDE_URL + "?sxbm=" + itemInfo.getMatterCode() + "&qhdm=" + AppConfig.REGION_CODE;
                        }
                        GXMatterWebViewActivity.start(getActivity(), "办事指南", url, itemInfo.getMatterName(), itemInfo.getMatterCode(), "content");
                        break;
                }
            }
        });
        // The label shows the stored site's name, or this fixed default when no site is stored.
        String name="自治区级";
        if(new AddressRepository().getPitchSite()!=null){
            name=new AddressRepository().getPitchSite().getName();
        }
        txt_address_name.setText(name);
        // A new dialog is built on each tap, so nothing carries over from an earlier pick.
        ll_address.setOnClickListener(view -> {
            AddressDialog addressDialog = new AddressDialog(getContext(), true);
            // The listener receives two areas; only the first is compared with currentArea to
            // decide whether filters and lists reload.
            addressDialog.setListener((v, t) -> {
                //首先判断地址一级 如果不相同 进行操作
                if (currentArea == null || !currentArea.getCode().equals(v.getCode())) {
                    // A first area with a new code clears both filters, shows its name, and
                    // reloads the departments for its code and the matter list from page 1.
                    themeFilter = null;
                    deptFilter = null;
                    currentArea = v;
                    txt_address_name.setText(currentArea.getName());
                    presenter.loadGuides(currentArea.getCode());
                    pageNo=1;
                    loadMatterList();
                }
                //根据级别决定登记哪一级的地域编码
                if (!v.getLevel().contains("0") && !v.getLevel().contains("2") && !v.getLevel().contains("3")) {
                    // Reached when the first area's level contains none of 0, 2 or 3; then the
                    // second area, if present, becomes the site. For example, level 1 with a
                    // second area saves the second, while level 2 saves the first.
                    if (t != null) {
                        if (selectedArea != null && selectedArea.getCode().equals(t.getCode())) {
                            return;
                        } else {
                            // Saving a site updates the global SITE_ID and REGION_CODE, stores the
                            // area and posts a "site" event. A code equal to the current site
                            // returns earlier, so none of this repeats.
                            AppConfig.SITE_ID = t.getSiteId();
                            selectedArea = t;
                            new AddressRepository().savePitchSite(t);
                            AppConfig.REGION_CODE = t.getCode();
                            RxBus.getInstance().postWithKey("site", null);
                        }
                    }
                } else {
                    if (selectedArea != null && selectedArea.getCode().equals(v.getCode())) {
                        return;
                    } else {
                        AppConfig.SITE_ID = v.getSiteId();
                        selectedArea = v;
                        new AddressRepository().savePitchSite(v);
                        AppConfig.REGION_CODE = v.getCode();
                        RxBus.getInstance().postWithKey("site", null);
                    }
                }
            });
            addressDialog.show();
        });
    }

    /**
     * initData and loadMatterList call presenter, so it must be set before they run.
     */
    @Override
    public void setPresenter() {
        presenter = new MatterPresenter();
    }

    /**
     * Both contract callbacks are empty, so empty-state and message calls from the presenter
     * change nothing on this screen.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
