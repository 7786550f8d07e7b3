// Stand-in for RWidgetHelper's RLinearLayout (com.ruffian.library.widget, library not served): a plain
// LinearLayout whose helper paints its background (see RBaseHelper).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RLinearLayout extends LinearLayout {
    private final RBaseHelper helper;

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper(this);
    }

    public RBaseHelper getHelper() {
        return helper;
    }
}
