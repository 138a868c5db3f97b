package com.meizu.net.nativelockscreen;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.Settings;

import com.meizu.net.lockscreenlibrary.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first-run opt-in page: disagreeing with the policy closes it; refusing records "never remind" and closes it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void disagreeingClosesAndRefusingNeverRemindsAgain() {
        Start.device();
        Activity activity = Start.launch().get();
        assertTrue(Start.shown(activity, R.id.container_permission));
        activity.findViewById(R.id.container_permission).findViewById(R.id.btn_start).performClick();
        Start.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Start.waitFor(activity::isFinishing, 3000);
        assertTrue(activity.isFinishing());

        Activity again = Start.launch().get();
        assertTrue(Start.shown(again, R.id.container_permission));
        again.findViewById(R.id.container_permission).findViewById(R.id.btn_refuse).performClick();
        Start.waitFor(again::isFinishing, 3000);
        assertTrue(again.isFinishing());
        assertEquals(1, Settings.System.getInt(again.getContentResolver(), "settings_lock_screen_poster_shutdown", 0));
    }
}
