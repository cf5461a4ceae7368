// Stand-in for the AndroidPicker WheelPicker library, which no registry here serves: hour, minute
// and second wheels of a 24-hour clock, each followed by its label.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class TimeWheelLayout extends LinearLayout {
    private final NumberPicker hourWheel;
    private final NumberPicker minuteWheel;
    private final NumberPicker secondWheel;
    private final TextView hourLabel;
    private final TextView minuteLabel;
    private final TextView secondLabel;

    public TimeWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        hourWheel = wheel(23);
        hourLabel = label();
        minuteWheel = wheel(59);
        minuteLabel = label();
        secondWheel = wheel(59);
        secondLabel = label();
    }

    private NumberPicker wheel(int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setFormatter(value -> String.format("%02d", value));
        addView(wheel);
        return wheel;
    }

    private TextView label() {
        TextView label = new TextView(getContext());
        addView(label);
        return label;
    }

    /** 0: hours and minutes; any other mode shows the seconds too. */
    public void setTimeMode(int mode) {
        // In the library, modes 2 and 3 give a 12-hour clock, but this stub keeps every mode on 24
        // hours, with the hour wheel running from 0 to 23, and only decides whether the seconds
        // show.
        int seconds = mode == 0 ? View.GONE : View.VISIBLE;
        secondWheel.setVisibility(seconds);
        secondLabel.setVisibility(seconds);
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setValue(time.getHour());
        minuteWheel.setValue(time.getMinute());
        secondWheel.setValue(time.getSecond());
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        hourLabel.setText(hour);
        minuteLabel.setText(minute);
        secondLabel.setText(second);
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public int getSelectedSecond() {
        return secondWheel.getValue();
    }
}
