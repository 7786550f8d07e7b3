// Stand-in for RWidgetHelper's RImageView (com.ruffian.library.widget, library not served): a plain
// AppCompatImageView.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RImageView extends AppCompatImageView {
    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
