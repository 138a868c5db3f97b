package flyme.support.v7.app.palette;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that passes color, value and saturation changes to every registered view.
 * Each view removes itself when it leaves its window. Only getInstance is synchronized, so adding,
 * removing and notifying belong on the main thread.
 */
final class ColorListenerHub {
    private static ColorListenerHub instance;
    private final List<ColorChangeListener> listeners = new ArrayList<>();

    private ColorListenerHub() {
    }

    public static synchronized ColorListenerHub getInstance() {
        if (instance == null) {
            instance = new ColorListenerHub();
        }
        return instance;
    }

    public void addListener(ColorChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ColorChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called in registration order. Adding a listener from inside a callback would
     * throw ConcurrentModificationException.
     */
    public void notifyColorChanged(int color) {
        for (ColorChangeListener l : listeners) {
            l.onColorChanged(color);
        }
    }

    public void notifyValueChanged(float value) {
        for (ColorChangeListener l : listeners) {
            l.onValueChanged(value);
        }
    }

    public void notifySaturationChanged(float saturation) {
        for (ColorChangeListener l : listeners) {
            l.onSaturationChanged(saturation);
        }
    }
}
