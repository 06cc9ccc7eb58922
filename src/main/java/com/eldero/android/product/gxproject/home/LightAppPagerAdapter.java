/*
 * Lays out light-app shortcuts over at most two ViewPager pages: page 0 holds the first four apps
 * and page 1 holds everything from the fifth app on. Each page inflates a row layout and adds one
 * square tile per app, with its title, its icon and a click that opens it in AppWebviewActivity.
 * Pages are added to the container on instantiate and removed on destroy. isViewFromObject matches
 * them by identity because the page view itself is the key object.
 */
package com.eldero.android.product.gxproject.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppItem;

import java.util.ArrayList;
import java.util.List;

public class LightAppPagerAdapter extends PagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list itself, and getCount calls
     * size() on it, so the argument must not be null.
     */
    private List<LightAppItem> apps = new ArrayList<>();

    public LightAppPagerAdapter(List<LightAppItem> apps) {
        this.apps = apps;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Example: seven apps give two pages (4 + 3), and four or fewer give one. Ten apps still
        // give two pages, with the second holding all six from index 4 on.
        if (apps.size() > 4) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_view_pager, container, false);
        LinearLayout linearLayout = view.findViewById(R.id.ll_item);
        List<LightAppItem> childApps = new ArrayList<>();

        if (position == 0 && apps.size() > 4) {
            // subList returns a view backed by apps, not a copy.
            childApps = apps.subList(0, 4);
        } else if (position == 0) {
            //不足一页
            childApps = apps;
        } else {
            //第二页
            childApps = apps.subList(4, apps.size());
        }

        for (int i = 0; i < childApps.size(); i++) {
            LightAppItem childLightAppItem = childApps.get(i);
            View childView = LayoutInflater.from(container.getContext()).inflate(R.layout.gx_item_home_foot, container, false);
            LinearLayout childLL = childView.findViewById(R.id.ll_item);
            TextView lightApp_item_title = childView.findViewById(R.id.lightapp_item_title);
            ImageView lightApp_item_image = childView.findViewById(R.id.lightapp_item_image);

            lightApp_item_title.setText(childLightAppItem.getTitle());
            ImageLoaderBuilder imageLoaderBuilder = new ImageLoaderBuilder();
            imageLoaderBuilder.url(childLightAppItem.getImageUrl())
                    .into(lightApp_item_image)
                    .placeholder(R.drawable.lightapp_placeholder_icon)
                    .error(R.drawable.lightapp_placeholder_icon)
                    .cacheable(false)
                    .load();

            childLL.setOnClickListener(v -> {
                // The container's context is cast to Activity, so the pager must sit in an
                // Activity context. The call passes the app's summary, title and app id, with
                // empty strings in the remaining slots.
                AppWebviewActivity.start((Activity) container.getContext(),
                        childLightAppItem.getSummary(),
                        childLightAppItem.getTitle(),
                        "",
                        "",
                        childLightAppItem.getAppId(),
                        childLightAppItem.getTitle(),
                        "");
            });

            // Each tile is a square 10/41 of the screen width; on a 1080-pixel screen that is 1080
            // * 10 / 41 = 263 pixels with integer division.
            childView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() * 10 / 41, ScreenUtils.getScreenWidth() * 10 / 41));
            linearLayout.addView(childView);
        }

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
