// Stand-in for RWidgetHelper's view helper (com.ruffian.library.widget.helper, library not served):
// sets the view's normal background colour, solid or as a left-to-right gradient. A shape
// background from the layout is recoloured in place (keeping its corners and border); any other
// background is replaced by a plain GradientDrawable.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper {
    private final View view;
    private int backgroundColorNormal;
    private GradientDrawable normal;

    public RBaseHelper(View view) {
        this.view = view;
    }

    private GradientDrawable normal() {
        if (normal == null) {
            Drawable bg = view.getBackground();
            normal = bg instanceof GradientDrawable ? (GradientDrawable) bg.mutate() : new GradientDrawable();
        }
        return normal;
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        normal().setColor(color);
        view.setBackground(normal);
    }

    public void setBackgroundColorNormalArray(int[] colors) {
        GradientDrawable d = normal();
        d.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        d.setColors(colors);
        view.setBackground(d);
    }
}
