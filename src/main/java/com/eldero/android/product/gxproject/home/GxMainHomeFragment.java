/*
 * Home screen fragment with a user panel, four service tiles, a site selector and shortcut
 * buttons. initData reads the channel id and channel list stored by newInstance, updates the user
 * panel and, when the channel id is non-empty, asks NeedToDealtPresenter for columns. showColumns
 * then requests the per-type item lists. These arrive in showSecondList and showThirdList, and
 * refreshItems binds them to the tiles. userType is set from the logged-in user and toggled by
 * tapping the type label; it decides which list the tiles and openItem use. Login and logout
 * events re-read the current user, and a change of site is broadcast as a "site" RxBus event.
 */
package com.eldero.android.product.gxproject.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.appsubject.activity.AppSubjectActivity;
import com.eldero.android.product.gxproject.appsubject.activity.LeftAppSubjectActivity;
import com.eldero.android.product.gxproject.help.GXHelpActivity;
import com.eldero.android.product.gxproject.matter.activity.MatterSubjectActivity;
import com.eldero.android.product.gxproject.mine.activity.GxMineHomeActivity;
import com.eldero.android.product.gxproject.search.GXSearchActivity;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.view.dialog.AddressDialog;
import com.eldero.android.product.rx.MaskUtils;
import com.eldero.android.product.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

