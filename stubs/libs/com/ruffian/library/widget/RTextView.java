// Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget, library not served): a plain
// AppCompatTextView whose helper paints its background (see RBaseHelper).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RTextView extends AppCompatTextView {
    private final RBaseHelper helper;

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper(this);
    }

    public RBaseHelper getHelper() {
        return helper;
    }
}
