/*
 * Touch listener for a dialog's root view. Touches inside the content area pass through, and
 * touches outside it are forwarded to Dialog.onTouchEvent as outside events, so cancelling the
 * dialog by touching outside still works.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogTouchListener implements View.OnTouchListener {

    @NonNull
    private final Dialog dialog;
    private final int left;
    private final int top;
    private final int touchSlop;

    /**
     * Only the bounds' left and top are kept; they offset the content view's position into the
     * coordinates the touch events use.
     */
    public DialogTouchListener(@NonNull Dialog dialog, @NonNull Rect dialogBounds) {
        this.dialog = dialog;
        this.left = dialogBounds.left;
        this.top = dialogBounds.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View dialogView, @NonNull MotionEvent event) {
        View container = dialogView.findViewById(android.R.id.content);

        // With left 40 and a content view at x 0 and 600 wide, touches from x 40 to 640 count as
        // inside.
        int slideLeft = container.getLeft() + left;
        int slideRight = slideLeft + container.getWidth();
        int slideTop = container.getTop() + top;
        int slideBottom = slideTop + container.getHeight();

        RectF slideBounds = new RectF(slideLeft, slideTop, slideRight, slideBottom);
        // Checking if the touch event is inside the content bounds
        if (slideBounds.contains(event.getX(), event.getY())) {
            return false;
        }

        MotionEvent cancelEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // An up outside the content becomes ACTION_OUTSIDE, and other actions keep their type;
            // the copy leaves the original event untouched.
            cancelEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Before Android P, report the event as a down event placed outside the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            cancelEvent.setAction(MotionEvent.ACTION_DOWN);
            cancelEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // performClick reports the touch as a click. The listener returns the result of
        // dialog.onTouchEvent, which is true when it cancelled the dialog.
        dialogView.performClick();
        return dialog.onTouchEvent(cancelEvent);
    }
}
