package com.meizu.net.lockscreenlibrary.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meizu.net.nativelockscreen.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's consent check (PolicySdkManager) over the privacy-policy SDK: it refuses until the user agrees in the
 * SDK's dialog, asks again when a policy's version changes, and refuses again after a withdrawal. PolicySdkManager,
 * LockScreenApplicationInit and the SDK are reached by name, so this file compiles while they are still out of the
 * build; until they are in, the tests are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicySdkManagerTest {
    private static final String MANAGER = "com.meizu.net.lockscreenlibrary.view.settings.PolicySdkManager";
    private static final String SDK = "com.meizu.flyme.policy.sdk.PolicySdk";
    private static final String INIT = "com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit";

    private Application app;
    private FragmentActivity activity;
    private final List<String> answers = new ArrayList<>();
    private Object callback;

    @Before
    public void setUp() throws Exception {
        assumeTrue("PolicySdkManager and the policy SDK are not in the build yet", built(MANAGER) && built(SDK));
        app = RuntimeEnvironment.getApplication();
        Object init = Class.forName(INIT).getMethod("getInstance").invoke(null);
        init.getClass().getMethod("initContext", Application.class).invoke(init, app);
        activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        call(MANAGER, "initPolicySdk", app);
        Class<?> type = Class.forName(MANAGER + "$PolicyResultCallback");
        callback = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            answers.add(method.getName().equals("agree") ? "agree:" + args[0] : "disagree");
            return null;
        });
    }

    @Test
    public void consentIsRefusedUntilTheUserAgrees() throws Exception {
        assertTrue(needsPolicy());

        call(MANAGER, "checkNewestPolicy", activity, callback);
        Start.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("disagree"), answers);
        assertTrue(needsPolicy());
        assertFalse((Boolean) call(MANAGER, "hadAgreeFirstPolicy", activity));

        call(MANAGER, "checkNewestPolicy", activity, callback);
        Start.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("disagree", "agree:false"), answers);
        assertFalse(needsPolicy());
        assertTrue((Boolean) call(MANAGER, "hadAgreeFirstPolicy", activity));

        // Agreed and nothing pending: passes without a dialog.
        ShadowDialog.reset();
        call(MANAGER, "checkNewestPolicy", activity, callback);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("agree:true", answers.get(2));
    }

    @Test
    public void aNewPolicyVersionIsAskedForAgainAndAWithdrawalRefusesAgain() throws Exception {
        call(MANAGER, "checkNewestPolicy", activity, callback);
        Start.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(needsPolicy());

        // The privacy policy's page moves to version 6: the user agreed to version 5 only.
        Map<String, String> pages = new HashMap<>();
        pages.put("pp", "file:////android_asset/pp_6.html");
        pages.put("up", "file:////android_asset/up_4.html");
        call(SDK, "initSDK", app, "YOUR_APP_ID", "YOUR_APP_KEY", "1.0.1", pages);
        call(MANAGER, "checkPPPolicy", app);
        assertTrue(needsPolicy());

        call(MANAGER, "checkNewestPolicy", activity, callback);
        Start.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("agree:true", answers.get(answers.size() - 1));
        assertFalse(needsPolicy());
        call(MANAGER, "checkPPPolicy", app);
        assertFalse(needsPolicy());

        List<String> withdrawn = new ArrayList<>();
        // The withdrawal entry drops taps within 800 ms of the device's last one; the emulated clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        call(MANAGER, "onClickShowWithdrawalDialogRecord", activity, (Runnable) () -> withdrawn.add("withdrawn"));
        Start.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("withdrawn"), withdrawn);
        assertTrue(needsPolicy());
        assertFalse((Boolean) call(MANAGER, "hadAgreeFirstPolicy", activity));
    }

    private boolean needsPolicy() throws Exception {
        return (Boolean) call(MANAGER, "needPolicyOrReGrantCategory", (Context) activity);
    }

    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** Calls the public static method of that name whose parameters take the arguments. */
    private static Object call(String className, String name, Object... args) throws Exception {
        for (Method m : Class.forName(className).getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && accepts(m, args)) {
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(className + "." + name);
    }

    private static boolean accepts(Method m, Object[] args) {
        Class<?>[] types = m.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && !(types[i].isPrimitive() || types[i].isInstance(args[i]))) {
                return false;
            }
        }
        return true;
    }
}
