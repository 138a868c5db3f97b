package com.meizu.net.nativelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.LockScreenDetailWebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading a poster's story: a tap on the poster, or on its "more" link, opens the detail page with its image and page. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void aTapOpensThePostersStory() {
        Activity activity = Start.startMain();
        LockScreenPosterInfo poster = PosterMenuTest.shownPoster(activity);

        tap(activity.findViewById(R.id.viewpager));
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockScreenDetailWebActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(poster.getId(), ((LockScreenPosterInfo) story.getSerializableExtra("from_wallpaper_info")).getId());

        activity.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertNotNull(more);
        assertEquals(LockScreenDetailWebActivity.class.getName(), more.getComponent().getClassName());

        // Created only: on resume the page is sent a script call, which would stand as the last URL loaded.
        Activity detail = Robolectric.buildActivity(LockScreenDetailWebActivity.class, story).create().get();
        ImageView image = detail.findViewById(R.id.detail_image);
        Start.waitFor(() -> image.getDrawable() != null, 5000);
        assertNotNull(image.getDrawable());
        WebView page = detail.findViewById(R.id.web_container);
        Start.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 5000);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("lockscreen.server") + "/story/" + poster.getId()));
    }

    /** A tap without a move, as a finger gives it. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 300, 0));
        Start.waitFor(() -> false, 300);
    }
}
