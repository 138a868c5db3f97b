package color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import theme.AttrResolver;

public class ColorHelper {

    /**
     * 设置透明度，最终的透明度为原始透明度与alpha的乘积
     * @param argb 原始颜色值，ARGB
     * @param alpha 透明度，取值范围[0,255]
     */
    @ColorInt
    public static int withAlpha(@ColorInt int argb, @IntRange(from = 0, to = 255) int alpha) {
        // The alpha is scaled, not replaced. For example, source alpha 128 with alpha 128 gives
        // 128*128/255 = 64.25, which truncates to 64. Alpha 255 keeps the source alpha. The
        // largest product is 255*255 = 65025, so the int cannot overflow.
        int tempAlpha = Color.alpha(argb) * alpha / 255;
        return ColorUtils.setAlphaComponent(argb, tempAlpha);
    }

    /**
     * 从样式属性中获取相应的颜色值
     * @param context 上下文
     * @param colorAttr 样式属性，如R.attr.colorPrimary
     * @param defaultValue 找不到属性时的默认值
     */
    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int colorAttr, @ColorInt int defaultValue) {
        TypedValue value = AttrResolver.resolve(context, colorAttr);
        if (value != null) {
            // A referenced color resource wins over inline data; see resolveColor.
            return resolveColor(context, value);
        }
        return defaultValue;
    }

    /**
     * 从样式属性中获取相应的颜色值
     * @param context 上下文
     * @param nameRes 样式属性，如R.attr.my_color
     * @param colorName 属性解析时使用的名称
     * @return 样式中所存储的颜色值
     */
    @ColorInt
    public static int getColorByName(Context context, @AttrRes int nameRes, String colorName) {
        TypedValue value = AttrResolver.resolveOrThrow(context, nameRes, colorName);
        return resolveColor(context, value);
    }

    /**
     * 获取相应View上下文的样式属性值
     * @param view 要获取样式属性所在的view
     * @param colorAttr 样式属性，如R.attr.colorPrimary
     * @return 样式中所存储的颜色值
     */
    @ColorInt
    public static int getViewThemeColor(@NonNull View view, @AttrRes int colorAttr) {
        TypedValue value = AttrResolver.resolveOrThrow(view, colorAttr);
        return resolveColor(view.getContext(), value);
    }

    /**
     * 获取相应View上下文的样式属性值
     * @param view 要获取样式属性所在的view
     * @param colorAttr 样式属性，如R.attr.colorPrimary
     * @param defaultValue 找不到属性时的默认值
     * @return 样式中所存储的颜色值
     */
    @ColorInt
    public static int getViewThemeColorOrDefault(@NonNull View view, @AttrRes int colorAttr, @ColorInt int defaultValue) {
        // Unlike getViewThemeColor, this resolves against the view's Context and falls back to
        // defaultValue instead of using the throwing lookup.
        return getThemeColor(view.getContext(), colorAttr, defaultValue);
    }

    /**
     * 从样式属性中获取相应的颜色值，适用于状态值
     * @param context 上下文
     * @param colorAttr 样式属性，如R.attr.colorPrimary
     * @return 样式中所存储的颜色值
     */
    @Nullable
    public static ColorStateList getThemeColorStateList(@NonNull Context context, @AttrRes int colorAttr) {
        final TypedValue value = AttrResolver.resolve(context, colorAttr);
        if (value == null) {
            return null;
        }

        // A resource id may point to a selector, so it is loaded as a state list. Otherwise data
        // holds an inline color.
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        } else if (value.data != 0) {
            return ColorStateList.valueOf(value.data);
        } else {
            return null;
        }
    }

    /**
     * 判断颜色是否为亮色
     * @param color 待判断的颜色值
     * @return 是否为亮色
     */
    public static boolean isLightColor(@ColorInt int color) {
        // Only the exact value TRANSPARENT is excluded. Any other alpha is ignored, and the color
        // is judged on RGB luminance against the 0.5 threshold.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    /**
     * 颜色混合，支持透明度，用于处理两层颜色叠加的情况
     * @param bottomColor 底层颜色
     * @param topColor 表层颜色
     */
    @ColorInt
    public static int overlayColor(@ColorInt int bottomColor, @ColorInt int topColor) {
        // compositeColors takes the foreground first, so the arguments are swapped relative to
        // this method's order.
        return ColorUtils.compositeColors(topColor, bottomColor);
    }

    /**
     * 颜色混合，用于进行对应比例的混合原颜色与需混合颜色
     * @param baseColor 原颜色
     * @param colorToBlend 被混合颜色
     * @param ratio 混合比例[0,1]，越大原颜色所占比重越小
     */
    @ColorInt
    public static int blendColorsWithAlpha(@ColorInt int baseColor, @ColorInt int colorToBlend, @FloatRange(from = 0, to = 1) float ratio) {
        // The ratio scales the blend color's own alpha. For example, alpha 255 with ratio 0.25
        // gives round(63.75) = 64. Ratio 0 leaves the base color alone.
        int top = ColorUtils.setAlphaComponent(colorToBlend, Math.round(Color.alpha(colorToBlend) * ratio));
        return overlayColor(baseColor, top);
    }

    /**
     * 颜色混合，用于进行对应比例的混合原颜色与需混合颜色，颜色都从样式属性中获取
     * @param view 要获取样式属性所在的view
     * @param baseColor 原颜色样式属性，如R.attr.colorPrimary
     * @param colorToBlend 被混合颜色样式属性，如R.attr.colorPrimaryDark
     * @param ratio 混合比例[0,1]，越大原颜色所占比重越小
     */
    @ColorInt
    public static int blendThemeColors(@NonNull View view, @AttrRes int baseColor, @AttrRes int colorToBlend, @FloatRange(from = 0, to = 1) float ratio) {
        // Both attributes go through the throwing lookup, so there is no default for a missing
        // attribute here.
        int baseThemeColor = getViewThemeColor(view, baseColor);
        int topThemeColor = getViewThemeColor(view, colorToBlend);
        return blendColorsWithAlpha(baseThemeColor, topThemeColor, ratio);
    }

    /**
     * The resource id takes priority. Otherwise data is returned as-is, without checking that the
     * attribute type is a color.
     */
    private static int resolveColor(@NonNull Context context, @NonNull TypedValue value) {
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        } else {
            return value.data;
        }
    }

}
