// Stand-in for the vendor's com.meizu.common.widget.ContentToastLayout, which no registry serves: the
// content of a toast, its text on a rounded dark plate.
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContentToastLayout extends LinearLayout {

    private final TextView mTextView;
    private int mToastType;

    public ContentToastLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable plate = new GradientDrawable();
        plate.setColor(0xE6333333);
        plate.setCornerRadius(20 * density);
        setBackground(plate);
        int padding = (int) (12 * density);
        setPadding(2 * padding, padding, 2 * padding, padding);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        addView(mTextView);
    }

    /** The kind of toast (the code shows plain text ones, type 2). */
    public void setToastType(int type) {
        mToastType = type;
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }
}
