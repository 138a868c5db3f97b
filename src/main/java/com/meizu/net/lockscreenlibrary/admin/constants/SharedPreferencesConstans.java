/*
 * Groups SharedPreferences key strings into nested interfaces, one for Flyme keys and one for
 * festival keys; interface fields are implicitly public static final.
 */
package com.meizu.net.lockscreenlibrary.admin.constants;

public class SharedPreferencesConstans {

    /**
     * Flyme相关的pref
     */
    public interface MzPrefKey {

        String KEY_FROM_CP_ID = "from_cp_id";

        String KEY_FROM_PAPER_ID = "from_paper_id";
    }

    /**
     * 节日相关的pref
     */
    public interface Festival {
        String KEY_FESTIVAL_STATE_PUSH_USAGE_TIME = "festival_state_push_usage_time";
    }

}
