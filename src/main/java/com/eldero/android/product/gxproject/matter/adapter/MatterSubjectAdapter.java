/*
 * Feeds one section of a vlayout DelegateAdapter page, drawing every row with one of five layouts
 * chosen by the subjectType string. "1" gives a single fixed menu row, "2" status rows from
 * donthingList, "3" theme tiles, "4" matter cards from matterList, and any other value department
 * rows; "3" and the fallback both read themeList. The caller builds it with a layout helper and a
 * mode, then hands data to the list setters, and each setter refreshes the whole section.
 * getItemViewType and getItemCount branch on the same mode, and onBindViewHolder follows it
 * through the holder class, so the list that is counted is the one that is indexed. Row taps start
 * MatterListActivity or GXDonthingContentActivity, or, on matter cards, call listener.
 */
package com.eldero.android.product.gxproject.matter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.gxproject.matter.model.MatterParams;
import com.eldero.android.product.gxproject.matter.model.MatterTheme;
import com.eldero.android.product.gxproject.matter.activity.MatterListActivity;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.activity.GXDonthingContentActivity;

import java.util.ArrayList;
import java.util.List;

public class MatterSubjectAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{
    /**
     * Returned unchanged by onCreateLayoutHelper, so this section's rows are arranged by whatever
     * helper the caller passed in.
     */
    private LayoutHelper layoutHelper;
    /**
     * Context for every activity started from a row tap; it is read when the tap happens, not when
     * the row is bound.
     */
    private Activity activity;
    /**
     * Passed along with activity to each MatterListActivity.start call made by OneHolder,
     * ThreeHolder and FiveHolder.
     */
    private String columnId;
    /**
     * Compared against "1" to "4" in getItemViewType and getItemCount; any other value, null
     * included, selects the department layout. equals is called on the literal, so a null mode
     * does not throw.
     */
    private String subjectType;
    /**
     * Receives the FourHolder button taps. It is read at tap time, so setting it after rows are
     * bound still works, and while it is null those taps do nothing.
     */
    private MatterListRvAdapter.MatterListListener listener;
    private ColumnItem column;
    private String columnTitle;
    //2.我的办事 3.专题 4.事项列表 5.部门
    private final int typeOne = 1;
    /**
     * Together with typeOne, which marks the single fixed menu row, these values are returned by
     * getItemViewType and matched in onCreateViewHolder.
     */
    private final int typeTwo = 2;
    private final int typeThree = 3;
    private final int typeFour = 4;
    private final int typeFive = 5;
    //避免空指针
    private List<MatterTheme> themeList = new ArrayList<>();
    /**
     * themeList feeds both mode "3" and the fallback department mode; matterList feeds mode "4"
     * and donthingList mode "2". The setters store the caller's list itself without copying, and a
     * null argument would make getItemCount throw.
     */
    private List<MatterParams> matterList = new ArrayList<>();
    private List<MineArticle> donthingList = new ArrayList<>();
    private String defaultTitle = AppConfig.PERSON_TYPE_NATURAL;

