/*
 * Shows one tab of the user's cases, consultations or complaints, chosen by a type and a status
 * passed in through newInstance. initView reads those arguments, builds a vertical list around a
 * GXMineDothingListAdapter for that type and wires row clicks and pull gestures. initData then
 * fetches the current user's records through MineApi, keeps only the rows whose state matches the
 * tab's status and hands them to the adapter. A pull to refresh runs initData again.
 */
package com.eldero.android.product.gxproject.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.activity.GXDonthingContentActivity;
import com.eldero.android.product.gxproject.mine.adapter.GXMineDothingListAdapter;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.model.MineSocialAccount;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GXDothingListFragment extends BaseMvpFragment {


    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private LinearLayoutManager layoutManager;
    private GXMineDothingListAdapter adapter;


    private int type = 1;//1-办事，2-咨询，3-投诉
    /**
     * Tab filter: "1" keeps rows still in progress and "2" keeps finished ones; initView
     * overwrites it from the arguments.
     */
    private String status = "1";

    // STATE codes of a case that has ended (labels in GXMineDothingListAdapter); any other code is 办理中
    private static final List<String> DONE_STATES = Arrays.asList("02", "96", "97", "98", "99", "100", "101", "107");


    /**
     * Type and status go into the fragment's arguments, so they survive the system recreating the
     * fragment; initView reads them back under the same "TYPE" and "STATUS" keys.
     */
    public static GXDothingListFragment newInstance(int type, String status) {
        GXDothingListFragment fragment = new GXDothingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("STATUS", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_rv_list;
    }

    /**
     * Reads type, status and adapter, all of which initView sets, so initView must have run first.
     */
    @Override
    protected void initData() {
        // The loads of GXMineFragment's three sections; this tab keeps the rows of its status:
        // "1" 办理中, "2" 已办结 (a consultation's or complaint's statenum)
        UserInfo user = new UserManager().getCurrentUser();
        MineApi api = new MineApi();
        if (type == 1) {
            // A user of type "1" is looked up by getUserIdcard and any other type by getIdcardNum,
            // the same choice GXMineFragment makes.
            String userCode = user.getUserType().equals("1") ? user.getUserIdcard() : user.getIdcardNum();
            api.loadCertificates(userCode, user.getUserType(), items -> {
                List<MineArticle> rows = new ArrayList<>();
                // a failed load answers null and leaves the tab empty
                if (items != null) for (MineArticle item : items) {
                    // A row's state comes from its content code. For example, "97" is in
                    // DONE_STATES and maps to "2", so the row shows only on the finished tab,
                    // while "01" maps to "1".
                    if (status.equals(DONE_STATES.contains(item.getContent()) ? "2" : "1")) rows.add(item);
                }
                adapter.setDothings(rows);
            });
        } else {
            // Consultations (type 2) are fetched with code "6" and complaints with "7". Here the
            // status is compared directly with each row's state number, so status "2" keeps rows
            // whose getStateNum() is exactly "2".
            api.loadTransacts(user.getItemId(), type == 2 ? "6" : "7", items -> {
                List<MineSocialAccount> rows = new ArrayList<>();
                for (MineSocialAccount item : items) {
                    if (status.equals(item.getStateNum())) rows.add(item);
                }
                // The setter must match the row kind the adapter was built for in initView.
                if (type == 2) adapter.setConsults(rows); else adapter.setComplains(rows);
            });
        }
    }

    @Override
    protected void initView() {
        // The defaults, type 1 and status "1", apply only when a key is missing from the
        // arguments.
        type = getArguments().getInt("TYPE", 1);
        status = getArguments().getString("STATUS", "1");

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setItemAnimator(new DefaultItemAnimator());

        // The type given here must match the setter that initData later calls.
        adapter = new GXMineDothingListAdapter(new LinearLayoutHelper(), type);
        rv_list.setAdapter(adapter);
        // Rows open as on the mine page: a case its details, a consultation or complaint the notice.
        adapter.setListener(new GXMineDothingListAdapter.OnItemClickListener() {
            @Override
            public void onDothingClick(MineArticle item) {
                GXDonthingContentActivity.start(getActivity(), item.getImage());
            }

            @Override
            public void onConsultClick(MineSocialAccount item) {
                ToastUtils.showShort("正在建设中");
            }

            @Override
            public void onComplainClick(MineSocialAccount item) {
                ToastUtils.showShort("正在建设中");
            }
        });
        
        // finishRefresh follows initData directly and is not tied to the load callbacks.
        refresh_layout.setOnRefreshListener((OnRefreshListener) rl -> {
            initData();
            rl.finishRefresh();
        });

        // There is no paging: a load-more gesture ends at once and the list stays as it is.
        refresh_layout.setOnLoadMoreListener((OnLoadMoreListener) rl -> {
            rl.finishLoadMore();
        });
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * No presenter is created; this fragment calls MineApi directly in initData.
     */
    @Override
    public void setPresenter() {

    }


}
