// Stand-in for RWidgetHelper's REditText (com.ruffian.library.widget, library not served): a plain
// AppCompatEditText whose helper paints its background (see RBaseHelper).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ruffian.library.widget.helper.RBaseHelper;

public class REditText extends AppCompatEditText {
    private final RBaseHelper helper;

    public REditText(Context context) {
        super(context);
        helper = new RBaseHelper(this);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper(this);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new RBaseHelper(this);
    }

    public RBaseHelper getHelper() {
        return helper;
    }
}
