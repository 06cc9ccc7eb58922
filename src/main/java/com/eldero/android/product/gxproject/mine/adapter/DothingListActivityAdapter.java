/*
 * Shows a list of MineArticle rows in a RecyclerView, each with a heading, a second text line, a
 * status label and a click handler. setItems swaps in the list and redraws it. onCreateViewHolder
 * inflates one row layout and wraps it in InfoDothingHolder, whose fields ButterKnife fills.
 * onBindViewHolder hands the article at the row position to that holder's bind. Row clicks go to
 * the ItemClickListener registered on the adapter.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineArticle;

import java.util.ArrayList;
import java.util.List;

public class DothingListActivityAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before the first setItems call.
     */
    private List<MineArticle> items = new ArrayList<>();

    private ItemClickListener listener;

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(MineArticle data);
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged, so every visible row is
     * rebound from the new list.
     */
    public void setItems(List<MineArticle> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds InfoDothingHolder, so this check guards the cast
        // without filtering any rows here.
        if(holder instanceof DothingListActivityAdapter.InfoDothingHolder){
            ((DothingListActivityAdapter.InfoDothingHolder)holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; parent is
        // still passed so the layout's own params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_mine_dothing, parent, false);
        return new DothingListActivityAdapter.InfoDothingHolder(view);
    }

    class InfoDothingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item) LinearLayout ll_item;
        @BindView(R.id.txt_time_dept) TextView txt_time_dept;
        @BindView(R.id.txt_title) TextView txt_title;
        @BindView(R.id.txt_status) TextView txt_status;

        public InfoDothingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MineArticle data){
            // The first line joins title and subtitle with three spaces, and the second TextView
            // shows the link field.
            txt_time_dept.setText(data.getTitle()+"   "+data.getSubtitle());
            txt_title.setText(data.getLink());
            // The lambda reads the adapter's listener field when the row is clicked, not when it
            // is bound, so a listener set after binding still receives this row's article.
            ll_item.setOnClickListener(v->{
                listener.onItemClick(data);
            });
            //事项状态码对应的显示文字
            String res;
            // Matches the content string exactly, so a code written differently, such as "9"
            // instead of "09", falls through to the default label.
            switch (data.getContent()){
                case "09":
                    res = "预审纸质材料";
                    break;
                case "00":
                    res = "草稿";
                    break;
                case "02":
                    res = "不予受理";
                    break;
                case "10":
                    res = "收件待受理";
                    break;
                case "11":
                    res = "待预审";
                    break;
                case "12":
                    res = "预审通过待受理";
                    break;
                case "14":
                    res = "外网预审驳回";
                    break;
                case "15":
                    res = "受理通过";
                    break;
                case "21":
                    res = "补齐补正";
                    break;
                case "01":
                    res = "正常";
                    break;
                case "13":
                    res = "删除预审";
                    break;
                case "24":
                    res = "收费挂起";
                    break;
                case "23":
                    res = "挂起";
                    break;
                case "25":
                    res = "挂起审核状态";
                    break;
                case "26":
                    res = "回退";
                    break;
                case "27":
                    res = "上报";
                    break;
                case "28":
                    res = "退回";
                    break;
                case "96":
                    res = "退件";
                    break;
                case "97":
                    res = "作废";
                    break;
                case "98":
                    res = "不予许可";
                    break;
                case "99":
                    res = "准予许可";
                    break;
                case "100":
                    res = "已出件";
                    break;
                case "101":
                    res = "已签收";
                    break;
                // The three codes 104, 105 and 106 share one label through fall-through.
                case "104":
                case "105":
                case "106":
                    res = "待退件";
                    break;
                case "107":
                    res = "已退件";
                    break;
                // Any code not listed above, for example "03", gets this fallback label.
                default:
                    res = "暂无";
                    break;
            }
            txt_status.setText(res);
        }
    }
}
