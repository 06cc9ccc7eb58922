/*
 * Supplies a one-row header bar for a virtual-layout list. It inflates a single row, writes the
 * given title into it, and puts an icon to the left of the title that is chosen by dothingType. A
 * tap on the "more" text passes dothingType to the listener given through setListener, unless
 * ClickUtils.isFastDoubleClick returns true. Title and type come only from the constructor, so
 * every bind draws the same bar for the adapter's whole life.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;

public class GXMineDothingBarAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String title;
    private OnMoreClickListener listener;
    private int dothingType;

    public GXMineDothingBarAdapter(Context context, String title, int dothingType){
        this.context = context;
        this.title = title;
        this.dothingType = dothingType;
    }

    public void setListener(OnMoreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The bar is always exactly one row, arranged by the SingleLayoutHelper below.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only Holder instances are created in onCreateViewHolder, so this cast always holds.
        Holder holder1 = (Holder) holder;
        holder1.bind();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_dothing_bar, parent, false);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_more)
        TextView txt_more;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(){
            txt_title.setText(title);
            // The listener is called directly, so setListener must be called before the "more"
            // text can be tapped.
            txt_more.setOnClickListener(view -> {
                if (ClickUtils.isFastDoubleClick())
                    return;
                listener.onMoreClick(dothingType);
            });

            // Types 1, 2 and 3 each pick their own icon, and any other value falls back to the
            // type 1 icon.
            Drawable drawable;
            if (dothingType == 1) {
                drawable = context.getResources().getDrawable(R.drawable.img_gx_dothing_progress);
            } else if (dothingType == 2){
                drawable = context.getResources().getDrawable(R.drawable.img_gx_mine_consult);
            } else if (dothingType == 3){
                drawable = context.getResources().getDrawable(R.drawable.img_gx_mine_complain);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.img_gx_dothing_progress);
            }
            // setCompoundDrawables needs a drawable whose bounds are already set, so they are set
            // to its minimum size. For example, a 48x48 image gets the bounds 0,0,48,48.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            txt_title.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick(int dothingType);
    }
}
