/*
 * Renders CommentBean rows for the comment list and forwards praise taps to an OnPariseListener.
 * setComments keeps the caller's list itself, and appendComments adds into that same list. praise
 * bumps a row's count locally so the screen reflects a praise without a reload. getView binds each
 * row through ViewCacheUtils lookups on a recycled or newly inflated view.
 */
package com.eldero.android.product.component.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.TimeUtil;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.ViewCacheUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<CommentBean> comments = new ArrayList<>();
    private OnPariseListener listener;

    @SuppressLint("HandlerLeak")
    public CommentAdapter(Context context) {
        this.context = context;
    }

    private void loadAvatar(String avatarUrl, ImageView imageView) {
        new ImageLoader.ImageLoaderBuilder()
                .imageView(imageView)
                .url(avatarUrl)
                .circle(true)
                .placeholder(R.drawable.mine_user_avatar)
                .error(R.drawable.mine_user_avatar)
                .load();
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    /**
     * Treats a null or "" goodnum as 0, then adds one and marks the row praised, so "5" becomes
     * "6". A non-numeric count throws NumberFormatException from Integer.parseInt.
     */
    public void praise(int position) {
        int praisenum;
        String numberStr = comments.get(position).getGoodnum();
        if ((numberStr == null) ||
                "".equals(numberStr)) {
            praisenum = 0;
        } else {
            praisenum = Integer.parseInt(numberStr);
        }
        praisenum = praisenum + 1;
        comments.get(position).setGoodnum("" + praisenum);
        comments.get(position).setIsgood("true");
        notifyDataSetChanged();
    }

    public void setOnPariseListener(OnPariseListener listener) {
        this.listener = listener;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void appendComments(List<CommentBean> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentBean bean = comments.get(position);
        String id = bean.getCommentid();
        String imgurl = bean.getNameimage();
        String name = bean.getName();
        String time = bean.getInfotime();
        String address = bean.getAddress();
        String praisenum = bean.getGoodnum();
        String content = bean.getContext();
        String clienttype = bean.getClienttype();
        String isgood = bean.getIsgood();

        // Inflates without a parent only when no recycled view is given; otherwise the recycled
        // view is rebound.
        View view = (convertView == null) ? LayoutInflater.from(context).inflate(R.layout.comment_list_item, null) : convertView;
        ImageView head = (ImageView) ViewCacheUtils.findViewCached(view, R.id.comment_item_head);
        TextView nametext = (TextView) ViewCacheUtils.findViewCached(view, R.id.comment_item_name);
        TextView timetext = (TextView) ViewCacheUtils.findViewCached(view, R.id.comment_item_time);
        TextView addresstext = (TextView) ViewCacheUtils.findViewCached(view, R.id.comment_item_address);
        TextView praisenumtext = (TextView) ViewCacheUtils.findViewCached(view, R.id.comment_item_parisenum);
        LinearLayout praiselay = (LinearLayout) ViewCacheUtils.findViewCached(view, R.id.comment_item_parise);
        TextView contenttext = (TextView) ViewCacheUtils.findViewCached(view, R.id.comment_item_content);
        TextView clienttypetext = (TextView) ViewCacheUtils.findViewCached(view, R.id.comment_item_clienttype);
        ImageView praiseimg = (ImageView) ViewCacheUtils.findViewCached(view, R.id.comment_item_pariseimg);

        // 昵称
        if ((name == null) ||
                ("").equals(name)) {
            nametext.setText(R.string.comment_visitor);
        } else {
            nametext.setText(name);
        }
        // 时间
        if ((time == null) ||
                ("").equals(time)) {
            timetext.setText("");
        } else {
            // A non-empty time must be a millisecond count parseable as long before TimeUtil
            // formats it.
            timetext.setText(TimeUtil.formatTime(Long.parseLong(time)));
        }
        addresstext.setText(address);

        // A null or "0" count shows nothing, so unpraised rows carry no number.
        if ((praisenum == null) || ("0").equals(praisenum)) {
            praisenumtext.setText("");
        } else {
            praisenumtext.setText(praisenum);
        }
        // 评论
        contenttext.setText(content);
        // 类型
        if ("2".equals(clienttype)) {
            clienttypetext.setText(R.string.comment_ios_client);
        } else if ("3".equals(clienttype)) {
            clienttypetext.setText(R.string.comment_android_client);
        } else if ("4".equals(clienttype)) {
            clienttypetext.setText(R.string.comment_ipad_client);
        } else {
            clienttypetext.setText("");
        }
        // 点赞状态
        boolean isPraised = false;
        if ("true".equals(isgood)) {
            praiseimg.setBackgroundResource(R.drawable.comment_item_parise_support_done);
            isPraised = true;
        } else {
            praiseimg.setBackgroundResource(R.drawable.comment_item_parise_support);
        }
        // Praised rows get the done icon and a disabled praise area.
        praiselay.setEnabled(!isPraised);
        // 头像
        loadAvatar(imgurl, head);
        // The listener is set again on every bind, because a recycled view would otherwise report
        // the id and position of the row it showed before.
        praiselay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onParise(id, position, "true".equals(isgood));
            }
        });

        return view;
    }

    public interface OnPariseListener {
        void onParise(String id, int position, boolean isgood);
    }

}
