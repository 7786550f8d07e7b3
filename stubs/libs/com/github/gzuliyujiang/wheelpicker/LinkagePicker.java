// Stand-in for AndroidPicker's LinkagePicker (com.github.gzuliyujiang.wheelpicker, library not
// served): up to three linked wheels in a bottom dialog; subclasses read the choice in onOk().
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

public class LinkagePicker extends ModalDialog {
    private final LinkageWheelLayout wheelLayout;

    public LinkagePicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        setBodyView(wheelLayout);
    }

    public final LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setData(LinkageProvider provider) {
        wheelLayout.setData(provider);
    }

    public void setDefaultValue(Object first, Object second, Object third) {
        wheelLayout.setDefaultValue(first, second, third);
    }
}
