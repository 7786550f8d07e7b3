// Stand-in for ImagePreview's IThumbViewInfo (com.previewlibrary.enitity, library not served; the
// package name keeps the library's spelling): one image to preview and where its thumbnail sits.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();

    RectCopy getBounds();
}
