// Stand-in for the vendor's flyme.support.v7.permission.PermissionManager, which no registry serves:
// it names a permission by the label that the system gives it.
package flyme.support.v7.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionManager {

    private static PermissionManager sInstance;

    public static synchronized PermissionManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PermissionManager();
        }
        return sInstance;
    }

    /** The permission's label, or the permission itself where the system has none. */
    public String getPermissionName(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPermissionInfo(permission, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return permission;
        }
    }
}
