/*
 * Full-screen popup that shows MatterInfo departments in a grid and reports a single choice
 * through DeptSelectListener. Tapping a new department checks it, unchecks the rest, reports it
 * and closes. The sure button reports the current choice, possibly null, and closes, while reset
 * only clears state without notifying. The item list is shared by reference with the adapter, so
 * checked flags persist in the caller's objects.
 */
package com.eldero.android.product.gxproject.area.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.adapter.HighlightAddressAdapter;
import com.eldero.android.product.gxproject.matter.model.MatterInfo;
import com.eldero.android.product.gxproject.widget.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>部门筛选的弹出框</p>
 *
 */

public class DeptScreenPopup extends BasePopup {

    private Context context;
    private GridView gridView;
    private HighlightAddressAdapter adapter;
    private DeptSelectListener listener;
    private List<MatterInfo> items = new ArrayList<>();
    private TextView resetText;//重置
    private TextView sureText;//确定
    private TextView hintText;//提示
    /**
     * The last chosen department, cleared to null by reset.
     */
    private MatterInfo selectedItem;

    public DeptScreenPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Unchecks every item, then checks the one at position, so at most one stays checked.
     */
    private void selectItem(int position) {
        for (MatterInfo item : items) {
            item.setChecked(false);
        }
        items.get(position).setChecked(true);
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.gx_popupwindow_matter_screen, null);
        setContentView(contentView);
        // Any click on the ll_par container closes the popup without a callback.
        LinearLayout parList = contentView.findViewById(R.id.ll_par);
        parList.setOnClickListener(view -> dismiss());

        hintText = contentView.findViewById(R.id.txt_hint);
        resetText = contentView.findViewById(R.id.txt_reset);
        sureText = contentView.findViewById(R.id.txt_sure);
        // The layout is shared with ThemeScreenPopup, so the hint label is set here.
        hintText.setText("部门");
        gridView = (GridView) contentView.findViewById(R.id.gv_screen_list);
        initListener();
        initWindow();
    }

    private void initListener() {
        // The true flag selects the highlight row layout in HighlightAddressAdapter.
        adapter = new HighlightAddressAdapter(items, context,true);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            MatterInfo item1 = items.get(i);
            // Tapping the department whose title equals the current selection's title returns
            // early: no callback fires and the popup stays open. Titles are compared by value, so
            // two departments with the same title count as one.
            if (selectedItem != null) {
                if (item1.getTitle().equals(selectedItem.getTitle())) {
                    return;
                }
            }
            selectedItem = item1;
            selectItem(i);
            adapter.setItems(items);
            if (listener != null) {
                listener.onSelect(selectedItem);
            }
            dismiss();
        });
        // Clears the selection in place; no callback fires and the popup stays open.
        resetText.setOnClickListener(view -> {
            reset();
        });

        sureText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelect(selectedItem);
            }
            dismiss();
        });
    }

    private void initWindow() {
        setAnimationStyle(R.style.popmenu_animation);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0f000000")));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        update();
    }

    /**
     * 恢复状态
     */
    public void reset() {
        for (MatterInfo item : items) {
            item.setChecked(false);
        }
        selectedItem = null;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    public void setListener(DeptSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stored by reference without clearing the old list. The adapter gets the same list, so both
     * see later flag changes.
     */
    public void setItems(List<MatterInfo> items) {
        this.items = items;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    public interface DeptSelectListener {
        void onSelect(MatterInfo item);
    }
}
