// Stand-in for youth Banner 1.4's Banner: a self-advancing pager of images drawn by an ImageLoader, with titles and a page indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Styles: 0 no indicator, 1 dots, 2 page number, 3 page number and title, 4 and 5 dots and title.
 * Indicator gravity: 5 left, 6 centre, 7 right. Settings take effect on start().
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout bar;
    private final TextView titleView;
    private final TextView numberView;
    private final LinearLayout dots;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private int style = 1;
    private int indicatorGravity = 6;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // When the last page is shown, the modulo sends the pager back to page 0 with a
                // smooth scroll, so it visibly slides back across every page. The library's Banner
                // instead pads its pager with an extra page at each end so that it loops forward
                // without a seam.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * dp);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        numberView = new TextView(context);
        numberView.setTextColor(Color.WHITE);
        bar.addView(numberView);
        dots = new LinearLayout(context);
        bar.addView(dots);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public void setBannerStyle(int style) {
        this.style = style;
    }

    public void setIndicatorGravity(int gravity) {
        indicatorGravity = gravity;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no page transformer " + transformer, e);
        }
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setImages(List<?> images) {
        this.images.clear();
        this.images.addAll(images);
    }

    public void setBannerTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        showPage(pager.getCurrentItem());
    }

    /** Replaces the pages and titles of a banner that may be running, and starts again at the first. */
    public void update(List<?> images, List<String> titles) {
        setImages(images);
        this.titles.clear();
        this.titles.addAll(titles);
        start();
    }

    /** Builds the pages and the indicator from the settings and data given so far. */
    public void start() {
        boolean showTitle = style >= 3 && !titles.isEmpty();
        boolean showNumber = style == 2 || style == 3;
        boolean showDots = style == 1 || style == 4 || style == 5;
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        numberView.setVisibility(showNumber ? VISIBLE : GONE);
        dots.setVisibility(showDots ? VISIBLE : GONE);
        bar.setBackgroundColor(showTitle ? 0x66000000 : Color.TRANSPARENT);
        bar.setGravity(Gravity.CENTER_VERTICAL | (indicatorGravity == 5 ? Gravity.LEFT
                : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
        buildDots(showDots ? images.size() : 0);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        showPage(0);
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public void startAutoPlay() {
        removeCallbacks(advance);
        postDelayed(advance, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(advance);
    }

    /**
     * In this stub, auto-play stops only here or through stopAutoPlay. The library's Banner also
     * pauses it while the user is touching the pager.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void buildDots(int count) {
        dots.removeAllViews();
        float dp = getResources().getDisplayMetrics().density;
        int size = (int) (6 * dp);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dots.addView(dot, params);
        }
    }

    private void showPage(int position) {
        if (position < titles.size()) {
            titleView.setText(titles.get(position));
        }
        numberView.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((GradientDrawable) dots.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(position), view);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
