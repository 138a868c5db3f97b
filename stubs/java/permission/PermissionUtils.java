// Stand-in for the vendor palette's permission helper (permission.PermissionUtils), which no registry serves: the
// screen eyedropper draws over other apps, so it asks for the overlay permission.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtils {

    public static boolean isGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants this app the overlay permission. */
    public static void request(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
