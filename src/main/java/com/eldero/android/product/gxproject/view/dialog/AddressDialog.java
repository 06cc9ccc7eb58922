/*
 * Bottom-anchored, full-width dialog for choosing an address level by level from
 * AddressRepository. onCreate binds the views and then loads the stored address, whose level
 * decides which list fills the grid. Taps move currentAddress down the levels through
 * loadSubAddresses or loadAddresses. These refill the shared addressList asynchronously, with a
 * header entry first, and resetAddress climbs one level back. Confirming writes the chosen code to
 * AppConfig.REGION_CODE and reports the current and last level-3 address to the listener.
 */
package com.eldero.android.product.gxproject.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.address.AddressRepository;
import com.eldero.android.product.gxproject.view.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends AlertDialog {
    private Context context;
    private TextView addressText;
    private TextView resetText;
    private TextView sureText;
    private GridView gridView;
    private ProgressBar progressBar;
    private AddressEntity currentAddress;    // 当前点击地址
    private AddressEntity pendingAddress;    // 最近一次选中的3级地址，后续选择不重置
    private List<AddressEntity> addressList = new ArrayList<>();     //地址列表
    private AddressAdapter adapter;
    private OnAddressSelectListener listener;
    private boolean fromHome = false;    // 为true时3级地址继续加载4级地址
    private AddressRepository dataSource;

    public AddressDialog(Context context, boolean fromHome) {
        super(context);
        this.context = context;
        this.fromHome = fromHome;
    }

    /**
     * 读取初始化地址信息
     */
    private void loadCurrentAddress() {
        dataSource = new AddressRepository();
        currentAddress = dataSource.getPitchSite();
        adapter.setSelectedAddress(currentAddress);
        // Levels 0 and 2 show their children. Level 3 shows level 4 when opened from home and
        // otherwise its siblings. Any other level loads no list.
        switch (currentAddress.getLevel()) {
            case "0":
            case "2":
                loadSubAddresses();
                break;
            case "3":
                if (fromHome) {
                    loadAddresses("4");
                } else {
                    loadSubAddresses();
                }
                break;
        }
    }

    /**
     * 查询当前地址下 nextLevel 级的地址信息
     *
     * @param nextLevel
     */
    private void loadAddresses(String nextLevel) {
        addressText.setText(currentAddress.getName());
        String parentCode = currentAddress.getCode();
        // The parent code is cut to 6 characters when asking for level 4 and to 9 for other
        // levels; for example, 123456789012 becomes 123456 or 123456789.
        if (nextLevel.equals("4")) {
            if (parentCode.length() > 6) {
                parentCode = parentCode.substring(0, 6);
            }
        } else {
            if (parentCode.length() > 9) {
                parentCode = parentCode.substring(0, 9);
            }
        }
        // The callback puts the current address first, followed by any results, so the grid always
        // has at least one entry.
        dataSource.fetchByCode(currentAddress, parentCode, nextLevel, addresses -> {
            progressBar.setVisibility(View.GONE);
            addressList.clear();
            addressList.add(currentAddress);
            if (addresses != null && addresses.size() > 0) {
                addressList.addAll(addresses);
            }
            adapter.setAddresses(addressList);
        });
    }

    private void loadSubAddresses() {
        AddressEntity parent;
        // A level-3 address outside the home flow lists its parent's children instead, so the grid
        // shows its siblings.
        if (fromHome || !currentAddress.getLevel().equals("3")) {
            parent = currentAddress;
        } else {
            parent = dataSource.findByCode(currentAddress.getParentCode());
        }
        addressText.setText(parent.getName());
        // Copied to an effectively final local so that the callback can use it.
        AddressEntity finalParent = parent;
        dataSource.fetchChildren(parent, addresses -> {
            progressBar.setVisibility(View.GONE);
            addressList.clear();
            // With children, the header is the address whose children were fetched; without them,
            // only the current address is shown.
            if (addresses != null && addresses.size() > 0) {
                if (fromHome || !currentAddress.getLevel().equals("3")) {
                    addressList.add(currentAddress);
                } else {
                    addressList.add(finalParent);
                }
                addressList.addAll(addresses);
            } else {
                addressList.add(currentAddress);
            }
            adapter.setAddresses(addressList);
        });
    }

    /**
     * 初始化各辅助控件
     */
    private void initViews() {
        addressText = findViewById(R.id.txt_address);
        resetText = findViewById(R.id.txt_reset);
        sureText = findViewById(R.id.txt_sure);
        progressBar = findViewById(R.id.address_progressbar);
        gridView = findViewById(R.id.gv_address_list);

        // The adapter holds addressList itself, so the loaders can clear and refill that list and
        // then pass it back.
        adapter = new AddressAdapter(addressList, context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((adapterView, view, position, i) -> {
            progressBar.setVisibility(View.VISIBLE);
            AddressEntity entity = addressList.get(position);
            // At level 0, only entries whose names contain one of the two listed markers can be
            // chosen. Any other tap hides the progress bar and changes nothing.
            if (currentAddress.getLevel().equals("0") && !entity.getName().contains("自治区级") && !entity.getName().contains("来宾")) {
                progressBar.setVisibility(View.GONE);
                return;
            }
            currentAddress = entity;
            adapter.setSelectedAddress(currentAddress);
            switch (currentAddress.getLevel()) {
                case "0":
                case "2":
                    loadSubAddresses();
                    return;
                case "3":
                    // Remembered for the listener; choices at other levels do not clear it.
                    pendingAddress = currentAddress;
                    if (fromHome) {
                        loadAddresses("4");
                        return;
                    }
                    break;
                case "4":
                    loadAddresses("5");
                    return;
                default:
                    break;
            }
            // Reached only when no load was started, so the progress bar is hidden here rather
            // than in a callback.
            progressBar.setVisibility(View.GONE);
        });
        addressText.setOnClickListener(v -> resetAddress());
        resetText.setOnClickListener(v -> resetAddress());
        sureText.setOnClickListener(v -> {
            // The global region code is set before the listener runs, even when no listener is
            // registered.
            AppConfig.REGION_CODE = currentAddress.getCode();
            if (listener != null) {
                listener.onClick(currentAddress, pendingAddress);
            }
            dismiss();
        });
    }

    /**
     * 重置地址
     */
    private void resetAddress() {
        if (addressList == null || addressList.size() <= 0) {
            return;
        }
        // The first entry is the header of the shown list, so its parent code names the level
        // above. A level-0 header means the top is reached.
        String parentCode = addressList.get(0).getParentCode();
        if (addressList.get(0).getLevel().equals("0")) {
            return;
        }
        addressList.clear();
        AddressEntity parent = dataSource.findByCode(parentCode);
        if (parent != null) {
            addressList.add(parent);
        }
        // The list becomes the parent followed by its group. currentAddress moves to the first
        // entry only when the group is not empty; otherwise it keeps its old value.
        List<AddressEntity> addresses = dataSource.findByGroup(parentCode);
        if (addresses != null && addresses.size() > 0) {
            addressList.addAll(addresses);
            currentAddress = addressList.get(0);
            adapter.setSelectedAddress(currentAddress);
        }
        adapter.setAddresses(addressList);
        addressText.setText(currentAddress.getName());
    }

    /**
     * 地址选定监听事件
     *
     * @param listener
     */
    public void setListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 地址选定回调：currentAddress 为当前选中地址，
     * pendingAddress 为最近一次选中的3级地址，未选中过时为null
     */
    public interface OnAddressSelectListener {
        public void onClick(AddressEntity currentAddress, AddressEntity pendingAddress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gx_dialog_home_address_change);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Without a window, the views are never bound and no address is loaded.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The dialog spans the full screen width and sits at the bottom.
        lp.width = displayMetrics.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        // Views must exist before loadCurrentAddress runs, because it uses the adapter and the
        // address text.
        initViews();
        loadCurrentAddress();
    }
}
