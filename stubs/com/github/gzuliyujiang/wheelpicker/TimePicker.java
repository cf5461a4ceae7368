// Stand-in for the AndroidPicker WheelPicker library, which no registry here serves: a dialog with
// a TimeWheelLayout whose confirm button reports the wheels' values.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends Dialog {
    private final TimeWheelLayout wheelLayout;
    private OnTimePickedListener onTimePickedListener;

    public TimePicker(Activity activity) {
        super(activity);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        wheelLayout = new TimeWheelLayout(activity);
        body.addView(wheelLayout);
        // The library's dialog also shows a title and a cancel button; this stub adds only this
        // confirm button.
        Button ok = new Button(activity);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (onTimePickedListener != null) {
                onTimePickedListener.onTimePicked(wheelLayout.getSelectedHour(),
                        wheelLayout.getSelectedMinute(), wheelLayout.getSelectedSecond());
            }
            dismiss();
        });
        body.addView(ok);
        setContentView(body);
    }

    /** The width of the wheels, in dp. */
    public void setBodyWidth(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        wheelLayout.setLayoutParams(new LinearLayout.LayoutParams((int) (dp * density),
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        onTimePickedListener = listener;
    }
}
