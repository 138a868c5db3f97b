// Stand-in for the vendor's flyme.support.v7.app.PermissionDialogs, which no registry serves: the
// listener of a permission dialog's answer.
package flyme.support.v7.app;

import android.content.DialogInterface;

public class PermissionDialogs {

    public interface OnPermissionClickListener {
        /**
         * allow: the user agreed. The middle flag is the dialog's other choice: "always deny" in a
         * permission dialog, "enter basic mode" in a policy dialog.
         */
        void onPermissionClick(DialogInterface dialog, boolean otherChoice, boolean allow);
    }
}
