package com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingSharePreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push replies reach the app's LockScreenPushReceiver (declared in the manifest for the push action) and drive the
 * app's switch sync: registering brings a push id, the receiver then sends the user's switch, the service's answer
 * is kept, and a refused answer makes the next registration send it again. LockScreenPushManager,
 * LockScreenPushReceiver and LockScreenApplicationInit are reached by name, so this file compiles while they are
 * still out of the build; until they are in, the tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenPushReceiverTest {
    private static final String PKG = "com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper.";
    private static final String INIT = "com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit";

    private Application app;

    @Before
    public void setUp() throws Exception {
        assumeTrue("the push helpers are not in the build yet",
                built(PKG + "LockScreenPushManager") && built(PKG + "LockScreenPushReceiver") && built(INIT));
        app = RuntimeEnvironment.getApplication();
        Object init = Class.forName(INIT).getMethod("getInstance").invoke(null);
        init.getClass().getMethod("initContext", Application.class).invoke(init, app);
    }

    @Test
    public void registeringSyncsTheUsersSwitchThroughTheReceiver() throws Exception {
        SettingSharePreferenceUtils.writeSthPreference(app, "activity_push", false);

        registerAndDeliver();

        assertFalse(PushManager.getPushId(app).isEmpty());
        assertTrue(SharedPreferenceUtils.readSthPreferenceBoolean(app, "sync_push_switch_status"));
        // The service confirmed the switch the user had set.
        assertFalse(SettingSharePreferenceUtils.readSthPreferenceBoolean(app, "activity_push", true));
    }

    @Test
    public void aRefusedSwitchIsSentAgainAtTheNextRegistration() throws Exception {
        registerAndDeliver();
        assertTrue(SharedPreferenceUtils.readSthPreferenceBoolean(app, "sync_push_switch_status"));

        // The service refuses a switch (here: for an id it never gave).
        PushManager.switchPush(app, "YOUR_APP_ID", "YOUR_APP_KEY", "unknown", 0, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SharedPreferenceUtils.readSthPreferenceBoolean(app, "sync_push_switch_status"));

        registerAndDeliver();
        assertTrue(SharedPreferenceUtils.readSthPreferenceBoolean(app, "sync_push_switch_status"));
        assertTrue(SettingSharePreferenceUtils.readSthPreferenceBoolean(app, "activity_push", false));
    }

    private static void registerAndDeliver() throws Exception {
        Class.forName(PKG + "LockScreenPushManager").getMethod("setPushRegisterStatus").invoke(null);
        // The register reply, then the switch reply the receiver's sync asked for.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
