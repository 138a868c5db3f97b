// Stand-in for the vendor OAID (open anonymous device id) helper. The OAID comes from a system id service that this
// host lacks, so it is not supported and getOaid gives "".
package oaid;

import android.content.Context;

public class OaidHelper {

    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return "";
    }
}
