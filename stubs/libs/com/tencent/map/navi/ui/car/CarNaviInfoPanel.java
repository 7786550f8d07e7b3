// Stand-in for Tencent Navigation SDK's CarNaviInfoPanel (com.tencent.map.navi.ui.car, library not
// served): a bar with the navigation info text and an exit button that tells the listener.
package com.tencent.map.navi.ui.car;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CarNaviInfoPanel extends LinearLayout {
    private final TextView info;
    private OnNaviInfoListener listener;

    public CarNaviInfoPanel(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        info = new TextView(context);
        info.setTextSize(16);
        info.setTextColor(Color.BLACK);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        info.setPadding(pad, pad, pad, pad);
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView exit = new TextView(context);
        exit.setText("退出");
        exit.setTextSize(16);
        exit.setTextColor(Color.RED);
        exit.setPadding(pad, pad, pad, pad);
        exit.setOnClickListener(v -> {
            if (listener != null) listener.onClickExit();
        });
        addView(exit);
    }

    public void setOnNaviInfoListener(OnNaviInfoListener listener) {
        this.listener = listener;
    }

    /** The text the navigation view shows in the panel. */
    public void setInfo(CharSequence text) {
        info.setText(text);
    }

    public interface OnNaviInfoListener {
        void onClickExit();
    }
}
