// Stand-in for Banner 1.4 (com.youth.banner.Banner; the served Banner 2.x has another API): a
// ViewPager with one page per image, made and filled by the given ImageLoader, dots for the pages,
// a tap reported by position, and paging on by itself every delay time (paused while touched).
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the image list in a ViewPager whose pages the image loader makes and fills, draws page
 * dots over it, reports taps by page position, and pages forward every delay time. start() builds
 * a fresh adapter and goes back to the first page. autoPlay reposts itself through schedule(),
 * which only posts after start, with two or more images, and while attached. A touch pauses paging
 * until it is released.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final List<Object> images = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageLoaderInterface imageLoader;
    private OnBannerListener bannerListener;
    private ViewPager.OnPageChangeListener pageListener;
    private int delayTime = 2000;
    private boolean started;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            // From the last image, paging wraps to the first with a smooth scroll back across all
            // pages.
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            schedule();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageListener != null) pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
                if (pageListener != null) pageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageListener != null) pageListener.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
        return this;
    }

    /** Replaces the images and shows them from the first. */
    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    public Banner start() {
        pager.setAdapter(new Pages());
        pager.setCurrentItem(0, false);
        started = true;
        schedule();
        invalidate();
        return this;
    }

    private void schedule() {
        removeCallbacks(autoPlay);
        if (started && images.size() > 1 && isAttachedToWindow()) postDelayed(autoPlay, delayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(autoPlay);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) schedule();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = images.size();
        if (count < 2) return;
        float d = getResources().getDisplayMetrics().density;
        float r = 3 * d, gap = 10 * d;
        float x = getWidth() / 2f - (count - 1) * gap / 2f, y = getHeight() - 10 * d;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * gap, y, r, dotPaint);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Context context = getContext();
            View page = imageLoader != null ? imageLoader.createImageView(context) : null;
            if (page == null) page = new ImageView(context);
            if (imageLoader != null) imageLoader.displayImage(context, images.get(position), page);
            page.setOnClickListener(v -> {
                if (bannerListener != null) bannerListener.OnBannerClick(position);
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
