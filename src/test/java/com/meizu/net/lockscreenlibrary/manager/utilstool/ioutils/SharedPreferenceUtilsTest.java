package com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.ArrayMap;

import org.robolectric.RuntimeEnvironment;

import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.model.info.home.AdLastStatuInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void missingKeysReadAsEmptyOrZeroUnlessTheCallerGivesADefault() {
        assertEquals("", SharedPreferenceUtils.readSthPreference(context, "festival_lock_wallpaper_display_info_key"));
        assertFalse(SharedPreferenceUtils.readSthPreferenceBoolean(context, "key_unlock_screen"));
        assertEquals(0, SharedPreferenceUtils.readSthPreferenceInt(context, "request_varied_wallpaper_number"));
        assertEquals(0L, SharedPreferenceUtils.readSthPreferenceLong(context, "update_varied_wallpaper_time"));

        assertTrue(SharedPreferenceUtils.readSthPreferenceBoolean(context, "first_start_process", true));
        assertEquals(-1L, SharedPreferenceUtils.readSthPreferenceLong(context, "key_preview_date_time", -1L));
        assertFalse(SharedPreferenceUtils.contains(context, "preferences_category_tab_info"));
    }

    @Test
    public void wallpaperSourceWrittenAsAMapIsReadBackWithItsTypesFromTheClientFile() {
        // What the screen-off job stores after applying a poster, and what the receivers read.
        Map<String, Object> map = new ArrayMap<>();
        map.put("from_paper_id", "57");
        map.put("from_cp_id", 1001);
        SharedPreferenceUtils.writePreferencesMap(context, map, true);

        assertEquals("57", SharedPreferenceUtils.readSthPreference(context, "from_paper_id"));
        assertEquals(1001, SharedPreferenceUtils.readSthPreferenceInt(context, "from_cp_id"));
        assertEquals(1001, context.getSharedPreferences(Constants.PREFERENCES_CLIENT_NAME, Context.MODE_PRIVATE)
                .getInt("from_cp_id", 0));
    }

    @Test
    public void adStatusMapSurvivesTheRoundTrip() {
        AdLastStatuInfo info = new AdLastStatuInfo();
        info.setId(7);
        info.setPosition(3);
        HashMap<String, AdLastStatuInfo> map = new HashMap<>();
        map.put("7", info);
        SharedPreferenceUtils.writeHashMapDataPreference(context, "ad_laststatusinfo", map);

        HashMap<String, AdLastStatuInfo> read =
                SharedPreferenceUtils.readHashMapDataPreference(context, "ad_laststatusinfo", AdLastStatuInfo.class);
        assertEquals(3, read.get("7").getPosition());
        assertTrue(SharedPreferenceUtils.readHashMapDataPreference(context, "absent", AdLastStatuInfo.class).isEmpty());
    }

    @Test
    public void activityPushSwitchDefaultsOnAndIsKeptInTheServerFile() {
        assertTrue(SettingSharePreferenceUtils.readSthPreferenceBoolean(context, "activity_push", Boolean.TRUE));

        SettingSharePreferenceUtils.writeSthPreference(context, "activity_push", false);

        assertFalse(SettingSharePreferenceUtils.readSthPreferenceBoolean(context, "activity_push", Boolean.TRUE));
        // LockScreenPushManager reads the switch from this file directly.
        assertFalse(context.getSharedPreferences(Constants.PREFERENCES_SERVER_NAME, Context.MODE_PRIVATE)
                .getBoolean("activity_push", true));
    }

    @Test
    public void noRequestIsAllowedBeforeTheUserConsents() {
        assertFalse(Utility.isGotNetworkAndLocationPermission(context));

        SharedPreferenceUtils.writeSthPreference(context, "is_permission_always_allow", true);

        assertTrue(Utility.isGotNetworkAndLocationPermission(context));
    }
}
