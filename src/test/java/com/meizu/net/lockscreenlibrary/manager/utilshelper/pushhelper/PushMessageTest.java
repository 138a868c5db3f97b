package com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.meizu.cloud.pushsdk.PushConstants;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.constants.Constants;
import com.meizu.net.lockscreenlibrary.broacast.AdCloseReceiver;
import com.meizu.net.lockscreenlibrary.broacast.NewsAdCloseReceiver;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.view.LockScreenDetailWebActivity;
import com.meizu.net.lockscreenlibrary.view.UserDataManagerActivity;
import com.meizu.net.lockscreenlibrary.view.settings.PolicySdkManager;
import com.meizu.net.lockscreenlibrary.view.settings.SettingsActivity;
import com.meizu.net.nativelockscreen.Start;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Push and the app's broadcast receivers. A notification message delivered to LockScreenPushReceiver (as the push
 * service delivers it) is posted, and its tap opens the poster's story on the detail page; the manifest receivers and
 * the run-time close receivers act on their own actions only.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private static final String INFORM_LOCKSCREEN = "com.meizu.action.ACTION_INFORM_LOCKSCREEN";

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void aNotificationMessageIsPostedAndItsTapOpensTheStory() throws JSONException {
        Application app = RuntimeEnvironment.getApplication();
        String story = System.getProperty("lockscreen.server") + "/story/101";
        JSONObject parameters = new JSONObject().put("fromPush", "1").put("detailLink", story).put("cpId", "1")
                .put("nativeAd", "0").put("title", "Morning on the lake");
        deliver(app, new JSONObject().put("title", "Morning on the lake").put("content", "Mist lifts at dawn.")
                .put("activity", LockScreenDetailWebActivity.class.getName()).put("parameters", parameters));

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Morning on the lake", shadowOf(posted.get(0)).getContentTitle().toString());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(LockScreenDetailWebActivity.class.getName(), tap.getComponent().getClassName());

        // Created only: Robolectric's WebView takes the page's later script calls for its URL.
        Activity detail = Robolectric.buildActivity(LockScreenDetailWebActivity.class, tap).create().get();
        allowNetworkIfAsked();
        WebView page = detail.findViewById(R.id.web_container);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(story + "?"));

        // A push that names no cp opens the story all the same.
        Intent noCp = new Intent(tap);
        noCp.removeExtra("cpId");
        page = Robolectric.buildActivity(LockScreenDetailWebActivity.class, noCp).create().get().findViewById(R.id.web_container);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(story + "?"));
    }

    @Test
    public void theReceiversActOnTheirOwnActions() {
        Application app = RuntimeEnvironment.getApplication();
        // Consent given, so that the app reports its events.
        FragmentActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PolicySdkManager.checkNewestPolicy(settings, new PolicySdkManager.PolicyResultCallback() {
            @Override
            public void agree(boolean isCollectPrivacy) {
            }

            @Override
            public void disAgrees() {
            }
        });
        Start.clickDialog(DialogInterface.BUTTON_POSITIVE);

        // The keyguard shows the poster: the exposure is reported with the poster the app last applied.
        SharedPreferenceUtils.writeSthPreference(app, "from_paper_id", "101");
        app.sendBroadcast(new Intent("meizu.intent.action.ACTION_LOCK_SCREEN_POSTER_SHOW")
                .setPackage(app.getPackageName()).putExtra("isNotificationCover", true));
        Start.waitFor(() -> logged("UsageStatsProxy", "event expose_ls_wallpaper"), 3000);
        assertTrue(logged("UsageStatsProxy", "from_paper_id=101"));

        // A boot is logged to the app's file log.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        Start.waitFor(() -> fileLogged("BootBroadcastReceiver intent == Intent { act=android.intent.action.BOOT_COMPLETED"), 3000);
        assertTrue(fileLogged("BootBroadcastReceiver intent == Intent { act=android.intent.action.BOOT_COMPLETED"));

        // Each close action finishes the screens opened over the lock screen; other actions leave them.
        Activity screen = openOverLockScreen();
        new AdCloseReceiver().onReceive(app, new Intent(INFORM_LOCKSCREEN));
        new NewsAdCloseReceiver().onReceive(app, new Intent("com.meizu.voiceassistant.keyguard.openapp"));
        assertFalse(screen.isFinishing());
        new AdCloseReceiver().onReceive(app, new Intent("com.meizu.voiceassistant.keyguard.openapp"));
        assertTrue(screen.isFinishing());
        screen = openOverLockScreen();
        new NewsAdCloseReceiver().onReceive(app, new Intent(INFORM_LOCKSCREEN));
        assertTrue(screen.isFinishing());
        screen = openOverLockScreen();
        app.sendBroadcast(new Intent(INFORM_LOCKSCREEN).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** The push service's delivery of a notification message to the app's package. */
    private static void deliver(Context context, JSONObject message) {
        context.sendBroadcast(new Intent(PushConstants.MZ_PUSH_ON_MESSAGE_ACTION).setPackage(context.getPackageName())
                .putExtra(PushConstants.EXTRA_METHOD, "notification_message")
                .putExtra(PushConstants.EXTRA_MESSAGE, message.toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen that registers itself as opened over the lock screen (its dialog left open). */
    private static Activity openOverLockScreen() {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                UserDataManagerActivity.class));
        return Robolectric.buildActivity(UserDataManagerActivity.class, intent).setup().get();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private static boolean fileLogged(String text) {
        File[] files = new File(Constants.NATIVELOCKSCREEN_HOME_PATH, "Log").listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                if (new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text)) {
                    return true;
                }
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Without the network consent of the app's first start, the page asks for it; the user allows it. */
    private static void allowNetworkIfAsked() {
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            Start.clickDialog(DialogInterface.BUTTON_POSITIVE);
        }
    }
}
