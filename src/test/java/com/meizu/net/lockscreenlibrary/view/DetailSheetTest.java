package com.meizu.net.lockscreenlibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meizu.flyme.media.news.lite.NewsFlowView;
import com.meizu.flyme.media.news.lite.NewsFullAdapter;
import com.meizu.flyme.media.news.lite.NewsFullManager;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentHelper;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import standin.LockScreenServer;

/**
 * A poster's story page, opened as the app opens it from a poster: its bottom sheet (material's BottomSheetBehavior
 * on detail_ad_layout) opens collapsed at its peek, carries the detail page's news (channel 1602) from the
 * news stand-in, and the back button hides it, which closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailSheetTest {
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
        base = System.getProperty(LockScreenServer.HOST_PROPERTY);
    }

    @Test
    public void storySheetOpensWithTheDetailNewsAndBackHidesItAndClosesThePage() {
        LockScreenPosterInfo poster = new LockScreenPosterInfo();
        poster.setTitle("Morning on the lake");
        poster.setCategoryId(1);
        poster.setLink(base + "/story/101");
        poster.setUrl(base + "/images/poster-101.png");
        IntentHelper.startCampaignWebActivityFromLockSreen(RuntimeEnvironment.getApplication(), "", poster);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(LockScreenDetailWebActivity.class, opened).setup().get();

        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(page.findViewById(R.id.detail_ad_layout));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        // The host's screen is shorter than 600dp plus the bars, so the peek leaves 100dp under them.
        assertTrue(sheet.getPeekHeight() > 0 && sheet.getPeekHeight() < 600);
        assertTrue(sheet.isHideable());

        NewsFlowView news = find(page.getWindow().getDecorView());
        NewsFullAdapter adapter = NewsFullManager.getInstance().getCardsByChannel(news.getViewId());
        Start.waitFor(() -> !adapter.getItems().isEmpty(), 10000);
        assertEquals(1602, news.getRequestData().getChannelId());
        assertEquals("Wildflowers in the valley", adapter.getItems().get(0).getTitle());

        page.findViewById(R.id.iv_back_dark).performClick();
        Start.waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_HIDDEN, 3000);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        assertTrue(page.isFinishing());
    }

    private static NewsFlowView find(View view) {
        if (view instanceof NewsFlowView) {
            return (NewsFlowView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NewsFlowView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
