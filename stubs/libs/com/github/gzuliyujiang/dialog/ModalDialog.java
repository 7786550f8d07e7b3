// Stand-in for AndroidPicker's ModalDialog (com.github.gzuliyujiang.dialog, library not served): a
// dialog at the bottom of the screen with 取消 / title / 确定 above the picker's body. 确定 calls
// onOk() and 取消 calls onCancel(), then the dialog closes. initData() runs when first shown.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {
    private final LinearLayout root;
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;

    public ModalDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = button(activity, "取消", pad);
        titleView = button(activity, "", pad);
        titleView.setGravity(Gravity.CENTER);
        okView = button(activity, "确定", pad);
        header.addView(cancelView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(okView);
        root.addView(header);
        cancelView.setOnClickListener(v -> {
            onCancel();
            dismiss();
        });
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        setContentView(root);
    }

    private static TextView button(Activity activity, String text, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.BLACK);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Puts the picker's own view under the header. */
    protected void setBodyView(View body) {
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void initData() {
    }

    protected void onOk() {
    }

    protected void onCancel() {
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public final TextView getOkView() {
        return okView;
    }
}
