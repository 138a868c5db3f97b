/*
 * Groups UI helpers: showing and dismissing a single reusable popup toast, measuring the space
 * below a view, enlarging a view's touch area through a TouchDelegate, reading the font scale and
 * building a path interpolator. The current toast is held only through a static WeakReference,
 * which show and dismiss share. dismiss also cancels any pending dismissTask on a main-thread
 * Handler that is created lazily.
 */
package news.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.annotation.Nullable;

import com.meizu.common.widget.ContentToastLayout;

import java.lang.ref.WeakReference;

import widget.PopupToast;

public final class ToastHelper {

    private static WeakReference<PopupToast> toastRef;
    private static Handler mainHandler;
    private static Runnable dismissTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            ToastHelper.dismiss();
        }
    };
    public static Context appContext = null;

    public static int bottomSpace(Context context, View view) {
        if (view == null) {
            return 0;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point point = new Point();
        display.getRealSize(point);

        // Example: a 2400-pixel-tall display and a view whose top is at 2000 with height 300 leave
        // 2400 - 2300 = 100. The real size includes system bars, and a view reaching past the
        // bottom gives a negative value.
        int bottom = point.y;
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        return bottom - (location[1] + view.getHeight());
    }

    public static boolean dismiss() {
        PopupToast toast = dereference(toastRef);
        // The reference is cleared before dismissing, so a second call returns false.
        toastRef = null;

        if (toast != null) {
            getHandler().removeCallbacks(dismissTask);
            toast.dismiss();
            return true;
        }

        return false;
    }

    public static void clearContext() {
        if (appContext != null) {
            appContext = null;
        }
    }

    // Walks up at most depth + 1 ancestors and installs the enlarged touch area
    // on the first one that fully contains it.
    public static void expandTouchArea(final View view,
                                       final int top, final int bottom,
                                       final int left, final int right, final int depth) {

        if (view == null) {
            return;
        }

        // Posted so that the work runs after layout, when the sizes and hit rectangles hold real
        // values.
        view.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                View current = view;
                Rect touchArea = new Rect(0, 0, view.getWidth(), view.getHeight());
                int currentDepth = 0;
                while (true) {
                    ViewParent viewParent = current.getParent();
                    // Stops silently when the chain reaches a parent that is not a View, such as
                    // the view root.
                    if (!(viewParent instanceof View)) {
                        return;
                    }
                    View parent = (View) viewParent;
                    Rect rect = new Rect();
                    current.getHitRect(rect);
                    Rect parentRect = new Rect(0, 0, parent.getWidth(), parent.getHeight());
                    // Each step shifts the area by the current view's position in its parent,
                    // which keeps it in that parent's coordinates. Example: a 100x50 view at (10,
                    // 20) with 8 pixels added on every side gives (2, 12, 118, 78), which fits
                    // inside a 200x100 parent.
                    touchArea.offset(rect.left, rect.top);
                    Rect newTouchArea = new Rect(touchArea.left - left, touchArea.top - top,
                            touchArea.right + right, touchArea.bottom + bottom);
                    if (parentRect.contains(newTouchArea)) {
                        // The delegate always forwards to the original view, even when installed
                        // on a distant ancestor. The parent is enabled because a disabled view
                        // does not pass touches to its TouchDelegate.
                        parent.setTouchDelegate(new TouchDelegate(newTouchArea, view));
                        parent.setEnabled(true);
                        return;
                    }
                    currentDepth++;
                    if (currentDepth > depth) {
                        return;
                    }
                    current = parent;
                }
            }
        });
    }

    public static float getFontScale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.fontScale;
    }

    /**
     * Bound to the main looper, so removeCallbacks acts on the main thread's queue whichever
     * thread calls dismiss.
     */
    private static Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static Interpolator createInterpolator(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }

    private static PopupToast dereference(WeakReference<PopupToast> reference) {
        return reference != null ? reference.get() : null;
    }

    public static void show(@Nullable Context context, String text, int duration) {
        if (context == null) {
            return;
        }

        PopupToast toast = dereference(toastRef);
        // Only one toast shows at a time: a visible one is hidden and then reused rather than
        // stacked.
        if (toast != null && toast.isShowing()) {
            toast.hide();
        }

        if (toast == null) {
            toast = new PopupToast(context);
        }

        // A new layout is built on every call, so only the toast object itself is reused.
        ContentToastLayout toastLayout = new ContentToastLayout(context);
        toastLayout.setToastType(2);
        toastLayout.setText(text);

        toast.setView(toastLayout);

        // Zero or negative durations keep the toast's current duration.
        if (duration > 0) {
            toast.setDuration(duration);
        }
        toast.show(false);
        toastRef = new WeakReference<>(toast);
    }

}