    /**
     * Leaves column and columnTitle null.
     */
    public MatterSubjectAdapter(LayoutHelper layoutHelper, Activity activity, String columnId, String subjectType) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
        this.columnId = columnId;
        this.subjectType = subjectType;
    }

    /**
     * Same as the four-argument constructor, but also stores column and columnTitle.
     */
    public MatterSubjectAdapter(LayoutHelper layoutHelper,
                                Activity activity,
                                String columnId,
                                String subjectType,
                                ColumnItem column,
                                String columnTitle) {
        this.layoutHelper = layoutHelper;
        this.activity = activity;
        this.columnId = columnId;
        this.subjectType = subjectType;
        this.column = column;
        this.columnTitle = columnTitle;
    }

    public void setListener(MatterListRvAdapter.MatterListListener listener) {
        this.listener = listener;
    }

    //加载专题
    public void setThemeList(List<MatterTheme> list){
        // Keeps the caller's list and redraws every row of this section; later changes to that
        // list appear only after another notify.
        themeList = list;
        notifyDataSetChanged();
    }

    public void setMatterList(List<MatterParams> list){
        // Affects the display only when subjectType is "4"; in other modes the list is stored but
        // never counted.
        matterList = list;
        notifyDataSetChanged();
    }

    public void setDonthingList(List<MineArticle> list){
        // Affects the display only when subjectType is "2".
        donthingList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Ignores position, so every row of one adapter gets the same type and layouts are never
     * mixed; for example, subjectType "3" returns 3 for every position.
     */
    @Override
    public int getItemViewType(int position) {
        if ("1".equals(subjectType)){
            return typeOne;
        }else if ("2".equals(subjectType)){
            return typeTwo;
        }else if ("3".equals(subjectType)){
            return typeThree;
        }else if ("4".equals(subjectType)){
            return typeFour;
        }else {
            return typeFive;
        }
    }

    /**
     * Counts the list that onBindViewHolder will index for the same mode, which keeps positions in
     * range. Mode "1" always shows exactly one row and reads no list. For example, mode "5" with
     * three themes gives three department rows.
     */
    @Override
    public int getItemCount() {
        if ("1".equals(subjectType)){
            return 1;
        }else if ("2".equals(subjectType)){
            return donthingList.size();
        }else if ("3".equals(subjectType)){
            return themeList.size();
        }else if ("4".equals(subjectType)){
            return matterList.size();
        }else {
            return themeList.size();
        }
    }

    /**
     * Types 1 to 4 match exactly, and anything else, including 5, falls through to the department
     * layout and FiveHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == typeOne){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_matter_subject_one,parent,false);
            return new OneHolder(view);
        } else if (viewType == typeTwo){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_matter_subject_two,parent,false);
            return new TwoHolder(view);
        } else if (viewType == typeThree){
            //专题
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightapp_four_item,parent,false);
            return new ThreeHolder(view);
        } else if (viewType == typeFour){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_matter_list_rv,parent,false);
            return new FourHolder(view);
        } else {
            //部门
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lightapp_five_item,parent,false);
            return new FiveHolder(view);
        }
    }

    /**
     * Hands each holder the item at position from the list that getItemCount counted for the
     * current mode. OneHolder rows are not rebound: they carry no per-row data, and their
     * listeners are set once in the constructor.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThreeHolder){
            ((ThreeHolder)holder).bind(themeList.get(position));
        }else if (holder instanceof FourHolder){
            ((FourHolder)holder).bind(matterList.get(position));
        }else if (holder instanceof TwoHolder){
            ((TwoHolder)holder).bind(donthingList.get(position));
        }else if (holder instanceof FiveHolder){
            ((FiveHolder)holder).bind(themeList.get(position));
        }
    }

    /**
     * Single fixed menu row whose four entries each open MatterListActivity in a different mode,
     * with no item.
     */
    public class OneHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_ll_01)
        LinearLayout item_ll_01;
        @BindView(R.id.item_ll_02)
        LinearLayout item_ll_02;
        @BindView(R.id.item_ll_03)
        LinearLayout item_ll_03;
        @BindView(R.id.item_ll_04)
        LinearLayout item_ll_04;
        @BindView(R.id.txt_item_ll_04)
        TextView txt_item_ll_04;

        public OneHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields; it must run before the listeners below, which
            // dereference them.
            ButterKnife.bind(this,itemView);
            // The entries map to modes "content", "dothing", "order" and "appraise" in that order;
            // a tap is dropped whenever ClickUtils.isFastClick() returns true.
            item_ll_01.setOnClickListener(view -> {
                if (ClickUtils.isFastClick())return;
                MatterListActivity.start(activity, columnId,"content",null);
            });
            item_ll_02.setOnClickListener(view -> {
                if (ClickUtils.isFastClick())return;
                MatterListActivity.start(activity, columnId,"dothing",null);
            });
            item_ll_03.setOnClickListener(view -> {
                if (ClickUtils.isFastClick())return;
                MatterListActivity.start(activity, columnId,"order",null);
            });
            item_ll_04.setOnClickListener(view -> {
                if (ClickUtils.isFastClick())return;
                MatterListActivity.start(activity, columnId,"appraise",null);
            });
        }
    }

    /**
     * Row for one MineArticle, showing a title and a status label derived from a code.
     */
    public class TwoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.item_title)
        TextView item_title;
        @BindView(R.id.item_state)
        TextView item_state;

        public TwoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(MineArticle article) {
            // A fresh listener is set on each bind and replaces the one left from the item this
            // recycled view showed before, so a tap always opens the current article.
            ll_item.setOnClickListener(view -> {
                if (ClickUtils.isFastClick())return;
                GXDonthingContentActivity.start(activity,article.getImage());
            });
            item_title.setText(article.getLink());
            // Maps the status code from getContent() to its label by exact string match, so "1"
            // and "01" differ. For example, "15" shows 受理通过, codes 104, 105 and 106 all show 待退件,
            // and any unlisted code shows 暂无. A null code throws NullPointerException, because a
            // String switch calls hashCode.
            switch (article.getContent()) {
                case "00"://草稿
                    item_state.setText("草稿");
                    break;
                case "02"://不予受理
                    item_state.setText("不予受理");
                    break;
                case "09"://预审纸质材料
                    item_state.setText("预审纸质材料");
                    break;
                case "14"://外网预审驳回
                    item_state.setText("外网预审驳回");
                    break;
                case "13"://删除预审单
                    item_state.setText("删除预审");
                    break;
                case "21"://补齐补正
                    item_state.setText("补齐补正");
                    break;
                case "27"://上报
                    item_state.setText("上报");
                    break;
                case "96"://退件
                    item_state.setText("退件");
                    break;
                case "15"://受理通过
                    item_state.setText("受理通过");
                    break;
                case "98"://不予许可
                    item_state.setText("不予许可");
                    break;
                case "97"://作废
                    item_state.setText("作废");
                    break;
                case "26"://回退
                    item_state.setText("回退");
                    break;
                case "28"://退回
                    item_state.setText("退回");
                    break;
                case "11"://待预审
                    item_state.setText("待预审");
                    break;
                case "10"://收件待受理
                    item_state.setText("收件待受理");
                    break;
                case "12"://预审通过待受理
                    item_state.setText("预审通过待受理");
                    break;
                case "100"://已出件
                    item_state.setText("已出件");
                    break;
                case "101"://已签收
                    item_state.setText("已签收");
                    break;
                case "104"://待退件
                case "105"://待退件
                case "106"://待退件
                    item_state.setText("待退件");
                    break;
                case "23": //挂起
                    item_state.setText("挂起");
                    break;
                case "24": //收费挂起
                    item_state.setText("收费挂起");
                    break;
                case "25": //挂起审核状态
                    item_state.setText("挂起审核状态");
                    break;
                case "99":
                    item_state.setText("准予许可");
                    break;
                case "107":
                    item_state.setText("已退件");
                    break;
                case "01":
                    item_state.setText("正常");
                    break;
                default:
                    item_state.setText("暂无");
            }
        }
    }

    /**
     * Theme tile with an icon and a title; each bind replaces the click listener with one for the
     * new theme.
     */
    public class ThreeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.lightapp_item_image)
        ImageView lightapp_item_image;
        @BindView(R.id.lightapp_item_title)
        TextView lightapp_item_title;

        public ThreeHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        /**
         * The annotation silences lint's CheckResult warning, which flags ignored return values,
         * for the calls in this method.
         */
        @SuppressLint("CheckResult")
        public void bind(MatterTheme theme) {
            // The title comes from getName() and the image from getIconUrl(). A tap
            // passes the whole theme with mode "theme".
            lightapp_item_title.setText(theme.getName());
            ll_item.setOnClickListener(view -> {
                if (ClickUtils.isFastClick())return;
                MatterListActivity.start(activity, columnId,"theme",theme);
            });

            //加载图片
            new ImageLoaderBuilder()
                    .load(theme.getIconUrl())
                    .into(lightapp_item_image)
                    .setCache(false)
                    .build();
        }
    }

    /**
     * Card for one matter, with details, a top shadow and a bottom row of four action buttons
     * whose taps go to listener.
     */
    public class FourHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.top_shadow)
        View top_shadow;

        public FourHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(MatterParams matter) {
            // Visibility is reset on every bind, so a recycled card always shows the button row
            // and hides the shadow.
            ll_bottom.setVisibility(View.VISIBLE);
            top_shadow.setVisibility(View.GONE);
            // Text and listeners are set only when getMatterName() is non-null.
            if (matter.getMatterName() != null){
                //显示咨询
                if (matter.getDepartment().contains("2")){
                    // Consult is enabled when getDepartment() contains "2" anywhere, so "2", "12"
                    // and "1,2" all qualify: blue text plus a listener. Otherwise the text turns
                    // grey and the listener is removed, so a recycled card cannot keep the
                    // previous matter's action. getDepartment() must be non-null here.
                    item_goto_consult.setTextColor(Color.parseColor("#0065B2"));
                    item_goto_consult.setOnClickListener(view -> {
                        if (ClickUtils.isFastClick())return;
                        if (listener != null){
                            listener.onConsultClick(matter);
                        }
                    });
                }else {
                    item_goto_consult.setTextColor(Color.parseColor("#999999"));
                    item_goto_consult.setOnClickListener(null);
                }
                //显示申报
                if (matter.getType().equals("1")){
                    // Declaration needs getType() to equal exactly "1"; values such as "01" or
                    // "1,2" leave it grey with no listener, and a null type throws.
                    item_goto_sub.setTextColor(Color.parseColor("#0065B2"));
                    item_goto_sub.setOnClickListener(view -> {
                        if (ClickUtils.isFastClick())return;
                        if (listener != null){
                            listener.onSubClick(matter);
                        }
                    });
                }else {
                    item_goto_sub.setTextColor(Color.parseColor("#999999"));
                    item_goto_sub.setOnClickListener(null);
                }
                item_title.setText(matter.getMatterName());
                // String concatenation turns a null agency into the text "null" rather than
                // throwing.
                item_dept.setText("决定机构："+matter.getAgency());
                // An empty value shows the no-data text; otherwise the number is wrapped as
                // working days, so "20" gives 法定办结：20个工作日. getPhone() and getAddress() must not be
                // null, since isEmpty() is called on them.
                item_fd_time.setText(matter.getPhone().isEmpty() ? "法定办结：暂无数据" : "法定办结："+matter.getPhone()+"个工作日" );
                item_cn_time.setText(matter.getAddress().isEmpty() ? "承诺办结：暂无数据" : "承诺办结："+matter.getAddress()+"个工作日" );
                item_contact.setText("咨询方式："+matter.getTime());
                // Content and appraise stay enabled for every named matter; each forwards the
                // bound matter to listener if one is set.
                item_goto_content.setOnClickListener(view -> {
                    if (ClickUtils.isFastClick())return;
                    if (listener != null){
                        listener.onContentClick(matter);
                    }
                });

                item_goto_appraise.setOnClickListener(view -> {
                    if (ClickUtils.isFastClick())return;
                    if (listener != null){
                        listener.onAppraiseClick(matter);
                    }
                });
            }
        }
    }

    /**
     * Department row. Unlike the other rows' listeners, this tap is not filtered by
     * ClickUtils.isFastClick(), so each quick repeated tap calls MatterListActivity.start.
     */
    public class FiveHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.dept_title)
        TextView dept_title;

        public FiveHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * The title comes from getName(). A tap passes the whole item with mode "dept".
         */
        public void bind(MatterTheme deptment) {
            dept_title.setText(deptment.getName());
            ll_item.setOnClickListener(view -> {
                MatterListActivity.start(activity, columnId,"dept",deptment);
            });
        }
    }
}
