/*
 * Supplies one ImageView per drawable in guideImages to the guide pager, so the page count and the
 * activity's last-page index both follow that array. Each page view is also the key object
 * returned to the pager. That is why isViewFromObject compares by identity and destroyItem removes
 * the key itself.
 */
package com.eldero.android.product.appproject.helpguide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.product.R;

public class HelpGuidePagerAdapter extends PagerAdapter {

    private int[] guideImages = new int[]{R.drawable.help_guide_0, R.drawable.help_guide_1, R.drawable.help_guide_2};
    private Context context;

    public HelpGuidePagerAdapter(Context context) {
        this.context = context;
    }

    public int[] getGuideImages() {
        return guideImages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand, so the view itself can be returned
        // as the page key.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.general_imageview, container, false);
        imageView.setImageResource(guideImages[position]);
        container.addView(imageView);
        return imageView;
    }
}
