// Stand-in for AndroidPicker's OnOptionPickedListener (com.github.gzuliyujiang.wheelpicker.contract,
// library not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOption(int position, Object item);
}
