package com.meizu.net.lockscreenlibrary.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

/**
 * Base of the detail page behaviors. The child may be moved up by at most its top offset in the
 * CoordinatorLayout (mMaxScroll is that offset, negative), so it can cover what lies above it.
 * A fling on the child is run by a scroller and handed to the subclass frame by frame through
 * scroll().
 */
public abstract class BaseDetailBehavior extends CoordinatorLayout.Behavior<View> {

    protected int mMaxScroll;

    private WeakReference<View> mChildRef;
    private OverScroller mScroller;
    private FlingRunnable mFlingRunnable;

    public BaseDetailBehavior() {
        super();
    }

    public BaseDetailBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        mChildRef = new WeakReference<>(child);
        mMaxScroll = -child.getTop();
        return true;
    }

    /**
     * Whether view is the child this behavior is attached to.
     */
    protected boolean isAdViewChild(View view) {
        return mChildRef != null && view != null && mChildRef.get() == view;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child,
                                         @NonNull MotionEvent ev) {
        // A touch stops a running fling.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                    @NonNull View target, float velocityX, float velocityY) {
        // Only called for a nested scroll the subclass accepted in onStartNestedScroll.
        if (mScroller == null) {
            mScroller = new OverScroller(child.getContext());
        }
        stopFling(child);
        mScroller.fling(0, 0, 0, Math.round(velocityY), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        mFlingRunnable = new FlingRunnable(coordinatorLayout, child);
        ViewCompat.postOnAnimation(child, mFlingRunnable);
        return true;
    }

    private void stopFling(View child) {
        if (mFlingRunnable != null) {
            child.removeCallbacks(mFlingRunnable);
            mFlingRunnable = null;
        }
        if (mScroller != null && !mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    /**
     * Moves the child or its content by dy (dy > 0: the finger moves up).
     */
    protected abstract void scroll(CoordinatorLayout parent, View child, int dy);

    private class FlingRunnable implements Runnable {
        private final CoordinatorLayout mParent;
        private final View mChild;
        private int mLastY;

        FlingRunnable(CoordinatorLayout parent, View child) {
            mParent = parent;
            mChild = child;
        }

        @Override
        public void run() {
            if (mScroller == null || !mScroller.computeScrollOffset()) {
                return;
            }
            int y = mScroller.getCurrY();
            int dy = y - mLastY;
            mLastY = y;
            if (dy != 0) {
                scroll(mParent, mChild, dy);
            }
            if (mFlingRunnable == this) {
                ViewCompat.postOnAnimation(mChild, this);
            }
        }
    }
}
