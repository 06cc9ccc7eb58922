/*
 * Shows search results of one category at a time (info articles, light apps or matters) in a
 * RecyclerView, and the string field type chooses which of three lists feeds the count, the view
 * type and click routing. A Refresh call sets type and replaces that category's list, while More
 * calls only append, so they show up only after the matching Refresh. getItemViewType maps type to
 * 1, 2 or 3, onCreateViewHolder inflates the matching row layout and holder, and onBindViewHolder
 * hands the item at that position to the holder's setData. Clicks go to one OnItemClickListener,
 * whose overload depends on the item's class, and matter rows also pass an action code.
 */
package com.eldero.android.product.gxproject.search.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.matter.model.MatterParams;

import java.util.ArrayList;
import java.util.List;

public class GXSearchInfoMoreListAdapter extends RecyclerView.Adapter {

    /**
     * The empty default matches none of "info", "app" or "matter", so a new adapter reports zero
     * items until a Refresh call sets it.
     */
    private String type = "";
    /**
     * The three lists are independent, and switching type through a Refresh call leaves the other
     * two lists as they were.
     */
    private List<InfoItem> infoList = new ArrayList<>();
    private List<LightAppItem> appBeans = new ArrayList<>();
    private List<MatterParams> matters = new ArrayList<>();

    /**
     * Read by the row click in onBindViewHolder and by the button clicks in MatterItemHolder;
     * while it is null, clicks do nothing.
     */
    protected OnItemClickListener mOnItemClickListener = null;

    @Override
    public int getItemCount() {
        // The list is chosen by type, not by which lists hold data: after setAppBeansRefresh with
        // 5 apps, the count is 5 even if info items were loaded earlier.
        List<?> dataList;
        if (type.equals("info")) {
            dataList = infoList;
        } else if (type.equals("app")) {
            dataList = appBeans;
        } else if (type.equals("matter")){
            dataList = matters;
        } else {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The -1 fallback only occurs for an unrecognised type, where getItemCount already returns
        // 0.
        int result = -1;
        if (type.equals("info")) {
            result = 1;
        } else if (type.equals("app")) {
            result = 2;
        } else if (type.equals("matter")) {
            result = 3;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, fixed by the view type in onCreateViewHolder, decides which list is
        // indexed, so position must be within that list's size.
        if (holder instanceof InfoItemHolder) {
            InfoItem infoItem = infoList.get(position);
            ((InfoItemHolder) holder).setData(infoItem);
        } else if (holder instanceof AppItemHolder) {
            LightAppItem appBean = appBeans.get(position);
            ((AppItemHolder) holder).setData(appBean);
        } else if (holder instanceof MatterItemHolder) {
            MatterParams matterParams = matters.get(position);
            ((MatterItemHolder) holder).setData(matterParams);
        }

        // The row click forwards only info and app items; matter rows get their callbacks from the
        // buttons wired in MatterItemHolder.setData.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                if (type.equals("info")) {
                    mOnItemClickListener.onItemClick(infoList.get(position));
                } else if (type.equals("app")) {
                    mOnItemClickListener.onItemClick(appBeans.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // These numbers match getItemViewType: 1 for info, 2 for app, 3 for matter.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.infolist_item_titletime, parent, false);
            viewHolder = new InfoItemHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lightapp_four_item, parent, false);
            viewHolder = new AppItemHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gx_item_matter_list_rv, parent, false);
            viewHolder = new MatterItemHolder(view);
        } else {
            return null;
        }
        return viewHolder;
    }

    public void setAppBeansMore(List<LightAppItem> appBeans) {
        // Appends to the current list and redraws everything; type stays unchanged, so the new
        // items show only while type is already "app".
        this.appBeans.addAll(appBeans);
        notifyDataSetChanged();
    }

    public void setAppBeansRefresh(List<LightAppItem> appBeans) {
        this.type = "app";
        // Keeps the caller's list object itself, so later setAppBeansMore calls add into that same
        // list.
        this.appBeans = appBeans;
        notifyDataSetChanged();
    }

    public void setInfoListMore(List<InfoItem> infoList) {
        // Follows the same append rule as setAppBeansMore, for the info list.
        this.infoList.addAll(infoList);
        notifyDataSetChanged();
    }

    public void setInfoListRefresh(List<InfoItem> infoList) {
        this.type = "info";
        // Like setAppBeansRefresh, this stores the given list by reference and switches the shown
        // category to info.
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setMattersMore(List<MatterParams> infoList) {
        // Appends to matters, and the new items show only while type is "matter".
        this.matters.addAll(infoList);
        notifyDataSetChanged();
    }

    public void setMattersRefresh(List<MatterParams> infoList) {
        this.type = "matter";
        // Switches to matter rows and takes the caller's list as the new matters list.
        this.matters = infoList;
        notifyDataSetChanged();
    }

    public class InfoItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.infolist_item_title)
        TextView titleTv;
        @BindView(R.id.infolist_item_time)
        TextView timeTv;
        @BindView(R.id.infolist_item_source)
        TextView sourceTv;

