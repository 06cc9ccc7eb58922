/*
 * Shows the consult screen as a stack of vlayout sub-adapters in one RecyclerView: a
 * DefaultMsgAdapter block, a hot-services title, a robot button, an AllAppsBottomAdapter filler
 * and a spacer. initData asks the presenter for columns and a category refresh. showColumns picks
 * the hot column, remembers it in column and requests its apps. showHotServices then rebuilds the
 * whole stack with an app grid inserted after the title. The filler height comes from the screen
 * height minus fixed parts, and it shrinks by the grid's estimated height.
 */
package com.eldero.android.product.gxproject.consult;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.adapter.ColumnTitleAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.allapps.adapter.AllAppsBottomAdapter;
import com.eldero.android.product.gxproject.widget.SpacingAdapterWrapper;

import java.util.LinkedList;
import java.util.List;

public class GXConsultFragment extends BaseMvpFragment<ConsultPresenter> implements ConsultContract.ConsultView {
    @BindView(R.id.home_rv)
    RecyclerView recyclerView;
    /**
     * Current sub-adapter list; it is replaced entirely whenever hot services are shown.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private DefaultMsgAdapter topAdapter;
    /**
     * The hot column picked in showColumns. showHotServices and calcGridHeight read its style, so
     * it must be set before they run.
     */
    private ColumnItem column;
    private String channelId;

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_consult;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, channelId stays null and is passed to the presenter as it is.
            channelId = bundle.getString("channelid", "");
        }
        // Cached columns are shown first. loadCategories then refreshes the cache and loads
        // columns again, so showColumns can run twice.
        presenter.loadColumns(channelId);
        presenter.loadCategories(channelId);
    }

    @Override
    protected void initView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        recyclerView.setRecycledViewPool(viewPool);
        // false tells DelegateAdapter that its sub-adapters do not share item view types.
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        adapters = new LinkedList<>();
        topAdapter = new DefaultMsgAdapter(new LinearLayoutHelper());
        adapters.add(topAdapter);

        ColumnTitleAdapter titleAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "热门服务");
        adapters.add(titleAdapter);

        RobotButtonAdapter robotButtonAdapter = new RobotButtonAdapter(new SingleLayoutHelper());
        adapters.add(robotButtonAdapter);

        // Filler height in pixels: the screen height minus 394 dp and the status bar height.
        int height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(394) - StatusBarUtils.getStatusBarHeight();
        AllAppsBottomAdapter highLightAdapter = new AllAppsBottomAdapter(new LinearLayoutHelper(), height);
        adapters.add(highLightAdapter);

        SpacingAdapterWrapper spacingAdapterWrapper = new SpacingAdapterWrapper(new SingleLayoutHelper());
        adapters.add(spacingAdapterWrapper);

        delegateAdapter.addAdapters(adapters);
    }

    @Override
    public void showColumns(List<ColumnItem> dataList) {
        for (ColumnItem item : dataList) {
            // Only resources of type 3 in category hot are used. If several match, each starts its
            // own loads and the last one stays in column.
            if ("3".equals(item.getResourceType())) {
                if (item.getCategory().equals("hot")) {
                    column = item;
                    // loadLightApps also calls loadHotServices after caching, so the hot list is
                    // shown once from the old cache and again after the server answers.
                    presenter.loadHotServices(item.getId());
                    presenter.loadLightApps(item.getId(), item.getName());
                }
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ConsultPresenter();
    }

    @Override
    public void showEmptyView() {

    }


    // 热门服务
    @Override
    public void showHotServices(List<LightAppItem> dataList) {
        // A null or empty list keeps the placeholder layout built in initView.
        if (dataList == null) {
            return;
        }
        if (dataList.size() == 0) {
            return;
        }
        // The old sub-adapters are detached and the view is reset before the six-part stack is
        // rebuilt with the app grid.
        delegateAdapter.removeAdapters(adapters);

        adapters = new LinkedList<>();
        recyclerView.removeAllViews();
        recyclerView.setAdapter(delegateAdapter);

        topAdapter = new DefaultMsgAdapter(new LinearLayoutHelper());
        adapters.add(topAdapter);

        ColumnTitleAdapter typeAdapter = new ColumnTitleAdapter(new SingleLayoutHelper(), "热门服务");
        adapters.add(typeAdapter);

        LightAppAdapter lightAppAdapter = createHotAdapter(dataList, column.getStyle());
        adapters.add(lightAppAdapter);

        RobotButtonAdapter robotButtonAdapter = new RobotButtonAdapter(new SingleLayoutHelper());
        adapters.add(robotButtonAdapter);

        // The filler also loses the grid height. For style 1 with 5 apps that is 3 rows of 55 dp,
        // so the filler is 165 dp shorter.
        int height = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(394) - StatusBarUtils.getStatusBarHeight()
                - calcGridHeight(dataList.size());
        AllAppsBottomAdapter highLightAdapter = new AllAppsBottomAdapter(new LinearLayoutHelper(), height);
        adapters.add(highLightAdapter);

        SpacingAdapterWrapper spacingAdapterWrapper = new SpacingAdapterWrapper(new SingleLayoutHelper());
        adapters.add(spacingAdapterWrapper);

        delegateAdapter.addAdapters(adapters);
    }

    /**
     * Style 1 gives a two-column grid and any other style gives four columns, each with a 10 dp
     * bottom margin and a white background.
     */
    private LightAppAdapter createHotAdapter(List<LightAppItem> dataList, String style) {
        final GridLayoutHelper gridHelper;
        if ("1".equals(style)) {
            gridHelper = new GridLayoutHelper(2);
        } else {
            gridHelper = new GridLayoutHelper(4);
        }
        gridHelper.setMarginBottom(DensityUtils.dp2px(10));
        gridHelper.setAutoExpand(false);
        gridHelper.setBgColor(Color.WHITE);

        LightAppAdapter adapter = new LightAppAdapter(gridHelper, style);
        adapter.setItems(dataList);
        // A tap passes the app's summary, title and app id to AppWebviewActivity.start.
        adapter.setOnItemClickListener((item, position) -> AppWebviewActivity.start(getActivity(), item.getSummary(), item.getTitle(), "", "", item.getAppId(), item.getTitle(), ""));
        return adapter;
    }

    @Override
    public void toastMessage(String msg) {

    }

    /**
     * Estimates the grid height in pixels, rounding the row count up. Style 1 puts 2 apps in a row
     * at 55 dp and style 2 puts 4 at 85 dp; for example 6 apps in style 2 make 2 rows, 170 dp. Any
     * other style returns 0.
     */
    private int calcGridHeight(int size) {
        int row;
        float itemHeight;
        if (column.getStyle().equals("1")) {
            row = size % 2 == 0 ? size / 2 : size / 2 + 1;
            itemHeight = 110 / 2f;
        } else if (column.getStyle().equals("2")) {
            row = size % 4 == 0 ? size / 4 : size / 4 + 1;
            itemHeight = 255 / 3f;
        } else {
            return 0;
        }
        return (int) (DensityUtils.dp2px(itemHeight) * row);
    }
}
