// Stand-in for the vendor's divider decoration of MzRecyclerView in flyme.support.v7.widget, which no
// registry serves: a line under each item, of a given height, inset at each item by the padding that
// its DividerPadding gives.
package flyme.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public interface DividerPadding {
        /** The left and right inset of the divider under the item at this adapter position. */
        int[] getDividerPadding(int position);
    }

    private Drawable mDivider;
    private int mDividerHeight;
    private DividerPadding mDividerPadding;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mDividerHeight = mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

    public void setDividerHeight(int height) {
        mDividerHeight = height;
    }

    public void setDividerPadding(DividerPadding dividerPadding) {
        mDividerPadding = dividerPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider == null ? 0 : mDividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || mDividerHeight <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            if (mDividerPadding != null) {
                int[] padding = mDividerPadding.getDividerPadding(parent.getChildAdapterPosition(child));
                left += padding[0];
                right -= padding[1];
            }
            if (left >= right) {
                continue;
            }
            int top = child.getBottom() + (int) child.getTranslationY();
            mDivider.setBounds(left, top, right, top + mDividerHeight);
            mDivider.draw(c);
        }
    }
}
