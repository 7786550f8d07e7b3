// Stand-in for ImagePreview's RectCopy (com.previewlibrary.enitity, library not served): the
// thumbnail's on-screen rectangle the app hands over with each image. The preview here opens without
// a zoom from the thumbnail, so nothing reads it and it keeps nothing.
package com.previewlibrary.enitity;

import android.graphics.Rect;

public class RectCopy {
    public RectCopy(Rect rect) {
    }
}
