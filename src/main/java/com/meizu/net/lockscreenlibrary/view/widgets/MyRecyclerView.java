/*
 * Extends the Flyme MzRecyclerView with helpers for item spacing, dividers, blank header and
 * footer padding views, finding the last visible item, saving scroll state and reporting click
 * positions without headers. Spacing comes from an inner decoration that picks grid or linear
 * offsets by layout manager type. saveStateAndRemoveData stores the scroll state in a view tag and
 * drops the adapter. restoreViewState reads that tag once, reattaches an adapter and scrolls back,
 * so a restore only happens when a save came first. Click positions are shifted by the header
 * count before they reach the caller's listener.
 */
package com.meizu.net.lockscreenlibrary.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meizu.net.lockscreenlibrary.R;

import flyme.support.v7.widget.MzRecyclerView;

public class MyRecyclerView extends MzRecyclerView {

    /**
     * Adds gaps between items. mVerticalSpace is the gap between grid columns or between items in
     * a horizontal list. mHorizontalSpace is the gap between grid rows or between items in a
     * vertical list.
     */
    private static class ItemSpacesDividerDecoration extends RecyclerView.ItemDecoration {
        private int mHorizontalSpace;
        private int mVerticalSpace;

        /**
         * The argument order is vertical then horizontal, the same order addItemSpaceDivider
         * passes.
         */
        ItemSpacesDividerDecoration(int mVerticalSpace, int mHorizontalSpace) {
            this.mHorizontalSpace = mHorizontalSpace;
            this.mVerticalSpace = mVerticalSpace;
        }

        private void setGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, RecyclerView.LayoutManager layoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int itemPosition = parent.getChildAdapterPosition(view);
            int column = itemPosition % spanCount;
            // Only vertical grids get offsets; a horizontal grid is left with zero offsets.
            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                // Splits the column gap so that every cell gets the same total of left plus right,
                // and neighbouring cells add up to the full gap. With spanCount 3 and
                // mVerticalSpace 30 the share is 2*30/3 = 20, so column 0 gets left 0 and right
                // 20, column 1 gets 10 and 10, and column 2 gets 20 and 0. Neighbours then meet at
                // 20+10 and 10+20 = 30.
                outRect.left = column * (mVerticalSpace - (((spanCount - 1) * mVerticalSpace) / spanCount));
                outRect.right = (((spanCount - 1) * mVerticalSpace) / spanCount) - outRect.left;

