/*
 * Builds a scrolling service-subject page out of stacked vlayout sub-adapters and fills them from
 * two repositories. initView reads the launch extras, prepares the layout manager and
 * DelegateAdapter, and does a first refreshAdapters pass. initData creates the repositories,
 * listens for login events and calls loadData, which is also what pull-to-refresh runs. Theme and
 * count callbacks push data straight into the long-lived guessAdapter and hotAdapter. The user's
 * own matters arrive through loadMyMatters and trigger a full rebuild of the section list.
 */
package com.eldero.android.product.gxproject.matter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.gxproject.appsubject.adapter.SpaceAdapter;
import com.eldero.android.product.gxproject.matter.adapter.MatterSubjectAdapter;
import com.eldero.android.product.gxproject.matter.presenter.MatterContracts;
import com.eldero.android.product.gxproject.matter.presenter.MatterRepository;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.activity.GXMineDothingTabActivity;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.search.GXSearchActivity;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.rx.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MatterSubjectActivity extends BaseActivity {

    @BindView(R.id.matter_mtopbar)
    mTopBar matter_mtopbar;
    
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_list)
    RecyclerView homeRv;
    @BindView(R.id.siri_button_white)
    ImageView siri_button;
    @BindView(R.id.sliding_view)
    LinearLayout sliding_view;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Created on the first rebuild and reused by later ones, so themes set by loadData survive a
     * rebuild; hotAdapter is kept the same way.
     */
    private MatterSubjectAdapter guessAdapter;
    private MatterSubjectAdapter myTasksAdapter;
    private MatterSubjectAdapter hotAdapter;
    private String userType;
    private UserManager userManager;
    private UserInfo userInfo;
    private MatterRepository matterRepository;
    private MineApi myRepository;
    /**
     * Holds at most two of the user's matters. It starts empty and becomes null if the
     * certificates callback delivers null. The my-tasks section shows only while this list is
     * non-null and non-empty.
     */
    private List<MineArticle> myMatters = new ArrayList<>();
    private ColumnItem bean;
    private String appId;
    private String title;
    
    /**
     * This variant carries a ColumnItem under BEAN; when it is present, the header adapter is
     * built with that bean and appId.
     */
    public static void start(Activity aty,String userType,ColumnItem bean,String appId ,String title) {
        Intent intent = new Intent();
        intent.putExtra("USERTYPE", userType);
        intent.putExtra("AllAPPID", appId);
        intent.putExtra("BEAN", bean);
        intent.putExtra("TITLE", title);
        intent.setClass(aty, MatterSubjectActivity.class);
        aty.startActivity(intent);
    }
    
    /**
     * Without BEAN, initView reads null for bean, so the header uses the shorter constructor.
     */
    public static void start(Activity aty,String userType,String appId ,String title) {
        Intent intent = new Intent();
        intent.putExtra("USERTYPE", userType);
        intent.putExtra("AllAPPID", appId);
        intent.putExtra("TITLE", title);
        intent.setClass(aty, MatterSubjectActivity.class);
        aty.startActivity(intent);
    }

    /**
     * Rebuilds every section from current state. It first removes the old sub-adapters and
     * re-attaches delegateAdapter to the RecyclerView. It then adds, in order, the header, the
     * optional my-tasks title and list, the guess title and grid, the hot title and list, and a
     * trailing spacer, and hands the new list to delegateAdapter.
     */
    private void refreshAdapters() {
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        MatterSubjectAdapter headerAdapter =null;
        if (bean != null){
        	headerAdapter = new MatterSubjectAdapter(new LinearLayoutHelper(), this, userType, "1", bean,appId);
        }else{
        	headerAdapter = new MatterSubjectAdapter(new LinearLayoutHelper(), this, userType, "1");
        }
        adapters.add(headerAdapter);

        // The my-tasks section needs a logged-in user with a non-empty item id and at least one
        // loaded matter. For example, a user whose certificates came back as an empty list sees no
        // such section.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getItemId())
                && myMatters != null && myMatters.size() > 0) {
            ColumnTitleAdapter myTasksTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "我的办件", "more", this);
            myTasksTitleAdapter.setMoreListener(() -> {
                GXMineDothingTabActivity.start(this, 1);
            });
            adapters.add(myTasksTitleAdapter);

            myTasksAdapter = new MatterSubjectAdapter(new LinearLayoutHelper(), this, userType, "2");
            myTasksAdapter.setDonthingList(myMatters);
            adapters.add(myTasksAdapter);
        }
        
        ColumnTitleAdapter guessTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "你可能关注");

        adapters.add(guessTitleAdapter);

        if (guessAdapter==null){
            // Lays out four columns per row, and auto-expand is off so a short last row is not
            // stretched across the width.
            GridLayoutHelper gridHelper=new GridLayoutHelper(4);
            gridHelper.setAutoExpand(false);
            gridHelper.setBgColor(Color.WHITE);
            guessAdapter = new MatterSubjectAdapter(gridHelper, this, userType, "3");

        }

        adapters.add(guessAdapter);
        ColumnTitleAdapter hotTitleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "热门办事", "more", this);
        hotTitleAdapter.setMoreListener(() -> {
           MatterListActivity.start(this,userType,"content",null);
        });
        
        // The search button listener is replaced on every rebuild; each listener opens
        // GXSearchActivity with the flag true.
        siri_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GXSearchActivity.intent(MatterSubjectActivity.this, true);
			}
		});//启动智能搜索页面
        
        adapters.add(hotTitleAdapter);
        if (hotAdapter == null){
        	LinearLayoutHelper hotgridHelper = new LinearLayoutHelper();
        	// dp2px turns 10 dp into pixels for the screen density, leaving a gap under the hot
        	// list.
        	hotgridHelper.setMarginBottom(DensityUtils.dp2px(10.0F));
        	hotAdapter = new MatterSubjectAdapter(hotgridHelper, this, userType, "4");
        }
        adapters.add(hotAdapter);
        addAppSubjectAdapter();

        delegateAdapter.addAdapters(adapters);
    }

    /**
     * Maps the user type to the theme query id: the natural-person type gives 1 and anything else
     * gives 2. userType must be non-null for the equals call.
     */
    private void loadData(){
    	String userID="1";
        if (userType.equals(AppConfig.PERSON_TYPE_NATURAL)){
        	userID = "1";
        }else{
        	userID = "2";
        }
        
        matterRepository.loadThemes(userID,
                (MatterContracts.ThemeListCallback) themes -> {
                	// The refresh indicator is stopped before the null check, so a null result
                	// still ends the pull-to-refresh.
                	refreshLayout.finishRefresh();
                    // Keeps at most eight themes, which is two rows of the four-column grid.
                    // Twelve themes become the first eight, while five stay as they are.
                    if (themes!=null&& themes.size()>=8){
                    	themes= themes.subList(0, 8);
                    }else if (themes==null){
                    	return;
                    }
                    
                    guessAdapter.setThemeList(themes);
                });
        // Requests item counts for the configured region with type 3 and shows them in the hot
        // list. A null result leaves the previous list in place.
        matterRepository.loadItemCounts(AppConfig.REGION_CODE, "3",
                counts -> {
                    if (counts != null) {
                        hotAdapter.setMatterList(counts);
                    }
                });
        loadMyMatters();
        
    }

    /**
     * Runs only for a logged-in user with an item id. The request is keyed by the id field the
     * user type selects: userIdcard for type 1 and idcardNum otherwise.
     */
    private void loadMyMatters() {
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getItemId())) {
            String id = userInfo.getUserType().equals("1") ? userInfo.getUserIdcard() : userInfo.getIdcardNum();
            myRepository.loadCertificates(id, userInfo.getUserType(), (MineCallbacks.BusinessListCallback) list -> {
            	if (list==null){
                    myMatters = list;
            	}else if (list.size()>2){
            		myMatters = list.subList(0, 2);
            	}else{
            		myMatters = list;
            	}
                // Unlike the theme and count callbacks, this one rebuilds every section, because
                // the my-tasks section may appear or vanish.
                refreshAdapters();
            });
        }
    }

    /**
     * Appends a spacer to the adapters field, so it only fits inside refreshAdapters after that
     * list is reset.
     */
    public void addAppSubjectAdapter(){
        SpaceAdapter spaceAdapter=new SpaceAdapter(new SingleLayoutHelper());
        adapters.add(spaceAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_matter_subject;
    }

    @Override
    protected void initView() {
        userType = getIntent().getStringExtra("USERTYPE");
        appId = getIntent().getStringExtra("AllAPPID");
        bean = (ColumnItem) getIntent().getParcelableExtra("BEAN");
        title = getIntent().getStringExtra("TITLE");

        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0065B2"), true);

        matter_mtopbar.setTitle(title);

        userManager = new UserManager();
        userInfo = userManager.getCurrentUser();

        layoutManager = new VirtualLayoutManager(this);
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Lets the fresh pool keep up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        homeRv.setRecycledViewPool(viewPool);

        // refreshAdapters uses this instance, so it must exist before the first rebuild.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        
        refreshAdapters();

        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshlayout -> 
               loadData()
        );//刷新数据

    }

    @Override
    protected void initData() {

        // On a login event, userInfo is re-read and myMatters cleared, so the rebuild drops the
        // previous user's section before loadMyMatters fetches the new one. bindToLifecycle ties
        // the subscription to the activity's lifecycle.
        RxBus.getInstance().toObservableByKey("login")
                .compose(bindToLifecycle())
                .subscribe(login -> {
                    // 重新加载所有数据
                    userInfo = userManager.getCurrentUser();
                    myMatters = new ArrayList<>();
                    refreshAdapters();
                    loadMyMatters();
                });

        // loadData and loadMyMatters use these repositories, so they need them to be created
        // before either is called.
        matterRepository = new MatterRepository();
        myRepository = new MineApi();
        loadData();
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

}
