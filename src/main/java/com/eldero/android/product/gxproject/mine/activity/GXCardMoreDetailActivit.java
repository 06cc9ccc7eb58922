/*
 * Shows a fuller view of one licence entry, picked by the "position" extra passed from the card
 * detail screen. The screen loads the licence list again, choosing the personal or legal request
 * by user type. cardCallback then fills holder, name, start time, end time and number from the
 * entry at that index. The left top bar button calls onBackPressed.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineProfile;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;

public class GXCardMoreDetailActivit extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    private MineApi presenter;
    private UserInfo userInfo;
    private String title;
    private int position;
    @BindView(R.id.txt_holder)
    TextView txt_holder;
    @BindView(R.id.name_dept)
    TextView name_dept;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.idcard_number)
    TextView idcard_number;
    @Override
    protected int getContentViewId() {
        return R.layout.gxcard_more_detail;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        // 999 is used when the intent has no "position" extra. The value is used directly as the
        // list index in cardCallback.
        position = getIntent().getIntExtra("position", 999);
        mTopToolBar.setTitle(title);
       mTopToolBar.setOnLeftClickListener(this::onBackPressed);

    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initData() {
        presenter = new MineApi();
        userInfo = new UserManager().getCurrentUser();
        // The branch is the same as on the card detail screen: user type "1" loads personal
        // licences by getUserIdcard, and anything else loads legal licences by getIdcardNum.
        if (userInfo.getUserType().equals("1")) {
            presenter.loadPersonalLicences(userInfo.getUserIdcard(), cardCallback);
        } else {
            presenter.loadLegalLicences(userInfo.getIdcardNum(), cardCallback);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    /**
     * Called with the loaded licence list. It reads only the entry at position, so the two screens
     * agree on an entry only if both requests return the list in the same order.
     */
    MineCallbacks.LicenceListCallback cardCallback = list -> {
        MineProfile mineProfile = list.get(position);
        txt_holder.setText(mineProfile.getSummary());
        name_dept.setText(mineProfile.getName());
        // Remark is shown as the start time and department as the end time, each cut at its first
        // space. For example, "2020-05-01 08:00" shows as "2020-05-01", and a value with no space
        // is shown whole.
        int dot1 = mineProfile.getRemark().indexOf(" ");
        String time1 = dot1 < 0 ? mineProfile.getRemark() : mineProfile.getRemark().substring(0, dot1);
        start_time.setText(time1);
        int dot2 = mineProfile.getDepartment().indexOf(" ");
        String time2 = dot2 < 0 ? mineProfile.getDepartment() : mineProfile.getDepartment().substring(0, dot2);
        end_time.setText(time2);
        idcard_number.setText(mineProfile.getNote());

    };
}
