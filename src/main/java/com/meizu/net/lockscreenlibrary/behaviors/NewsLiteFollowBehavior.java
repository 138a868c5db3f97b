/*
 * Makes its child follow the news_lite_layout view up from the screen bottom, fading in as that
 * view rises.
 */
package com.meizu.net.lockscreenlibrary.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;

/**
 * 跟随 news_lite_layout 移动并渐变透明度
 */

public class NewsLiteFollowBehavior extends CoordinatorLayout.Behavior {
    private int mViewOriginY = 0;

    public NewsLiteFollowBehavior() {
        super();
    }

    public NewsLiteFollowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.news_lite_layout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Keeps the child's layout top as its resting position; setY below changes only
        // translation, so getTop stays put.
        if (mViewOriginY == 0 || mViewOriginY != child.getTop()) {
            mViewOriginY = child.getTop();
        }
        // 不同底部的参数值
        int top = Utility.getScreenHeight() - dependency.getTop();
        int followMaxDistance = child.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.common_50dp);
        // 达到距离时候开始跟随
        if (top >= 0 && top < followMaxDistance) {
            float alpha = 1.0f - top * 1.0f / followMaxDistance;
            child.setY(mViewOriginY - top);
            child.setAlpha(alpha);
        } else {
            child.setAlpha(0.0f);
        }
        return true;
    }

}
