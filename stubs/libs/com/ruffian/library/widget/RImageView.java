// Stand-in for RWidgetHelper's RImageView (com.ruffian.library.widget, library not served): a plain
// AppCompatImageView whose helper paints its background (see RBaseHelper).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RImageView extends AppCompatImageView {
    private final RBaseHelper helper;

    public RImageView(Context context) {
        super(context);
        helper = new RBaseHelper(this);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper(this);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RBaseHelper(this);
    }

    public RBaseHelper getHelper() {
        return helper;
    }
}
