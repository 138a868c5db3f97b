/*
 * A NestedScrollView that takes over a vertical drag only when the child with id ad_container can
 * no longer scroll in that direction. Until then the drag goes to that child. The last touch y is
 * kept between events to find the drag direction. Exceptions in touch handling are caught and
 * printed, and the event is then treated as not handled.
 */
package com.meizu.net.lockscreenlibrary.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.meizu.net.lockscreenlibrary.R;

public class CustomScrollView extends NestedScrollView {

    private int mLastY = 0;
    public CustomScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 拖动时，若 ad_container 在拖动方向上已无法继续滚动，则由本控件拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        try {
            int y = (int) ev.getY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The superclass sees DOWN so it records the initial touch state, but its
                    // result is ignored and false is returned, which leaves the down event with
                    // the children.
                    super.onInterceptTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A positive diff means the finger moves down. For example, a last y of 400
                    // and a current y of 430 give 30, which intercepts only if the container
                    // cannot scroll further up (-1).
                    int diff = y - mLastY;
                    View bannerView = findViewById(R.id.ad_container);
                    if (bannerView == null) {
                        // Without the container, every move is intercepted, and mLastY is not
                        // updated on this path.
                        return true;
                    }
                    boolean isTopChild = diff > 0 && !bannerView.canScrollVertically(-1);
                    boolean isBottomChild = diff < 0 && !bannerView.canScrollVertically(1);
                    if (isTopChild || isBottomChild) {
                        intercept = true;
                    }
                    break;
            }
            // Updated on every handled event, including non-intercepted moves, so each diff covers
            // only the latest step.
            mLastY = y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
