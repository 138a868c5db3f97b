// Stand-in for the vendor's com.meizu.common.widget.CircularProgressButton, which no registry serves: a
// button that goes from idle to a circular progress and on to complete. In progress it shows a ring
// filled to its progress (0-100), or a turning arc in indeterminate mode; idle and complete show its
// text.
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {

    public enum State {
        IDLE, PROGRESS, COMPLETE
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private State mState = State.IDLE;
    private boolean mIndeterminate;
    private boolean mShowCenterIcon;
    private int mProgress;
    private CharSequence mIdleText;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mIdleText = getText();
    }

    public void setIndeterminateProgressMode(boolean indeterminate) {
        mIndeterminate = indeterminate;
        invalidate();
    }

    /** In progress, a stop square is drawn in the ring's centre. */
    public void setShowCenterIcon(boolean show) {
        mShowCenterIcon = show;
        invalidate();
    }

    /**
     * Goes to the state. The vendor's animates the change when animate is set; here the change is
     * at once. The third flag's meaning is unknown (guess: whether to morph the size) and unused.
     */
    public void setState(State state, boolean animate, boolean morph) {
        if (mState == State.IDLE) {
            mIdleText = getText();
        }
        mState = state;
        setText(state == State.PROGRESS ? "" : mIdleText);
        if (state == State.COMPLETE) {
            mProgress = 100;
        } else if (state == State.IDLE) {
            mProgress = 0;
        }
        invalidate();
    }

    public State getState() {
        return mState;
    }

    public void setProgressForState(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mState != State.PROGRESS) {
            return;
        }
        mPaint.setColor(getCurrentTextColor());
        float size = Math.min(getWidth(), getHeight()) - 2 * mPaint.getStrokeWidth();
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        if (mIndeterminate) {
            canvas.drawArc(mOval, (System.currentTimeMillis() / 3) % 360, 90, false, mPaint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mPaint);
        }
        if (mShowCenterIcon) {
            float half = size / 8;
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(getWidth() / 2f - half, getHeight() / 2f - half,
                    getWidth() / 2f + half, getHeight() / 2f + half, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }
}
