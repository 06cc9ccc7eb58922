/*
 * Shows the signed-in user's profile and lets them log out. initData reads the current user from a
 * UserManager and, depending on the user type, fills either the rl_gr panel or the scrollView
 * list, passing most values through MaskUtils before display. initView wires the toolbar back
 * button and both logout buttons to one confirmation dialog. The dialog's confirm path calls
 * UserManager.logout with the user read in initData, so it depends on initData having already set
 * userPresenter and userInfo.
 */
package com.eldero.android.product.gxproject.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.common.UserInfoUtils;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.view.dialog.LoadingProgressDialog;
import com.eldero.android.product.gxproject.user.model.UserCallbacks;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.rx.MaskUtils;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    mTopBar mTopToolBar;
    @BindView(R.id.rl_gr)
    RelativeLayout rl_gr;
    @BindView(R.id.login_name)
    TextView login_name;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.user_login_name)
    TextView user_login_name;
    @BindView(R.id.real_name)
    TextView real_name;
    @BindView(R.id.id_card)
    TextView id_card;
    @BindView(R.id.ali_auth)
    TextView ali_auth;
    @BindView(R.id.wechat_auth)
    TextView wechat_auth;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.txt_01)
    TextView txt_01;
    @BindView(R.id.txt_02)
    TextView txt_02;
    @BindView(R.id.txt_03)
    TextView txt_03;
    @BindView(R.id.txt_04)
    TextView txt_04;
    @BindView(R.id.txt_05)
    TextView txt_05;
    @BindView(R.id.txt_06)
    TextView txt_06;
    @BindView(R.id.txt_07)
    TextView txt_07;
    @BindView(R.id.txt_08)
    TextView txt_08;
    @BindView(R.id.txt_09)
    TextView txt_09;
    @BindView(R.id.txt_10)
    TextView txt_10;
    @BindView(R.id.txt_11)
    TextView txt_11;
    @BindView(R.id.user_login_out)
    Button user_login_out;
    @BindView(R.id.fr_user_login_out)
    Button fr_user_login_out;

    /**
     * Both are set in initData and read again when logout is confirmed; the stored user object is
     * what logout receives.
     */
    private UserManager userPresenter;
    private UserInfo userInfo;
    /**
     * Built once in initView and shown only while a logout request is pending.
     */
    private LoadingProgressDialog loadingDialog;

    /**
     * Starts this screen with no extras; everything it shows is read from UserManager, not from
     * the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_user_info;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#0065B2"),true);

        loadingDialog = new LoadingProgressDialog(this).create().setHintType("LOADING");

        // This title is only a default, because initData overwrites it according to the user type.
        mTopToolBar.setTitle("个人信息");
        mTopToolBar.setup();
        mTopToolBar.setBack_bt(view -> {
            finish();
        });
        // Both logout buttons open the same dialog, so either one leads to the same logout flow.
        user_login_out.setOnClickListener(view -> {
            showLogoutDialog();
        });
        fr_user_login_out.setOnClickListener(view -> {
            showLogoutDialog();
        });
    }
    /**
     * Asks for confirmation before logging out; the negative button only closes the dialog and
     * changes nothing.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.mine_logout_title).setMessage(R.string.mine_logout_message)
                .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                    // The loading dialog stays up until one of the two callbacks below dismisses
                    // it.
                    loadingDialog.show();
                    userPresenter.logout(userInfo, new UserCallbacks.LoginCallback() {
                        @Override
                        public void onSuccess() {
                            // Stored user data is cleared only after logout reports success, and
                            // only then does the screen close.
                            UserInfoUtils.clearUserInfo();
                            loadingDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onFailure() {
                            // On failure nothing is cleared, the screen stays open and no message
                            // is shown.
                            loadingDialog.dismiss();
                        }
                    });
                })
                .setNegativeButton(R.string.cancle, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    @Override
    protected void initData() {
        userPresenter = new UserManager();
        userInfo = userPresenter.getCurrentUser();
        // User type "1" selects the rl_gr panel; any other value selects the scrollView list. The
        // two branches set visibility in opposite ways, so only one of the two is shown.
        if(userInfo.getUserType().equals("1")) {
            mTopToolBar.setTitle("个人信息");
            rl_gr.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            user_login_name.setText(MaskUtils.maskName(userInfo.getLoginName()));
            login_name.setText(MaskUtils.maskHalf(userInfo.getUserName()));
            // The mobile number is preferred. For example, an empty mobile with a phone set shows
            // the masked phone instead.
            if(!StringUtils.isEmpty(userInfo.getUserMobile())){
                user_phone.setText(MaskUtils.maskPhoneNumber(userInfo.getUserMobile()));
            }else{
                user_phone.setText(MaskUtils.maskPhoneNumber(userInfo.getUserPhone()));
            }
            real_name.setText(MaskUtils.maskHalf(userInfo.getUserName()));
            id_card.setText(MaskUtils.maskAllButLastFour(userInfo.getUserIdcard()));
        }else{
            mTopToolBar.setTitle("法人信息");
            rl_gr.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            // Most fields go through the MaskUtils method for their kind (name, id number, email,
            // phone); txt_04 and txt_06 show the address and unit telephone as stored.
            txt_01.setText(MaskUtils.maskHalf(userInfo.getEnterpriseName()));
            txt_02.setText(MaskUtils.maskAllButLastFour(userInfo.getIdcardNum()));
            txt_03.setText(MaskUtils.maskHalf(userInfo.getEnterpriseName()));
            txt_04.setText(userInfo.getLegalAddress());
            txt_05.setText(MaskUtils.maskEmail(userInfo.getUnitEmail()));
            txt_06.setText(userInfo.getUnitTel());
            txt_07.setText(MaskUtils.maskHalf(userInfo.getLegalName()));
            txt_08.setText(MaskUtils.maskPhoneNumber(userInfo.getLegalMobile()));
            txt_09.setText(MaskUtils.maskAllButLastFour(userInfo.getLegalIdcardNum()));
            txt_10.setText(MaskUtils.maskHalf(userInfo.getLinkPersion()));
            txt_11.setText(MaskUtils.maskPhoneNumber(userInfo.getLinkPhone()));

        }
    }
    /**
     * Left empty: this screen shows no toast or empty view and sets no presenter through this
     * hook.
     */
    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {

    }
}
