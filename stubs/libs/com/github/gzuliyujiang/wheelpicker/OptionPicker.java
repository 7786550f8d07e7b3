// Stand-in for AndroidPicker's OptionPicker (com.github.gzuliyujiang.wheelpicker, library not
// served): one wheel of options in a bottom dialog; 确定 reports the position and item to the
// listener (nothing is reported when there are no options).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionPicker extends ModalDialog {
    private final WheelView wheelView;
    private OnOptionPickedListener listener;
    private Object defaultValue;
    private int defaultPosition = -1;

    public OptionPicker(Activity activity) {
        super(activity);
        wheelView = new WheelView(activity);
        setBodyView(wheelView);
    }

    public final WheelView getWheelView() {
        return wheelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
        applyDefault();
    }

    /** Selects the option equal to the value, or showing it as its text. */
    public void setDefaultValue(Object value) {
        defaultValue = value;
        defaultPosition = -1;
        applyDefault();
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        defaultValue = null;
        applyDefault();
    }

    private void applyDefault() {
        List<Object> items = wheelView.getData();
        int position = defaultPosition;
        for (int i = 0; defaultValue != null && i < items.size(); i++) {
            Object item = items.get(i);
            if (defaultValue.equals(item) || defaultValue.toString().equals(WheelView.textOf(item))) {
                position = i;
                break;
            }
        }
        wheelView.setDefaultPosition(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        if (listener != null && wheelView.getCurrentPosition() >= 0) {
            listener.onOption(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
        }
    }
}
