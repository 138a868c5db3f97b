package flyme.support.v7.app.palette;

/**
 * A view of the palette that follows the picked color, its value (lightness) and its saturation,
 * as ColorListenerHub passes each change on.
 */
interface ColorChangeListener {
    void onColorChanged(int color);

    void onValueChanged(float value);

    void onSaturationChanged(float saturation);
}