                // Items in the first row, positions below spanCount, get no top gap, so the gap
                // appears only between rows.
                if (itemPosition >= spanCount) {
                    outRect.top = mHorizontalSpace;
                }
            }
        }

        private void setLinearOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, RecyclerView.LayoutManager layoutManager) {
            int itemPosition = parent.getChildAdapterPosition(view);
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            // The last adapter item gets no trailing gap, so spacing sits only between items. This
            // needs an adapter attached to the parent.
            if (itemPosition != parent.getAdapter().getItemCount() - 1) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.bottom = mHorizontalSpace;
                } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect.right = mVerticalSpace;
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first.
            // Any other layout manager leaves the offsets at zero.
            if (layoutManager instanceof GridLayoutManager) {
                setGridOffsets(outRect, view, parent, state, layoutManager);
            } else if (layoutManager instanceof LinearLayoutManager) {
                setLinearOffsets(outRect, view, parent, state, layoutManager);
            }
        }
    }

    /**
     * Holds the adapter position of the first attached child and its top edge measured from the
     * top padding, which is enough to scroll back to the same spot.
     */
    private static class RecyclerViewState {
        int mPosition;
        int mTop;

        RecyclerViewState(int position, int top) {
            mPosition = position;
            mTop = top;
        }

    }

    /**
     * Wraps a bare View so it can be passed to addHeaderView and addFooterView as a holder.
     */
    private class InternalViewHolder extends RecyclerView.ViewHolder {

        InternalViewHolder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a blank footer whose height is the common_vertical_margin dimension.
     */
    public void addBottomPaddingView() {
        int height = getResources().getDimensionPixelSize(R.dimen.common_vertical_margin);
        addBottomPaddingView(height);
    }

    public void addItemDivider() {
        flyme.support.v7.widget.DividerItemDecoration decor = new flyme.support.v7.widget.DividerItemDecoration(getContext());
        decor.setDividerPadding(new flyme.support.v7.widget.DividerItemDecoration.DividerPadding() {
            @Override
            public int[] getDividerPadding(final int position) {
                int dividerPadding[] = new int[2];
                int itemCount = getAdapter().getItemCount();

                // Rows between the headers and the footers get the horizontal margin on both
                // sides; header and footer rows get 10000 on both sides instead. With 1 header, 1
                // footer and an item count of 5, positions 1 to 3 get the margin.
                if (position >= getHeaderViewsCount()
                        && position < (itemCount - getFooterViewsCount())) {
                    dividerPadding[0] = dividerPadding[1] = (int) getResources()
                            .getDimension(R.dimen.common_horizontal_margin);
                } else {
                    dividerPadding[0] = 10000; // left padding
                    dividerPadding[1] = 10000; // right padding
                }
                return dividerPadding;
            }

        });//设置自定义分割线
        addItemDecoration(decor);
    }

    public void addItemSpaceDivider(int verticalPadding, int horizontalPadding) {
        // The decoration is added only when a LinearLayoutManager or a subclass such as
        // GridLayoutManager is already set. The layout manager must therefore be set first, or the
        // call does nothing.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            addItemDecoration(new ItemSpacesDividerDecoration(verticalPadding, horizontalPadding));
        }
    }

    /**
     * Adds a blank full-width header of the given height. Zero or negative heights are ignored,
     * and each call adds one more header.
     */
    public void addTopPaddingView(int height) {
        if (height <= 0) {
            return;
        }
        View view = new View(this.getContext());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
        addHeaderView(new InternalViewHolder(view));
    }

    public void addBottomPaddingView(int height) {
        if (height <= 0) {
            return;
        }
        View view = new View(this.getContext());
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(layoutParams);
        addFooterView(new InternalViewHolder(view));
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array.
     */
    private int getMaxPosition(int[] positions) {
        int maxPosition = Integer.MIN_VALUE;
        for (int position : positions) {
            maxPosition = Math.max(maxPosition, position);
        }
        return maxPosition;
    }

    /**
     * Returns Integer.MAX_VALUE for an empty array.
     */
    private int getMinPositions(int[] positions) {
        int minPosition = Integer.MAX_VALUE;
        for (int position : positions) {
            minPosition = Math.min(minPosition, position);
        }
        return minPosition;
    }

    /**
     * Finds the last visible adapter position for the current layout manager. For a staggered grid
     * it is the largest of the last positions of each span. For any other layout manager it falls
     * back to the index of the last item. A layout manager must be set.
     */
    public int getLastVisiblePosition() {
        if (getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) getLayoutManager())
                    .findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) getLayoutManager())
                    .findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            int[] lastPositions = new int[staggeredGridLayoutManager
                    .getSpanCount()];
            staggeredGridLayoutManager
                    .findLastVisibleItemPositions(lastPositions);
            return getMaxPosition(lastPositions);
        } else {
            return getLayoutManager().getItemCount() - 1;
        }
    }

    private RecyclerViewState getRestoreViewState() {
        // Returns the state that saveViewState put in the tag, or null when nothing was saved or
        // the state was already used.
        Object restoreState = getTag(R.id.recyclervie_state);
        if (restoreState != null && restoreState instanceof RecyclerViewState) {
            return (RecyclerViewState) restoreState;
        }
        return null;
    }

    private RecyclerViewState getViewScrollState() {
        // Returns null when getCount() reports no items. If there are items but no child is laid
        // out, the saved state is position 0 with offset 0.
        int count = getCount();
        if (count == 0) {
            return null;
        }
        int top = 0;
        int position = 0;
        View firstChild = getLayoutManager().getChildAt(0);
        if (firstChild != null) {
            // Subtracting the top padding stores the offset in the terms
            // scrollToPositionWithOffset uses, so a child flush with the padding restores at
            // offset 0.
            top = firstChild.getTop() - this.getPaddingTop();
            position = getLayoutManager().getPosition(firstChild);
        }
        return new RecyclerViewState(position, top);
    }

    private boolean isSaveScrollState() {
        int count = getCount();
        if (count <= 0) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    private void restoreScrollState(RecyclerViewState scrollState) {
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager())
                    .scrollToPositionWithOffset(scrollState.mPosition,
                            scrollState.mTop);
        } else if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager())
                    .scrollToPositionWithOffset(scrollState.mPosition,
                            scrollState.mTop);
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) getLayoutManager())
                    .scrollToPositionWithOffset(scrollState.mPosition,
                            scrollState.mTop);
        }
        // Clearing the tag makes the saved state single-use; calling restoreViewState again
        // without a new save returns early.
        setTag(R.id.recyclervie_state, null);
    }

    public void restoreViewState(MzRecyclerView.Adapter adapter) {
        RecyclerViewState scrollState = getRestoreViewState();
        // With no saved state the adapter is not set, so callers that need the adapter in that
        // case must set it themselves.
        if (scrollState == null) {
            return;
        }

        // The adapter is set before scrolling so that the target position exists when the layout
        // manager applies it.
        setAdapter(adapter);
        restoreScrollState(scrollState);
    }

    public void saveStateAndRemoveData() {
        // With no items nothing is saved, and the adapter stays attached.
        if (!isSaveScrollState()) {
            return;
        }
        saveViewState();
        // The state is captured first, while the children it reads from are still laid out.
        setAdapter(null);
    }

    private void saveViewState() {
        RecyclerViewState scrollState = getViewScrollState();
        setTag(R.id.recyclervie_state, scrollState);

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The wrapper below reads this field at click time. Passing null removes the base listener
        // entirely.
        mOnItemClickListener = listener;
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        // Positions reported to the listener exclude the header views
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // With two headers, a click at adapter position 5 reaches the listener as 3.
                mOnItemClickListener.onItemClick(parent, view, position - getHeaderViewsCount(), id);
            }
        });
    }
}
