/*
 * Horizontal saturation slider: a bar shaded from the picked hue at zero saturation on the left to
 * full saturation on the right, with a round thumb, tinted side caps and a pill-shaped outline.
 * Each color broadcast from ColorListenerHub rebuilds the gradient for that color's hue and moves
 * the thumb to the color's saturation. Dragging broadcasts the thumb's 0..1 position as a
 * saturation change. The bar bounds are set only in onSizeChanged, so the last saturation is kept
 * and replayed when the size changes. The view stays registered with the hub from init until it is
 * detached.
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

class ColorSaturationAdjustView extends View implements ColorChangeListener {
    private int thumbRadius;
    private int barWidth;
    private int[] gradientColors;
    private int barRight;
    private int thumbY;
    private float thumbX;
    private int barLeft;
    private Paint barPaint;
    private Paint thumbPaint;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private int padding;
    private LinearGradient gradient;
    private Paint ringPaint;
    /**
     * Last saturation, set by a color broadcast or a drag. It stays null until the first of these,
     * so onSizeChanged keeps the starting thumb position.
     */
    private Float appliedSaturation;

    public ColorSaturationAdjustView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A touch left of the bar, such as x = 5, becomes barLeft, so onTouchEvent reports a
     * saturation of 0.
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
        // Waits for a real width. onSizeChanged calls this again once the bar bounds exist.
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

    private int[] saturationGradient(int hueColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(hueColor, hsv);

        // 256 stops take their hue and brightness from the input. The last stop has saturation
        // 255/255, about 1.
        int[] colors = new int[256];
        for (int i = 0; i < 256; i++) {
            // saturation in steps of 1/255
            hsv[1] = 0.003921569f * i;
            colors[i] = Color.HSVToColor(hsv);
        }

        return colors;
    }

    private int withSaturation(int color, float saturation) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = saturation;
        return Color.HSVToColor(hsv);
    }

    private int fullColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = 1.0f;
        hsv[2] = 1.0f;
        return Color.HSVToColor(hsv);
    }

    private float saturationOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[1];
    }

    private void init() {
        // The bar shows a red hue until the first color broadcast arrives.
        gradientColors = saturationGradient(Color.RED);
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

        thumbX = padding + thumbRadius;

        leftDrawable = getContext().getDrawable(R.drawable.color_adjust_view_left_space_bkg);
        rightDrawable = getContext().getDrawable(R.drawable.color_adjust_view_right_space_bkg);

        ColorListenerHub.getInstance()
                .addListener(this);
    }

    private void applyColor(int pickedColor) {
        // fullColor drops the picked color's own saturation and brightness, so the bar always
        // shows the hue at full brightness.
        gradientColors = saturationGradient(fullColor(pickedColor));

        // The left cap takes the zero-saturation end, which is white because brightness is 1. The
        // right cap takes the full-saturation end.
        leftDrawable.setTint(withSaturation(fullColor(pickedColor), 0.0f));

        rightDrawable.setTint(withSaturation(fullColor(pickedColor), 1.0f));
        updateGradient();
        float openPosition = saturationOf(pickedColor);
        appliedSaturation = openPosition;
        // Example: at width 500 (barLeft 30, barWidth 440), a saturation of 0.5 puts the thumb at
        // 250.
        thumbX = openPosition * barWidth + barLeft;
        clampThumbX(thumbX);
        invalidate();
    }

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

        leftDrawable.setBounds(0, 0, barLeft, getHeight());
        leftDrawable.draw(canvas);

        rightDrawable.setBounds(barRight, 0, getWidth(), getHeight());
        rightDrawable.draw(canvas);

        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);

        canvas.drawCircle(thumbX, thumbY, thumbRadius + thumbPaint.getStrokeWidth() / 2, ringPaint);

        canvas.drawCircle(thumbX, thumbY, thumbRadius - thumbPaint.getStrokeWidth() / 2, ringPaint);

        canvas.drawRoundRect(ringPaint.getStrokeWidth(), ringPaint.getStrokeWidth(), getWidth() - ringPaint.getStrokeWidth(), getHeight() - ringPaint.getStrokeWidth(), getHeight() / 2, getHeight() / 2, ringPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        barWidth = (int) ((double) getWidth() * 0.88);
        barLeft = (int) ((double) getWidth() * 0.06);
        barRight = (int) ((double) getWidth() * 0.94);
        updateGradient();
        if (appliedSaturation != null) {
            clampThumbX(appliedSaturation * barWidth + barLeft);
        }

        thumbY = h / 2;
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
                // Example: x = 250 with barLeft 30 and barWidth 440 gives 0.5, which is sent
                // unchanged as the new saturation.
                float ratio = Math.max(0f, Math.min(1f, (thumbX - barLeft) / barWidth));
                appliedSaturation = ratio;
                ColorListenerHub.getInstance()
                        .notifySaturationChanged(ratio);
                invalidate();
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ColorListenerHub.getInstance().removeListener(this);
    }
}
