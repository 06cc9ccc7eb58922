/*
 * Shows one of three lists as rows in a virtual-layout section whose layout helper the caller
 * supplies: errands (MineArticle) for type 1, consults for type 2 and complaints for type 3. The
 * type set in the constructor decides which list getItemCount measures, which view type every row
 * gets, which layout is inflated and so which holder is built. onBindViewHolder then takes the
 * row's item from the list that matches the holder class. The setters replace a list and refresh
 * the whole section, and each row tap goes to the matching OnItemClickListener method.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.model.MineSocialAccount;

import java.util.ArrayList;
import java.util.List;

public class GXMineDothingListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * The lists start empty, so getItemCount returns 0 until data arrives. The setters store the
     * caller's list reference itself, and a null list would make getItemCount throw.
     */
    private List<MineArticle> dothings = new ArrayList<>();
    private List<MineSocialAccount> consults = new ArrayList<>();
    private List<MineSocialAccount> complains = new ArrayList<>();
    private OnItemClickListener listener;
    private LayoutHelper layoutHelper;

    private int type;  // 1代表我的办件，2代表我的咨询，3代表我的投诉

    public GXMineDothingListAdapter(LayoutHelper layoutHelper, int type) {
        this.layoutHelper = layoutHelper;
        this.type = type;
    }

    /**
     * Type 1 gets the errand layout, which has the status view. Every other value, including 2, 3
     * and unknown ones, gets the shared consult/complaint layout.
     */
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.gx_item_mine_dothing;
            case 2:
                return R.layout.gx_item_mine_consult_complain;
            case 3:
                return R.layout.gx_item_mine_consult_complain;
            default:
                return R.layout.gx_item_mine_consult_complain;
        }
    }

    /**
     * The holder must receive a view inflated from the layout that getLayoutId gives for the same
     * type, or its view lookups throw. Unknown types get a complaint holder.
     */
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        switch (viewType) {
            case 1:
                return new InfoDothingHolder(view);
            case 2:
                return new InfoConsultHolder(view);
            case 3:
                return new InfoComplainHolder(view);
            default:
                return new InfoComplainHolder(view);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes the whole section. Only the list that matches type changes what is shown.
     */
    public void setDothings(List<MineArticle> dothings) {
        this.dothings = dothings;
        notifyDataSetChanged();
    }

    public void setConsults(List<MineSocialAccount> consults) {
        this.consults = consults;
        notifyDataSetChanged();
    }

    public void setComplains(List<MineSocialAccount> complains) {
        this.complains = complains;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts only the list for the current type. For a type outside 1 to 3 it reports 2 rows.
        if (type == 1) {
            return dothings.size();
        } else if (type == 2) {
            return consults.size();
        } else if (type == 3) {
            return complains.size();
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, equal to type for 1 to 3 and 3 otherwise, so a section
        // never mixes holder kinds.
        if (type == 1) {
            return 1;
        } else if (type == 2) {
            return 2;
        }else if (type == 3) {
            return 3;
        } else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class. The position indexes the list that getItemCount counted;
        // for example, type 2 with 5 consults binds positions 0 to 4 from consults.
        if (holder instanceof InfoDothingHolder) {
            ((InfoDothingHolder) holder).bind(dothings.get(position));
        } else if (holder instanceof InfoConsultHolder) {
            ((InfoConsultHolder)holder).bind(consults.get(position));
        } else if (holder instanceof InfoComplainHolder) {
            ((InfoComplainHolder)holder).bind(complains.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates by type rather than viewType. The two agree because getItemViewType returns
        // type for 1 to 3, and for other values both lead to the shared layout and a complaint
        // holder.
        int resId = getLayoutId(type);
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return createViewHolder(view, viewType);
    }

    class InfoDothingHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.txt_time_dept)
        TextView txt_time_dept;
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_status)
        TextView txt_status;

        public InfoDothingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(MineArticle item){
            // Title and subtitle are joined by three spaces, so "A" and "B" give "A   B". The link
            // text goes into the title view.
            txt_time_dept.setText(item.getTitle() + "   " + item.getSubtitle());
            txt_title.setText(item.getLink());

            // The listener is called directly, so setListener must run before any row can be
            // tapped.
            ll_item.setOnClickListener(view -> {
                listener.onDothingClick(item);
            });

            // Codes from content match only as exact strings, so "1" does not match "01", and any
            // unlisted code shows the default label. content must not be null, because switching
            // on a null String throws NullPointerException.
            switch (item.getContent()) {
                case "00":
                    txt_status.setText("草稿");
                    break;
                case "01":
                    txt_status.setText("正常");
                    break;
                case "02":
                    txt_status.setText("不予受理");
                    break;
                case "09":
                    txt_status.setText("预审纸质材料");
                    break;
                case "10":
                    txt_status.setText("收件待受理");
                    break;
                case "11":
                    txt_status.setText("待预审");
                    break;
                case "12":
                    txt_status.setText("预审通过待受理");
                    break;
                case "13":
                    txt_status.setText("删除预审");
                    break;
                case "14":
                    txt_status.setText("外网预审驳回");
                    break;
                case "15":
                    txt_status.setText("受理通过");
                    break;
                case "96":
                    txt_status.setText("退件");
                    break;
                case "97":
                    txt_status.setText("作废");
                    break;
                case "98":
                    txt_status.setText("不予许可");
                    break;
                case "99":
                    txt_status.setText("准予许可");
                    break;
                case "21":
                    txt_status.setText("补齐补正");
                    break;
                case "23":
                    txt_status.setText("挂起");
                    break;
                case "24":
                    txt_status.setText("收费挂起");
                    break;
                case "25":
                    txt_status.setText("挂起审核状态");
                    break;
                case "26":
                    txt_status.setText("回退");
                    break;
                case "27":
                    txt_status.setText("上报");
                    break;
                case "28":
                    txt_status.setText("退回");
                    break;
                case "104":
                case "105":
                case "106":
                    txt_status.setText("待退件");
                    break;
                case "107":
                    txt_status.setText("已退件");
                    break;
                case "100":
                    txt_status.setText("已出件");
                    break;
                case "101":
                    txt_status.setText("已签收");
                    break;
                default:
                    txt_status.setText("暂无");
                    break;
                
            }
        }
    }

    /**
     * Consult row. The submit date goes in the time view and the title in the title.
     */
    class InfoConsultHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_title)
        TextView txt_title;

        public InfoConsultHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(MineSocialAccount item){
            txt_time.setText(item.getSubmitDate());

            txt_title.setText(item.getTitle());

            // A recycled holder gets a new click listener on every bind, so a tap always reports
            // the row's current item.
            ll_item.setOnClickListener(view -> {
                listener.onConsultClick(item);
            });
        }
    }

    class InfoComplainHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.txt_time)
        TextView txt_time;
        @BindView(R.id.txt_title)
        TextView txt_title;


        public InfoComplainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(MineSocialAccount item){
            txt_time.setText(item.getSubmitDate());

            txt_title.setText(item.getTitle());

            // This row binds like the consult row, but taps go to onComplainClick.
            ll_item.setOnClickListener(view -> {
                listener.onComplainClick(item);
            });
        }
    }

    public interface OnItemClickListener {
        void onDothingClick(MineArticle item);
        void onConsultClick(MineSocialAccount item);
        void onComplainClick(MineSocialAccount item);
    }
}
