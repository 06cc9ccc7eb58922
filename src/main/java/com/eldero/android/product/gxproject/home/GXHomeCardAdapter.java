/*
 * Supplies one home-page row of horizontally scrolling cards for a vlayout DelegateAdapter, with a
 * strip of page indicator bars beneath it. Cards come from the ColumnItem list filled through
 * addItem, and each addition triggers a full rebind. On each rebind, bindCards discards and
 * rebuilds every card, every indicator bar and the trailing spacer. Each card shows its background
 * image and up to three app links that open a web view. A scroll listener recolours the bars to
 * match the card scrolled to the left edge.
 */
package com.eldero.android.product.gxproject.home;

import android.app.Activity;
import android.content.Context;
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
import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ColumnItem;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 首页横向卡片
 */
public class GXHomeCardAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    protected LayoutHelper layoutHelper;
    private Context context;
    /**
     * Cards to show, in insertion order; addItem appends to it, and every bind and the scroll
     * listener read it.
     */
    private List<ColumnItem> items = new ArrayList<>();

    public GXHomeCardAdapter(LayoutHelper layoutHelper, Context context){
        this.layoutHelper = layoutHelper;
        this.context = context;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call returns a new SingleLayoutHelper, so the row is laid out as one full-width
        // item.
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_home_card_layout,parent,false);

        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardHolder cardHolder = (CardHolder) holder;
        cardHolder.bindCards();
    }

    @Override
    public int getItemCount() {
        // The whole card list lives inside one view holder, so the adapter always reports exactly
        // one item, however many cards there are.
        return 1;
    }


    class CardHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_card_add)
        LinearLayout ll_card_add;
        @BindView(R.id.ll_point)
        LinearLayout ll_point;
        @BindView(R.id.hs_card)
        ObservableScrollView hs_card;
        /**
         * Card width, card height and trailing spacer width in pixels, all fixed in the
         * constructor from the screen width.
         */
        private double itemWidth = 0;
        private double itemHeight = 0;
        private double spaceWidth = 0;
        /**
         * Index of the card the indicator strip last highlighted; it starts at 0 to match the
         * first bar coloured in bindCards.
         */
        private int currentPage = 0;


        public CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Example for a 1080 px wide screen: itemWidth = 1080 * 17 / 20 = 918 and itemHeight =
            // 918 * 0.4785 ≈ 439.2. Where 10 dp is 30 px, spaceWidth = 1080 − 918 − 30 = 132.
            itemWidth = ScreenUtils.getScreenWidth() * 17.0f / 20.0f;
            itemHeight = itemWidth * 0.47846153378486633;
            spaceWidth = ScreenUtils.getScreenWidth() - itemWidth -  DensityUtils.dp2px(10);
        }

        public void bindCards(){
            // Both containers are emptied first, because this runs on every rebind and would
            // otherwise stack duplicate cards and bars.
            ll_card_add.removeAllViews();
            ll_point.removeAllViews();
            if (items != null && items.size() > 0){

                for (int i = 0 ; i < items.size(); i++) {
                    ColumnItem item = items.get(i);
                    View view = LayoutInflater.from(context).inflate(R.layout.gx_home_card_new_item,null,false);
                    RelativeLayout rl_item = view.findViewById(R.id.rl_item);
                    ImageView img_card_bg = view.findViewById(R.id.img_card_bg);
                    TextView txt_card_num = view.findViewById(R.id.txt_card_num);
                    TextView txt_card_detail = view.findViewById(R.id.txt_card_detail);
                    LinearLayout ll_app_top = view.findViewById(R.id.ll_app_top);
                    LinearLayout ll_app_bottom = view.findViewById(R.id.ll_app_bottom);

                    // Every card gets the same fixed size; the int casts truncate, so 439.2
                    // becomes 439.
                    rl_item.setLayoutParams(new LinearLayout.LayoutParams((int)itemWidth,(int)itemHeight));
                    // The number text is hidden but still takes up its space, and the detail link
                    // only shows a toast.
                    txt_card_num.setVisibility(View.INVISIBLE);
                    txt_card_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtils.showShort("正在建设中");
                        }
                    });
                    ImageLoaderBuilder imageLoaderBuilder = new ImageLoaderBuilder();
                    imageLoaderBuilder.load(item.getImageUrl()).into(img_card_bg).setCircle(false).show();
                    List<LightAppItem> appItems = item.getAppList();
                    if (appItems != null && appItems.size() > 0){
                        // Only the first three apps are shown; subList returns a view of the
                        // item's list, not a copy.
                        if (appItems.size() > 3){
                            appItems = appItems.subList(0,3);
                        }
                        ll_app_top.removeAllViews();
                        ll_app_bottom.removeAllViews();
                        addAppViews(appItems,ll_app_top,ll_app_bottom);
                    }
                    ll_card_add.addView(view);
                    View view1 = new View(context);
                    // One indicator bar is added per card, and the first is drawn in the theme
                    // colour as the initially visible card.
                    if (i == 0){
                        view1.setBackgroundColor(context.getResources().getColor(R.color.app_theme_color));
                    }else{
                        view1.setBackgroundColor(context.getResources().getColor(R.color.color2));
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(10), DensityUtils.dp2px(3));
                    params.leftMargin = DensityUtils.dp2px(3);
                    params.rightMargin = DensityUtils.dp2px(3);
                    view1.setLayoutParams(params);
                    ll_point.addView(view1);
                }

            }
            // A blank spacer after the last card, as wide as the screen minus one card and 10 dp,
            // extends the scroll range past the final card; its height of 100 is in pixels.
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)spaceWidth,100);
            view.setLayoutParams(params);
            ll_card_add.addView(view);
            // 根据滚动位置刷新指示点
            hs_card.setScrollViewListener((scrollView, x, y, oldX, oldY) -> {
                // The page is the whole number of card widths scrolled: with itemWidth 918, x =
                // 1000 gives page 1 and x = 917 gives page 0.
                int curpage = (int) (x / itemWidth);
                // The bars are rebuilt only when the page changes, so scrolling within one card
                // does no work.
                if (curpage != currentPage){
                    currentPage = curpage;
                    ll_point.removeAllViews();
                    for (int i = 0 ; i < items.size(); i++) {
                        View view1 = new View(context);
                        if (i == curpage) {
                            view1.setBackgroundColor(context.getResources().getColor(R.color.app_theme_color));
                        } else {
                            view1.setBackgroundColor(context.getResources().getColor(R.color.color2));
                        }
                        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(10), DensityUtils.dp2px(3));
                        pointParams.leftMargin = DensityUtils.dp2px(3);
                        pointParams.rightMargin = DensityUtils.dp2px(3);
                        view1.setLayoutParams(pointParams);
                        ll_point.addView(view1);
                    }
                }
            });
        }

        private void addAppViews(List<LightAppItem> appItems,LinearLayout topLayout,LinearLayout bottomLayout){
            // There are always four slots, two per row: slots 0–1 go to the top layout and slots
            // 2–3 to the bottom. Because bindCards passes at most three apps, at least the last
            // slot is blank.
            for (int i = 0 ; i< 4 ;i++){
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_app_card, null, false);
                if (i < appItems.size()){
                    LightAppItem appBean = appItems.get(i);
                    textView.setLines(1);
                    textView.setText(appBean.getTitle());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Double taps are ignored. Otherwise the app is recorded through
                            // MineApi.saveFoot and opened in AppWebviewActivity with its URL,
                            // title and icon; the cast requires context to be an Activity.
                            if (ClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            MineApi api=new MineApi();
                            api.saveFoot(appBean);
                            AppWebviewActivity.start((Activity)context, appBean.getUrl(), appBean.getTitle(), "", "", appBean.getIconUrl(), appBean.getTitle(),"");
                        }
                    });
                }else{
                    // Unused slots are still added, with no text or drawables, so both weighted
                    // rows keep the same column widths.
                    textView.setLines(1);
                    textView.setText("");
                    textView.setCompoundDrawables(null,null,null,null);
                }
                // Weight 1 with MATCH_PARENT splits each row evenly between its two slots.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                param.setMargins(0,DensityUtils.dp2px(5),0,DensityUtils.dp2px(5));
                textView.setLayoutParams(param);
                if (i < 2){
                    topLayout.addView(textView);
                }else{
                    bottomLayout.addView(textView);
                }
            }
        }

    }

    /**
     * Appending rebinds the single row, which rebuilds every card, not only the new one.
     */
    public void addItem(ColumnItem item){
        items.add(item);
        notifyDataSetChanged();
    }

}
