// Stand-in for the AndroidPicker WheelPicker library, which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
