// Stand-in for the TitleBar library, which no registry here serves: a bar whose left view is the
// back control and shows the left title.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {
    private final TextView leftView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(32, 0, 32, 0);
        leftView.setTextColor(Color.rgb(0x22, 0x22, 0x22));
        leftView.setTextSize(18);
        leftView.setText("‹");
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TitleBar setLeftTitle(CharSequence title) {
        leftView.setText("‹  " + title);
        return this;
    }
}
