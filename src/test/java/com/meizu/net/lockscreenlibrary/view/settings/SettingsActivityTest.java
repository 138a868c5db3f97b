package com.meizu.net.lockscreenlibrary.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.Checkable;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.meizu.flyme.policy.sdk.activity.PolicyWebViewActivity;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.broacast.ScreenOffBroadcastReceiver;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

/**
 * The privacy and recommendation settings, from the settings list as the app opens it: the policy pages, the
 * withdrawal that wipes the app's data, and the two recommendation switches, stored where the feed requests read them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void policyPagesOpenAndWithdrawingConsentWipesTheAppsData() {
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = open(new Intent(app, SettingsActivity.class));
        // Consent given as on the first start, so that there is something to withdraw.
        PolicySdkManager.checkNewestPolicy((FragmentActivity) settings, new PolicySdkManager.PolicyResultCallback() {
            @Override
            public void agree(boolean isCollectPrivacy) {
            }

            @Override
            public void disAgrees() {
            }
        });
        Start.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PolicySdkManager.hadAgreeFirstPolicy(app));

        PolicySettingsActivity policy = (PolicySettingsActivity) openNext(settings, R.id.policy_view);
        letTimePass();
        policy.findViewById(R.id.policy_view).performClick();
        Intent page = shadowOf(policy).getNextStartedActivity();
        assertEquals(PolicyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(PolicyWebViewActivity.EXTRA_URL).endsWith("pp_5.html"));

        letTimePass();
        policy.findViewById(R.id.withdraw_view).performClick();
        Start.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(PolicySdkManager.hadAgreeFirstPolicy(app));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, ScreenOffBroadcastReceiver.class)));
        // The wipe follows the loading dialog after 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
    }

    @Test
    public void recommendationSwitchesAreStoredWhereTheFeedReadsThem() {
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = open(new Intent(app, SettingsActivity.class));
        Activity page = openNext(settings, R.id.personal_recommend_view);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        String content = app.getString(R.string.content_personal_recommend);
        String ad = app.getString(R.string.ad_personal_recommend);

        // Turning content recommendation off asks first; OK stores it.
        page.findViewById(R.id.clContentRecommend).performClick();
        Start.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(preferences.getBoolean(content, true));
        assertFalse(((Checkable) page.findViewById(R.id.swContentRecommend)).isChecked());
        // Cancel keeps ad recommendation on.
        page.findViewById(R.id.clAdRecommend).performClick();
        Start.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(((Checkable) page.findViewById(R.id.swAdRecommend)).isChecked());
        assertTrue(preferences.getBoolean(ad, true));

        // Back on: stored at once, and the page shows the stored state when opened again.
        page.findViewById(R.id.clContentRecommend).performClick();
        assertTrue(preferences.getBoolean(content, false));
        preferences.edit().putBoolean(ad, false).commit();
        Activity again = openNext(settings, R.id.personal_recommend_view);
        assertTrue(((Checkable) again.findViewById(R.id.swContentRecommend)).isChecked());
        assertFalse(((Checkable) again.findViewById(R.id.swAdRecommend)).isChecked());
    }

    private static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the entry and opens the screen it starts. */
    private static Activity openNext(Activity from, int entry) {
        letTimePass();
        from.findViewById(entry).performClick();
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Lets the emulated clock pass the entries' double-tap guard. */
    private static void letTimePass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
