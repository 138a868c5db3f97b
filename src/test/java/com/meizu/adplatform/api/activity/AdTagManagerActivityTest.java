package com.meizu.adplatform.api.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import com.meizu.advertise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The ad tag page opened with the intent PersonalizedRecommendationsActivity builds for its ad block
 * (that screen waits on the news SDK's NewsFullManager): from the wallpaper settings it carries the
 * app's package as "from" and shows over the lock screen; the ad service has no tags, so the page
 * ends in its empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTagManagerActivityTest {

    @Test
    public void opensFromRecommendationSettingsAndShowsEmptyState() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AdTagManagerActivity.class);
        intent.putExtra("from", app.getPackageName());
        ActivityController<AdTagManagerActivity> controller =
                Robolectric.buildActivity(AdTagManagerActivity.class, intent).setup();
        AdTagManagerActivity activity = controller.get();

        assertEquals(app.getString(R.string.ad_tag_title), activity.getSupportActionBar().getTitle());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mz_ad_tag_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mz_ad_tag_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mz_ad_tag_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mz_ad_tag_error).getVisibility());

        controller.destroy();
    }
}
