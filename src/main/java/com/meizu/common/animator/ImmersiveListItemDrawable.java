/*
 * A list-item background that draws a tinted MaterialShapeDrawable and then, through super.draw,
 * the inherited press effect on top. inflate reads the immersive type, horizontal padding and
 * solid colour from XML. It then builds one ShapeAppearanceModel whose rounded corners depend on
 * the type and gives it to both the shape and the press drawable. onBoundsChange insets the shape
 * by the padding. draw and onBoundsChange rely on inflate having created shapeDrawable first.
 */
package com.meizu.common.animator;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.meizu.common.R;

import java.io.IOException;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ImmersiveListItemDrawable extends MzPressAnimationDrawable{

    /**
     * Fallback for getDimensionPixelSize, used as a raw pixel count, not scaled by density.
     */
    private static int defaultPadding = 16;
    /**
     * The default 3 rounds all four corners, as chosen in inflate.
     */
    private int immersiveType = 3;
    private MaterialShapeDrawable shapeDrawable;
    private int solidColor = Color.WHITE;
    /**
     * Stays 0 unless the immersiveItemPadding attribute is present.
     */
    private int itemPadding;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The shape is painted first so the press effect from super.draw appears over it.
        shapeDrawable.draw(canvas);
        super.draw(canvas);
    }

    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        super.inflate(r, parser, attrs, theme);
        final TypedArray a = r.obtainAttributes(attrs,
                R.styleable.ImmersiveListItemDrawable);
        if (a.hasValue(R.styleable.ImmersiveListItemDrawable_immersiveType)) {
            immersiveType = a.getInt(R.styleable.ImmersiveListItemDrawable_immersiveType,
                    3);
        }
        if (a.hasValue(R.styleable.ImmersiveListItemDrawable_immersiveItemPadding)) {
            itemPadding = a.getDimensionPixelSize(R.styleable.ImmersiveListItemDrawable_immersiveItemPadding, defaultPadding);
        }
        TypedValue typedValue = new TypedValue();
        if (a.hasValue(R.styleable.ImmersiveListItemDrawable_immersiveSolidColor)
                && a.getValue(R.styleable.ImmersiveListItemDrawable_immersiveSolidColor, typedValue)) {
            // A theme attribute reference is resolved through the theme; with no theme the colour
            // stays white.
            if (typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                if (theme != null) {
                    theme.resolveAttribute(typedValue.data, typedValue, true);
                    solidColor = typedValue.data;
                }
            } else if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                // Only literal colour values are used directly; any other value type, such as a
                // resource reference, leaves the colour white.
                solidColor = typedValue.data;
            }
        }
        // Recycling is safe here because every value read is already copied into fields.
        a.recycle();
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder()
                .setAllCorners(new RoundedCornerTreatment());
        // Type 3 rounds all corners, 0 only the top pair, 2 only the bottom pair, and 1 none; any
        // other value keeps the builder's default corner sizes.
        if (immersiveType == 3) {
            builder.setAllCornerSizes(getCornerRadius());
        } else if (immersiveType == 0) {
            builder.setTopLeftCornerSize(getCornerRadius()).setTopRightCornerSize(getCornerRadius());
        } else if (immersiveType == 1) {
            builder.setAllCornerSizes(0f);
        } else if (immersiveType == 2) {
            builder.setBottomLeftCornerSize(getCornerRadius()).setBottomRightCornerSize(getCornerRadius());
        }
        ShapeAppearanceModel model = builder.build();
        shapeDrawable = new MaterialShapeDrawable(model);
        shapeDrawable.setTint(solidColor);
        // The press drawable gets the same model, so its highlight has the same corners as the
        // background shape.
        getPressDrawable().setShapeAppearanceModel(model);
    }

    @Override
    protected void onBoundsChange(@NonNull Rect r) {
        super.onBoundsChange(r);
        // The shape is inset only horizontally, e.g. bounds 0 to 360 with padding 16 give a shape
        // from 16 to 344.
        Rect rect = new Rect(getBounds().left + itemPadding,
                getBounds().top,
                getBounds().right - itemPadding,
                getBounds().bottom);
        shapeDrawable.setBounds(rect);
        // Subtracts both paddings from boundsWidth as it stands after super.onBoundsChange, e.g. a
        // padding of 16 reduces it by 32.
        boundsWidth = boundsWidth - itemPadding * 2;
    }

    @Override
    public boolean isProjected() {
        // Returning false keeps this background from being projected onto an ancestor's drawable.
        return false;
    }
}
