/*
 * A home-screen fragment that shows a user header, a site picker and a two-by-two grid of service
 * tiles, and routes taps and swipes to other screens. initData reads the channel id and channel
 * list from the arguments, asks the presenter for columns, and follows login and logout events on
 * RxBus to refresh the header. The presenter answers through showColumns, showSecondList and
 * showThirdList, which store the personal and legal tile lists; refreshItems then binds whichever
 * list matches userType. Touches on sliding_view are turned into a tap, a scroll or a swipe, and
 * onClick opens help, search, web or subject screens.
 */
package com.eldero.android.product.gxproject.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.rx.MaskUtils;
import com.eldero.android.product.rx.RxBus;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.appsubject.activity.AppSubjectActivity;
import com.eldero.android.product.gxproject.appsubject.activity.LeftAppSubjectActivity;
import com.eldero.android.product.gxproject.view.dialog.AddressDialog;
import com.eldero.android.product.gxproject.view.dialog.ScanDialog;
import com.eldero.android.product.gxproject.help.GXHelpActivity;
import com.eldero.android.product.gxproject.matter.activity.MatterSubjectActivity;
import com.eldero.android.product.gxproject.mine.activity.GXMineCardActivity;
import com.eldero.android.product.gxproject.mine.activity.GxMineHomeActivity;
import com.eldero.android.product.gxproject.search.GXSearchActivity;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class GxMainHomeFragmentFlower extends BaseMvpFragment<NeedToDealtPresenter> implements NeedToDealtContract.NeedToDealtView , View.OnClickListener{

    private String channelId;
    private String cachedItemId;
    /**
     * Current mode of the tile grid; it selects between personalItems and legalItems. A tap on
     * txt_user_type flips it, and refreshUser overwrites it from the logged-in user's type.
     */
    private String userType = AppConfig.PERSON_TYPE_NATURAL;
    /**
     * Id of the channel named 全部应用, found in initData and passed to every subject screen this
     * fragment opens; stays null if no channel has that name.
     */
    private String appsChannelId;
    /**
     * Currently chosen site, or null when none has been saved; onClick compares its code to avoid
     * saving the same site twice.
     */
    private AddressEntity area;
    private UserInfo userBean;
    private UserManager userManager;
    /**
     * Channel list from the fragment arguments; openAppSubject matches tile names against it, so
     * it must be non-null before initData loops over it.
     */
    private ArrayList<ChannelBean> channels;
    /**
     * Coordinates from the last ACTION_DOWN and ACTION_UP on sliding_view, in view pixels; only
     * setupSlidingTouch writes them.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    private float touchUpX = 0;
    private float touchUpY = 0;
    /**
     * Tile lists stored by showSecondList and showThirdList; refreshItems binds one only when it
     * holds exactly four items.
     */
    private List<ColumnItem> personalItems;
    private List<ColumnItem> legalItems;

    @BindView(R.id.txt_address_name)
    TextView txt_address_name;
    @BindView(R.id.home_scrollview)
    ScrollView home_scrollview;
    @BindView(R.id.sliding_view)
    LinearLayout sliding_view;
    @BindView(R.id.dianzizhengzhao_rl)
    RelativeLayout dianzizhengzhao_rl;
    @BindView(R.id.txt_search)
    TextView txt_search;
    @BindView(R.id.txt_user_type)
    TextView txt_user_type;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;

    @BindView(R.id.rl_top_left)
    RelativeLayout rl_top_left;
    @BindView(R.id.img_top_left_icon)
    ImageView img_top_left_icon;
    @BindView(R.id.img_top_left_icon_spec)
    ImageView img_top_left_icon_spec;
    @BindView(R.id.txt_top_left_title)
    TextView txt_top_left_title;
    @BindView(R.id.txt_top_left_spec)
    TextView txt_top_left_spec;
    @BindView(R.id.txt_top_left_title_spec)
    TextView txt_top_left_title_spec;
    @BindView(R.id.ll_top_left_nohave_spec)
    LinearLayout ll_top_left_nohave_spec;
    @BindView(R.id.rl_top_left_have_spec)
    RelativeLayout rl_top_left_have_spec;
    @BindView(R.id.rl_top_right)
    RelativeLayout rl_top_right;
    @BindView(R.id.img_top_right_icon)
    ImageView img_top_right_icon;
    @BindView(R.id.img_top_right_icon_spec)
    ImageView img_top_right_icon_spec;
    @BindView(R.id.txt_top_right_title)
    TextView txt_top_right_title;
    @BindView(R.id.txt_top_right_spec)
    TextView txt_top_right_spec;
    @BindView(R.id.txt_top_right_title_spec)
    TextView txt_top_right_title_spec;
    @BindView(R.id.ll_top_right_nohave_spec)
    LinearLayout ll_top_right_nohave_spec;
    @BindView(R.id.rl_top_right_have_spec)
    RelativeLayout rl_top_right_have_spec;
    @BindView(R.id.rl_bottom_left)
    RelativeLayout rl_bottom_left;
    @BindView(R.id.img_bottom_left_icon)
    ImageView img_bottom_left_icon;
    @BindView(R.id.img_bottom_left_icon_spec)
    ImageView img_bottom_left_icon_spec;
    @BindView(R.id.txt_bottom_left_title)
    TextView txt_bottom_left_title;
    @BindView(R.id.txt_bottom_left_spec)
    TextView txt_bottom_left_spec;
    @BindView(R.id.txt_bottom_left_title_spec)
    TextView txt_bottom_left_title_spec;
    @BindView(R.id.ll_bottom_left_nohave_spec)
    LinearLayout ll_bottom_left_nohave_spec;
    @BindView(R.id.rl_bottom_left_have_spec)
    RelativeLayout rl_bottom_left_have_spec;
    @BindView(R.id.rl_bottom_right)
    RelativeLayout rl_bottom_right;
    @BindView(R.id.img_bottom_right_icon)
    ImageView img_bottom_right_icon;
    @BindView(R.id.img_bottom_right_icon_spec)
    ImageView img_bottom_right_icon_spec;
    @BindView(R.id.txt_bottom_right_title)
    TextView txt_bottom_right_title;
    @BindView(R.id.txt_bottom_right_spec)
    TextView txt_bottom_right_spec;
    @BindView(R.id.txt_bottom_right_title_spec)
    TextView txt_bottom_right_title_spec;
    @BindView(R.id.ll_bottom_right_nohave_spec)
    LinearLayout ll_bottom_right_nohave_spec;
    @BindView(R.id.rl_bottom_right_have_spec)
    RelativeLayout rl_bottom_right_have_spec;
    @BindView(R.id.ll_function)
    LinearLayout ll_function;
    @BindView(R.id.siri_button)
    ImageView siri_button;
    @BindView(R.id.sliding_left_button)
    ImageView sliding_left_button;
    @BindView(R.id.sliding_right_button)
    ImageView sliding_right_button;
    @BindView(R.id.suishoupai_rl)
    RelativeLayout suishoupai_rl;
    @BindView(R.id.img_user_head)
    ImageView img_user_head;
    @BindView(R.id.main_space_1)
    RelativeLayout main_space_1;
    @BindView(R.id.main_space_2)
    RelativeLayout main_space_2;
    @BindView(R.id.ll_ewm)
    LinearLayout ll_ewm;

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_new_main_home_flower;
    }


    @Override
    protected void initData() {
        // The arguments must carry CHANNELSID and CHANNELS; missing arguments make getArguments
        // return null and the next line throws.
        Bundle bundle = getArguments();
        channelId = bundle.getString("CHANNELSID");
        channels = bundle.getParcelableArrayList("CHANNELS");
        userManager = new UserManager();
        userBean = userManager.getCurrentUser();
        refreshUser();
        // bindToLifecycle ends both subscriptions with the fragment, so a login or logout posted
        // after the view is gone does not touch unbound views.
        RxBus.getInstance().toObservableByKey("login")
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    userBean = userManager.getCurrentUser();
                    refreshUser();
                });
        RxBus.getInstance().toObservableByKey("logout")
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    userBean = userManager.getCurrentUser();
                    refreshUser();
                });
        // Columns and categories are requested only with a non-empty channel id; without one the
        // grid keeps its layout defaults.
        if (!StringUtils.isEmpty(channelId)) {
            presenter.loadColumns(channelId);
            presenter.loadCategories(channelId);
        }
        //获取全部应用接口
        for (ChannelBean channel : channels) {
            if (channel.getName().equals("全部应用")) {
                appsChannelId = channel.getId();
                break;
            }
        }
        AddressRepository addressRepository = new AddressRepository();
        area = addressRepository.getPitchSite();
        // Falls back to the fixed label 自治区级 when no site has been saved.
        txt_address_name.setText(area != null ? area.getName() : "自治区级");
    }

    @Override
    protected void initView()
    {
        //设置控件尺寸
        RelativeLayout.LayoutParams param_items = (RelativeLayout.LayoutParams)ll_function.getLayoutParams();
        // Height is set to the screen width so the function grid is square; on a 1080-pixel-wide
        // screen it becomes 1080 pixels tall.
        param_items.height = ScreenUtils.getScreenWidth();//高度:总宽度
        ll_function.setLayoutParams(param_items);

        RelativeLayout.LayoutParams param_ewm = (RelativeLayout.LayoutParams)ll_ewm.getLayoutParams();
        // The code box is square and sized from screen width; on a 1080-pixel-wide screen the cast
        // truncates 373.8 to 373.
        param_ewm.height = param_ewm.width = (int) (ScreenUtils.getScreenWidth()*0.34615384615384615);
        ll_ewm.setLayoutParams(param_ewm);//二维码设置长宽

        LinearLayout.LayoutParams param_1 = (LinearLayout.LayoutParams)main_space_1.getLayoutParams();
        // The spacer height is a share of screen height; on a 1920-pixel-tall screen 84.48
        // truncates to 84.
        param_1.height = (int) (ScreenUtils.getScreenHeight()*0.044000000000000004);
        param_1.width = (int) (ScreenUtils.getScreenWidth());
        main_space_1.setLayoutParams(param_1);

        ViewGroup.LayoutParams param_head = img_user_head.getLayoutParams();
        // Width comes from screen width and height from screen height, so the avatar is not square
        // on every screen; on 1080 by 1920 it is 146 by 136.
        param_head.width = (int) (ScreenUtils.getScreenWidth()*0.136);
        param_head.height = (int) (ScreenUtils.getScreenHeight()*0.071);
        img_user_head.setLayoutParams(param_head);


        txt_user_type.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        dianzizhengzhao_rl.setOnClickListener(this);
        txt_search.setOnClickListener(this);
        txt_address_name.setOnClickListener(this);
        rl_top_left.setOnClickListener(this);
        rl_top_right.setOnClickListener(this);
        rl_bottom_left.setOnClickListener(this);
        rl_bottom_right.setOnClickListener(this);
        siri_button.setOnClickListener(this);
        ll_ewm.setOnClickListener(this);
        sliding_left_button.setOnClickListener(this);
        sliding_right_button.setOnClickListener(this);
        suishoupai_rl.setOnClickListener(this);
        // Must run after the views are bound, because it installs a listener on sliding_view.
        setupSlidingTouch();//配置滑动事件
    }

    @Override
    public void setPresenter() {
        presenter = new NeedToDealtPresenter();
    }

    @Override
    public void showColumns(List<ColumnItem> columnItems) {
        // A null or empty list leaves the grid unchanged.
        if (columnItems == null) {
            return;
        }
        if (columnItems.size() == 0) {
            return;
        }

        for (ColumnItem columnItem : columnItems) {
            // Each column is routed by its type: a 自然人 column asks for site columns and remembers
            // its id, a 法人空间 column asks for resources; other types are ignored.
            if (columnItem.getType().equals("自然人")) {
                presenter.loadColumnsBySite(channelId, columnItem.getId());
                cachedItemId = columnItem.getId();
            }
            else if (columnItem.getType().equals("法人空间")) {
                presenter.loadResources(channelId, columnItem.getId());
            }
        }
    }

    @Override
    public void showColumnsForSite(List<ColumnItem> columnItems, String siteCode) {
        if (columnItems != null && columnItems.size() > 0) {
            MatterSubjectActivity.start(getActivity(), userType, columnItems.get(0), appsChannelId, siteCode);
        } else {
            MatterSubjectActivity.start(getActivity(), userType, appsChannelId, siteCode);
        }
    }

    @Override
    public void showSecondList(List<ColumnItem> columnItems) {
        // Stores the personal tile list and rebinds at once, so the grid fills in whichever
        // callback arrives last.
        personalItems = columnItems;
        refreshItems();
    }

    @Override
    public void showThirdList(List<ColumnItem> columnItems) {
        legalItems = columnItems;
        refreshItems();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String info) {
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the last one are dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.txt_user_type:
                // The label always names the other mode, the one the next tap switches to: after
                // switching to legal it reads 个人, after switching to natural it reads 法人.
                if (userType.equals(AppConfig.PERSON_TYPE_NATURAL)) {
                    userType = AppConfig.PERSON_TYPE_LEGAL;
                    txt_user_type.setText("个人");
                } else {
                    userType = AppConfig.PERSON_TYPE_NATURAL;
                    txt_user_type.setText("法人");
                }
                refreshItems();
                break;
            case R.id.ll_user_info:// 我的
                // The mine screen opens only with a cached user; otherwise the login web page
                // opens.
                if (userBean != null) {
                    GxMineHomeActivity.start(getActivity());
                } else {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                }
                break;
            case R.id.ll_ewm:// 二维码
                new ScanDialog(getActivity()).create()
                        .setRefreshListener(v1 -> ToastUtils.show("已刷新"))
                        .show();
                break;
            case R.id.txt_search:
                GXSearchActivity.intent(getActivity(), false);
                break;
            case R.id.siri_button:
                GXSearchActivity.intent(getActivity(), true);
                break;
            case R.id.dianzizhengzhao_rl:
                // Checks login through UserUtils rather than the cached userBean, so this branch
                // can disagree with the header right after a login event.
                if (UserUtils.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), GXMineCardActivity.class));
                } else {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                }
                break;
            case R.id.sliding_left_button:
                // The side buttons reuse the grid's top-tile handlers, so they follow the same
                // mode rules as a tap on the tile.
                rl_top_left.performClick();
                break;
            case R.id.sliding_right_button:
                rl_top_right.performClick();
                break;
            case R.id.suishoupai_rl:
                ToastUtils.show("正在建设中");
                break;
            case R.id.txt_address_name:
                AddressDialog addressDialog = new AddressDialog(getActivity(), false);
                // 重新选择城市
                addressDialog.setListener((addressEntity, isShow) -> {
                    // Saves only when there was no site or the code changed, so picking the same
                    // site again does not save or post anything.
                    if (area == null || !area.getCode().equals(addressEntity.getCode())) {
                        // 设置当前选择的地点
                        area = addressEntity;
                        AddressRepository addressRepository = new AddressRepository();
                        addressRepository.savePitchSite(addressEntity);
                        // Sets the shared region code and then posts a site event so other RxBus
                        // subscribers can reload for the new region.
                        AppConfig.REGION_CODE = addressEntity.getCode();
                        txt_address_name.setText(addressEntity.getName());
                        RxBus.getInstance().postWithKey("site", null);
                    }
                });
                addressDialog.show();
                break;
            case R.id.rl_top_left:
                // In natural mode the top-left tile opens help; in legal mode it opens the first
                // legal tile with middle set, which leads to LeftAppSubjectActivity.
                if (userType.equals(AppConfig.PERSON_TYPE_NATURAL))
                    openHelp();
                else
                    openItem(0,true);
                break;
            case R.id.rl_top_right:
                openItem(1,false);
                break;
            case R.id.rl_bottom_left:
                openItem(2,false);
                break;
            case R.id.rl_bottom_right:
                openItem(3,false);
                break;
        }
    }

    public void openHelp()
    {
        Intent intent = new Intent(getActivity(), GXHelpActivity.class);
        startActivity(intent);
    }

    /**
     * Re-sends a tap to the scroll view as a down event followed by an up event at the given
     * point; this is needed because sliding_view's listener consumes every touch. Actions 0 and 1
     * are MotionEvent.ACTION_DOWN and ACTION_UP.
     */
    public void simulateTap(float X,float Y) {
        MotionEvent downEvent = MotionEvent.obtain(System.currentTimeMillis(), (System.currentTimeMillis() + 100L), 0, X, Y, 0);
        home_scrollview.dispatchTouchEvent(downEvent);
        MotionEvent upEvent = MotionEvent.obtain(System.currentTimeMillis(), (System.currentTimeMillis() + 100L), 1, X, Y, 0);
        home_scrollview.dispatchTouchEvent(upEvent);
        // Obtained events come from a pool and are returned to it once both dispatches are done.
        downEvent.recycle();
        upEvent.recycle();
    }

    public void setupSlidingTouch()
    {
        // Returns true for every event, so sliding_view keeps the whole gesture and its children
        // do not receive it directly.
        sliding_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN :
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP :
                        touchUpX = event.getX();
                        touchUpY = event.getY();
                        // Horizontal moves under 500 pixels count as a tap or scroll: a vertical
                        // move under 25 pixels replays a tap at the down point, anything larger
                        // scrolls.
                        if (Math.abs(touchUpX-touchDownX)<500) {
                            if (Math.abs(touchUpY-touchDownY)<25) {
                                simulateTap(touchDownX,touchDownY);
                            } else {
                                // Scrolls by down Y minus up Y: a finger going from 800 to 500
                                // scrolls the content 300 pixels down.
                                smoothScrollHome(touchDownY,touchUpY);
                            }
                        } else if (Math.abs(touchUpY-touchDownY)<200) {
                            if (touchUpX>touchDownX && Math.abs(touchUpX-touchDownX)>25) {
                                rl_top_left.performClick();
                            } else if (touchUpX<touchDownX && Math.abs(touchUpX-touchDownX)>25) {
                                rl_top_right.performClick();
                            }
                        }
                        break;
                    default :
                        break;
                }
                return true;
            }
        });
    }

    public void smoothScrollHome(float startY,float endY) {
        // A positive distance moves toward the end of the content, a negative one back toward the
        // top.
        home_scrollview.smoothScrollBy(0, Math.round(startY-endY));
    }

    private void refreshUser() {
        if (userBean != null) {
            // User type 1 is shown by user name and sets natural mode; every other type is shown
            // by enterprise name and sets legal mode. Both names are half-masked before display.
            if (userBean.getUserType().equals("1")) {
                txt_user_name.setText(MaskUtils.maskHalf(userBean.getUserName()));
                userType = AppConfig.PERSON_TYPE_NATURAL;
                txt_user_type.setText("法人");
            } else {
                txt_user_name.setText(MaskUtils.maskHalf(userBean.getEnterpriseName()));
                userType = AppConfig.PERSON_TYPE_LEGAL;
                txt_user_type.setText("自然人");
            }
            refreshItems();
        } else {
            // On logout the name shows the login prompt, while userType and the tiles keep their
            // last values.
            txt_user_name.setText("登录");
        }
    }

    private void refreshItems() {
        // Compares with the literal 自然人, whereas onClick and openItem compare with
        // AppConfig.PERSON_TYPE_NATURAL; the grid binds personal items only when the two agree.
        if (userType.equals("自然人")) {
            // A list of any length other than four leaves the tiles showing what they last held.
            if (personalItems != null && personalItems.size()==4) {
                bindTopLeftItem(personalItems.get(0));
                bindTopRightItem(personalItems.get(1));
                bindBottomLeftItem(personalItems.get(2));
                bindBottomRightItem(personalItems.get(3));
            }
        } else {
            if (legalItems != null && legalItems.size()==4) {
                bindTopLeftItem(legalItems.get(0));
                bindTopRightItem(legalItems.get(1));
                bindBottomLeftItem(legalItems.get(2));
                bindBottomRightItem(legalItems.get(3));
            }
        }
    }

    private void bindTopLeftItem(ColumnItem columnItem)
    {
        ImageView imageView = img_top_left_icon;
        // A type ending in have switches the tile to its layout with a notice line and its second
        // icon; otherwise the plain layout is shown. The image goes into whichever icon was
        // chosen.
        if (columnItem.getType().endsWith("have"))
        {
            ll_top_left_nohave_spec.setVisibility(View.GONE);
            rl_top_left_have_spec.setVisibility(View.VISIBLE);
            txt_top_left_title_spec.setText(columnItem.getName());
            // The notice line is fixed text, not taken from the column item.
            txt_top_left_spec.setText("您在2月28日违法停车，请在15个工作日处理");
            imageView = img_top_left_icon_spec;
        }
        else
        {
            ll_top_left_nohave_spec.setVisibility(View.VISIBLE);
            rl_top_left_have_spec.setVisibility(View.GONE);
            txt_top_left_title.setText(columnItem.getName());
        }
        loadImage(imageView,columnItem.getImageUrl());
    }

    private void bindTopRightItem(ColumnItem columnItem)
    {
        ImageView imageView = img_top_right_icon;
        // Same rule as the top-left tile: a type ending in have shows the notice layout and second
        // icon.
        if (columnItem.getType().endsWith("have"))
        {
            ll_top_right_nohave_spec.setVisibility(View.GONE);
            rl_top_right_have_spec.setVisibility(View.VISIBLE);
            txt_top_right_title_spec.setText(columnItem.getName());
            txt_top_right_spec.setText("您在2月28日违法停车，请在15个工作日处理");
            imageView = img_top_right_icon_spec;
        }
        else
        {
            ll_top_right_nohave_spec.setVisibility(View.VISIBLE);
            rl_top_right_have_spec.setVisibility(View.GONE);
            txt_top_right_title.setText(columnItem.getName());
        }
        loadImage(imageView,columnItem.getImageUrl());
    }

    private void bindBottomLeftItem(ColumnItem columnItem)
    {
        ImageView imageView = img_bottom_left_icon;
        // Same rule as the other tiles, with its own fixed notice text.
        if (columnItem.getType().endsWith("have"))
        {
            ll_bottom_left_nohave_spec.setVisibility(View.GONE);
            rl_bottom_left_have_spec.setVisibility(View.VISIBLE);
            txt_bottom_left_title_spec.setText(columnItem.getName());
            txt_bottom_left_spec.setText("您的投诉已有最新回复");
            imageView = img_bottom_left_icon_spec;
        }
        else
        {
            ll_bottom_left_nohave_spec.setVisibility(View.VISIBLE);
            rl_bottom_left_have_spec.setVisibility(View.GONE);
            txt_bottom_left_title.setText(columnItem.getName());
        }
        loadImage(imageView,columnItem.getImageUrl());
    }

    private void bindBottomRightItem(ColumnItem columnItem)
    {
        ImageView imageView = img_bottom_right_icon;
        // Same rule as the other tiles, with its own fixed notice text.
        if (columnItem.getType().endsWith("have"))
        {
            ll_bottom_right_nohave_spec.setVisibility(View.GONE);
            rl_bottom_right_have_spec.setVisibility(View.VISIBLE);
            txt_bottom_right_title_spec.setText(columnItem.getName());
            txt_bottom_right_spec.setText("清明节期间食用甘蔗的消费提示");
            imageView = img_bottom_right_icon_spec;
        }
        else
        {
            ll_bottom_right_nohave_spec.setVisibility(View.VISIBLE);
            rl_bottom_right_have_spec.setVisibility(View.GONE);
            txt_bottom_right_title.setText(columnItem.getName());
        }
        loadImage(imageView,columnItem.getImageUrl());
    }

    /**
     * Index runs from 0 to 3 in the order top-left, top-right, bottom-left, bottom-right; middle
     * is true only for the top-left tile in legal mode.
     */
    private void openItem(int index, boolean middle) {
        ColumnItem columnItem = null;
        if (userType.equals(AppConfig.PERSON_TYPE_NATURAL)) {
            if (personalItems != null && personalItems.size() > index) {
                columnItem = personalItems.get(index);
            }
        } else {
            if (legalItems != null && legalItems.size() > index) {
                columnItem = legalItems.get(index);
            }
        }
        // A missing list or a too-short list makes the tap do nothing.
        if (columnItem == null) {
            return;
        }
        // Checks run in order, so a type that starts with apps and also contains matter opens the
        // app subject; a type matching none of the three does nothing.
        if (columnItem.getType().startsWith("apps")) {
            openAppSubject(columnItem,middle);
        } else if (columnItem.getType().contains("matter")) {
            // The result comes back through showColumnsForSite.
            presenter.loadColumnsForSite(channelId, columnItem.getId(), columnItem.getName());
        } else if (columnItem.getType().startsWith("http")) {
            // For web tiles the type itself is the address; the user JSON is appended with a
            // question mark when the address has no query, and with an ampersand when it already
            // has one, such as a query of b=1.
            String url = columnItem.getType();
            if (url.contains("?")) {
                url = url + "&user=" + UserUtils.buildUserJson();
            } else {
                url = url + "?user=" + UserUtils.buildUserJson();
            }
            WebviewActivity.open(getActivity(), url, columnItem.getName(), "", "");
        }
    }

    private void loadImage(ImageView imageView, String url) {
        new ImageLoaderBuilder()
                .into(imageView)
                .load(url).build()
                .placeholder(R.drawable.general_default_imagebg1_1)
                .show();
    }

    private void openAppSubject(ColumnItem columnItem, Boolean middle) {
        if(middle)
        {
            // Finds the first channel whose name equals the tile name; when none matches, no
            // screen opens. With middle set, the left-aligned subject screen is used instead of
            // the normal one.
            for (ChannelBean channel : channels) {
                if (channel.getName().equals(columnItem.getName())) {
                    LeftAppSubjectActivity.start(getActivity(), channel.getId(), channel.getName(), appsChannelId);
                    break;
                }
            }
        }
        else
        {
            for (ChannelBean channel : channels) {
                if (channel.getName().equals(columnItem.getName())) {
                    AppSubjectActivity.start(getActivity(), channel.getId(), channel.getName(), appsChannelId);
                    break;
                }
            }
        }
    }
}
