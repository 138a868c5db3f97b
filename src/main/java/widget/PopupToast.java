package widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

/** A toast that shows a given view (the news SDK's content toast), for a given time in milliseconds. */
public class PopupToast {

    private static final int LONG_MS = 3500;
    private static final int SHORT_MS = 2000;

    private final Context context;
    private View view;
    private int durationMs = SHORT_MS;
    private Toast toast;
    private long shownAtMs;

    public PopupToast(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setDuration(int durationMs) {
        this.durationMs = durationMs;
    }

    /** Shows the view; animate is ignored, a toast has the system's own animation. */
    @SuppressWarnings("deprecation")
    public void show(boolean animate) {
        hide();
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(durationMs >= LONG_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        shownAtMs = SystemClock.uptimeMillis();
    }

    public boolean isShowing() {
        return toast != null && SystemClock.uptimeMillis() - shownAtMs
                < (toast.getDuration() == Toast.LENGTH_LONG ? LONG_MS : SHORT_MS);
    }

    public void hide() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void dismiss() {
        hide();
    }
}
