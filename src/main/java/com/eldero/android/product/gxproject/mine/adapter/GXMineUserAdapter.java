/*
 * Supplies the single user header row of a vlayout page and passes taps to a UserClickListener.
 * The row shows either a login prompt or the signed-in user's masked name and verification level.
 * setUser stores the user and refreshes, which rebinds the one row. onBindViewHolder calls
 * Holder.bindClicks, which both fills the views and attaches the handlers. Handlers read the
 * listener when tapped and bindClicks reads the user on each bind, so setUser and setListener can
 * be called in either order.
 */
package com.eldero.android.product.gxproject.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.rx.MaskUtils;

public class GXMineUserAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null means no one is signed in, and the row then shows the login prompt.
     */
    private UserInfo user;
    private UserClickListener listener;

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    public void setUser(UserInfo user) {
        this.user = user;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_mine_user_info, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        viewHolder.bindClicks();
    }

    @Override
    public int getItemCount() {
        // Always one row, whether or not a user is set.
        return 1;
    }


    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_name_tv)
        TextView nameTv;
        @BindView(R.id.item_ll_user)
        LinearLayout item_ll_user;
        @BindView(R.id.user_info_head)
        ImageView user_info_head;
        @BindView(R.id.item_auth_level)
        TextView item_auth_level;
        @BindView(R.id.user_info_rl)
        RelativeLayout user_info_rl;
        @BindView(R.id.user_favourite_rl)
        RelativeLayout user_favourite_rl;
        @BindView(R.id.user_history_rl)
        RelativeLayout user_history_rl;


        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so each branch must set each view it changes. Visibility is restored
         * to VISIBLE here because the signed-out branch hides the level text, and the holder may
         * be reused.
         */
        public void bindClicks() {
            if (user != null) {
                item_auth_level.setVisibility(View.VISIBLE);
                user_info_head.setImageResource(R.drawable.img_gx_user_default_head_login);
                // Type "1" takes the name from getUserName and the level from getUserLevel; any
                // other type reads getEnterpriseName and getLevel. Levels "1" to "3" map to three
                // graded labels and any other value to the unverified label, so level "2" shows
                // the second label. The type and level values must be non-null, since equals is
                // called on them.
                if (user.getUserType().equals("1")){//个人
                    nameTv.setText(MaskUtils.maskHalf(user.getUserName()));
                    if (user.getUserLevel().equals("1")) {
                        item_auth_level.setText("初级实名");
                    } else if (user.getUserLevel().equals("2")) {
                        item_auth_level.setText("中级实名");
                    } else if (user.getUserLevel().equals("3")) {
                        item_auth_level.setText("高级实名");
                    } else {
                        item_auth_level.setText("未实名认证");
                    }
                }else {//法人
                    nameTv.setText(MaskUtils.maskHalf(user.getEnterpriseName()));
                    if (user.getLevel().equals("1")) {
                        item_auth_level.setText("初级实名");
                    } else if (user.getLevel().equals("2")) {
                        item_auth_level.setText("中级实名");
                    } else if (user.getLevel().equals("3")) {
                        item_auth_level.setText("高级实名");
                    } else {
                        item_auth_level.setText("未实名认证");
                    }
                }

            } else {
                nameTv.setText("登录");
                item_auth_level.setVisibility(View.GONE);
            }

            // The whole user row acts only while signed out, when it asks for login; once a user
            // is set, taps on it do nothing.
            item_ll_user.setOnClickListener(v -> {
                if (listener != null) {
                    if (user == null) {
                        listener.onLoginClick();
                    }
                }
            });
            // These handlers fire whether or not a user is set. The level text is hidden (GONE)
            // while signed out, so onAuthClick can only be reached once a user is set.
            item_auth_level.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAuthClick();
                }
            });
            user_info_rl.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onUserInfoClick();
                }
            });
            user_favourite_rl.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFavouriteClick();
                }
            });
            user_history_rl.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHistoryClick();
                }
            });
        }
    }

    public interface UserClickListener {
        public void onLoginClick();

        public void onAuthClick();

        public void onUserInfoClick();

        public void onFavouriteClick();

        public void onHistoryClick();

    }


}
