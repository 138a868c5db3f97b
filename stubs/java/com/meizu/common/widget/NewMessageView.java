// Stand-in for the vendor's com.meizu.common.widget.NewMessageView, which no registry serves: the
// badge of new messages on a list row, a dot or the number of them, that can be hidden.
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class NewMessageView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mHide;
    private int mNewMessageNum;

    public NewMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHide(boolean hide) {
        mHide = hide;
        invalidate();
    }

    public boolean isHide() {
        return mHide;
    }

    /** With 0 the badge is a dot, else it shows the number. */
    public void setNewMessageNum(int num) {
        mNewMessageNum = num;
        invalidate();
    }

    public int getNewMessageNum() {
        return mNewMessageNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mHide) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), mPaint);
        if (mNewMessageNum > 0) {
            canvas.drawText(String.valueOf(mNewMessageNum), cx,
                    cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
    }
}
