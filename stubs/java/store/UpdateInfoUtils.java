// Stand-in for the vendor app-update SDK's store of the last update found (store.UpdateInfoUtils). No update service
// exists here, so no check ever stores one.
package store;

import android.content.Context;

import com.meizu.update.UpdateInfo;

public class UpdateInfoUtils {

    /** The update that the last check found, or null where none was stored. */
    public static UpdateInfo getUpdateInfo(Context context) {
        return null;
    }
}
