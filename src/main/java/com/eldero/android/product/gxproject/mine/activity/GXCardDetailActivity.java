/*
 * Shows one licence entry of the signed-in user, picked from a loaded list by the "position"
 * intent extra. initView reads the title and position, sets up the top bar, and makes the detail
 * row open a fuller detail screen for the same entry. initData chooses the personal or legal
 * licence request by user type. cardCallback fills the text views from the entry at that index.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineProfile;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class GXCardDetailActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    mTopBar mTopToolBar;
    @BindView(R.id.txt_card_name)
    TextView txt_card_name;
    @BindView(R.id.card_end_time)
    TextView card_end_time;
    @BindView(R.id.card_number)
    TextView card_number;
    @BindView(R.id.card_detail_rl)
    RelativeLayout card_detail_rl;
    @BindView(R.id.card_holder_name)
    TextView card_holder_name;

    private String title;
    private int position;
    private MineApi presenter;
    private UserInfo userInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.prodct_card_detail_activity;
    }

    @Override
    protected void initView() {
        // Position is the index into the licence list delivered to cardCallback, and 999 is used
        // when the launching intent carries no "position" extra.
        title = getIntent().getStringExtra("title");
        position = getIntent().getIntExtra("position",999);
        mTopToolBar.setTitle(title);
        mTopToolBar.showBackButton();
        // The back button only finishes this activity, returning to whatever screen started it.
        mTopToolBar.setBack_bt(view -> {
            finish();
        });
       // The same position and title are forwarded, so the next screen reloads the list and shows
       // the same entry.
       card_detail_rl.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent =new Intent(GXCardDetailActivity.this,GXCardMoreDetailActivit.class);
               intent.putExtra("position", position);
               intent.putExtra("title", title);
               startActivity(intent);
           }
       });
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initData() {
        presenter = new MineApi();
        userInfo = new UserManager().getCurrentUser();
        // A user type of exactly "1" loads personal licences keyed by getUserIdcard. Any other
        // value loads legal licences keyed by getIdcardNum. Both requests report to cardCallback.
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
     * Runs when the licence list arrives and reads only the element at position. This is a field
     * initializer, so it exists before initData passes it to either request.
     */
    MineCallbacks.LicenceListCallback cardCallback = list -> {
        MineProfile mineProfile = list.get(position);
        txt_card_name.setText(mineProfile.getStatus());
        card_number.setText(mineProfile.getNote());
        // The department value is shown as the end time, cut at its first space. For example,
        // "2030-01-01 12:00:00" becomes "2030-01-01", and a value with no space is shown whole.
        int indexdot = mineProfile.getDepartment().indexOf(" ");
        String endtime = indexdot < 0 ? mineProfile.getDepartment() : mineProfile.getDepartment().substring(0, indexdot);
        card_end_time.setText(endtime);
        card_holder_name.setText(mineProfile.getSummary());

    };
}
