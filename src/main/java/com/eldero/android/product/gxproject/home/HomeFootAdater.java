/*
 * Supplies one row to a vlayout DelegateAdapter: a paged strip of LightAppItem entries with dot
 * indicators when data holds items, or a placeholder when it doesn't. setData swaps the list and
 * notifies, getItemViewType picks 1 or 0 from the list, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder sets up only the pager holder. FootHolder is an inner class, so
 * each time setupPager runs it reads the adapter's current data and context.
 */
package com.eldero.android.product.gxproject.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.ArrayList;
import java.util.List;

public class HomeFootAdater extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * The list starts empty, so the row shows the placeholder until setData supplies items.
     */
    private List<LightAppItem> data = new ArrayList<>();


    public HomeFootAdater(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are seen on the next bind.
     * Null is accepted, and getItemViewType treats it as empty.
     */
    public void setData(List<LightAppItem> data){
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // There is always exactly one row. An empty list changes the row's type, not the count.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored because there is only one row. For example, null or an empty list
        // gives 0 and a list of five items gives 1. A setData call that crosses between these
        // makes the RecyclerView create a holder of the other kind.
        return (data!=null&&data.size()>0) ? 1 : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // EmptyHolder needs no binding, so only the pager holder is set up.
        if(holder instanceof FootHolder){
            FootHolder footHolder = (FootHolder) holder;
            footHolder.setupPager();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen from the view type, which follows the data. Each holder kind has
        // its own view type.
        if(viewType==1) {
            // Passing false for attachToRoot lets the RecyclerView attach the view itself, while
            // parent still supplies the layout params.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_home_foot_viewpager, parent, false);
            return new FootHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gx_item_home_foot_nodata, parent, false);
            return new EmptyHolder(itemView);
        }

    }

    class FootHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.view_pager)
        ViewPager view_pager;
        @BindView(R.id.ll_point)
        LinearLayout ll_point;

        LightAppPagerAdapter pagerAdapter;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void setupPager(){
            // The pager takes the full screen width and a quarter of that as its height; a screen
            // 1080px wide gives 1080 by 270.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(),ScreenUtils.getScreenWidth()/4);
            view_pager.setLayoutParams(params);
            // A new pager adapter is built on each bind, so it wraps the list data refers to at
            // that moment. updatePoints reads this field, so it must be assigned before the dots
            // are drawn.
            pagerAdapter = new LightAppPagerAdapter(data);
            view_pager.setAdapter(pagerAdapter);

            // Clearing first keeps a single listener when the same holder is bound again after
            // setData.
            view_pager.clearOnPageChangeListeners();
            view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // updatePoints only adds views, so the old dots are removed first; otherwise
                    // each page change would append another full row of dots.
                    ll_point.removeAllViews();
                    updatePoints(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            ll_point.removeAllViews();
            updatePoints(0);
        }

        // one indicator dot per page, the selected page's dot in the theme color
        private void updatePoints(int checkpostion){
            for(int i=0;i<pagerAdapter.getCount();i++){
                LinearLayout.LayoutParams params;
                View point = new View(context);
                if(i==checkpostion){
                    point.setBackgroundColor(context.getResources().getColor(R.color.app_theme_color));
                }else{
                    point.setBackgroundColor(context.getResources().getColor(R.color.color2));
                }
                // Each dot is 10dp by 3dp with 3dp on both sides, so neighbouring dots sit 6dp
                // apart.
                params = new LinearLayout.LayoutParams(DensityUtils.dp2px(10f), DensityUtils.dp2px(3f));
                params.leftMargin = DensityUtils.dp2px(3f);
                params.rightMargin = DensityUtils.dp2px(3f);
                point.setLayoutParams(params);
                ll_point.addView(point);
            }
        }
    }

    /**
     * Holds the no-data layout as inflated; onBindViewHolder leaves it untouched.
     */
    class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
