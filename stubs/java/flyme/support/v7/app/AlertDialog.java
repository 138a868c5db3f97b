// Stand-in for the vendor's flyme.support.v7.app.AlertDialog and its Builder, which no registry
// serves: androidx's AlertDialog, built by a Builder with the members the code calls (title,
// message, buttons, a single-choice list, the dismiss listener).
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class AlertDialog extends androidx.appcompat.app.AlertDialog {

    private ListView mListView;
    private int mStyledButton;
    private int mButtonStyle;

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public ListView getListView() {
        return mListView != null ? mListView : super.getListView();
    }

    @Override
    public void show() {
        super.show();
        Button button = mButtonStyle != 0 ? getButton(mStyledButton) : null;
        if (button != null) {
            button.setTypeface(button.getTypeface(), mButtonStyle);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mTheme;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private CharSequence[] mItems;
        private int mCheckedItem = -1;
        private DialogInterface.OnClickListener mItemListener;
        private int mStyledButton;
        private int mButtonStyle;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            mContext = context;
            mTheme = themeResId;
        }

        public Builder setTitle(int titleId) {
            return setTitle(mContext.getText(titleId));
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(mContext.getText(messageId));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getText(textId);
            mNegativeListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mOnDismissListener = onDismissListener;
            return this;
        }

        /** A list of the array's items with one checked; a tap on an item calls the listener. */
        public Builder setSingleChoiceItems(int itemsId, int checkedItem,
                DialogInterface.OnClickListener listener) {
            mItems = mContext.getResources().getTextArray(itemsId);
            mCheckedItem = checkedItem;
            mItemListener = listener;
            return this;
        }

        /**
         * The text of one button (BUTTON_POSITIVE …) in a typeface style (Typeface.BOLD …) once the
         * dialog shows. Guess: the code calls it only for the newer system design.
         */
        public Builder setButtonStyle(int whichButton, int style) {
            mStyledButton = whichButton;
            mButtonStyle = style;
            return this;
        }

        /** The dialog that create() fills (a subclass's builder makes its own kind). */
        protected AlertDialog onCreateDialog(Context context, int themeResId) {
            return new AlertDialog(context, themeResId);
        }

        public AlertDialog create() {
            final AlertDialog dialog = onCreateDialog(mContext, mTheme);
            dialog.setTitle(mTitle);
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mPositiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
            if (mItems != null) {
                ListView listView = new ListView(dialog.getContext());
                listView.setAdapter(new ArrayAdapter<>(dialog.getContext(),
                        androidx.appcompat.R.layout.select_dialog_singlechoice_material,
                        android.R.id.text1, mItems));
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (mCheckedItem >= 0) {
                    listView.setItemChecked(mCheckedItem, true);
                }
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    if (mItemListener != null) {
                        mItemListener.onClick(dialog, position);
                    }
                });
                dialog.mListView = listView;
                dialog.setView(listView);
            }
            dialog.setOnDismissListener(mOnDismissListener);
            dialog.mStyledButton = mStyledButton;
            dialog.mButtonStyle = mButtonStyle;
            return dialog;
        }
    }
}
