/*
 * Opens a full-screen image preview through GPreviewBuilder, either for the images shown in a
 * RecyclerView or for a single ImageView. Before the preview starts, each CommonImageInfo is given
 * a RectCopy of its thumbnail's on-screen bounds, taken with getGlobalVisibleRect directly or
 * through findRect. The list-based start methods then hand the list and a start index to star,
 * which builds and launches the preview with scaling off and an empty long-click listener.
 */
package com.lorlador.kuaixiushifu.util.preview.preview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.RectCopy;
import com.previewlibrary.loader.OnImagePreviewListener;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.model.CommonImageInfo;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewHelper {


    /**
     * Rects are measured for every item first, so the tapped item keeps its bounds in either
     * branch. When currentImageList is true, only the tapped image is previewed, and the index
     * becomes 0 in a one-item list; otherwise the whole list opens at position. position must be a
     * valid index into entityInfoGps.
     */
    public static void start(RecyclerView recyclerView, int position, List<CommonImageInfo> entityInfoGps, boolean currentImageList) {

        findRect(entityInfoGps, recyclerView, R.id.ivPhoto);
        if (currentImageList) {
            List<CommonImageInfo> currentImageInfoList = new ArrayList<>();
            currentImageInfoList.add(entityInfoGps.get(position));
            star(recyclerView, 0, currentImageInfoList);
        } else
            star(recyclerView, position, entityInfoGps);

    }

    /**
     * Records every item's thumbnail bounds, then previews the whole list starting at position.
     */
    public static void start(RecyclerView recyclerView, int position, List<CommonImageInfo> entityInfoGps) {

        findRect(entityInfoGps, recyclerView, R.id.ivPhoto);
        List<CommonImageInfo> currentImageInfoList = new ArrayList<>();
        currentImageInfoList.add(entityInfoGps.get(position));
        star(recyclerView, position, entityInfoGps);

    }

    private static void star(RecyclerView recyclerView, int position, List<CommonImageInfo> currentImageInfoList) {

        // The RecyclerView's Context is cast to Activity, so the list must be attached to an
        // Activity context, or the cast throws ClassCastException.
        GPreviewBuilder.from((Activity)recyclerView.getContext())
                .setData(currentImageInfoList)
                .setIsScale(false)
                .setCurrentIndex(position)
                .setOnVideoPlayerListener(new OnImagePreviewListener() {
                    @Override
                    public void onImageLongClick(View view, String url) {
                    }

                })
                .start();


    }

    public static void start(Activity activity, ImageView view, CommonImageInfo CommonImageInfo) {
        // A null activity turns the call into a no-op, but view and CommonImageInfo are
        // dereferenced and must not be null.
        if (activity == null) {
            return;
        }

        Rect rect = new Rect();
        // Global visible bounds place the preview's start at the thumbnail's on-screen position,
        // and the passed info object is changed in place.
        view.getGlobalVisibleRect(rect);
        CommonImageInfo.setRect(new RectCopy(rect));
        List<CommonImageInfo> entityInfoGps = new ArrayList<>();
        entityInfoGps.add(CommonImageInfo);

        GPreviewBuilder.from(activity)
                .setData(entityInfoGps)
                .setIsScale(false)
                .setCurrentIndex(0)
                .setOnVideoPlayerListener((v, path) -> {

                })
                .start();

    }

    //查找各图片在屏幕上的坐标位置
    static void findRect(List<CommonImageInfo> entityInfoGps, RecyclerView recyclerView, int ivPhoto) {
        // Item i of the list is matched to adapter position i, so the list must follow the
        // adapter's order. findViewByPosition returns null for rows that are not laid out, and
        // those items get an empty Rect.
        try {
            for (int i = 0; i < entityInfoGps.size(); i++) {
                View view = recyclerView.getLayoutManager().findViewByPosition(i);
                Rect rect = new Rect();

                if (view != null) {
                    ImageView ivScan = view.findViewById(ivPhoto);
                    if (ivScan != null) {
                        ivScan.getGlobalVisibleRect(rect);
                    }
                }
                CommonImageInfo entityInfoGp = entityInfoGps.get(i);
                entityInfoGp.setRect(new RectCopy(rect));

            }
        } catch (Exception e) {
            // A failure, such as a missing layout manager, is only printed, so items before the
            // failing index keep their new rects and later ones are left as they were.
            e.printStackTrace();
        }
    }


}
