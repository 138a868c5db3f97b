package com.meizu.flyme.media.news.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.nativelockscreen.Start;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import standin.LockScreenServer;

/**
 * The news feed from the app's start, against the news stand-in (stubs/server-data/news.json): the main screen's
 * sheet (channel 1601) lists the channel's articles, a tap opens the SDK's article page, "more" opens the in-app
 * more-list, and a dislike from its popup (in the screen, or in the transparent screen) reaches the feedback server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    private static LockScreenServer server;
    private static String base;

    /** As Start does: before the Application is created, so the news hosts point at the stand-in. */
    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
        server = Start.server();
        base = System.getProperty(LockScreenServer.HOST_PROPERTY);
    }

    /** The NewsFlowView that MainFragment's initNewsLite puts into the main screen's sheet. */
    static NewsFlowView sheet(Activity activity) {
        return (NewsFlowView) ((ViewGroup) activity.findViewById(R.id.news_flow_view)).getChildAt(0);
    }

    /** From the app's start, "Hot news" opens the main screen's sheet, which loads; a tap on its top bar hides it. */
    static NewsFlowView loadedSheet() {
        Activity activity = Start.startMain();
        NewsFlowView flow = sheet(activity);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(activity.findViewById(R.id.news_lite_layout));
        activity.findViewById(R.id.tv_news_lite).performClick();
        Start.waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_EXPANDED && loaded(flow) >= 3, 15000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        assertEquals(3, loaded(flow));
        activity.findViewById(R.id.news_lite_topic_in_list).performClick();
        Start.waitFor(() -> behavior.getState() == BottomSheetBehavior.STATE_HIDDEN, 3000);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.getState());
        return flow;
    }

    /** The articles the sheet's feed holds. */
    static int loaded(NewsFlowView flow) {
        NewsFullAdapter adapter = NewsFullManager.getInstance().getCardsByChannel(flow.getViewId());
        return adapter == null ? 0 : adapter.getItems().size();
    }

    @Test
    public void sheetListsTheChannelsArticlesAndATapOpensTheArticlePage() {
        NewsFlowView flow = loadedSheet();
        NewsFullAdapter adapter = NewsFullManager.getInstance().getCardsByChannel(flow.getViewId());
        assertEquals("Morning light over the harbour", adapter.getItems().get(0).getTitle());
        RecyclerView list = (RecyclerView) flow.getRecyclerView();
        assertTrue(list.getAdapter().getItemCount() >= 3);

        // A tap on the first article opens it in the SDK's article page.
        tap(list, 0);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsLiteDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NewsLiteDetailActivity.class, opened).setup().get();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(base + "/news/article/1001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void moreOpensTheChannelsListWhereADislikeReachesTheFeedbackServer() {
        NewsFlowView flow = loadedSheet();
        flow.findViewById(R.id.btn_more).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsFullMoreListActivity.class.getName(), opened.getComponent().getClassName());

        Activity more = Robolectric.buildActivity(NewsFullMoreListActivity.class, opened).setup().get();
        NewsFlowView list = find(more.getWindow().getDecorView(), NewsFlowView.class);
        assertTrue(list.getRequestData().isMoreList());
        NewsFullAdapter adapter = NewsFullManager.getInstance().getCardsByChannel(list.getViewId());
        Start.waitFor(() -> !adapter.getItems().isEmpty(), 15000);
        assertEquals(6, adapter.getItems().size());

        // The list scrolls for more (show-change mode 3), so its articles offer the dislike popup.
        RecyclerView recycler = (RecyclerView) list.getRecyclerView();
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_lite_list_item_close).performClick();
        NewsNgFeedBackLayout popup = find(more.getWindow().getDecorView(), NewsNgFeedBackLayout.class);
        int before = server.news().dislikes().size();
        popup.findViewById(R.id.news_lite_dislike_layout).performClick();
        Map<String, String> dislike = dislikeAfter(before);
        assertEquals("1001", dislike.get("articleId"));
        assertEquals("4", dislike.get("ngType"));
        assertEquals("A quiet street after the rain", adapter.getItems().get(0).getTitle());
    }

    /** Without an activity at hand, the popup opens in the SDK's transparent screen and its dislike goes out as well. */
    @Test
    public void dislikeFromOutsideAnActivityGoesThroughTheTransparentScreen() {
        NewsFlowView flow = loadedSheet();
        RecyclerView list = (RecyclerView) flow.getRecyclerView();
        layout(list);
        NewsItem article = NewsFullManager.getInstance().getCardsByChannel(flow.getViewId()).getItems().get(1);
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        NewsFullManager.getInstance().onArticleFeedback(RuntimeEnvironment.getApplication(), list, item, 1601, article, 1,
                position -> { });
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsFullTransparentActivity.class.getName(), opened.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(NewsFullTransparentActivity.class, opened).setup().get();
        int before = server.news().dislikes().size();
        find(screen.getWindow().getDecorView(), NewsNgFeedBackLayout.class)
                .findViewById(R.id.news_lite_dislike_layout).performClick();
        assertEquals("1002", dislikeAfter(before).get("articleId"));
    }

    /** Waits for the stand-in to hold more than `before` dislikes and returns the last. */
    private static Map<String, String> dislikeAfter(int before) {
        Start.waitFor(() -> server.news().dislikes().size() > before, 5000);
        List<Map<String, String>> dislikes = server.news().dislikes();
        assertTrue(dislikes.size() > before);
        return dislikes.get(dislikes.size() - 1);
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    static void tap(RecyclerView list, int position) {
        layout(list);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
