/*
 * Full-screen popup that lists AreaItem entries in a ListView and reports every user action to one
 * DataChangeListener with a numeric type code. The popup, its adapter and the caller share the
 * items list, so selection flags set on click are visible to all three. Calling adapter.setItems
 * with that same list forces a redraw. The constructor builds everything, so the adapter exists
 * before any public method runs.
 */
package com.eldero.android.product.gxproject.area.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.adapter.AreaAdapter;
import com.eldero.android.product.gxproject.area.AreaItem;
import com.eldero.android.product.gxproject.widget.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>行政区划弹出框</p>
 *
 */

public class AreaPopup extends BasePopup {

    private Context context;
    private ListView listView;
    private AreaAdapter adapter;
    private DataChangeListener listener;
    private List<AreaItem> items = new ArrayList<>();
    private TextView resetText;//重置
    private TextView sureText;//确定
    private TextView chooseText;//提示文本
    private TextView chooseTextClick;//与提示文本为同一视图，用于点击
    /**
     * The last tapped item, or null after reset. It is the item passed to every callback.
     */
    private AreaItem selectedItem;
    /**
     * Starts true. enableSingleSelect and enableMultiSelect switch it, and only the list click
     * handler reads it.
     */
    private Boolean singleSelect = true;//是否单选

    public AreaPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Clears every flag first so only one item stays selected; for example, tapping index 2 of
     * four leaves only item 2 flagged.
     */
    private void selectItem(int position) {
        for (AreaItem item : items) {
            item.setSelected(false);
        }
        items.get(position).setSelected(true);
    }

    /**
     * The views must be looked up before initListener attaches handlers to them, and
     * setContentView must come before initWindow's update.
     */
    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.gx_area_popwindow, null);
        resetText = contentView.findViewById(R.id.txt_reset);
        sureText = contentView.findViewById(R.id.txt_sure);
        chooseText = contentView.findViewById(R.id.now_choose_text);
        chooseTextClick = contentView.findViewById(R.id.now_choose_text);
        setContentView(contentView);
        listView = (ListView) contentView.findViewById(R.id.dept_list);
        initListener();
        initWindow();
    }

    private void initListener() {
        adapter = new AreaAdapter(items, context);
        listView.setAdapter(adapter);
        // In single-select mode a tap reports type 0 and leaves the popup open. Otherwise it
        // reports type 3 and dismisses. Selection and redraw happen before either callback.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
                selectedItem = items.get(i);
                selectItem(i);
                adapter.setItems(items);
                if (singleSelect) {
                    if (listener != null) {
                        listener.dataChange(selectedItem, 0);
                    }
                    return;
                } else {
                    if (listener != null) {
                        listener.dataChange(selectedItem, 3);
                    }
                    dismiss();
                }
        });
        chooseTextClick.setOnClickListener(view -> {
            if (listener != null) {
                listener.dataChange(selectedItem, 4);
            }
        });

        // reset clears selectedItem before the callback, so type 2 always delivers a null item.
        resetText.setOnClickListener(view -> {
           reset();
           if (listener != null) {
               listener.dataChange(selectedItem, 2);
           }
        });
        // Delivers the current selection, which is null if nothing was tapped since the last
        // reset, then closes.
        sureText.setOnClickListener(view -> {
            if (listener != null) {
                listener.dataChange(selectedItem, 1);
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
     * 恢复默认选择状态
     */
    public void reset() {
        for (AreaItem item : items) {
            item.setSelected(false);
        }
        selectedItem = null;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 提示语
     */
    public void setChooseText(String text){
        chooseText.setText(text);
    }

    /**
     * When a different list is passed, the previously held list is emptied first; if an earlier
     * call supplied it, that is the caller's own object. The new list is then kept by reference,
     * not copied.
     */
    public void setItems(List<AreaItem> items) {
        if (this.items != items) {
            this.items.clear();
        }
        this.items = items;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * type: 0/3 点击列表项, 1 确定, 2 重置, 4 点击提示文本
     */
    public interface DataChangeListener {
        void dataChange(AreaItem item, int type);
    }

    public void enableSingleSelect() {
        singleSelect = true;
    }

    public void enableMultiSelect() {
        singleSelect = false;
    }
}
