package com.meizu.adplatform.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import com.meizu.advertise.R;
import com.meizu.net.lockscreenlibrary.view.settings.PersonalizedRecommendationsActivity;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

/**
 * The ad tag page as the recommendation settings open it: PersonalizedRecommendationsActivity, started the way
 * SettingsActivity starts it from the lock screen, opens AdTagManagerActivity from its ad block with the app's
 * package as "from"; the page shows over the lock screen and, since the ad service has no tags, ends in its empty
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTagManagerActivityTest {

    /** The app's hosts point at the stand-in server before the Application starts. */
    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void opensFromRecommendationSettingsAndShowsEmptyState() {
        Application app = RuntimeEnvironment.getApplication();
        Intent settingsIntent = new Intent(app, PersonalizedRecommendationsActivity.class);
        settingsIntent.putExtra("varied_wallpaper_setting_source", true);
        PersonalizedRecommendationsActivity settings =
                Robolectric.buildActivity(PersonalizedRecommendationsActivity.class, settingsIntent).setup().get();

        settings.findViewById(com.meizu.net.lockscreenlibrary.R.id.clAdBlock).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AdTagManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(app.getPackageName(), intent.getStringExtra("from"));

        ActivityController<AdTagManagerActivity> controller =
                Robolectric.buildActivity(AdTagManagerActivity.class, intent).setup();
        AdTagManagerActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.ad_tag_title), activity.getSupportActionBar().getTitle());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mz_ad_tag_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mz_ad_tag_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mz_ad_tag_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mz_ad_tag_error).getVisibility());

        controller.destroy();
    }
}
