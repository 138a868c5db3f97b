// Stand-in for the vendor's flyme.support.v7.app.PermissionDialogBuilder, which no registry serves: a
// dialog that names the app and the permissions it uses and tells its listener whether the user
// allowed them.
package flyme.support.v7.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

public class PermissionDialogBuilder {

    public interface OnPermissionClickListener extends PermissionDialogs.OnPermissionClickListener {
    }

    private final Activity mActivity;
    private CharSequence mAppName;
    private String[] mPermissionNames = new String[0];
    private PermissionDialogs.OnPermissionClickListener mListener;

    public PermissionDialogBuilder(Activity activity) {
        mActivity = activity;
    }

    public PermissionDialogBuilder setAppName(CharSequence appName) {
        mAppName = appName;
        return this;
    }

    public PermissionDialogBuilder setOnPermissionClickListener(PermissionDialogs.OnPermissionClickListener listener) {
        mListener = listener;
        return this;
    }

    /** The permissions and, at the same index, the names shown for them. */
    public PermissionDialogBuilder setPermissions(String[] permissions, String[] permissionNames) {
        mPermissionNames = permissionNames;
        return this;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(mAppName)
                .setMessage(TextUtils.join("\n", mPermissionNames))
                .setPositiveButton(android.R.string.ok, (d, which) -> answer(d, true))
                .setNegativeButton(android.R.string.cancel, (d, which) -> answer(d, false))
                .create();
        dialog.setCancelable(false);
        return dialog;
    }

    private void answer(DialogInterface dialog, boolean allow) {
        if (mListener != null) {
            mListener.onPermissionClick(dialog, false, allow);
        }
    }
}
