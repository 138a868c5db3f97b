package com.meizu.net.lockscreenlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rounded rectangle, with a hairline stroke along the
 * rounded edge so light pictures keep a visible border.
 */
public class RoundCornerStrokeImageView extends AppCompatImageView {

    /** 10 % black. */
    private static final int STROKE_COLOR = 0x1A000000;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadiusX;
    private int mRadiusY;

    public RoundCornerStrokeImageView(Context context) {
        super(context);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(STROKE_COLOR);
        mStrokePaint.setStrokeWidth(1);
    }

    /**
     * Corner radii in px, along x and along y.
     */
    public void setRadius(int radiusX, int radiusY) {
        mRadiusX = radiusX;
        mRadiusY = radiusY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadiusX, mRadiusY, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        float half = mStrokePaint.getStrokeWidth() / 2;
        mRect.inset(half, half);
        canvas.drawRoundRect(mRect, mRadiusX, mRadiusY, mStrokePaint);
    }
}
