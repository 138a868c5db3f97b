package com.meizu.flyme.media.news.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.support.theme.actionbar.FlymeSupportActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;

/**
 * A news screen on the vendor's AppCompatActivity, as the SDK's transparent notice screen is built
 * (that screen and its delegate wait on the news SDK's missing classes): its delegate titles the
 * action bar through the hybrid bridge's FlymeSupportActionBar and shows a notice dialog whose
 * dismissal finishes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNewsActivityTest {

    public static class NoticeActivity extends BaseNewsActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
        }

        @NonNull
        @Override
        protected ActivityDelegate createDelegate() {
            return new NoticeDelegate();
        }
    }

    static class NoticeDelegate extends ActivityDelegate {
        static int confirmed;

        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
            super.onCreate(activity, savedInstanceState);
            new FlymeSupportActionBar(((AppCompatActivity) activity).getSupportActionBar()).setTitle("Notice");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Network error");
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> confirmed++);
            builder.setOnDismissListener(dialog -> activity.finish());
            builder.create().show();
        }
    }

    @Test
    public void noticeScreenShowsItsTitleAndItsDialogConfirmsAndFinishesIt() {
        NoticeDelegate.confirmed = 0;
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();

        assertEquals("Notice", activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertNotNull(activity.getSupportActionBar().getOverlayLayout());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, NoticeDelegate.confirmed);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
