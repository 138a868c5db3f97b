// Stand-in for the vendor's MzPressAnimationDrawable (com.meizu.common.animator), which no registry serves: a list
// item's background whose press effect is a translucent dark shape with rounded corners, drawn while the item is
// pressed.
package com.meizu.common.animator;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class MzPressAnimationDrawable extends Drawable {
    private static final int PRESS_COLOR = 0x1F000000;
    private static final float CORNER_RADIUS_DP = 8f;

    protected int boundsWidth;
    private final MaterialShapeDrawable pressDrawable = new MaterialShapeDrawable();
    private float cornerRadius;
    private boolean pressed;

    public MzPressAnimationDrawable() {
        pressDrawable.setTint(PRESS_COLOR);
    }

    public boolean isImmersive() {
        return false;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public MaterialShapeDrawable getPressDrawable() {
        return pressDrawable;
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);
        cornerRadius = CORNER_RADIUS_DP * r.getDisplayMetrics().density;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (pressed) {
            pressDrawable.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        boundsWidth = bounds.width();
        pressDrawable.setBounds(bounds);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(@NonNull int[] state) {
        boolean nowPressed = false;
        for (int s : state) {
            nowPressed |= s == android.R.attr.state_pressed;
        }
        if (nowPressed == pressed) {
            return false;
        }
        pressed = nowPressed;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        pressDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        pressDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