        public InfoItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides the source view with GONE, so it takes no space, when the source name is empty,
         * and shows a time only when a publish time is present.
         */
        public void setData(InfoItem infoItem) {
            titleTv.setText(infoItem.getTitleText());
            // 来源
            sourceTv.setVisibility(StringUtils.isEmpty(infoItem.getSourceName())? View.GONE: View.VISIBLE);
            sourceTv.setText(infoItem.getSourceName());
            // 时间
            if (!StringUtils.isEmpty(infoItem.getPublishTime())) {
                // The publish time is parsed as a long for TimeUtil.formatTimestamp, so a
                // non-numeric value throws NumberFormatException here.
                String curDateStr = TimeUtil.formatTimestamp(Long.parseLong(infoItem.getPublishTime()));
                timeTv.setText(curDateStr);
            } else {
                // Holders are reused, so without this a recycled row would keep the previous
                // item's time.
                timeTv.setText("");
            }
        }
    }

    public class AppItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lightapp_item_title)
        TextView titleTv;
        @BindView(R.id.lightapp_item_image)
        ImageView mImageView;

        public AppItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LightAppItem appBean) {
            titleTv.setText(appBean.getTitle());
            final String infoPicUrl = appBean.getImageUrl();
            // Shows the placeholder drawable while loading and also on error, with disk caching
            // turned off.
            new ImageLoader.ImageLoaderBuilder()
                    .url(infoPicUrl)
                    .into(mImageView)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .diskCache(false)
                    .load();
        }
    }

    public class MatterItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.item_title)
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

        public MatterItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(MatterParams matterParams) {
            // Every text, colour and listener is set again on each bind, because a recycled holder
            // still carries the previous matter's state.
            ll_bottom.setVisibility(View.VISIBLE);
            item_title.setText(matterParams.getMatterName());
            item_dept.setText("决定机构：" + matterParams.getAgency());
            String fdTimeStr;
            // getPhone fills the legal completion text, so "10" gives 法定办结：10个工作日, while an empty
            // string gives the no-data text instead.
            if (!matterParams.getPhone().isEmpty()) {
                fdTimeStr = "法定办结：" + matterParams.getPhone() + "个工作日";
            } else {
                fdTimeStr = "法定办结：暂无数据";
            }
            item_fd_time.setText(fdTimeStr);

            String cnTimeStr;
            // The promised completion line follows the same pattern, using getAddress.
            if (!matterParams.getAddress().isEmpty()) {
                cnTimeStr = "承诺办结：" + matterParams.getAddress() + "个工作日";
            } else {
                cnTimeStr = "承诺办结：暂无数据";
            }
            item_cn_time.setText(cnTimeStr);
            item_contact.setText("咨询方式：" + matterParams.getTime());
            // Each button passes its own action code with the matter: item_goto_content "1",
            // item_goto_consult "2", item_goto_sub "3", item_goto_appraise "4". The fast-click
            // check drops repeated taps.
            item_goto_content.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) { return; }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(matterParams, "1");
                }
            });
            String department = matterParams.getDepartment();

            // The consult button is active only when department contains the character 2, so "1,2"
            // enables it and "1" does not. Otherwise it is shown in #999999 and its listener is
            // removed, so a recycled row cannot fire an old callback.
            if (department.contains("2")) {
                item_goto_consult.setTextColor(Color.parseColor("#0065B2"));
                item_goto_consult.setOnClickListener(view -> {
                    if (ClickUtils.isFastClick()) { return; }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(matterParams, "2");
                    }
                });
            } else {
                item_goto_consult.setTextColor(Color.parseColor("#999999"));
                item_goto_consult.setOnClickListener(null);
            }

            // The sub button follows the same active or #999999 rule, keyed on getType being
            // exactly "1".
            if (matterParams.getType().equals("1")) {
                item_goto_sub.setTextColor(Color.parseColor("#0065B2"));
                item_goto_sub.setOnClickListener(view -> {
                    if (ClickUtils.isFastClick()) { return; }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(matterParams, "3");
                    }
                });
            } else {
                item_goto_sub.setTextColor(Color.parseColor("#999999"));
                item_goto_sub.setOnClickListener(null);
            }

            // The appraise button, like the content button, is wired on every bind, whatever the
            // matter's fields are.
            item_goto_appraise.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) { return; }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(matterParams, "4");
                }
            });
        }
    }

    /**
     * Replacing the listener also affects rows already bound, since their lambdas read this field
     * at click time.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Info and app rows call the one-argument forms, and matter buttons call the two-argument form
     * with an action code from "1" to "4".
     */
    public interface OnItemClickListener {

        void onItemClick(InfoItem infoItem);

        void onItemClick(LightAppItem appItem);

        void onItemClick(MatterParams matterParams, String type);
    }

}
