/*
 * Wraps another drawable and draws it twice per frame: once with no colour filter after
 * helper.clipShadow, then with the tint filter after helper.clipContent. Bounds go to both the
 * helper and the wrapped drawable, and the intrinsic size is the wrapped drawable's.
 */
package com.common.advertise.plugin.views.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class TintedDrawable extends Drawable {
    private final ShadowLayerHelper helper = ShadowLayerHelper.create();
    private final Drawable drawable;
    private ColorFilter colorFilter;
    private float shadowAlpha;

    public TintedDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Tint shorthand using MULTIPLY. Both tint methods return this, so calls can be chained.
     */
    public TintedDrawable tint(@ColorInt int tintColor) {
        return this.tintWithMode(tintColor, PorterDuff.Mode.MULTIPLY);
    }

    public TintedDrawable tintWithMode(@ColorInt int tintColor, PorterDuff.Mode tintMode) {
        colorFilter = new PorterDuffColorFilter(tintColor, tintMode);
        return this;
    }

    public void setShadowAlpha(float shadowAlpha) {
        this.shadowAlpha = shadowAlpha;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The shadow alpha is handed to the helper on each draw, so a change from setShadowAlpha
        // shows on the next frame.
        helper.setShadowAlpha(shadowAlpha);
        // draw a shadow
        canvas.save();
        helper.clipShadow(canvas);
        // The wrapped drawable still carries the tint from the previous frame's second pass, so it
        // is cleared first. Each pass sits in its own save/restore, so the second clip does not
        // intersect the first. Before any tint call colorFilter is null, and both passes draw
        // untinted.
        drawable.setColorFilter(null /* clear */);
        drawable.draw(canvas);
        canvas.restore();
        // draw a tinted drawable
        canvas.save();
        helper.clipContent(canvas);
        drawable.setColorFilter(colorFilter);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // The helper and the wrapped drawable receive the same bounds before the superclass
        // handles the change.
        helper.setBounds(bounds);
        drawable.setBounds(bounds);
        super.onBoundsChange(bounds);
    }

}