public class GxMainHomeFragment extends BaseMvpFragment<NeedToDealtPresenter> implements NeedToDealtContract.NeedToDealtView, View.OnClickListener {

    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.img_user_head)
    ImageView img_user_head;
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;
    @BindView(R.id.txt_user_type)
    TextView txt_user_type;
    @BindView(R.id.txt_user_castatus)
    TextView txt_user_castatus;
    @BindView(R.id.txt_search)
    ImageView txt_search;
    @BindView(R.id.home_rl_scan)
    RelativeLayout home_rl_scan;
    @BindView(R.id.dianzizhengzhao_rl)
    RelativeLayout dianzizhengzhao_rl;
    @BindView(R.id.suishoupai_rl)
    RelativeLayout suishoupai_rl;
    @BindView(R.id.txt_address_name)
    TextView txt_address_name;
    @BindView(R.id.rl_top_left_have_spec)
    RelativeLayout rl_top_left_have_spec;
    @BindView(R.id.img_top_left_icon_spec)
    ImageView img_top_left_icon_spec;
    @BindView(R.id.txt_top_left_title_spec)
    TextView txt_top_left_title_spec;
    @BindView(R.id.txt_top_left_content_spec)
    TextView txt_top_left_content_spec;
    @BindView(R.id.rl_top_right_have_spec)
    RelativeLayout rl_top_right_have_spec;
    @BindView(R.id.img_top_right_icon_spec)
    ImageView img_top_right_icon_spec;
    @BindView(R.id.txt_top_right_title_spec)
    TextView txt_top_right_title_spec;
    @BindView(R.id.txt_top_right_content_spec)
    TextView txt_top_right_content_spec;
    @BindView(R.id.rl_bottom_left_have_spec)
    RelativeLayout rl_bottom_left_have_spec;
    @BindView(R.id.img_bottom_left_icon_spec)
    ImageView img_bottom_left_icon_spec;
    @BindView(R.id.txt_bottom_left_title_spec)
    TextView txt_bottom_left_title_spec;
    @BindView(R.id.txt_bottom_left_content_spec)
    TextView txt_bottom_left_content_spec;
    @BindView(R.id.rl_bottom_right_have_spec)
    RelativeLayout rl_bottom_right_have_spec;
    @BindView(R.id.img_bottom_right_icon_spec)
    ImageView img_bottom_right_icon_spec;
    @BindView(R.id.txt_bottom_right_title_spec)
    TextView txt_bottom_right_title_spec;
    @BindView(R.id.txt_bottom_right_content_spec)
    TextView txt_bottom_right_content_spec;
    @BindView(R.id.ll_login_detail)
    LinearLayout ll_login_detail;
    @BindView(R.id.rl_unlogin_detail)
    RelativeLayout rl_unlogin_detail;
    @BindView(R.id.siri_button)
    ImageView siri_button;


    /**
     * Channel list handed over by the activity. Used to find the all-apps channel id and to match
     * tile names in openAppSubject.
     */
    private ArrayList<ChannelBean> channels;
    /**
     * Currently selected site. Null until one is loaded or picked, in which case the label falls
     * back to "自治区级".
     */
    private AddressEntity addressEntity;
    private UserInfo userInfo = null;
    private String channelId = "";
    /**
     * Id of the channel named "全部应用". It stays empty if no such channel exists and is passed to
     * every subject activity started from here.
     */
    private String allAppsId = "";
    private String naturalPersonId = "";
    /**
     * Selects between naturalPersonItems and legalPersonItems. It starts as the natural type and
     * is reassigned by refreshUserInfo and by taps on txt_user_type.
     */
    private String userType = AppConfig.PERSON_TYPE_NATURAL;
    private UserManager userManager;
    /**
     * Both lists start empty and are replaced wholesale by showSecondList and showThirdList. Until
     * then, refreshItems finds fewer than four items and binds nothing.
     */
    private List<ColumnItem> naturalPersonItems = new ArrayList<>();
    private List<ColumnItem> legalPersonItems = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_new_main_home;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // getArguments is only filled by newInstance, and both keys must match the ones written
        // there. A fragment created any other way has no bundle.
        channelId = bundle.getString("CHANNELSID");
        channels = bundle.getParcelableArrayList("CHANNELS");
        userManager = new UserManager();
        userInfo = userManager.getCurrentUser();
        refreshUserInfo();
        // Login and logout both re-read the current user from UserManager rather than using the
        // event payload, so the panel always reflects the stored user.
        RxBus.getInstance()
                .toObservableByKey("login")
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    userInfo = userManager.getCurrentUser();
                    refreshUserInfo();
                });
        RxBus.getInstance()
                .toObservableByKey("logout")
                .compose(this.bindToLifecycle())
                .subscribe(o -> {
                    userInfo = userManager.getCurrentUser();
                    refreshUserInfo();
                });

        // With an empty id, as the activity passes when there is no "首页" channel, no columns are
        // requested and the tiles keep their layout defaults.
        if (!StringUtils.isEmpty(channelId)) {
            presenter.loadColumns(channelId);
            presenter.loadCategories(channelId);
        }
        for (ChannelBean item : channels) {
            if (item.getName().equals("全部应用")) {
                allAppsId = item.getId();
                break;
            }
        }
        // The stored site also decides the label text. Selecting a new site in onClick saves it
        // back through the same repository.
        addressEntity = new AddressRepository().getPitchSite();
        txt_address_name.setText(addressEntity != null ? addressEntity.getName() : "自治区级");
    }

    /**
     * Resolves a tile position against the list for the current userType. An index past the end of
     * the list, or an empty list, does nothing.
     */
    private void openItem(int position, boolean isPublish) {
        ColumnItem item = null;
        if (userType.equals(AppConfig.PERSON_TYPE_NATURAL)) {
            if (naturalPersonItems != null && naturalPersonItems.size() > position) {
                item = naturalPersonItems.get(position);
            }
        } else {
            if (legalPersonItems != null && legalPersonItems.size() > position) {
                item = legalPersonItems.get(position);
            }
        }
        if (item == null) {
            return;
        }
        // Order matters: a link starting with "apps" opens an app subject even if it also contains
        // "matter". A "matter" link waits for the presenter, whose result comes back in
        // showColumnsForSite. Links matching none of the three rules are ignored.
        if (item.getLink().startsWith("apps")) {
            openAppSubject(item, isPublish);
        } else if (item.getLink().contains("matter")) {
            presenter.loadColumnsForSite(channelId, item.getId(), item.getName());
        } else if (item.getLink().startsWith("http")) {
            String url = item.getLink();
            // The user JSON is appended as one more query parameter: a link that already holds a
            // '?' gets "&user=", and any other link gets "?user=".
            if (url.contains("?")) {
                url = url + "&user=" + UserUtils.buildUserJson();
            } else {
                url = url + "?user=" + UserUtils.buildUserJson();
            }
            WebviewActivity.open(getActivity(), url, item.getName(), "", "");
        }
    }

    /**
     * Logged in, the panel shows the masked name and level text and the tiles are rebound for the
     * new userType. Logged out, only the login prompt is shown and userType keeps its last value.
     */
    private void refreshUserInfo() {
        if (userInfo != null) {
            ll_login_detail.setVisibility(View.VISIBLE);
            rl_unlogin_detail.setVisibility(View.GONE);
            // The user type "1" selects the person fields (getUserName, getUserLevel); every other
            // value uses the enterprise fields (getEnterpriseName, getLevel).
            if (userInfo.getUserType().equals("1")) {
                txt_user_name.setText(MaskUtils.maskHalf(userInfo.getUserName()));
                userType = AppConfig.PERSON_TYPE_NATURAL;
                txt_user_type.setText("法人");

                // The checks use contains and run in order, so a level string holding both "1" and
                // "3" shows the first label. A level with none of the three digits leaves the
                // previous text in place.
                if (userInfo.getUserLevel().contains("1")) {
                    txt_user_castatus.setText("初级实人认证");
                } else if (userInfo.getUserLevel().contains("2")) {
                    txt_user_castatus.setText("中级实人认证");
                } else if (userInfo.getUserLevel().contains("3")) {
                    txt_user_castatus.setText("高级实人认证");
                }
            } else {
                txt_user_name.setText(MaskUtils.maskHalf(userInfo.getEnterpriseName()));
                userType = AppConfig.PERSON_TYPE_LEGAL;
                txt_user_type.setText("自然人");

                if (userInfo.getLevel().contains("1")) {
                    txt_user_castatus.setText("初级认证");
                } else if (userInfo.getLevel().contains("2")) {
                    txt_user_castatus.setText("中级认证");
                } else if (userInfo.getLevel().contains("3")) {
                    txt_user_castatus.setText("高级认证");
                }
            }
            refreshItems();
        } else {
            rl_unlogin_detail.setVisibility(View.VISIBLE);
            ll_login_detail.setVisibility(View.GONE);
        }
    }

    /**
     * The tile title is the item name. The content line is the text after the last comma of the
     * link; for example, the link "apps,Guide" gives "Guide". A link without a comma repeats the
     * name. A link ending in a comma returns early and keeps whatever content text was shown
     * before. The other three bind methods do the same for their own views.
     */
    private void bindTopLeft(ColumnItem item) {
        txt_top_left_title_spec.setText(item.getName());
        loadImage(img_top_left_icon_spec, item.getIcon());
        if (item.getLink().contains(",")) {
            String subTitle;
            subTitle = item.getLink().substring(item.getLink().lastIndexOf(",") + 1, item.getLink().length());
            if (subTitle.isEmpty()) {
                return;
            }
            txt_top_left_content_spec.setText(subTitle);
        } else {
            txt_top_left_content_spec.setText(item.getName());
        }
    }

    private void bindTopRight(ColumnItem item) {
        txt_top_right_title_spec.setText(item.getName());
        loadImage(img_top_right_icon_spec, item.getIcon());
        if (item.getLink().contains(",")) {
            String subTitle;
            subTitle = item.getLink().substring(item.getLink().lastIndexOf(",") + 1, item.getLink().length());
            if (subTitle.isEmpty()) {
                return;
            }
            txt_top_right_content_spec.setText(subTitle);
        } else {
            txt_top_right_content_spec.setText(item.getName());
        }
    }

    private void bindBottomLeft(ColumnItem item) {
        txt_bottom_left_title_spec.setText(item.getName());
        loadImage(img_bottom_left_icon_spec, item.getIcon());
        if (item.getLink().contains(",")) {
            String subTitle;
            subTitle = item.getLink().substring(item.getLink().lastIndexOf(",") + 1, item.getLink().length());
            if (subTitle.isEmpty()) {
                return;
            }
            txt_bottom_left_content_spec.setText(subTitle);
        } else {
            txt_bottom_left_content_spec.setText(item.getName());
        }
    }

    private void bindBottomRight(ColumnItem item) {
        txt_bottom_right_title_spec.setText(item.getName());
        loadImage(img_bottom_right_icon_spec, item.getIcon());
        if (item.getLink().contains(",")) {
            String subTitle;
            subTitle = item.getLink().substring(item.getLink().lastIndexOf(",") + 1, item.getLink().length());
            if (subTitle.isEmpty()) {
                return;
            }
            txt_bottom_right_content_spec.setText(subTitle);
        } else {
            txt_bottom_right_content_spec.setText(item.getName());
        }
    }

    /**
     * Binds only when the chosen list holds exactly four items, in the order top-left, top-right,
     * bottom-left, bottom-right. Any other size leaves all tiles unchanged. The natural list is
     * used only when userType equals the literal "自然人".
     */
    private void refreshItems() {
        if (userType.equals("自然人")) {
            if (naturalPersonItems == null || naturalPersonItems.size() != 4) {
                return;
            }
            bindTopLeft(naturalPersonItems.get(0));
            bindTopRight(naturalPersonItems.get(1));
            bindBottomLeft(naturalPersonItems.get(2));
            bindBottomRight(naturalPersonItems.get(3));
        } else {
            if (legalPersonItems == null || legalPersonItems.size() != 4) {
                return;
            }
            bindTopLeft(legalPersonItems.get(0));
            bindTopRight(legalPersonItems.get(1));
            bindBottomLeft(legalPersonItems.get(2));
            bindBottomRight(legalPersonItems.get(3));
        }
    }

    /**
     * Looks for the first channel whose name equals the tile name and starts a subject screen with
     * the channel's id and name plus allAppsId. isPublish picks the left-menu variant. If no
     * channel matches, nothing opens.
     */
    private void openAppSubject(ColumnItem item, Boolean isPublish) {
        if (isPublish) {
            for (ChannelBean channel : channels) {
                if (channel.getName().equals(item.getName())) {
                    LeftAppSubjectActivity.start(getActivity(), channel.getId(), channel.getName(), allAppsId);
                    return;
                }
            }
        } else {
            for (ChannelBean channel : channels) {
                if (channel.getName().equals(item.getName())) {
                    AppSubjectActivity.start(getActivity(), channel.getId(), channel.getName(), allAppsId);
                    return;
                }
            }
        }
    }

    /**
     * The placeholder is shown until the icon loads, and stays if the load fails.
     */
    private void loadImage(ImageView img, String url) {
        new ImageLoaderBuilder()
                .imageView(img)
                .url(url)
                .build()
                .placeholder(R.drawable.general_default_imagebg1_1)
                .load();
    }

    public void openHelp() {
        Intent intent = new Intent(getActivity(), GXHelpActivity.class);
        startActivity(intent);
    }

    /**
     * Sorts the channel's columns by link. A link equal to "自然人" requests the natural-person list
     * and stores its id. A link containing "法人" requests resources for the legal-person list.
     * Columns matching neither are skipped.
     */
    @Override
    public void showColumns(List<ColumnItem> items) {
        if (null == items || items.size() == 0)
            return;

        for (ColumnItem item : items) {
            if (item.getLink().equals("自然人")) {
                presenter.loadColumnsBySite(channelId, item.getId());
                naturalPersonId = item.getId();
            } else if (item.getLink().contains("法人")) {
                presenter.loadResources(channelId, item.getId());
            }
        }
    }

    /**
     * Result of the "matter" request in openItem. With no columns, the matter screen opens without
     * a starting column; otherwise it opens on the first column. code is passed through unchanged.
     */
    @Override
    public void showColumnsForSite(List<ColumnItem> items, String code) {
        if (null == items || items.size() <= 0) {
            MatterSubjectActivity.start(getActivity(), userType, allAppsId, code);
        } else
            MatterSubjectActivity.start(getActivity(), userType, items.get(0), allAppsId, code);
    }

    @Override
    public void showSecondList(List<ColumnItem> items) {
        // The lists may arrive in either order. refreshItems binds only the list that matches
        // userType, so the second arrival rebinds only if it is the relevant one.
        naturalPersonItems = items;
        refreshItems();
    }

    @Override
    public void showThirdList(List<ColumnItem> items) {
        legalPersonItems = items;
        refreshItems();
    }


    @Override
    protected void initView() {

        txt_user_type.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        dianzizhengzhao_rl.setOnClickListener(this);
        txt_search.setOnClickListener(this);
        txt_address_name.setOnClickListener(this);
        rl_top_left_have_spec.setOnClickListener(this);
        rl_top_right_have_spec.setOnClickListener(this);
        rl_bottom_left_have_spec.setOnClickListener(this);
        rl_bottom_right_have_spec.setOnClickListener(this);
        siri_button.setOnClickListener(this);
        home_rl_scan.setOnClickListener(this);
        suishoupai_rl.setOnClickListener(this);

    }


    /**
     * Stores the channel id and list under the keys that initData reads. The list must be an
     * ArrayList because it goes into the bundle as a parcelable list.
     */
    public static GxMainHomeFragment newInstance(String channelId, ArrayList<ChannelBean> channels) {
        Bundle bundle = new Bundle();
        bundle.putString("CHANNELSID", channelId);
        bundle.putParcelableArrayList("CHANNELS", channels);
        GxMainHomeFragment fragment = new GxMainHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void onClick(View v) {
        // A click that isFastClick flags is dropped before any branch, so quick repeated taps
        // cannot start the same screen twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // onClick is the only caller of openItem and always passes false, so tiles opened here use
        // AppSubjectActivity rather than the left-menu variant.
        Boolean isPublish = false;
        switch (v.getId()) {
            case R.id.ll_user_info:
                // Logged-out users go to the authorize page in a web view; logged-in users open
                // their own profile screen.
                if (userInfo == null) {
                    GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                } else {
                    GxMineHomeActivity.start(getActivity());
                }
                break;
            case R.id.dianzizhengzhao_rl:
            case R.id.home_rl_scan:
            case R.id.suishoupai_rl:
                ToastUtils.showShort("正在建设中");
                break;
            case R.id.siri_button:
                GXSearchActivity.intent(getActivity(), true);
                break;
            case R.id.txt_search:
                GXSearchActivity.intent(getActivity(), false);
                break;
            case R.id.txt_address_name:
                AddressDialog addressDialog = new AddressDialog(getActivity(), false);
                addressDialog.setListener((item, isDeleteAll) -> {
                    // Only a first selection or a different region code is applied. Picking the
                    // current site again changes nothing and posts no event.
                    if (addressEntity == null || !addressEntity.getCode().equals(item.getCode())) {
                        addressEntity = item;
                        AddressRepository addressRepository = new AddressRepository();
                        addressRepository.savePitchSite(item);
                        // REGION_CODE is a shared static, so every later reader sees the new
                        // region. It is set before the "site" event is posted, so the activity's
                        // channel refetch runs with the new code.
                        AppConfig.REGION_CODE = item.getCode();
                        txt_address_name.setText(item.getName());
                        // GxMainHomeActivity reacts to this event by fetching channels again,
                        // which replaces this fragment with a new instance.
                        RxBus.getInstance().postWithKey("site", null);
                    }
                });
                addressDialog.show();
                break;
            case R.id.rl_top_left_have_spec:
                // For the natural-person type, the top-left tile opens the help screen instead of
                // its bound item.
                if (userType.equals(AppConfig.PERSON_TYPE_NATURAL)) {
                    openHelp();
                    return;
                }
                openItem(0, isPublish);
                break;
            case R.id.rl_top_right_have_spec:
                openItem(1, isPublish);
                break;
            case R.id.rl_bottom_left_have_spec:
                openItem(2, isPublish);
                break;
            case R.id.rl_bottom_right_have_spec:
                openItem(3, isPublish);
                break;
            case R.id.txt_user_type:
                // Toggles the type locally without changing the logged-in user, then rebinds the
                // tiles from the other list. If that list has not arrived or does not hold four
                // items, the tiles keep showing the previous type's items.
                if (userType.equals(AppConfig.PERSON_TYPE_NATURAL)) {
                    userType = AppConfig.PERSON_TYPE_LEGAL;
                    txt_user_type.setText("自然人");
                } else {
                    userType = AppConfig.PERSON_TYPE_NATURAL;
                    txt_user_type.setText("法人");
                }
                refreshItems();
                break;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new NeedToDealtPresenter();
    }

}
