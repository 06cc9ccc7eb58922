/*
 * Builds its ViewPager and dot row in code and turns pages with a main-thread Handler that posts
 * the turnPage runnable. setPages copies the data, installs an adapter that asks the creator for a
 * fresh holder for each page, and rebuilds one dot per page; a page-change listener recolours the
 * dots. start sets playing and schedules turnPage, which reposts itself while playing and while
 * there are at least two pages. Touching, detaching and reattaching remove or repost that
 * runnable, and the playing flag decides whether turning resumes.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that turns its pages by itself: a ViewPager whose pages the caller's holders build,
 * with dots below. Neighbouring pages can peek in at the sides (setPageMargin). Turning pauses
 * while the banner is touched; after the last page it starts again at the first.
 */
public class MZBannerView extends RelativeLayout {
    /**
     * Milliseconds between page turns.
     */
    private static final int DEFAULT_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The caller's items are copied in here, so the adapter's count only changes through setPages.
     */
    private final List<Object> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private int delayedTime = DEFAULT_DELAY;
    private boolean playing;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the runnable stops without reposting; a later start()
            // schedules it again.
            if (playing && pages.size() > 1) {
                int next = (viewPager.getCurrentItem() + 1) % pages.size();
                // Turning wraps around. For example, with 4 pages at index 3, next is (3 + 1) % 4
                // = 0. The jump back to 0 is not animated, so the pager does not scroll backwards
                // through every page.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clipping is turned off here and on the pager so that neighbouring pages, drawn in the
        // side padding, stay visible.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** Shows data, one page each, with pages from holders that creator makes. */
    @SuppressWarnings("unchecked")
    public void setPages(List<?> data, MZHolderCreator creator) {
        this.creator = creator;
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        // Each call installs a new adapter, so pages are rebuilt from the new data; the count is
        // read live from pages.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key that instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every instantiation makes a new holder and view; destroyItem only removes the
                // view, so nothing is reused.
                MZViewHolder holder = MZBannerView.this.creator.createViewHolder();
                View page = holder.createView(container.getContext());
                holder.bindView(container.getContext(), position, pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The dots are rebuilt to match the page count.
        indicator.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotLp.leftMargin = dotLp.rightMargin = dp(3);
            indicator.addView(dot, dotLp);
        }
        // The new dots have no background until selectDot runs, so the first one is marked here.
        selectDot(0);
    }

    /** Starts turning the pages, one every delayed time. */
    public void start() {
        playing = true;
        // Removing the runnable before posting keeps repeated start() calls from stacking several
        // runnables, which would turn pages faster.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, delayedTime);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** pageMargin: gap between pages; sidePadding: how far the neighbouring pages show at each side. */
    public void setPageMargin(int pageMargin, int sidePadding) {
        viewPager.setPageMargin(pageMargin);
        // Equal side padding narrows each page; with clipToPadding off, the neighbouring pages
        // draw into that padding.
        viewPager.setPadding(sidePadding, 0, sidePadding, 0);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets its own oval, in the selected colour only at position.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.banner_indicator_selected : R.color.banner_indicator));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A pending turn is cancelled so the page does not move under the finger; playing
            // stays set.
            handler.removeCallbacks(turnPage);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && playing) {
            handler.removeCallbacks(turnPage);
            // After release, a full delay runs again before the next turn.
            handler.postDelayed(turnPage, delayedTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            // This restarts only if start() had been called, because detaching removed the pending
            // runnable.
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the runnable means the main looper's queue no longer holds it, and through it
        // this view, after detach.
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Math.round rounds halves up. For example, at density 2.5, dp(6) is 15 and dp(3) is
        // round(7.5) = 8.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
