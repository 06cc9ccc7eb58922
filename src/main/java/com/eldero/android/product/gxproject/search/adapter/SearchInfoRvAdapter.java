/*
 * Feeds one block of a vlayout search result list from whichever kind of result was set last: info
 * items, light apps or matters. Each setter switches the type string, stores its list and asks for
 * a full rebind. getItemCount, onCreateViewHolder and the holders then read type to choose the
 * list, the row layout and the fields to fill. Matter rows use a detailed InfoItemHolder whose
 * action buttons report through OnClickListener, while info and app rows use a plain ItemHolder
 * whose taps go to OnItemClickListener.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.matter.model.MatterParams;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoRvAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    /**
     * Starts empty, which makes getItemCount return 0 until one of the three setters has run; it
     * only ever holds "", "info", "app" or "matter".
     */
    private String type = "";  //info政策法规  app服务应用  matter事项服务
    /**
     * The three lists are kept side by side; setting one leaves the others stored but not shown
     * until their setter switches type back.
     */
    private List<InfoItem> infoList = new ArrayList<>();
    private List<LightAppItem> appBeans = new ArrayList<>();
    private List<MatterParams> matters = new ArrayList<>();
    /**
     * Receives the button actions of matter rows; info and app row taps go to mOnItemClickListener
     * instead.
     */
    private OnClickListener mListener;
    protected OnItemClickListener mOnItemClickListener = null;

    public SearchInfoRvAdapter(LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Uses exact matches, so any other type value yields an empty block.
        if (type.equals("info")) {
            return infoList.size();
        } else if (type.equals("app")) {
            return appBeans.size();
        } else if (type.equals("matter")) {
            return matters.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Matter rows were created as InfoItemHolder by the same test in onCreateViewHolder, so
        // the casts in both branches follow the holder kind chosen there.
        if (type.contains("matter")) {
            InfoItemHolder infoHolder = (InfoItemHolder) holder;
            infoHolder.setData(matters.get(position));
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.setData(position);
            // The listener captures position at bind time but reads the list and
            // mOnItemClickListener when tapped, so a listener set after binding is still used.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    if (type.equals("info")) {
                        mOnItemClickListener.onItemClick(infoList.get(position));
                    } else if (type.equals("app")) {
                        mOnItemClickListener.onItemClick(appBeans.get(position));
                    } else if (type.equals("matter")) {
                        mOnItemClickListener.onItemClick(matters.get(position));
                    }
                }
            });
        }
    }

    /**
     * vlayout's DelegateAdapter asks for this helper to lay out the block; it is the one given to
     * the constructor.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type.contains("matter")) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_matter_list_rv, parent, false);
            return new InfoItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_rv_search_info, parent, false);
            return new ItemHolder(view);
        }
    }

    /**
     * Each setter stores the list by reference and calls notifyDataSetChanged, so a later change
     * to the passed list needs another notify from the caller.
     */
    public void setAppBeans(List<LightAppItem> appBeans) {
        this.type = "app";
        this.appBeans = appBeans;
        notifyDataSetChanged();
    }

    public void setInfoList(List<InfoItem> infoList) {
        this.type = "info";
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setMatters(List<MatterParams> matters) {
        this.type = "matter";
        this.matters = matters;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    public class InfoItemHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.ll_bottom)
        LinearLayout ll_bottom;
        @BindView(R.id.item_goto_content)
        TextView item_goto_content;
        @BindView(R.id.item_goto_consult)
        TextView item_goto_consult;
        @BindView(R.id.item_goto_sub)
        TextView item_goto_sub;
        @BindView(R.id.item_goto_appraise)
        TextView item_goto_appraise;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public InfoItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Text and handlers are filled only when getMatterName() is non-null. Otherwise a recycled
         * row keeps the values of the matter it showed before.
         */
        public void setData(MatterParams matter) {
            // The bottom button bar is made visible on every bind, even when the matter name is
            // null.
            ll_bottom.setVisibility(View.VISIBLE);
            if (matter.getMatterName() != null) {
                // The consult button is active when the department string contains a 2 anywhere:
                // "2" or "12" enable it, while "1" leaves it grey with no listener, so a recycled
                // row cannot keep an old consult handler.
                if (matter.getDepartment().contains("2")) {
                    item_goto_consult.setTextColor(Color.parseColor("#0065B2"));
                    item_goto_consult.setOnClickListener(view -> {
                        // Every button handler first drops taps that ClickUtils.isFastDoubleClick
                        // reports as too quick, then checks mListener at tap time, so a listener
                        // set after binding still gets the call.
                        if (ClickUtils.isFastDoubleClick()){
                            return;
                        }
                        if (mListener != null) {
                            mListener.goto_consult(matter);
                        }
                    });
                } else {
                    item_goto_consult.setTextColor(Color.parseColor("#999999"));
                    item_goto_consult.setOnClickListener(null);
                }
                // The sub button is active only for a type of exactly "1". getDepartment, getType,
                // getPhone and getAddress are dereferenced directly, so each must be non-null
                // whenever the matter name is.
                if (matter.getType().equals("1")) {
                    item_goto_sub.setTextColor(Color.parseColor("#0065B2"));
                    item_goto_sub.setOnClickListener(view -> {
                        if (ClickUtils.isFastDoubleClick()){
                            return;
                        }
                        if (mListener != null) {
                            mListener.goto_sub(matter);
                        }
                    });
                } else {
                    item_goto_sub.setTextColor(Color.parseColor("#999999"));
                    item_goto_sub.setOnClickListener(null);
                }
                item_title.setText(matter.getMatterName());
                item_dept.setText("决定机构：" + matter.getAgency());
                // getPhone fills the first time line: "20" shows as 法定办结：20个工作日, and an empty
                // string shows the no-data text instead.
                if (!matter.getPhone().isEmpty()) {
                    item_fd_time.setText("法定办结：" + matter.getPhone() + "个工作日");
                } else {
                    item_fd_time.setText("法定办结：暂无数据");
                }
                // getAddress fills the second time line the same way.
                if (!matter.getAddress().isEmpty()) {
                    item_cn_time.setText("承诺办结：" + matter.getAddress() + "个工作日");
                } else {
                    item_cn_time.setText("承诺办结：暂无数据");
                }
                // getTime is shown as is after the contact label, with no empty check.
                item_contact.setText("咨询方式：" + matter.getTime());
                // The content and appraise buttons are active for every matter that has a matter
                // name.
                item_goto_content.setOnClickListener(view -> {
                    if (ClickUtils.isFastDoubleClick()){
                        return;
                    }
                    if (mListener != null) {
                        mListener.goto_content(matter);
                    }
                });
                item_goto_appraise.setOnClickListener(view -> {
                    if (ClickUtils.isFastDoubleClick()){
                        return;
                    }
                    if (mListener != null) {
                        mListener.goto_appraise(matter);
                    }
                });
            }
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title)
        TextView titleTv;
        @BindView(R.id.item_icon)
        ImageView item_icon;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets icon visibility on every bind, so a recycled app row reused for an info item hides
         * its old icon.
         */
        public void setData(int position) {
            if (type.equals("info")) {
                item_icon.setVisibility(View.GONE);
                titleTv.setText(infoList.get(position).getTitleText());
            } else if (type.equals("app")) {
                item_icon.setVisibility(View.VISIBLE);
                titleTv.setText(appBeans.get(position).getTitle());
                String imageUrl = appBeans.get(position).getImageUrl();
                // The app image is loaded from getImageUrl into item_icon, showing the light app
                // placeholder while loading and on error, without circle cropping.
                new ImageLoader.ImageLoaderBuilder()
                        .asInputStream(imageUrl)
                        .intoImageView(item_icon)
                        .setErrorHolder(R.drawable.lightapp_placeholder_icon)
                        .setLoadingHolder(R.drawable.lightapp_placeholder_icon)
                        .setCircle(false)
                        .load();
            } else if (type.equals("matter")) {
                item_icon.setVisibility(View.GONE);
                titleTv.setText(matters.get(position).getMatterName());
            }
        }
    }

    /**
     * goto_consult, goto_sub, goto_content and goto_appraise are called by the matching buttons of
     * a matter row, with the matter that row was bound to.
     */
    public interface OnClickListener {
        void gotoMatter(MatterParams matter);

        void goto_consult(MatterParams matter);

        void goto_sub(MatterParams matter);

        void goto_content(MatterParams matter);

        void goto_appraise(MatterParams matter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onBindViewHolder calls the InfoItem overload for info rows and the LightAppItem overload for
     * app rows.
     */
    public interface OnItemClickListener {
        void onItemClick(InfoItem info);

        void onItemClick(MatterParams actingBean);

        void onItemClick(LightAppItem app);
    }
}
