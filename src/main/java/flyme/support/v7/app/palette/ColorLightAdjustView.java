/*
 * Horizontal brightness slider: a bar shaded from white at the left to black at the right, with a
 * round thumb, side caps and a pill-shaped outline. It listens to the shared ColorListenerHub, and
 * each broadcast color moves the thumb to that color's HSV brightness. Dragging the thumb
 * broadcasts a value change, from 1 at the left end down to 0 at the right. The bar bounds exist
 * only after onSizeChanged, so the last brightness is kept and the thumb is placed again when the
 * size changes. The view registers with the hub in init and unregisters when detached.
 */
package flyme.support.v7.app.palette;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import flyme.support.v7.appcompat.R;

import utils.DisplayUtils;

class ColorLightAdjustView extends View implements ColorChangeListener {
    private Drawable rightDrawable;
    private int padding;
    private int thumbRadius;
    private int barWidth;
    private int[] gradientColors;
    private int barRight;
    private int thumbY;
    private Drawable leftDrawable;
    private float thumbX;
    private int barLeft;
    private Paint barPaint;
    private Paint thumbPaint;
    private LinearGradient gradient;
    private Paint ringPaint;
    /**
     * Last brightness, set by a color broadcast or a drag. It stays null until the first of these,
     * so onSizeChanged leaves the starting thumb position alone.
     */
    private Float appliedBrightness;

    public ColorLightAdjustView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The three bar bounds are truncated separately, so they do not add up exactly. At width 333,
     * barLeft 19 plus barWidth 293 gives 312, while barRight is 313.
     */
    private void clampThumbX(float rawX) {
        thumbX = rawX;
        if (thumbX <= barLeft) {
            thumbX = barLeft;
        }
        if (thumbX >= barRight) {
            thumbX = barRight;
        }
    }

    private void updateGradient() {
        // A zero width would put both gradient ends at 0, so the gradient waits. onSizeChanged
        // calls this again once the bar bounds exist.
        if (getWidth() > 0) {
            gradient = new LinearGradient(
                    barLeft, 0f,
                    barRight, 0f,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP
            );
            barPaint.setShader(gradient);
        }
    }

    private int[] defaultGradientColors() {
        return new int[]{
                Color.WHITE,   // fully bright (left)
                Color.BLACK    // dark (right)
        };
    }

    private float brightnessOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    private void init() {
        gradientColors = defaultGradientColors();
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth((int) DisplayUtils.dpToPx(4, getContext()));
        thumbPaint.setColor(Color.WHITE);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DisplayUtils.dpToPx(1, getContext()));
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.fd_sys_color_outline_variant_default));

        thumbRadius = (int) DisplayUtils.dpToPx(14, getContext());

        padding = (int) DisplayUtils.dpToPx(8, getContext());

        // Starting thumb position, used before any size or color is known.
        thumbX = padding + thumbRadius;

        leftDrawable = getContext().getDrawable(R.drawable.color_adjust_view_left_space_bkg);
        rightDrawable = getContext().getDrawable(R.drawable.color_adjust_view_right_space_bkg);

        // Registered until the view leaves its window (onDetachedFromWindow).
        ColorListenerHub.getInstance()
                .addListener(this);
    }

    private void applyColor(int pickedColor) {
        // The caps match the white and black gradient ends whatever color was picked.
        leftDrawable.setTint(Color.WHITE);
        rightDrawable.setTint(Color.BLACK);
        float brightness = brightnessOf(pickedColor);
        appliedBrightness = brightness;
        // full brightness sits at the left end of the bar
        thumbX = barWidth * (1f - brightness) + barLeft;
        clampThumbX(thumbX);
        invalidate();
    }

    /**
     * This view's own value broadcasts come back to it through the hub, and it takes no action on
     * them.
     */
    @Override
    public void onValueChanged(float openPosition) {
    }

    @Override
    public void onColorChanged(int selectedColor) {
        applyColor(selectedColor);
    }

    @Override
    public void onSaturationChanged(float saturation) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(barLeft, 0, barRight, getHeight(), barPaint);

        // The caps fill the 6% margins on each side of the bar.
        leftDrawable.setBounds(0, 0, barLeft, getHeight());
        leftDrawable.draw(canvas);

        rightDrawable.setBounds(barRight, 0, getWidth(), getHeight());
        rightDrawable.draw(canvas);

        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);

        // Thin outlines traced at the outer and inner edges of the thumb's white stroke.
        canvas.drawCircle(thumbX, thumbY, thumbRadius + thumbPaint.getStrokeWidth() / 2, ringPaint);

        canvas.drawCircle(thumbX, thumbY, thumbRadius - thumbPaint.getStrokeWidth() / 2, ringPaint);

        // The outline is inset by its own stroke width. A corner radius of half the height makes
        // both ends fully round.
        canvas.drawRoundRect(ringPaint.getStrokeWidth(), ringPaint.getStrokeWidth(), getWidth() - ringPaint.getStrokeWidth(), getHeight() - ringPaint.getStrokeWidth(), getHeight() / 2, getHeight() / 2, ringPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        barWidth = (int) ((double) getWidth() * 0.88);
        barLeft = (int) ((double) getWidth() * 0.06);
        barRight = (int) ((double) getWidth() * 0.94);
        updateGradient();
        if (appliedBrightness != null) {
            clampThumbX(barWidth * (1f - appliedBrightness) + barLeft);
        }

        thumbY = (int) ((float) h / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag. ACTION_DOWN then falls
                // through, so the first touch also moves the thumb.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:

                clampThumbX(event.getX());
                // The ratio is flipped because the left end is full brightness. With barLeft 30
                // and barWidth 440, x = 140 gives a ratio of 0.25 and a broadcast value of 0.75.
                float ratio = Math.max(0f, Math.min(1f, (thumbX - barLeft) / barWidth));
                float saturation = 1f - ratio;
                appliedBrightness = saturation;
                ColorListenerHub.getInstance()
                        .notifyValueChanged(saturation);
                invalidate();
                break;
        }

        // Returning true for every action, including up and cancel, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ColorListenerHub.getInstance().removeListener(this);
    }
}
