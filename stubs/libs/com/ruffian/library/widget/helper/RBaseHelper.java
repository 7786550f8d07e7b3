// Stand-in for RWidgetHelper's view helper (com.ruffian.library.widget.helper, library not served):
// paints the view's background as a GradientDrawable (solid or gradient colour, corners, border,
// separate colour when disabled). Layout attributes are read by name from the app's own attrs,
// when declared: corner_radius, corner_radius_top_left/_top_right/_bottom_left/_bottom_right,
// background_normal, background_unable, border_width_normal, border_color_normal, is_circle.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class RBaseHelper {
    private static final String[] ATTRS = {"corner_radius", "corner_radius_top_left", "corner_radius_top_right",
            "corner_radius_bottom_right", "corner_radius_bottom_left", "background_normal", "background_unable",
            "border_width_normal", "border_color_normal", "is_circle"};

    private final View view;
    private final float[] radii = new float[8];
    private boolean circle;
    private int borderWidth;
    private int borderColor;
    private int backgroundColorNormal;
    private GradientDrawable normal;
    private GradientDrawable unable;

    public RBaseHelper(View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) return;
        Context context = view.getContext();
        // obtainStyledAttributes wants the ids sorted; keep each name's place in the sorted array
        long[] pairs = new long[ATTRS.length];
        int n = 0;
        for (int i = 0; i < ATTRS.length; i++) {
            int id = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
            if (id != 0) pairs[n++] = ((long) id << 8) | i;
        }
        if (n == 0) return;
        Arrays.sort(pairs, 0, n);
        int[] ids = new int[n];
        int[] index = new int[ATTRS.length];
        Arrays.fill(index, -1);
        for (int k = 0; k < n; k++) {
            ids[k] = (int) (pairs[k] >>> 8);
            index[(int) (pairs[k] & 0xff)] = k;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        boolean any = false;
        for (int k = 0; k < n; k++) any |= a.hasValue(k);
        if (any) {
            float all = dimen(a, index[0], 0);
            for (int c = 0; c < 4; c++) {
                float r = dimen(a, index[1 + c], all);
                radii[2 * c] = r;
                radii[2 * c + 1] = r;
            }
            circle = index[9] >= 0 && a.getBoolean(index[9], false);
            borderWidth = (int) dimen(a, index[7], 0);
            borderColor = index[8] >= 0 ? a.getColor(index[8], 0) : 0;
            backgroundColorNormal = index[5] >= 0 ? a.getColor(index[5], 0) : 0;
            normal = shape(backgroundColorNormal);
            if (index[6] >= 0 && a.hasValue(index[6])) unable = shape(a.getColor(index[6], 0));
            apply();
        }
        a.recycle();
    }

    private static float dimen(TypedArray a, int i, float def) {
        return i >= 0 ? a.getDimension(i, def) : def;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        d.setCornerRadii(radii.clone());
        d.setColor(color);
        if (borderWidth > 0) d.setStroke(borderWidth, borderColor);
        return d;
    }

    private void apply() {
        Drawable d = normal;
        if (unable != null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, unable);
            states.addState(new int[0], normal);
            d = states;
        }
        view.setBackground(d);
        // rounded or round views (avatars) clip their content to the shape
        if (circle || radii[0] + radii[2] + radii[4] + radii[6] > 0) view.setClipToOutline(true);
    }

    private GradientDrawable normal() {
        if (normal == null) normal = shape(backgroundColorNormal);
        return normal;
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        normal().setColor(color);
        apply();
    }

    /** Several colours make a left-to-right gradient. */
    public void setBackgroundColorNormalArray(int[] colors) {
        GradientDrawable d = normal();
        d.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        d.setColors(colors);
        apply();
    }
}
