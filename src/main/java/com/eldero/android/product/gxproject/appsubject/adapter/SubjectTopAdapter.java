/*
 * Provides one header row for a vlayout list. The row shows a morning, afternoon or evening
 * greeting, led by the current user's masked name when a user is present, along with the column's
 * spec text and icon. Each bind reads the clock and the current user again, so rebinding the row
 * updates the greeting.
 */
package com.eldero.android.product.gxproject.appsubject.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;
import com.eldero.android.product.rx.MaskUtils;

import java.util.Calendar;

public class SubjectTopAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    protected LayoutHelper layoutHelper;
    private TopClickListener listener;
    private ColumnItem column;
    private UserManager userManager;

    public interface TopClickListener {

    }

    public void setListener(TopClickListener listener) {
        this.listener = listener;
    }

    public SubjectTopAdapter(LayoutHelper layoutHelper, ColumnItem column) {
        this.layoutHelper = layoutHelper;
        this.column = column;
        // Each adapter creates its own UserManager, and every bind asks it for the current user.
        userManager = new UserManager();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type check only ever passes, because onCreateViewHolder always returns a
        // TopViewHolder.
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            topViewHolder.bindData();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_app_subject_top, parent, false);
        return new TopViewHolder(view);
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView specView;
        ImageView iconView;

        public TopViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.txt_item_name);
            specView = (TextView) view.findViewById(R.id.txt_item_spec);
            iconView = (ImageView) view.findViewById(R.id.img_item_icon);
        }

        public void bindData() {
            UserInfo currentUser = userManager.getCurrentUser();
            Calendar calendar = Calendar.getInstance();
            // AM_PM is 0 before noon, and HOUR runs from 0 to 11, so adding 12 in the afternoon
            // turns i into an hour from 0 to 23. For example, 3 PM gives 3 + 12 = 15, which picks
            // the afternoon greeting, and 7 PM gives 19, which picks the evening one.
            int i = calendar.get(Calendar.AM_PM);
            String prefix;
            if (i == 0) {
                i = calendar.get(Calendar.HOUR);
            } else {
                i = calendar.get(Calendar.HOUR) + 12;
            }
            // Hours 0 to 11 give the morning text, 12 to 17 the afternoon text, and 18 to 23 the
            // evening text.
            if (i < 12) {
                prefix = "上午好！";
            } else if (i < 18) {
                prefix = "下午好！";
            } else {
                prefix = "晚上好！";
            }
            if (currentUser != null) {
                // A user type of "1" uses the masked user name; any other type uses the masked
                // enterprise name. The name is followed by a full-width comma and the greeting.
                nameView.setText((currentUser.getUserType().equals("1") ?
                        MaskUtils.maskHalf(currentUser.getUserName()) :
                        MaskUtils.maskHalf(currentUser.getEnterpriseName())) + "，" + prefix);
            } else {
                nameView.setText(prefix);
            }
            // With no column, the bind stops after the greeting, so the spec text and the icon are
            // not set.
            if (column == null) {
                return;
            }
            specView.setText(column.getSpec());
            // The icon is loaded from the column's URL into iconView.
            new ImageLoaderBuilder()
                    .load(column.getIconUrl())
                    .into(iconView)
                    .setOption(false)
                    .show();
        }
    }

}
