/*
 * Full-screen popup that offers MatterTheme entries in a grid and reports one chosen theme through
 * ThemeSelectListener. Tapping a new theme marks it, clears the others, redraws, reports and
 * closes. The sure button reports whatever is chosen, possibly null, and closes, while reset
 * clears without notifying. It inflates the same layout as DeptScreenPopup and sets its own hint
 * label.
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
import com.eldero.android.product.gxproject.adapter.AddressAdapter;
import com.eldero.android.product.gxproject.matter.model.MatterTheme;
import com.eldero.android.product.gxproject.widget.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>主题筛选的弹出框</p>
 *
 */

public class ThemeScreenPopup extends BasePopup {

    private Context context;
    private GridView gridView;
    private AddressAdapter adapter;
    private ThemeSelectListener listener;
    private List<MatterTheme> items = new ArrayList<>();
    private TextView resetText;//重置
    private TextView sureText;//确定
    private TextView hintText;//提示
    /**
     * The most recent choice; taps are compared against it by name, and reset clears it.
     */
    private MatterTheme selectedItem;
    public ThemeScreenPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * All flags are cleared before one is set, so tapping index 1 after index 3 leaves only index
     * 1 selected.
     */
    private void selectItem(int position) {
        for (MatterTheme item : items) {
            item.setSelected(false);
        }
        items.get(position).setSelected(true);
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.gx_popupwindow_matter_screen, null);
        setContentView(contentView);
        LinearLayout parList = contentView.findViewById(R.id.ll_par);
        // Any click on the ll_par container closes the popup without a callback.
        parList.setOnClickListener(view -> dismiss());

        hintText = contentView.findViewById(R.id.txt_hint);
        resetText = contentView.findViewById(R.id.txt_reset);
        sureText = contentView.findViewById(R.id.txt_sure);
        hintText.setText("主题");
        gridView = (GridView) contentView.findViewById(R.id.gv_screen_list);
        // initListener needs gridView and the text views already found, so it runs after the
        // lookups.
        initListener();
        initWindow();
    }

    private void initListener() {
        // Rows use AddressAdapter, whose label is getName and whose selection flag is
        // isSelected.
        adapter = new AddressAdapter(items, context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            MatterTheme item1 = items.get(i);
            // Tapping the theme whose getName matches the current selection is ignored: no
            // callback, popup stays open. Two themes with equal values count as one.
            if (selectedItem != null) {
                if (item1.getName().equals(selectedItem.getName())) {
                    return;
                }
            }
            // Flags are updated and the redraw is requested before the listener runs, so onSelect
            // sees the shared list already marked.
            selectedItem = item1;
            selectItem(i);
            adapter.setItems(items);
            if (listener != null) {
                listener.onSelect(selectedItem);
            }
            dismiss();
        });
        resetText.setOnClickListener(view -> {
            reset();
        });

        // selectedItem is null if nothing was chosen or reset was pressed last, and the listener
        // receives that null.
        sureText.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSelect(selectedItem);
            }
            dismiss();
        });
    }

    /**
     * Same window setup as the other popups: full-screen, animated, focusable and dismissible by
     * an outside touch.
     */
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
        // Only clears flags and the selection and redraws. The listener is not told and the popup
        // stays open.
        for (MatterTheme item : items) {
            item.setSelected(false);
        }
        selectedItem = null;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    public void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Kept by reference and shared with the adapter, so isSelected flags set by clicks are visible
     * to the caller.
     */
    public void setItems(List<MatterTheme> items) {
        this.items = items;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    public interface ThemeSelectListener {
        void onSelect(MatterTheme item);
    }
}
