/*
 * Circular hue picker: a thick ring shaded through all hues, a white thumb held on that ring and a
 * filled center disc showing the current color. Dragging on the ring picks a hue at full
 * saturation and brightness. That hue is combined with the stored saturation and brightness,
 * painted in the center and broadcast through ColorListenerHub to the slider views. The sliders
 * broadcast saturation and brightness back, and these recolor the center from the stored hue.
 * Angles use screen coordinates, starting at 0 degrees to the right and rising clockwise, so the
 * sweep gradient, colorAt and the thumb placement agree.
 */
package flyme.support.v7.app.palette;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import flyme.support.v7.appcompat.R;

import utils.DisplayUtils;

class ColorPickerView extends View implements ColorChangeListener {
    private int[] hueColors;
    private float saturation;
    private Paint ringPaint;
    private int centerX;
    private int centerY;
    private float thumbX;
    private float thumbY;
    private Paint thumbPaint;
    private int thumbRadius;
    private int radius;
    /**
     * The hue at full saturation and brightness that the sliders modify. -1 means nothing has been
     * chosen yet and triggers the default in onSizeChanged.
     */
    private int selectedColor;
    private Paint outlinePaint;
    private Paint centerPaint;
    private int centerRadius;
    private float value;

    public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.selectedColor = -1;
        init();
    }

    /**
     * The saturation field becomes HSV saturation and the argument becomes brightness.
     * onValueChanged passes the new brightness here.
     */
    private int withSaturation(int color, float saturation) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = this.saturation;
        hsv[2] = saturation;
        return Color.HSVToColor(hsv);
    }

    /**
     * The mirror of withSaturation: the argument becomes HSV saturation and the value field
     * supplies brightness.
     */
    private int withValue(int color, float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = value;
        hsv[2] = this.value;
        return Color.HSVToColor(hsv);
    }

    // Moves the thumb along the line through the center onto the ring
    private PointF moveThumb(double distance) {
        // deltaX holds the vertical gap and deltaY the horizontal one, and each is paired with the
        // matching coordinate below.
        float deltaX = Math.abs(thumbY - centerY);
        float deltaY = Math.abs(thumbX - centerX);
        // Shifts the touch point by radius minus distance along the ray from the center, outward
        // or inward, so it lands on the ring. Example: center (300, 300), radius 240, touch at
        // (300, 400): distance is 100, so thumbY moves by 100 / 100 * 140 = 140 to 540.
        double newRadius = radius - distance;
        double nextX = deltaY / distance * newRadius;
        double nextY = deltaX / distance * newRadius;
        // Each direction is the sign (-1, 0 or 1) of the offset from the center on that axis.
        int directionX = thumbY < centerY ? -1 : (!((thumbY > centerY ? 1 : 0) != 0) ? 0 : 1);
        int directionY = thumbX < centerX ? -1 : (!((thumbX > centerX ? 1 : 0) != 0) ? 0 : 1);
        thumbX = (float) ((double) thumbX + nextX * (double) directionY);
        thumbY = (float) ((double) thumbY + nextY * (double) directionX);
        return new PointF(thumbX, thumbY);
    }

    private void drawCenter(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, centerRadius, centerPaint);
    }

    private void drawRing(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
    }

    private void drawThumb(Canvas canvas) {
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
    }

    private float hueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    private int hueToColor(float hueDegrees) {
        // Wraps any angle into 0..360, so -30 becomes 330.
        float nativeHue = ((hueDegrees % 360f) + 360f) % 360f;
        return Color.HSVToColor(new float[]{nativeHue, 1f, 1f});
    }

    private int fullBrightnessColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = 1.0f;
        hsv[2] = 1.0f;
        return Color.HSVToColor(hsv);
    }

    private float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    private float saturationOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[1];
    }

    @SuppressLint("NewApi")
    private void init() {
        int ringThickness = (int) DisplayUtils.dpToPx(40, getContext());

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringThickness);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth((int) DisplayUtils.dpToPx(4, getContext()));
        thumbPaint.setColor(Color.WHITE);
        thumbRadius = (int) DisplayUtils.dpToPx(14, getContext());

        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(DisplayUtils.dpToPx(1, getContext()));
        outlinePaint.setColor(ContextCompat.getColor(getContext(), R.color.fd_sys_color_outline_variant_default));

        // 361 stops make the gradient end at 360 degrees, the same red it starts with, so the ring
        // closes without a seam.
        hueColors = new int[361];
        for (int i = 0; i < 361; i++) {
            float[] hsv = {i, 1f, 1f};
            hueColors[i] = Color.HSVToColor(hsv);
        }

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        centerPaint.setStyle(Paint.Style.FILL);
        centerRadius = (int) DisplayUtils.dpToPx(45, getContext());
        ColorListenerHub.getInstance()
                .addListener(this);
        saturation = 1.0f;
        value = 1.0f;
    }

    @Override
    public void onValueChanged(float openPosition) {
        this.value = openPosition;
        int colorPicked = withSaturation(selectedColor, openPosition);
        centerPaint.setColor(colorPicked);
        invalidate();
    }

    @Override
    public void onColorChanged(int selectedColor) {
    }

    @Override
    public void onSaturationChanged(float barPosition) {
        this.saturation = barPosition;
        int colorPicked = withValue(selectedColor, barPosition);
        centerPaint.setColor(colorPicked);
        invalidate();
    }

    public int colorAt(float x, float y) {
        int w = getWidth();
        int h = getHeight();
        float dx = x - w / 2;
        float dy = y - h / 2;

        // Angle of the point from the view center. atan2 returns -180..180, so negative angles are
        // shifted into 0..360.
        float h2 = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (h2 < 0) h2 += 360f;
        return Color.HSVToColor(new float[]{h2, 1f, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRing(canvas);
        drawThumb(canvas);
        drawCenter(canvas);

        canvas.drawCircle(centerX, centerY, centerRadius, outlinePaint);

        centerPaint.getColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        centerX = w / 2;
        centerY = h / 2;
        // Shrinks the radius by half the stroke so the whole ring fits inside the smaller
        // dimension. Example: 600 by 600 px with a 120 px stroke gives 300 - 60 = 240.
        radius = (int) (Math.min(centerX, centerY) - ringPaint.getStrokeWidth() / 2f);
        // Rebuilt on every size change because the gradient is anchored at the center.
        ringPaint.setShader(new SweepGradient(centerX, centerY, this.hueColors, null));
        if (selectedColor == -1) {

            // The default hue is 90 degrees, which puts the thumb straight below the center
            // because y grows downward.
            selectedColor = hueToColor(90);
            centerPaint.setColor(selectedColor);

            thumbX = (float) (centerX + radius * Math.cos(Math.toRadians(90)));
            thumbY = (float) (centerY + radius * Math.sin(Math.toRadians(90)));

            // Posted so that the broadcast runs after this layout pass instead of inside it.
            post(() -> ColorListenerHub.getInstance().notifyColorChanged(selectedColor));
        }
    }

    boolean touchingRing = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                thumbX = event.getX();
                thumbY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                // The hit test uses an annulus covering the drawn ring stroke, from radius minus
                // half the stroke width out to radius plus half the stroke width.
                double distCenter = Math.sqrt(Math.pow(Math.abs(thumbX - centerX), 2) + Math.pow(Math.abs(thumbY - centerY), 2));
                double tRadius = radius + ringPaint.getStrokeWidth() / 2f;
                double insideRadius = radius - ringPaint.getStrokeWidth() / 2f;
                // Kept for the whole gesture, so moves are ignored if the drag began off the ring.
                // A down event only moves the thumb; the first color broadcast comes with the
                // first move.
                touchingRing = !(distCenter < (insideRadius)) && !(distCenter > (tRadius));

                if (touchingRing) {
                    moveThumb(distCenter);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                thumbX = event.getX();
                thumbY = event.getY();
                if (touchingRing) {
                    double distCenter = Math.sqrt(Math.pow(Math.abs(thumbX - centerX), 2) + Math.pow(Math.abs(thumbY - centerY), 2));
                    PointF point = moveThumb(distCenter);
                    // Reads the hue from the projected thumb position, at full saturation and
                    // brightness.
                    selectedColor = colorAt(point.x, point.y);
                    int colorPicked = selectedColor;
                    // withValue applies the saturation field as HSV saturation, then
                    // withSaturation applies the value field as brightness.
                    colorPicked = withValue(colorPicked, saturation);
                    colorPicked = withSaturation(colorPicked, value);
                    centerPaint.setColor(colorPicked);
                    ColorListenerHub.getInstance()
                            .notifyColorChanged(colorPicked);
                    invalidate();
                }
            }
            break;
        }
        return true;
    }

    public void setListener(FlymePalettePopupActivity.PaletteListener paletteListener) {
    }

    public void setPickedColor(int color) {
        // Posted so that centerX, centerY and radius are set before the thumb is placed, which
        // lets onCreate call this before layout.
        post(() -> {

            float hue = hueOf(color);
            if (hue >= 0) {
                thumbX = (float) (centerX + radius * Math.cos(Math.toRadians(hue)));
                thumbY = (float) (centerY + radius * Math.sin(Math.toRadians(hue)));
            }
            // The hue is stored at full strength while the center shows the exact color. The two
            // fields take that color's saturation and brightness, so later slider moves start from
            // it.
            selectedColor = fullBrightnessColor(color);
            centerPaint.setColor(color);
            saturation = saturationOf(color);
            value = valueOf(color);

            invalidate();

            // The nested post broadcasts after this update, sending the picked color itself rather
            // than the full-brightness hue.
            post(() -> ColorListenerHub.getInstance().notifyColorChanged(color));
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering stops the hub from calling back into a detached view.
        ColorListenerHub.getInstance().removeListener(this);
    }
}
