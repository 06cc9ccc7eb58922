/*
 * Drives one grid RecyclerView with two sections: a header, the user's "mine" columns, a second
 * header, then the "more" columns. Adapter positions map to the lists by fixed offsets (mine index
 * = position − 1, more index = position − mineList.size() − 2), and every list change is followed
 * by a notify that keeps those offsets right. Tapping a row moves it between sections through
 * helpers that call the ColumnManagerListener before changing the lists. When the target row is on
 * screen, a bitmap copy of the tapped row slides to where it lands. Edit mode is entered by the
 * header button or a long press; it shows delete icons and lets the ItemTouchHelper drag rows,
 * which calls back into onItemMove.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.column.touch.DragHolder;
import com.eldero.android.product.component.column.touch.OnItemMoveListener;
import com.eldero.android.product.config.AppConfig;

import java.util.List;

public class ColumnManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    private static final int TYPE_HEADER_MINE = 0;
    private static final int TYPE_ITEM_MINE = 1;
    private static final int TYPE_HEADER_MORE = 2;
    private static final int TYPE_ITEM_MORE = 3;

    /**
     * Both lists are the caller's objects and are changed in place by taps and drags.
     */
    private List<ColumnItem> mineList;
    private List<ColumnItem> moreList;

    private LayoutInflater inflater;
    private ColumnManagerListener listener;  //事件监听
    private ItemTouchHelper touchHelper;  //触摸监听
    /**
     * Handler() binds to the Looper of the thread that builds the adapter; it runs the delayed
     * more-to-mine transfer after 360 ms.
     */
    private Handler handler = new Handler();  //handler 延迟

    private boolean inEditMode;  //是否处于编辑模式下
    /**
     * Holds the time of the last ACTION_DOWN on a mine row in edit mode, or 0 after UP or CANCEL;
     * ACTION_MOVE compares against it.
     */
    private long lastClickTime;  //最后一次按下的时间

    public ColumnManagerAdapter(Context context, ItemTouchHelper touchHelper, List<ColumnItem> mineList, List<ColumnItem> moreList) {
        this.inflater = LayoutInflater.from(context);
        this.touchHelper = touchHelper;
        this.mineList = mineList;
        this.moreList = moreList;
    }

    //我的栏目的item
    class MineItemHolder extends RecyclerView.ViewHolder implements DragHolder {
        private LinearLayout itemLayout;
        private TextView nameText;    //item内容
        private ImageView deleteIcon;  //删除

        public MineItemHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.item_name_tv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item);
            deleteIcon = (ImageView) itemView.findViewById(R.id.item_delete_iv);
        }

        //拖动
        @Override
        public void onDragStart() {

        }

        @Override
        public void onDragEnd() {

        }
    }
    //更多的item
    class MoreItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView moreText;

        public MoreItemHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.item_ll);
            moreText = (TextView) itemView.findViewById(R.id.item_more_tv);
        }
    }
    //编辑模式
    class EditHeaderHolder extends RecyclerView.ViewHolder {
        private TextView editButton;  //编辑按钮
        private TextView hintText;  // 提示文字

        public EditHeaderHolder(View itemView) {
            super(itemView);
            editButton = (TextView) itemView.findViewById(R.id.edit_tv);
            hintText = (TextView) itemView.findViewById(R.id.my_column_hint_tv);
        }
    }
    //获取我的频道的List集合
    public List<ColumnItem> getMineList() {
        return mineList;
    }
    //拖动时交换我的栏目中的位置
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adapter positions run one ahead of mineList indexes because the header sits at 0. Moving
        // from position 3 to 1 takes mineList[2] and reinserts it at index 0, and the listener
        // receives 2 and 0.
        ColumnItem item = mineList.get(fromPosition - 1);
        mineList.remove(fromPosition - 1);
        mineList.add(toPosition - 1, item);
        notifyItemMoved(fromPosition, toPosition);
        listener.onItemMoved(fromPosition - 1, toPosition - 1);
    }
    //设置监听
    public void setListener(ColumnManagerListener listener) {
        this.listener = listener;
    }

    public void setMineList(List<ColumnItem> mineList) {
        this.mineList = mineList;
        notifyDataSetChanged();
    }
    public List<ColumnItem> getMoreList() {
        return moreList;
    }

    public void setMoreList(List<ColumnItem> moreList) {
        this.moreList = moreList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // The two extra rows are the headers. With 4 mine and 3 more items the count is 9: 0 is
        // the mine header, 1–4 mine items, 5 the more header, 6–8 more items.
        return mineList.size() + moreList.size() + 2;
    }
    //通过位置返回Item类型值
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ColumnManagerAdapter.TYPE_HEADER_MINE;
        }
        // The more header sits right after the last mine item, so its position shifts whenever
        // mineList changes size.
        if (position == mineList.size() + 1) {
            return ColumnManagerAdapter.TYPE_HEADER_MORE;
        }
        if (position > 0 && position < mineList.size() + 1) {
            return ColumnManagerAdapter.TYPE_ITEM_MINE;
        }
        return ColumnManagerAdapter.TYPE_ITEM_MORE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class; the more header's anonymous holder matches no branch and is
        // not bound.
        if (holder instanceof MineItemHolder) {
            MineItemHolder mineHolder = (MineItemHolder) holder;
            // position − 1 converts the adapter position to a mine index; more rows below use
            // position − mineList.size() − 2.
            mineHolder.nameText.setText(mineList.get(position - 1).getName());
            mineHolder.deleteIcon.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
        } else if (holder instanceof MoreItemHolder) {
            MoreItemHolder moreHolder = (MoreItemHolder) holder;
            moreHolder.moreText.setText(moreList.get(position - mineList.size() - 2).getName());
        } else if (holder instanceof EditHeaderHolder) {
            EditHeaderHolder headerHolder = (EditHeaderHolder) holder;
            if (inEditMode) {   //编辑按钮改为“完成”，请拖动排序
                headerHolder.editButton.setText("完成");
                headerHolder.hintText.setText("拖动排序");
            } else {  //编辑按钮改为“编辑”，提示“点击进入栏目”
                headerHolder.editButton.setText("编辑");
                headerHolder.hintText.setText("点击进入栏目");
            }
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER_MINE:   //我的频道的TextView
                View mineHeader = inflater.inflate(R.layout.column_manager_mine_header_item, parent, false);
                final EditHeaderHolder headerHolder = new EditHeaderHolder(mineHeader);

                // The header sets its own texts directly instead of waiting for a rebind. The icon
                // helpers flip inEditMode and update attached rows, and onBindViewHolder covers
                // rows bound later.
                headerHolder.editButton.setOnClickListener(v -> {
                    if (!inEditMode) {
                        showDeleteIcons((RecyclerView) parent);
                        headerHolder.editButton.setText("完成");
                        headerHolder.hintText.setText("拖动排序");
                    } else {
                        hideDeleteIcons((RecyclerView) parent);
                        headerHolder.editButton.setText("编辑");
                        headerHolder.hintText.setText("点击进入栏目");
                    }
                });
                holder = headerHolder;
                break;
            case TYPE_ITEM_MINE:  //我的频道的item
                View mineItem = inflater.inflate(R.layout.column_manager_mine_item, parent, false);
                final MineItemHolder mineHolder = new MineItemHolder(mineItem);

                mineHolder.itemLayout.setOnClickListener(v -> {
                    // The adapter position is read at click time, so it reflects moves made since
                    // the row was bound.
                    int position = mineHolder.getAdapterPosition();
                    if (inEditMode) { //编辑点击
                        // In edit mode, clicking an item removes it, except when only
                        // AppConfig.MIN_COLUMN_COUNT items are left.
                        if (mineList.size() == AppConfig.MIN_COLUMN_COUNT) {   //至少保留的栏目数
                            ToastUtils.show("至少保留" + AppConfig.MIN_COLUMN_COUNT + "个栏目");
                            return;
                        }
                        //删除添加的动画实现，找出相应位置的view，放到头或尾的动画中去
                        RecyclerView recyclerView = (RecyclerView) parent;
                        // The target is the view currently at mineList.size() + 2, the first more
                        // item, read before the lists change; its top-left corner is where the
                        // copy is sent.
                        View toTargetView = recyclerView.getLayoutManager().findViewByPosition(mineList.size() + 2);
                        View clickView = recyclerView.getLayoutManager().findViewByPosition(position);
                        // findViewByPosition returns null for a position that is not laid out, and
                        // indexOfChild(null) gives -1, so the animation runs only when the target
                        // is attached.
                        if (recyclerView.indexOfChild(toTargetView) >= 0) {   //目标view存在，动画效果
                            GridLayoutManager gridLm = (GridLayoutManager) recyclerView.getLayoutManager();
                            int spanCount = gridLm.getSpanCount();   //获取总列数
                            int mineTotal = mineList.size() - 1;
                            // mineTotal is the mine count after the removal. When it is a multiple
                            // of spanCount (for example 5 mine items in 4 columns, leaving 4), the
                            // last mine row held one item and disappears, so the target is taken
                            // one position earlier, at mineList.size() + 1, the more header.
                            if (mineTotal % spanCount == 0) {   //最后一行第一个位置，向前取操作
                                toTargetView = recyclerView.getLayoutManager().findViewByPosition(mineList.size() + 2 - 1);
                            }
                            int xTarget = toTargetView.getLeft();  //获取目标x坐标
                            int yTarget = toTargetView.getTop();   //获取目标y坐标
                            // The lists change and the notify goes out before the animation
                            // starts. clickView was captured earlier, and layout has not run yet,
                            // so the copy is drawn from the row at its old place.
                            moveMineItemToMore(mineHolder);
                            animateDragToPosition(recyclerView, clickView, xTarget, yTarget);
                        }
                        //删除添加的动画实现，没有动画效果
                        else {
                            moveMineItemToMore(mineHolder);
                        }
                    }
                    else {
                        // Outside edit mode the listener gets the mine index, position − 1.
                        listener.onItemClick(v, position - 1);    //监听点击
                    }
                });

                // A long press works in either mode. Outside edit mode it first enters edit mode;
                // in both cases it hands the row to the ItemTouchHelper to drag.
                mineHolder.itemLayout.setOnLongClickListener(v -> { //长按
                    if (!inEditMode) {   //实现任意状态响应长按
                        RecyclerView recyclerView = (RecyclerView) parent;

                        showDeleteIcons(recyclerView);   //显示删除图标

                        // The header texts are updated only if child 0 is the view at position 0,
                        // meaning the header is attached; otherwise onBindViewHolder sets them
                        // when the header is next bound.
                        View headerLayout = recyclerView.getChildAt(0);
                        if (headerLayout == recyclerView.getLayoutManager().findViewByPosition(0)) {  //可见
                            TextView headerEdit = (TextView) headerLayout.findViewById(R.id.edit_tv);
                            TextView headerHint = (TextView) headerLayout.findViewById(R.id.my_column_hint_tv);
                            headerEdit.setText("完成");
                            headerHint.setText("拖动排序");
                        }
                    }
                    touchHelper.startDrag(mineHolder);   //开始拖动
                    return true;   //消费长按事件
                });

                //拖动事件响应
                mineHolder.itemLayout.setOnTouchListener((v, event) -> {
                    // Outside edit mode this listener steps aside. Every branch returns false, so
                    // click and long-click handling still run.
                    if (!inEditMode) {
                        return false;
                    }
                    int action = MotionEventCompat.getActionMasked(event);
                    long clickingTime;

                    switch (action) {
                        case MotionEvent.ACTION_DOWN: //按下
                            clickingTime = System.currentTimeMillis();   //当前按下的时间
                            break;
                        // ACTION_MOVE does not update lastClickTime, so the drag starts on the
                        // first move that comes more than 100 ms after ACTION_DOWN.
                        case MotionEvent.ACTION_MOVE:  //按下超过一定时间后才开始拖动，以免误操作
                            clickingTime = System.currentTimeMillis();
                            if (clickingTime - lastClickTime > 100) {
                                touchHelper.startDrag(mineHolder);
                            }
                            return false;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            clickingTime = 0;
                            break;
                        default:
                            return false;
                    }
                    // Only DOWN, UP and CANCEL reach this line, storing the press time or 0.
                    lastClickTime = clickingTime;
                    return false;
                });
                holder = mineHolder;
                break;
            case TYPE_ITEM_MORE:
                View moreItem = inflater.inflate(R.layout.column_manager_more_item, parent, false);
                final MoreItemHolder moreHolder = new MoreItemHolder(moreItem);

                moreHolder.container.setOnClickListener(v -> {
                    RecyclerView recyclerView = (RecyclerView) parent;
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    int position = moreHolder.getAdapterPosition();

                    View clickView = lm.findViewByPosition(position);
                    // Position mineList.size() is the last mine item; the added item will go right
                    // after it.
                    View toTargetView = lm.findViewByPosition(mineList.size() - 1 + 1);

                    if (recyclerView.indexOfChild(toTargetView) >= 0) {  //有动画效果
                        int targetX = toTargetView.getLeft();
                        int targetY = toTargetView.getTop();

                        int mineTotal = mineList.size() - 1 + 2;
                        GridLayoutManager gridLm = (GridLayoutManager) lm;
                        int spanCount = gridLm.getSpanCount();
                        // mineTotal is the mine count after the add, and remain equals
                        // mineList.size() % spanCount, the number of items already on the last
                        // mine row. With 4 columns and 4 mine items, remain is 0 and the target is
                        // the view at position 5, the more header, taken as the next row's first
                        // slot. With 6 mine items, remain is 2 and the target is one width to the
                        // right of item 6.
                        int remain = (mineTotal - 1) % spanCount;

                        //1 填满一行，目标为下一行的第一个位置
                        if (remain == 0) {
                            View nextView = lm.findViewByPosition(mineTotal);
                            targetX = nextView.getLeft();
                            targetY = nextView.getTop();
                        }
                        //2 未填充满一行，目标为最后一个条目的右侧
                        else {
                            targetX += toTargetView.getWidth();
                            //“更多”的最后一行只有一个条目时，需修正y值
                            if (gridLm.findLastVisibleItemPosition() == getItemCount() - 1
                                    && (getItemCount() - 1 - mineList.size() - 2) % spanCount == 0) {
                                if (gridLm.findFirstVisibleItemPosition() == 0) {
                                    if (gridLm.findFirstCompletelyVisibleItemPosition() != 0) {//第一条目未显示全
                                        //目标view上移间距 = 第一条的顶部+padding顶部
                                        int offset = -recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                                        targetY += offset;
                                    }
                                } else {
                                    // When position 0 is scrolled out of view, targetY moves down
                                    // by one row height of the target view.
                                    int offset = toTargetView.getHeight();
                                    targetY += offset;
                                }
                            }
                        }
                        //点击的是可见范围内最后一个条目，且不在行首时，延迟刷新
                        if (position == gridLm.findLastVisibleItemPosition()
                                && (position - mineList.size() - 2) % spanCount != 0 && remain != 0) {
                            moveMoreItemToMineDelayed(moreHolder);
                        } else {
                            moveMoreItemToMineAnimated(moreHolder);
                        }
                        animateDragToPosition(recyclerView, clickView, targetX, targetY);
                    } else {  // no animation
                        moveMoreItemToMineAnimated(moreHolder);
                    }
                });
                holder = moreHolder;
                break;
            case TYPE_HEADER_MORE:
                View moreHeader = inflater.inflate(R.layout.column_manager_more_header_item, parent, false);
                // The more header has no views to bind, so an empty anonymous holder is used.
                holder = new RecyclerView.ViewHolder(moreHeader) {
                };
                break;
        }
        return holder;
    }

    //移动动画
    private void animateDragToPosition(RecyclerView recyclerView, View itemView, float targetX, float targetY) {
        // The copy is added to the RecyclerView's parent and translated by the distance from the
        // row's left and top to the target. The real row stays INVISIBLE until the animation ends.
        final ViewGroup parent = (ViewGroup) recyclerView.getParent();
        final ImageView shadowView = createDragImage(parent, recyclerView, itemView);
        Animation animation = createTranslateAnimation(targetX - itemView.getLeft(), targetY - itemView.getTop());
        itemView.setVisibility(View.INVISIBLE);
        shadowView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                parent.removeView(shadowView);
                // The check leaves the row alone if something else changed its visibility during
                // the animation.
                if (itemView.getVisibility() == View.INVISIBLE) {
                    itemView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    //克隆一个item的View
    private ImageView createDragImage(ViewGroup container, RecyclerView recyclerView, View itemView) {   //itemView被拖动的view，拷贝itemView重新画一个
        // Destroying the old cache before enabling it makes getDrawingCache capture the row's
        // current drawing.
        itemView.destroyDrawingCache();  //销毁掉之前的缓存
        itemView.setDrawingCacheEnabled(true);  // 将缓存还原开启

        ImageView mDragImageView = new ImageView(recyclerView.getContext());
        Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
        mDragImageView.setImageBitmap(bm);

        //用完后关闭绘制缓存
        itemView.setDrawingCacheEnabled(false);

        int[] location = new int[2];
        itemView.getLocationOnScreen(location);

        int[] loc = new int[2];
        recyclerView.getLocationOnScreen(loc);

        //frameLayout的基本定位
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bm.getWidth(), bm.getHeight());
        // The left margin is the row's screen x and the top margin is its screen y minus the
        // RecyclerView's screen y, so the copy starts over the row.
        lp.setMargins(location[0], location[1] - loc[1], 0, 0);
        container.addView(mDragImageView, lp);
        return mDragImageView;
    }
    //创建平移动画
    private TranslateAnimation createTranslateAnimation(float x, float y) {
        // The animation moves the view from where it is by x and y absolute pixels, over 360 ms,
        // the same delay used by moveMoreItemToMineDelayed.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, x,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, y
        );
        animation.setDuration(360);
        animation.setFillAfter(true);  //view停留在动画效果
        return animation;
    }
    //显示删除
    private void showDeleteIcons(RecyclerView recyclerView) {
        inEditMode = true;  //处于编辑模式

        // Only attached children change here; rows bound later take their icon state from
        // inEditMode in onBindViewHolder. Header rows have no delete icon, which is why the null
        // check is needed.
        int total = recyclerView.getChildCount();
        for (int i = 0; i < total; i++) {   //已显示的Item
            View item = recyclerView.getChildAt(i);
            ImageView deleteIcon = (ImageView) item.findViewById(R.id.item_delete_iv);
            if (deleteIcon != null) {
                deleteIcon.setVisibility(View.VISIBLE);
            }
        }
    }
    //隐藏删除
    private void hideDeleteIcons(RecyclerView recyclerView) {
        inEditMode = false;   //脱离编辑模式
        int total = recyclerView.getChildCount();
        for (int i = 0; i < total; i++) {
            View item = recyclerView.getChildAt(i);
            final ImageView deleteIcon = (ImageView) item.findViewById(R.id.item_delete_iv);
            if (deleteIcon != null) {
                deleteIcon.setVisibility(View.GONE);
            }
        }
    }
    //添加一个频道, item
    private void moveMoreItemToMineAnimated(MoreItemHolder moreHolder) {
        int position = transferMoreItemToMine(moreHolder);
        // A result of -1 means the holder's position did not map into moreList, so nothing is
        // notified.
        if (position == -1) {
            return;
        }
        // After the append, mineList.size() is the new item's adapter position. With 4 mine items
        // it moves to position 5, and the more header moves to 6.
        notifyItemMoved(position, (mineList.size() - 1) + 1);
    }
    //删除一个频道， item
    private void moveMineItemToMore(MineItemHolder mineHolder) {
        int position = mineHolder.getAdapterPosition();  //返回当前容器显示的item的位置
        int mineLen = mineList.size();
        // A position past the mine items maps outside mineList and is ignored.
        if ((position - 1) > (mineLen - 1)) {
            return;
        }
        //删除
        ColumnItem item = mineList.get(position - 1);
        // When the listener is called, the item is still in mineList at this index.
        listener.onItemRemoved(position - 1);   //通知移除
        mineList.remove(position - 1);
        moreList.add(0, item);
        // After the removal, the first more item sits at mineList.size() + 2. With 5 mine items,
        // removing one leaves 4, the more header moves to 5, and the item, now more index 0, lands
        // at 6.
        notifyItemMoved(position, mineList.size() + 2);
    }

    //隔断一定的时间，添加新的条目
    private void moveMoreItemToMineDelayed(MoreItemHolder moreHolder) {
        handler.postDelayed(() -> {
            // The holder's adapter position is read when the runnable runs, not when it was
            // posted, so changes made during the delay are reflected.
            final int position = transferMoreItemToMine(moreHolder);
            if (position == -1) {
                return;
            }
            notifyItemMoved(position, (mineList.size() - 1) + 1);
        }, 360);
    }

    //把条目从更多移到我的栏目
    private int transferMoreItemToMine(MoreItemHolder moreHolder) {
        int position = moreHolder.getAdapterPosition();   //返回当前容器显示的item的位置
        int mineLen = mineList.size();
        int moreLen = moreList.size();
        // With 4 mine items, position 7 gives index 1. A holder with no position reports -1, which
        // gives a negative index that the range check rejects.
        int index = position - mineLen - 2;
        if (index > moreLen - 1 || index < 0) {
            return -1;
        }

        ColumnItem item = moreList.get(index);   //获取对应的数据
        // onItemAdded runs while the item is still in moreList; the item is then appended to the
        // end of mineList.
        listener.onItemAdded(item);    //通知添加
        moreList.remove(index);
        mineList.add(item);
        // Returns the adapter position from before the move, which callers pass to
        // notifyItemMoved.
        return position;
    }
    //监听事件
    public interface ColumnManagerListener {

        /**
         * onItemRemoved, onItemMoved and onItemClick receive mineList indexes, already one less
         * than adapter positions.
         */
        void onItemRemoved(int position);    //移除监听

        void onItemMoved(int fromPosition, int toPosition);   //移动

        void onItemClick(View v, int position);    //点击监听

        void onItemAdded(ColumnItem item);

    }
}
