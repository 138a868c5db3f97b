// Stand-in for the vendor's bottom list dialog in flyme.support.v7.app, which no registry serves: a
// dialog at the bottom of the screen that lists items, each in its own colour, with an optional
// cancel row; a tap on an item tells the listener its index and closes the dialog.
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

public class BottomListDialog extends AppCompatDialog {

    BottomListDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mListener;
        private boolean mShowCancel;
        private ColorStateList[] mColors;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The items, the listener of a tap on one, whether a cancel row follows them, and the text
         * colours: one for each item, then the cancel row's (a missing one keeps the default).
         */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener,
                boolean showCancel, ColorStateList[] colors) {
            mItems = items;
            mListener = listener;
            mShowCancel = showCancel;
            mColors = colors;
            return this;
        }

        public BottomListDialog create() {
            final BottomListDialog dialog = new BottomListDialog(mContext);
            LinearLayout list = new LinearLayout(dialog.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.length; i++) {
                final int which = i;
                TextView row = row(dialog.getContext(), mItems[i], i);
                row.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                });
                list.addView(row);
            }
            if (mShowCancel) {
                TextView cancel = row(dialog.getContext(),
                        dialog.getContext().getText(android.R.string.cancel), mItems.length);
                cancel.setOnClickListener(v -> dialog.cancel());
                list.addView(cancel);
            }
            dialog.setContentView(list);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView row(Context context, CharSequence text, int index) {
            TextView row = new TextView(context);
            row.setText(text);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            if (mColors != null && index < mColors.length && mColors[index] != null) {
                row.setTextColor(mColors[index]);
            }
            return row;
        }
    }
}
