/*
 * Shows the current user's licence cards in a list, or a no-data text when none come back.
 * initData picks the personal or legal-entity licence request by user type, and both requests
 * report to the shared callback field. That callback fills the adapter and keeps the list in
 * cards. A tapped row then opens GXCardDetailActivity with its index and status.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineProfile;
import com.eldero.android.product.gxproject.mine.adapter.CardAdapter;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class GXMineCardActivity extends BaseActivity {
	
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView mListView;

    private CardAdapter adapter;
    private MineApi presenter;
    /**
     * Starts empty and is replaced only by a non-empty result. The click handler indexes into it,
     * so it must match what the adapter shows.
     */
    private List<MineProfile> cards = new ArrayList<>();
    private UserInfo user;

    @Override
    protected int getContentViewId() {
        return R.layout.infolist_activity;
    }

    @Override
    protected void initData() {
        presenter = new MineApi();
        user = new UserManager().getCurrentUser();
        // User type "1" requests personal licences by getUserIdcard. Any other type requests legal
        // licences by getIdcardNum.
        if(user.getUserType().equals("1")){
            presenter.loadPersonalLicences(user.getUserIdcard(), callback);
        }else{
            presenter.loadLegalLicences(user.getIdcardNum(), callback);
        }
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle("卡包");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        // Paging and refresh are switched off because the list is loaded once in initData.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);

        adapter = new CardAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(GXMineCardActivity.this,GXCardDetailActivity.class);
                // List positions are one ahead of card indexes: tapping position 1 sends index 0
                // and uses cards.get(0)'s status as the title.
                intent.putExtra("position",position-1);
                intent.putExtra("title",cards.get(position-1).getStatus());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {
    }

    /**
     * Created as a field initializer, so it exists before initData passes it to either request. On
     * a null or empty result the adapter and cards are left unchanged.
     */
    MineCallbacks.LicenceListCallback callback = licences -> {
        if (licences != null && licences.size() > 0) {
            info_nodata_tv.setVisibility(View.GONE);
            adapter.setCards(licences);
            cards = licences;
        } else {
            info_nodata_tv.setVisibility(View.VISIBLE);
        }
    };

}
