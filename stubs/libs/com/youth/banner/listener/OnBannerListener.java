// Stand-in for Banner 1.4's OnBannerListener (com.youth.banner.listener; the served Banner 2.x has
// another API): a tap on the page at a position of the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
