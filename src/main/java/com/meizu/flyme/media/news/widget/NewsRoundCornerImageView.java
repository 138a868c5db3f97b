/*
 * Clips an image view to a rounded rectangle with per-corner radii and can stroke a border along
 * that outline. The constructor turns the corner attributes into the eight-value radius array of a
 * RoundRectShape and puts the view on its own layer. onLayout resizes the shape to the view and
 * drops the cached mask. Each draw paints the image and optional border, then composites an alpha
 * mask of the shape with DST_IN, so everything outside the rounded outline becomes transparent.
 * getDrawingCache returns a copy of the cache with the shape drawn under it.
 */
package com.meizu.flyme.media.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meizu.flyme.media.news.lite.R;

import java.lang.ref.WeakReference;

public class NewsRoundCornerImageView extends AppCompatImageView {

    private static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Shape shape;
    private RectF bounds;
    private Paint maskPaint;
    private float cornerRadius;
    private float borderWidth;
    private int borderColor;
    private Paint borderPaint;
    /**
     * Held weakly, so the mask may be collected between draws; onDraw rebuilds it when it is gone
     * or recycled.
     */
    private WeakReference<Bitmap> cachedBitmap;

    public NewsRoundCornerImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NewsRoundCornerImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context
                .obtainStyledAttributes(attributeSet, R.styleable.NewsRoundedCornerImageView, defStyleAttr, 0);
        // Two values per corner, x then y radius, in the order top-left, top-right, bottom-right,
        // bottom-left; -1 marks an attribute that was not set.
        float[] radii = new float[8];
        float radius = (float) typedArray
                .getDimensionPixelSize(R.styleable.NewsRoundedCornerImageView_corner_radius, -1);
        radii[0] = (float) typedArray
                .getDimensionPixelSize(R.styleable.NewsRoundedCornerImageView_corner_radius_top_left,
                        -1);
        radii[1] = radii[0];
        radii[2] = (float) typedArray.getDimensionPixelSize(
                R.styleable.NewsRoundedCornerImageView_corner_radius_top_right, -1);
        radii[3] = radii[2];
        radii[4] = (float) typedArray.getDimensionPixelSize(
                R.styleable.NewsRoundedCornerImageView_corner_radius_bottom_right, -1);
        radii[5] = radii[4];
        radii[6] = (float) typedArray.getDimensionPixelSize(
                R.styleable.NewsRoundedCornerImageView_corner_radius_bottom_left, -1);
        radii[7] = radii[6];
        this.borderColor = getResources().getColor(R.color.transparent);
        // The stroke is centred on the outline at the view's edge, so only half its width stays
        // inside the view; doubling keeps the visible border at the attribute's width.
        this.borderWidth = ((float) typedArray
                .getDimensionPixelSize(R.styleable.NewsRoundedCornerImageView_image_border_width, 0))
                * 2.0f;
        // Any per-corner attribute at 0 or above switches to per-corner mode, and unset corners
        // stay square: setting only top_left to 8px gives {8,8,0,0,0,0,0,0}.
        boolean hasCornerRadius = false;
        for (int i = 0; i < 8; i++) {
            if (radii[i] < 0.0f) {
                radii[i] = 0.0f;
            } else {
                hasCornerRadius = true;
            }
        }
        // No per-corner radius given: fall back to the common corner radius
        if (!hasCornerRadius) {
            if (radius < 0.0f) {
                radius = 0.0f;
            }
            for (int i = 0; i < 8; i++) {
                radii[i] = radius;
            }
            // cornerRadius is assigned only in this fallback; with per-corner radii it stays 0.
            this.cornerRadius = radius;
        }
        // Layer type 2 is the hardware layer; drawing into its own layer gives DST_IN only this
        // view's pixels, so the mask cuts the image rather than what lies beneath it.
        setLayerType(2, null);
        this.shape = new RoundRectShape(radii, null, null);
        this.bounds = new RectF();
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Opaque black; DST_IN uses only the mask's alpha, keeping content inside the
        // shape.
        this.maskPaint.setColor(Color.BLACK);
        this.maskPaint.setStyle(Paint.Style.FILL);
        this.borderPaint = new Paint();
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        typedArray.recycle();
    }

    private Bitmap createMaskBitmap(int width, int height) {
        Bitmap bitmap = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The xfermode is cleared because onDraw leaves DST_IN set on this shared paint; drawn
        // plainly, the shape is opaque inside and transparent outside.
        this.maskPaint.setXfermode(null);
        this.shape.draw(canvas, this.maskPaint);
        return bitmap;
    }

    /**
     * The superclass cache is destroyed (its bitmap recycled and released) before returning, so
     * callers may use only the returned copy, and the next call builds a new cache.
     */
    @Override
    public Bitmap getDrawingCache() {
        Bitmap bitmap = super.getDrawingCache();
        if (bitmap != null) {
            Bitmap bitmapTemp = Bitmap
                    .createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                            Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmapTemp);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
            // The shape is filled black first, then the cache is drawn with SRC_IN into rect,
            // which equals the cache's own size, so it is copied pixel for pixel.
            this.shape.draw(canvas, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, null, rect, paint);
            destroyDrawingCache();
            return bitmapTemp;
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        canvas.save();
        super.onDraw(canvas);
        // The border is drawn before the mask, so its part outside the rounded outline is cut away
        // along with the image.
        if (borderWidth > 0.0f && borderColor != 0) {
            borderPaint.setColor(borderColor);
            shape.draw(canvas, borderPaint);
        }
        Bitmap bitmap = cachedBitmap == null ? null : cachedBitmap.get();
        if (bitmap == null || bitmap.isRecycled()) {
            // bounds is set in onLayout; only its width and height are used, and the mask is drawn
            // at the canvas origin.
            bitmap = createMaskBitmap((int) bounds.width(), (int) bounds.height());
            cachedBitmap = new WeakReference<>(bitmap);
        }
        // Set on every draw, since createMaskBitmap resets it to null.
        maskPaint.setXfermode(DST_IN_XFERMODE);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, maskPaint);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // The shape takes the measured size; bounds holds parent coordinates, but only its
            // size is read later.
            this.shape.resize(measuredWidth, measuredHeight);
            this.bounds.set(left, top, right, bottom);
            // The mask of the old size is rebuilt at the new one on the next draw.
            cachedBitmap = null;
        }
    }
}
