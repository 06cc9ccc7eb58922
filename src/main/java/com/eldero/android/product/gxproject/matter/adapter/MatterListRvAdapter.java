/*
 * Feeds a RecyclerView with one row per MatterParams, all built from the same row layout and
 * filled by InfoItemHolder.bind. The list type given at construction decides the row shape: "all"
 * and "theme" show the bottom action bar, and any other value hides it and makes the whole row
 * clickable instead. Data and an optional MatterListListener are set from outside. Each click
 * first passes a fast-double-click guard, then reaches the listener if one is set, carrying the
 * row's item.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.matter.model.MatterParams;

import java.util.ArrayList;
import java.util.List;

public class MatterListRvAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is 0 before the first setItems; it must stay non-null because
     * getItemCount and addItems use it directly.
     */
    private List<MatterParams> items = new ArrayList<>();
    /**
     * Compared with equals in bind, so it must not be null.
     */
    private String listType = "";
    private MatterListListener listener;

    public MatterListRvAdapter(String listType) {
        this.listType = listType;
    }

    public void setListener(MatterListListener listener) {
        this.listener = listener;
    }

    public void setItems(List<MatterParams> items) {
        // Stores the given list object itself, so a later addItems appends into that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<MatterParams> items) {
        this.items.addAll(items);
        // Redraws every row rather than only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is ever created, so this check passes for every holder made by
        // onCreateViewHolder.
        if (holder instanceof InfoItemHolder) {
            ((InfoItemHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_matter_list_rv, parent, false);
        return new  InfoItemHolder(view);
    }

    public class  InfoItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        @BindView(R.id.item_title )
        TextView item_title;

        @BindView(R.id.item_dept)
        TextView item_dept;

        @BindView(R.id.item_fd_time)
        TextView item_fd_time;

        @BindView(R.id.item_cn_time)
        TextView item_cn_time;

        @BindView(R.id.item_contact)
        TextView item_contact;

        @BindView(R.id.item_goto_content)
        TextView item_goto_content;

        @BindView(R.id.item_goto_consult)
        TextView item_goto_consult;

        @BindView(R.id.item_goto_sub)
        TextView item_goto_sub;

        @BindView(R.id.item_goto_appraise)
        TextView item_goto_appraise;

        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;

        public InfoItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MatterParams item) {

            // This runs on every bind because holders are recycled. For example, with listType
            // "search" the bottom bar is set GONE and a tap on the row sends this exact item to
            // onItemClick.
            if (listType.equals("all") || listType.equals("theme")){
                ll_bottom.setVisibility(View.VISIBLE);
            }else {
                ll_bottom.setVisibility(View.GONE);
                ll_item.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick()) return;
                    if(null != listener){
                        listener.onItemClick(item);
                    }
                });
            }
            // A null matterName skips all text and action setup, so the views keep whatever they
            // showed before. Inside this block getDepartment, getType, getPhone and getAddress
            // must be non-null.
            if (item.getMatterName() != null){
                // The consult action is enabled when the department string contains the character
                // "2" anywhere, such as "1,2" or "12". Otherwise its listener is cleared, so a
                // recycled row does not keep the previous item's handler.
                if (item.getDepartment().contains("2")){
                    item_goto_consult.setTextColor(Color.parseColor("#0065B2"));
                    item_goto_consult.setOnClickListener(v -> {
                        if (ClickUtils.isFastDoubleClick()) return;
                        if(null != listener){
                            listener.onConsultClick(item);
                        }
                    });
                }else {
                    item_goto_consult.setTextColor(Color.parseColor("#999999"));
                    item_goto_consult.setOnClickListener(null);
                }

                // Only a type of exactly "1" enables the sub action; the else branch resets it the
                // same way as consult.
                if (item.getType().equals("1")){
                    item_goto_sub.setTextColor(Color.parseColor("#0065B2"));
                    item_goto_sub.setOnClickListener(v -> {
                        if (ClickUtils.isFastDoubleClick()) return;
                        if(null != listener){
                            listener.onSubClick(item);
                        }
                    });
                }else {
                    item_goto_sub.setTextColor(Color.parseColor("#999999"));
                    item_goto_sub.setOnClickListener(null);
                }

                item_title.setText(item.getMatterName());
                item_dept.setText("决定机构："+item.getAgency());
                // An empty phone string shows the no-data text; any other value is placed between
                // the label and the unit text, so "5" is shown with both around it.
                if (!item.getPhone().isEmpty()){
                    item_fd_time.setText("法定办结："+item.getPhone()+"个工作日");
                }else {
                    item_fd_time.setText("法定办结：暂无数据");
                }
                // The address value on the second time row follows the same empty-or-value rule.
                if (!item.getAddress().isEmpty()){
                    item_cn_time.setText("承诺办结："+item.getAddress()+"个工作日");
                }else {
                    item_cn_time.setText("承诺办结：暂无数据");
                }
                item_contact.setText("咨询方式："+item.getTime());

                // Content and appraise actions are wired for every item that has a name, with no
                // further condition.
                item_goto_content.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick()) return;
                    if(null != listener){
                        listener.onContentClick(item);
                    }
                });

                item_goto_appraise.setOnClickListener(v -> {
                    if (ClickUtils.isFastDoubleClick()) return;
                    if(null != listener){
                        listener.onAppraiseClick(item);
                    }
                });
            }
        }
    }

    /**
     * Callbacks for the five row actions; each one receives the MatterParams bound to the clicked
     * row.
     */
    public interface MatterListListener{
        void onItemClick(MatterParams item);
        void onContentClick(MatterParams item);
        void onConsultClick(MatterParams item);
        void onSubClick(MatterParams item);
        void onAppraiseClick(MatterParams item);
    }
}
