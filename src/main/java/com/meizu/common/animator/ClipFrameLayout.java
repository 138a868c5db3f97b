/*
 * A FrameLayout that draws its children normally and then, when clipEnabled is set, erases the
 * rectangles in clipRect and in the left/right pair. It does this by painting them with a CLEAR
 * xfermode paint. The left and right rectangles act only together.
 */
package com.meizu.common.animator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

public class ClipFrameLayout extends FrameLayout {

    private static final Interpolator interpolator = PathInterpolatorCompat.create(0.12f, 0f, 0.20f, 1f);

    private RectF clipRect; // 要裁剪的区域
    private RectF leftClipRect;
    private RectF rightClipRect;
    private boolean clipEnabled; // 是否启用裁剪
    private Paint paint;

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this a ViewGroup is marked as not drawing itself, and the draw override that
        // erases the clip areas would be skipped.
        setWillNotDraw(false);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0x00000000); // 透明颜色
        // CLEAR erases the pixels under the shape instead of blending a colour, so the transparent
        // colour above has no visible effect.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first so the clearing afterwards removes their pixels too.
        super.draw(canvas);
        if (clipEnabled){
            if (clipRect != null) {
                canvas.drawRect(clipRect, paint);
            }
            // If only one side rectangle is set, neither side is cleared.
            if (leftClipRect != null && rightClipRect != null) {
                canvas.drawRect(leftClipRect, paint);
                canvas.drawRect(rightClipRect, paint);
            }
        }
    }
}
