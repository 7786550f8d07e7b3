// Stand-in for ImagePreview's GPreviewBuilder (com.previewlibrary, library not served): start()
// shows the images full screen in a dialog, one page each (loaded with Glide, from a URL or a
// file path), opening at the current index with an "n/total" counter. A tap closes it; a long
// press goes to the listener. There is no zoom-from-thumbnail transition, whatever setIsScale says.
package com.previewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.OnImagePreviewListener;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    private final Activity activity;
    private final List<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;
    private boolean isScale;
    private OnImagePreviewListener listener;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        data.clear();
        data.addAll(list);
        return this;
    }

    public GPreviewBuilder setIsScale(boolean isScale) {
        this.isScale = isScale;
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public GPreviewBuilder setOnVideoPlayerListener(OnImagePreviewListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (data.isEmpty() || activity.isFinishing()) return;
        // The preview is a dialog over the calling activity, whereas the library starts its own
        // preview activity through an intent.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        final TextView counter = new TextView(activity);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final String url = data.get(position).getUrl();
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Images load directly through Glide here, whereas the library goes through the
                // image loader that the app registers with ZoomMediaLoader.
                Glide.with(activity).load(url).into(image);
                image.setOnClickListener(v -> dialog.dismiss());
                image.setOnLongClickListener(v -> {
                    if (listener != null) listener.onImageLongClick(v, url);
                    return true;
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                counter.setText((position + 1) + "/" + data.size());
            }
        });
        int index = Math.max(0, Math.min(currentIndex, data.size() - 1));
        pager.setCurrentItem(index, false);
        counter.setText((index + 1) + "/" + data.size());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (32 * activity.getResources().getDisplayMetrics().density);
        root.addView(counter, lp);
        dialog.setContentView(root);
        dialog.show();
    }
}
