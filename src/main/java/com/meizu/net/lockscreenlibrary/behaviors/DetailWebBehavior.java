/*
 * Moves a WebView inside a CoordinatorLayout by first sliding it with translationY, kept between
 * mMaxScroll and 0, and scrolling its own content only once that slide is back at 0. Nested
 * scrolls are taken only when isAdViewChild accepts the direct target child, and unconsumed
 * distance moves the translation before any remainder scrolls the view. The scroll hook checks
 * whether the page sits at an edge: if so it shifts the translation and re-dispatches the distance
 * through the parent's nested-scroll callbacks, otherwise the WebView scrolls itself.
 */
package com.meizu.net.lockscreenlibrary.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class DetailWebBehavior extends BaseDetailBehavior {

    private static final String TAG = "WebDetailBehavior";

    public DetailWebBehavior() {
        super();
    }

    public DetailWebBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * webView 是否已到达可交由外层处理的位置
     * 1、内容向上滚动：当前 view 已有上移的位移时返回 true
     * 2、内容向下滚动：已到底部或超过底部时返回 true，并修正到底部
     *
     * @param target
     * @param isContentToTop
     * @return
     */
    private boolean isWebViewCanScroll(WebView target, boolean isContentToTop) {
        boolean isAtTopOrBottom = false;
        if (isContentToTop) {
            // isContentToTop 为 true 表示手指由底部向上拖动，页面内容向上滚动
            isAtTopOrBottom = target.getTranslationY() < 0;
        } else {
            // false 手指由上往下，页面内容向下滚动，当前滚动条距离
            int currentPositionY = target.getScrollY();
            // 滚动最大距离 （内容总高度*内容缩放值）-（显示区域高度） ；因为此处的顶部是按照内容的大小
            int bottomPositionY = (int) (target.getContentHeight() * target.getScale())
                    - target.getHeight();
            // 已经到底或者查过底直接不可滚动
            if (currentPositionY >= bottomPositionY) {
                // Pins an over-scrolled page back to the last valid offset; e.g. content height
                // 1000 at scale 2.0 in a 1500 px view gives a bottom of 500, so a scrollY of 520
                // becomes 500 and true is returned.
                target.setScrollY(bottomPositionY);
                isAtTopOrBottom = true;
            }
        }
        return isAtTopOrBottom;
    }

    @Override
    public void onNestedScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final View child,
                               @NonNull final View target,
                               final int dxConsumed, final int dyConsumed,
                               final int dxUnconsumed, final int dyUnconsumed, final int type) {
        // 手指向上滑动 dyUnconsumed>0  手指向下滑动 dyUnconsumed<0
        // 此处不能使用 dyConsumed,dxConsumed是已消耗的
        int translateY = (int) (child.getTranslationY() - dyUnconsumed);
        // The new offset is kept at or below 0 and at or above mMaxScroll, and the int cast drops
        // any fraction; e.g. translation -20 with dyUnconsumed 30 gives -50, kept unless
        // mMaxScroll is greater than -50.
        if (translateY > 0) {
            translateY = 0;
        }
        if (translateY < mMaxScroll) {
            translateY = mMaxScroll;
        }
        child.setTranslationY(translateY);

        // Content scrolling resumes only when the view is fully back at 0; a negative scrollY is
        // reset to 0 and this event's distance is dropped.
        if (child.getTranslationY() == 0) {
            // 滚到顶部，还得继续滚动
            if (child.getScrollY() < 0) {
                child.setScrollY(0);
                return;
            }
            child.scrollBy(0, dyUnconsumed);
        }
    }

    /**
     * 仅当 directTargetChild 为广告 view 时接受嵌套滚动
     *
     * @param coordinatorLayout
     * @param child
     * @param directTargetChild
     * @param target
     * @param nestedScrollAxes
     * @return
     */
    @Override
    public boolean onStartNestedScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final View child,
                                       @NonNull final View directTargetChild, @NonNull final View target,
                                       final int nestedScrollAxes, final int type) {
        // nestedScrollAxes and type are not consulted, so the answer depends on the direct target
        // child alone.
        return isAdViewChild(directTargetChild);
    }

    /**
     * 加速滚动
     *
     * @param parent     CoordinatorLayout
     * @param child      ad view
     * @param dy         滚动距离，dy > 0 手指向上滚动
     */
    @Override
    protected void scroll(final CoordinatorLayout parent, final View child,
                          final int dy) {
        // Negative dy counts as content moving toward the top; the cast requires child to be a
        // WebView.
        boolean isContentToTop = dy < 0;
        if (isWebViewCanScroll((WebView) child, isContentToTop)) {
            // 广告内容可以滚动
            int translateY = (int) (child.getTranslationY() - dy);
            // Same bounds as onNestedScroll: the floor at mMaxScroll is applied here, the ceiling
            // at 0 in the setter.
            if (translateY < mMaxScroll) {
                translateY = mMaxScroll;
            }
            child.setTranslationY(translateY > 0 ? 0 : translateY);
            // 调用内部嵌套的滚动处理
            parent.onStartNestedScroll(child, null, dy);
            // Together with the start call above, this re-sends dy as wholly unconsumed vertical
            // distance to the parent's behaviors; CoordinatorLayout passes onNestedScroll only to
            // behaviors that accepted the start, hence that order.
            parent.onNestedScroll(child, 0, 0, 0, dy);
            return;
        }
        // 内容不不能滚动/达到顶部/底部
        if (child.getScrollY() < 0) {
            // Away from an edge the WebView scrolls itself; a negative scrollY is snapped to 0 and
            // the step ends.
            child.setScrollY(0);
            return;
        }
        child.scrollBy(0, dy);
    }

}
