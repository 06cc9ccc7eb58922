/*
 * Shows the full paged result list for one search category and lets the user narrow matter results
 * by area. initView reads the launch extras written by intent, uses a 4-column grid for type 2 and
 * a vertical list otherwise, and wires pull-to-refresh and load-more to presenter.requestData.
 * initData then asks for the first page and the first area list. The presenter answers through
 * showRefreshList, showMoreList and showAreaList. AreaPopup choices come back through dataChange
 * and lead to requestNextList, updateList, resetList or onlyGet. Area filtering works only on
 * matterList, the matters kept from the latest non-empty refresh, and never asks the server for
 * new results.
 */
package com.eldero.android.product.gxproject.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.area.AreaItem;
import com.eldero.android.product.gxproject.area.popup.AreaPopup;
import com.eldero.android.product.gxproject.matter.model.MatterParams;
import com.eldero.android.product.gxproject.search.adapter.GXSearchInfoMoreListAdapter;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GXSearchMoreActivity extends BaseActivity<GXSearchMorePresenter> implements GXSearchContract.MoreView {
    @BindView(R.id.top_toolbar)
    mTopBar mTopToolBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;

    @BindView(R.id.ll_select_area)
    LinearLayout ll_select_area;
    @BindView(R.id.search_spinner_1)
    RelativeLayout search_spinner_1;
    @BindView(R.id.spinner_line1)
    View pop_line1;
    @BindView(R.id.now_spinner_tv1)
    TextView now_spinner_tv1;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager mLinearLayoutManager;
    private GXSearchInfoMoreListAdapter adapter;
    private UserInfo userInfoEntity;
    /**
     * Next page to request: set back to 1 on refresh and incremented before each load-more
     * request.
     */
    private int page = 1;
    /**
     * Result category from the launch extras. 1 reads info items, 2 reads light apps and 3 reads
     * matters in both show methods; any other value shows no rows.
     */
    private int type = 1;
    private String searchType = "1";
    private String keyword = "";
    private AreaPopup popWindow1;
    private String areacode;
    /**
     * popTit and popId hold the last chosen area whose name contains 县 or 区. resetList uses them
     * to go back up one level.
     */
    private String popTit;
    private String popId;
    /**
     * Unfiltered matters from the latest non-empty type-3 refresh. updateList filters from this
     * list, and resetList puts it back in the adapter.
     */
    private List<MatterParams> matterList = new ArrayList<>();
    /**
     * Set true when requestNextList moves to an area whose name has neither 县 nor 区. resetList
     * then returns to popTit/popId instead of clearing the filter.
     */
    private Boolean isLast = false;
    private Boolean flag;

    /**
     * Writes the extras that initView reads back. classify becomes type, so it must be 1, 2 or 3
     * for any rows to appear.
     */
    public static void intent(Activity activity, String title, String keyWord, int classify, String searchType,String areacode, Boolean flag) {
        Intent intent = new Intent(activity, GXSearchMoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("keyword", keyWord);
        intent.putExtra("type", classify);
        intent.putExtra("searchType", searchType);
        intent.putExtra("flag", flag);
        intent.putExtra("areacode", areacode);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_rv_list;
    }

    @Override
    public void setPresenter() {
        presenter = new GXSearchMorePresenter();
    }

    @Override
    protected void initView() {
        popWindow1 = new AreaPopup(this);

        //接收跳转参数
        String title = getIntent().getStringExtra("title");
        keyword = getIntent().getStringExtra("keyword");
        type = getIntent().getIntExtra("type", 1);
        flag = getIntent().getBooleanExtra("flag", false);
        searchType = getIntent().getStringExtra("searchType");
        areacode = getIntent().getStringExtra("areacode");

        mTopToolBar.setTitle(title);
        mTopToolBar.setBack_bt((View v) -> finish());
        mTopToolBar.showBackButton();

        if (type == 2) {
            gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            rv_list.setLayoutManager(gridLayoutManager);
        } else {
            mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rv_list.setLayoutManager(mLinearLayoutManager);
        }

        rv_list.setItemAnimator(new DefaultItemAnimator());
        adapter = new GXSearchInfoMoreListAdapter();
        rv_list.setAdapter(adapter);

        // Refresh and load-more use the same page size as initData, 32 for type 2 and 10
        // otherwise. Keeping them equal lets page n follow on from the rows already shown.
        refresh_layout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            page = 1;
            if (type == 2) {
                presenter.requestData(page, 32, keyword, searchType,areacode);
            } else {
                presenter.requestData(page, 10, keyword, searchType,areacode);
            }
        });

        refresh_layout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            page++;
            if (type == 2) {
                presenter.requestData(page, 32, keyword, searchType,areacode);
            } else {
                presenter.requestData(page, 10, keyword, searchType,areacode);
            }
        });


        adapter.setOnItemClickListener(new GXSearchInfoMoreListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(InfoItem infoItem) {
                if (ClickUtils.isFastClick()) return;
                InfoItemRouter.route(GXSearchMoreActivity.this, infoItem, "");
            }

            @Override
            public void onItemClick(LightAppItem appBean) {
                if (ClickUtils.isFastClick()) return;
                AppWebviewActivity.start(GXSearchMoreActivity.this, appBean.getSummary(), appBean.getTitle(), "", "", appBean.getAppId(), appBean.getTitle(), "");
            }

            @Override
            public void onItemClick(MatterParams info, String type) {       //点击列表
                // This type is the action string passed by the adapter, not the activity's type
                // field. "1" opens the guide page with or without a user. "2" and "3" need a
                // logged-in user and open the login page otherwise. Any other value only shows a
                // toast.
                if (type.equals("1")){  //办事指南
                    String url;
                    // userInfoEntity is re-read on each "login" bus event, so a user who logs in
                    // from the redirect is picked up on the next tap.
                    if(userInfoEntity!=null){
                        url=AppConfig.GUIDE_URL + "?sxbm=" + info.getMatterCode()+ "&user="+ UserUtils.buildUserJson()+ "&qhdm="+AppConfig.REGION_CODE ;
                    }else {
                        url=AppConfig.GUIDE_URL + "?sxbm=" + info.getMatterCode()+ "&qhdm="+AppConfig.REGION_CODE  ;

                    }
                    GXMatterWebViewActivity.start(GXSearchMoreActivity.this, "办事指南", url, info.getMatterName(), info.getMatterCode(), "content");
                }else if(type.equals("2")){ //在线申报
                     if(userInfoEntity==null){
                         GXUserWebViewActivity.start(GXSearchMoreActivity.this, AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                         return;
                     }
                    String    url=AppConfig.ONLINE_DECLARATION_URL + "?sxbm=" + info.getMatterCode()+"&jdjg="+info.getAgency()+"&sxmc="+info.getMatterName() + "&user="+ UserUtils.buildUserJson()+ "&qhdm="+AppConfig.REGION_CODE  ;
                    GXMatterWebViewActivity.start(GXSearchMoreActivity.this, "在线申报", url, info.getMatterName(), info.getMatterCode(), "");
                }else if(type.equals("3")){ //事项预约
                     if(userInfoEntity==null){
                         GXUserWebViewActivity.start(GXSearchMoreActivity.this, AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                         return;
                     }
                    String    url=AppConfig.APPOINTMENT_URL + "?sxbm=" + info.getMatterCode()+ "&jdjg="+info.getAgency()+"&sxmc="+info.getMatterName()+ "&user="+ UserUtils.buildUserJson()+ "&qhdm="+AppConfig.REGION_CODE  ;
                    GXMatterWebViewActivity.start(GXSearchMoreActivity.this, "事项预约", url, info.getMatterName(), info.getMatterCode(), "");
                }else{
                    ToastUtils.showToast("正在建设中");
                }
            }
        });

        search_spinner_1.setOnClickListener(view -> {
            popWindow1.showAsDropDown(pop_line1);
        });
        // dataChange codes work as follows. 0 loads the chosen area's sub-areas, 1 filters matters
        // by the area name, 2 resets, and 3 selects and filters in one step. Codes 0, 1 and 3
        // ignore a null item.
        popWindow1.setListener(new AreaPopup.DataChangeListener() {
            @Override
            public void dataChange(AreaItem data, int type) {
                if (type == 0) {
                    if (data != null) {
                        requestNextList(data.getName(), data.getCode());
                    }
                } else if (type == 1) {
                    if (data != null) {
                        updateList(data.getName());
                    }
                }else if (type == 2) {
                    resetList();
                }  else if (type == 3) {
                    if (data != null) {
                        onlyGet(data.getName());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        userInfoEntity = new UserManager().getCurrentUser();
        // The subscription is bound to the activity's lifecycle, so login events stop updating the
        // user once that lifecycle ends.
        RxBus.getInstance().toObservableByKey("login").compose(this.bindToLifecycle()).subscribe(
                obj -> {
                    userInfoEntity = new UserManager().getCurrentUser();
                }
        );
        // The progress layout stays visible until showRefreshList hides it. showMoreList never
        // changes it.
        proRelLayout.setVisibility(View.VISIBLE);
        if (type == 2) {
            presenter.requestData(page, 32, keyword, searchType,areacode);
        } else {
            presenter.requestData(page, 10, keyword, searchType,areacode);
        }
        // The response fills the popup through showAreaList. resetList repeats these exact
        // arguments to bring back the starting area list.
        presenter.requestArea("4513", "3");
    }

    //直接选中区域并筛选列表
    public void onlyGet(String areaName){
        // Sets both labels and then filters the loaded matters. Unlike requestNextList, it asks
        // for no sub-areas and leaves isLast unchanged.
        popWindow1.setChooseText("当前选择：" + areaName);
        now_spinner_tv1.setText(areaName);
        updateList(areaName);
    }

    //全部区域
    public void resetList() {
        // When isLast is true, this goes back through requestNextList to the remembered
        // popTit/popId area, which sets isLast to false again. It relies on an earlier choice of
        // an area named with 县 or 区. Otherwise it restores the unfiltered matters, the starting
        // area list, single-select mode and the default label, and turns paging back on after
        // updateList disabled it.
        if (isLast) {
            requestNextList(popTit,popId);
        } else {
            adapter.setMattersRefresh(matterList);
            presenter.requestArea("4513", "3");
            popWindow1.enableSingleSelect();
            now_spinner_tv1.setText("所有县（区）");
            popWindow1.setChooseText("当前选择：");
            info_nodata_tv.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
            refresh_layout.setEnableRefresh(true);
            refresh_layout.setEnableLoadMore(true);
        }
    }

    //请求下一级列表
    private void requestNextList(String name, String code) {
        now_spinner_tv1.setText(name);
        popWindow1.setChooseText("当前选择：" + name);
        // A name without 县 or 区 counts as the lowest level. Its sub-areas are requested with the
        // first 8 characters of code and level "5", and the popup switches to multi-select.
        // Otherwise the first 6 characters and level "4" are used, and the area is remembered for
        // resetList. code must be at least that long, or substring throws.
        if (!name.contains("县") && !name.contains("区")) {
            isLast = true;
            presenter.requestArea(code.substring(0,8), "5");
            popWindow1.enableMultiSelect();
        } else {
            isLast = false;
            presenter.requestArea(code.substring(0,6), "4");
            popTit=name;
            popId=code;
        }
    }

    @Override
    public void showRefreshList(List<InfoItem> infoList, List<LightAppItem> appBeanList, List<MatterParams> matterList) {
        proRelLayout.setVisibility(View.GONE);
        refresh_layout.finishRefresh();
        // The progress layout is hidden and the refresh is finished before the type check, so they
        // happen even for an empty response. A null or empty list leaves the adapter unchanged, so
        // the previous rows stay. Only type 3 stores its list in matterList for later filtering.
        if (type == 1) {
            if (infoList != null && infoList.size() != 0) {
                adapter.setInfoListRefresh(infoList);
            }
        } else if (type == 2) {
            if (appBeanList != null && appBeanList.size() != 0) {
                adapter.setAppBeansRefresh(appBeanList);
            }
        } else if (type == 3) {
            if (matterList != null && matterList.size() != 0) {
                this.matterList = matterList;
                adapter.setMattersRefresh(matterList);
            }
        }
    }

    @Override
    public void showMoreList(List<InfoItem> infoList, List<LightAppItem> appBeanList, List<MatterParams> matterList) {
        // The load-more spinner is stopped first, so it also stops for an empty page. An empty
        // page only shows a toast, and page keeps its incremented value.
        refresh_layout.finishLoadMore();
        if (type == 1) {
            if (infoList != null && infoList.size() != 0) {
                adapter.setInfoListMore(infoList);

            }else {
                ToastUtils.showToast("未能检索到更多数据");
            }
        } else if (type == 2) {
            if (appBeanList != null && appBeanList.size() != 0) {
                adapter.setAppBeansMore(appBeanList);

            }else {
                ToastUtils.showToast("未能检索到更多数据");
            }
        } else if (type == 3) {
            if (matterList != null && matterList.size() != 0) {
                adapter.setMattersMore(matterList);
            }else {
                ToastUtils.showToast("未能检索到更多数据");
            }
        }
    }

    @Override
    public void showAreaList(List<AreaItem> areaList) {
        // Every area response replaces the popup's items, whether it came from initData, resetList
        // or requestNextList.
        popWindow1.setItems(areaList);
    }

    /**
     * Keeps matters whose agency contains name as a substring. If nothing matches, the list is
     * hidden and the no-data text shown. Both branches then call refresh_layout with false, and
     * resetList sets these back to true.
     */
    public void updateList(String name) {
        if (matterList != null) {
            List<MatterParams> newList=new ArrayList<>();
            for (int i=0;i<matterList.size();i++){
                // Every loaded matter needs a non-null agency, or contains throws.
                if (matterList.get(i).getAgency().contains(name)){
                    newList.add(matterList.get(i));
                }
            }
            if (newList.size()>0&&newList!=null){
                adapter.setMattersRefresh(newList);
                info_nodata_tv.setVisibility(View.GONE);
                rv_list.setVisibility(View.VISIBLE);
            }else {
                info_nodata_tv.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.GONE);
            }
        }
            refresh_layout.setEnableRefresh(false);
            refresh_layout.setEnableLoadMore(false);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

}
