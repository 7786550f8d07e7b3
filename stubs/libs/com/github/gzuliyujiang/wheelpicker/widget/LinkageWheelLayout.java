// Stand-in for AndroidPicker's LinkageWheelLayout (com.github.gzuliyujiang.wheelpicker.widget,
// library not served): three wheels side by side; turning one refills the wheels after it from the
// LinkageProvider. Default values are found through the provider's find*Index.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class LinkageWheelLayout extends LinearLayout {
    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private LinkageProvider provider;
    private Object firstValue, secondValue, thirdValue;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        for (WheelView w : new WheelView[]{firstWheelView, secondWheelView, thirdWheelView}) {
            addView(w, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        firstWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond(false));
        secondWheelView.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird(false));
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
        firstWheelView.setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        thirdWheelView.setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        firstWheelView.setData(provider.provideFirstData());
        firstWheelView.setDefaultPosition(provider.findFirstIndex(firstValue));
        fillSecond(true);
    }

    public void setDefaultValue(Object first, Object second, Object third) {
        firstValue = first;
        secondValue = second;
        thirdValue = third;
        if (provider != null) setData(provider);
    }

    private void fillSecond(boolean defaults) {
        int first = firstWheelView.getCurrentPosition();
        secondWheelView.setData(provider.linkageSecondData(first));
        if (defaults) secondWheelView.setDefaultPosition(provider.findSecondIndex(first, secondValue));
        fillThird(defaults);
    }

    private void fillThird(boolean defaults) {
        if (!provider.thirdLevelVisible()) return;
        int first = firstWheelView.getCurrentPosition(), second = secondWheelView.getCurrentPosition();
        thirdWheelView.setData(provider.linkageThirdData(first, second));
        if (defaults) thirdWheelView.setDefaultPosition(provider.findThirdIndex(first, second, thirdValue));
    }
}
