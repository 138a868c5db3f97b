// Stand-in for the vendor privacy-policy SDK's PolicyPermissionDialogBuilder: builds the SDK's consent dialogs
// (a FlymeAlertDialog with a title, a message whose links work, and an agree and a refuse button). The dialog can
// only be left through its buttons, and each button tells the listener the user's answer.
package com.meizu.flyme.policy.sdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import flyme.support.v7.app.FlymeAlertDialog;

public class PolicyPermissionDialogBuilder {

    public interface OnPermissionClickListener {
        void onPermissionClick(DialogInterface dialog, boolean enterBasicMode, boolean isAgree);
    }

    private final Context mContext;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mPositiveText;
    private CharSequence mNegativeText;
    private boolean mPositiveEntersBasicMode;
    private OnPermissionClickListener mListener;

    public PolicyPermissionDialogBuilder(Context context) {
        mContext = context;
    }

    public PolicyPermissionDialogBuilder setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public PolicyPermissionDialogBuilder setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    /**
     * positiveEntersBasicMode: the positive answer is the choice of the basic mode (passed as enterBasicMode).
     */
    public PolicyPermissionDialogBuilder setButtons(CharSequence positiveText, CharSequence negativeText,
                                                    boolean positiveEntersBasicMode) {
        mPositiveText = positiveText;
        mNegativeText = negativeText;
        mPositiveEntersBasicMode = positiveEntersBasicMode;
        return this;
    }

    public PolicyPermissionDialogBuilder setOnPermissionClickListener(OnPermissionClickListener listener) {
        mListener = listener;
        return this;
    }

    public FlymeAlertDialog create() {
        PolicyDialog dialog = new PolicyDialog(mContext);
        dialog.setTitle(mTitle);
        dialog.setMessage(mMessage);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveText, (d, which) -> {
            if (mListener != null) {
                mListener.onPermissionClick(d, mPositiveEntersBasicMode, true);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeText, (d, which) -> {
            if (mListener != null) {
                mListener.onPermissionClick(d, false, false);
            }
        });
        return dialog;
    }

    private static class PolicyDialog extends FlymeAlertDialog {

        PolicyDialog(Context context) {
            super(context, 0);
        }

        @Override
        public void show() {
            super.show();
            TextView message = findViewById(android.R.id.message);
            if (message != null) {
                message.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
