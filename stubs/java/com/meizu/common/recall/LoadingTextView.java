// Stand-in for the vendor's com.meizu.common.recall.LoadingTextView, which no registry serves: a text of
// work in progress ("Installing") followed by dots that come and go while it is shown.
package com.meizu.common.recall;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoadingTextView extends AppCompatTextView {

    private static final long DOT_INTERVAL_MS = 400;

    private CharSequence mLoadText = "";
    private int mDots;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mDots = (mDots + 1) % 4;
            showText();
            postDelayed(this, DOT_INTERVAL_MS);
        }
    };

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadText(CharSequence text) {
        mLoadText = text == null ? "" : text;
        mDots = 0;
        showText();
    }

    private void showText() {
        setText(mLoadText + "...".substring(0, mDots));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(mTick, DOT_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
