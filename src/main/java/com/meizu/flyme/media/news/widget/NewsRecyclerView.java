/*
 * MzRecyclerView subclass whose two-argument constructor delegates with no default style
 * attribute, and whose touch interception returns the superclass decision unchanged.
 */
package com.meizu.flyme.media.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import flyme.support.v7.widget.MzRecyclerView;

public class NewsRecyclerView extends MzRecyclerView {

    public NewsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The superclass alone decides whether this gesture is taken from the children.
        boolean handle = super.onInterceptTouchEvent(e);
        return handle;
    }

    public void setInterceptTouchListener(InterceptTouchListener interceptTouchListener) {
    }

    public interface InterceptTouchListener {}
}
