// Stand-in for the vendor's flyme.support.v7.widget.MzRecyclerView, which no registry serves:
// androidx's RecyclerView with what the vendor's adds and the code calls: item clicks, header and
// footer views, and a multi-choice mode in an action mode (a long press starts it, taps then check
// and uncheck items).
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MzRecyclerView extends RecyclerView {

    public static final int CHOICE_MODE_NONE = 0;
    /** Modes from 3 up start an action mode on a long press (the code uses 4). */
    public static final int CHOICE_MODE_MULTIPLE_MODAL = 3;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    public interface MultiChoiceModeListener extends ActionMode.Callback {
        void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    }

    /** The adapter of an MzRecyclerView: it says which items can be clicked and checked. */
    public abstract static class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
        public boolean isSelectable(int position) {
            return true;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
        }
    }

    private final List<ViewHolder> mHeaders = new ArrayList<>();
    private final List<ViewHolder> mFooters = new ArrayList<>();
    private RecyclerView.Adapter<?> mInnerAdapter;
    private OnItemClickListener mOnItemClickListener;
    private int mChoiceMode = CHOICE_MODE_NONE;
    private MultiChoiceModeListener mMultiChoiceModeListener;
    private ActionMode mChoiceActionMode;
    private final SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public MzRecyclerView(Context context) {
        this(context, null);
    }

    public MzRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MzRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final GestureDetector detector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return onTap(findChildViewUnder(e.getX(), e.getY()));
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        onLongTap(findChildViewUnder(e.getX(), e.getY()));
                    }
                });
        // Taps in quick succession (checking items one after another) are each a tap.
        detector.setOnDoubleTapListener(null);
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setChoiceMode(int choiceMode) {
        mChoiceMode = choiceMode;
    }

    public void setMultiChoiceModeListener(MultiChoiceModeListener listener) {
        mMultiChoiceModeListener = listener;
    }

    /** Every selectable item is checked (the caller brings its views up to date). */
    public void checkedAll() {
        for (int i = 0; i < getCount(); i++) {
            if (isSelectable(i)) {
                mCheckStates.put(i, true);
            }
        }
    }

    public void unCheckedAll() {
        mCheckStates.clear();
    }

    public boolean isItemChecked(int position) {
        return mCheckStates.get(position);
    }

    /** With false the list does not glow or stretch when pulled past its ends. */
    public void setOverScrollEnable(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    public void addHeaderView(ViewHolder holder) {
        mHeaders.add(holder);
        wrapAdapter();
    }

    public void addFooterView(ViewHolder holder) {
        mFooters.add(holder);
        wrapAdapter();
    }

    public int getHeaderViewsCount() {
        return mHeaders.size();
    }

    public int getFooterViewsCount() {
        return mFooters.size();
    }

    /** The number of items, headers and footers included. */
    public int getCount() {
        RecyclerView.Adapter<?> adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mCheckStates.clear();
        super.setAdapter(adapter == null || (mHeaders.isEmpty() && mFooters.isEmpty())
                ? adapter : new HeaderFooterAdapter(adapter));
    }

    private void wrapAdapter() {
        if (mInnerAdapter != null) {
            setAdapter(mInnerAdapter);
        }
    }

    private boolean isSelectable(int position) {
        int inner = position - mHeaders.size();
        if (inner < 0 || mInnerAdapter == null || inner >= mInnerAdapter.getItemCount()) {
            return false;
        }
        return !(mInnerAdapter instanceof Adapter) || ((Adapter<?>) mInnerAdapter).isSelectable(inner);
    }

    private boolean onTap(View child) {
        if (child == null) {
            return false;
        }
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION || !isSelectable(position)) {
            return false;
        }
        if (mChoiceActionMode != null) {
            setItemChecked(position, !isItemChecked(position));
            return true;
        }
        if (mOnItemClickListener != null && !child.hasOnClickListeners()) {
            child.playSoundEffect(android.view.SoundEffectConstants.CLICK);
            mOnItemClickListener.onItemClick(this, child, position, getChildItemId(child));
            return true;
        }
        return false;
    }

    private void onLongTap(View child) {
        if (child == null || mChoiceMode < CHOICE_MODE_MULTIPLE_MODAL
                || mMultiChoiceModeListener == null || mChoiceActionMode != null) {
            return;
        }
        int position = getChildAdapterPosition(child);
        if (position == NO_POSITION || !isSelectable(position)) {
            return;
        }
        mChoiceActionMode = startActionMode(new ChoiceModeWrapper());
        if (mChoiceActionMode != null) {
            setItemChecked(position, true);
        }
    }

    private void setItemChecked(int position, boolean checked) {
        mCheckStates.put(position, checked);
        if (mChoiceActionMode != null) {
            mMultiChoiceModeListener.onItemCheckedStateChanged(mChoiceActionMode, position,
                    getAdapter().getItemId(position), checked);
        }
    }

    private class ChoiceModeWrapper implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return mMultiChoiceModeListener.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return mMultiChoiceModeListener.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return mMultiChoiceModeListener.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mChoiceActionMode = null;
            mCheckStates.clear();
            mMultiChoiceModeListener.onDestroyActionMode(mode);
        }
    }

    /** Shows the header views, then the adapter's items, then the footer views. */
    private class HeaderFooterAdapter extends RecyclerView.Adapter<ViewHolder> {
        // View types of headers and footers, far from those an adapter uses.
        private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
        private static final int FOOTER_TYPE = Integer.MIN_VALUE / 4;
        private final RecyclerView.Adapter<ViewHolder> mAdapter;

        @SuppressWarnings("unchecked")
        HeaderFooterAdapter(RecyclerView.Adapter<?> adapter) {
            mAdapter = (RecyclerView.Adapter<ViewHolder>) adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + mHeaders.size(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + mHeaders.size(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + mHeaders.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + mHeaders.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
        }

        @Override
        public int getItemViewType(int position) {
            int inner = position - mHeaders.size();
            if (inner < 0) {
                return HEADER_TYPE + position;
            }
            if (inner >= mAdapter.getItemCount()) {
                return FOOTER_TYPE + inner - mAdapter.getItemCount();
            }
            return mAdapter.getItemViewType(inner);
        }

        @Override
        public long getItemId(int position) {
            int inner = position - mHeaders.size();
            return inner < 0 || inner >= mAdapter.getItemCount() ? NO_ID : mAdapter.getItemId(inner);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + mHeaders.size()) {
                return mHeaders.get(viewType - HEADER_TYPE);
            }
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + mFooters.size()) {
                return mFooters.get(viewType - FOOTER_TYPE);
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<>());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int inner = position - mHeaders.size();
            if (inner >= 0 && inner < mAdapter.getItemCount()) {
                mAdapter.onBindViewHolder(holder, inner, payloads);
            }
        }
    }
}
