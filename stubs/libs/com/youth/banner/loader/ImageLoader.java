// Stand-in for Banner 1.4's ImageLoader (com.youth.banner.loader; the served Banner 2.x has another
// API): pages are ImageViews; subclasses load the image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
