// Stand-in for ImagePreview's RectCopy (com.previewlibrary.enitity, library not served): a copy of
// a thumbnail's on-screen rectangle.
package com.previewlibrary.enitity;

import android.graphics.Rect;

public class RectCopy {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public RectCopy(Rect rect) {
        left = rect.left;
        top = rect.top;
        right = rect.right;
        bottom = rect.bottom;
    }
}
