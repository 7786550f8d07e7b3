// Stand-in for AndroidPicker's SexPicker (com.github.gzuliyujiang.wheelpicker, library not served):
// an OptionPicker over 男 (id "1") and 女 (id "2").
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.entity.SexEntity;

import java.util.Arrays;

public class SexPicker extends OptionPicker {
    public SexPicker(Activity activity) {
        super(activity);
        setData(Arrays.asList(new SexEntity("1", "男"), new SexEntity("2", "女")));
    }
}
