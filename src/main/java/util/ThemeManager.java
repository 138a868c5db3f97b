package util;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad plugin's day/night mode: the system configuration's night flag, and the views that follow it.
 */
public class ThemeManager {

    public interface NightModeListener {
        void onChanged(boolean nightMode);
    }

    private static final ThemeManager INSTANCE = new ThemeManager();

    private final CopyOnWriteArrayList<NightModeListener> listeners = new CopyOnWriteArrayList<>();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public boolean isNightMode() {
        int mode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public void addListener(NightModeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NightModeListener listener) {
        listeners.remove(listener);
    }
}
