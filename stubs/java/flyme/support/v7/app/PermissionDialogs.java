// Stand-in for the vendor's flyme.support.v7.app.PermissionDialogs, which no registry serves: the
// listener of a permission dialog's answer.
package flyme.support.v7.app;

import android.content.DialogInterface;

public class PermissionDialogs {

    public interface OnPermissionClickListener {
        /** allow: the user allowed; alwaysDeny: the user refused and asked not to be asked again. */
        void onPermissionClick(DialogInterface dialog, boolean alwaysDeny, boolean allow);
    }
}
