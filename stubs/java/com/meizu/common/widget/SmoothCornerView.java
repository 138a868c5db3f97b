// Stand-in for the vendor's com.meizu.common.widget.SmoothCornerView, which no registry serves: a
// frame whose children are clipped to its rounded corners.
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class SmoothCornerView extends FrameLayout {

    public SmoothCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float radius = 16 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
