// Stand-in for ImagePreview's OnImagePreviewListener (com.previewlibrary.loader, library not
// served): told when a previewed image is long-pressed.
package com.previewlibrary.loader;

import android.view.View;

public interface OnImagePreviewListener {
    void onImageLongClick(View view, String url);
}
