package com.meizu.flyme.media.news.prec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.flyme.media.news.lite.NewsFullManager;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.view.settings.PersonalizedRecommendationsActivity;
import com.meizu.net.nativelockscreen.Start;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The blocked-label manager from the recommendation settings: it lists the stand-in's label groups
 * (stubs/server-data/news.json "labels"), a tap blocks a label, and leaving the page saves the blocked
 * labels that the feed's requests then send.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsRecLabelMgtTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void listsTheLabelGroupsAndSavesABlockedLabel() {
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), PersonalizedRecommendationsActivity.class);
        settings.putExtra("varied_wallpaper_setting_source", true);
        Robolectric.buildActivity(PersonalizedRecommendationsActivity.class, settings).setup().get()
                .findViewById(R.id.clContentBlock).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsRecLabelMgtActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<NewsRecLabelMgtActivity> controller =
                Robolectric.buildActivity(NewsRecLabelMgtActivity.class, opened).setup();
        ViewGroup groups = controller.get().findViewById(R.id.content_container);
        Start.waitFor(() -> groups.getChildCount() == 3, 10000);
        assertEquals(List.of("blocked:", "Topics:Sports,Finance,Celebrities", "Kinds:Videos,Long reads"),
                describe(groups));

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        find(groups.getChildAt(1), "Sports").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("blocked:Sports", "Topics:Finance,Celebrities", "Kinds:Videos,Long reads"),
                describe(groups));

        controller.pause().stop().destroy();
        assertEquals("1", NewsFullManager.getInstance().getRecLabelId());
    }

    @Test
    public void labelsStillLoadingWhenTheUserLeavesShowOnReturn() {
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), PersonalizedRecommendationsActivity.class);
        Robolectric.buildActivity(PersonalizedRecommendationsActivity.class, settings).setup().get()
                .findViewById(R.id.clContentBlock).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // The labels' request waits until the user is back.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            ActivityController<NewsRecLabelMgtActivity> controller =
                    Robolectric.buildActivity(NewsRecLabelMgtActivity.class, opened).setup();
            controller.pause().stop().restart().start().resume();
            io.triggerActions();
            ViewGroup groups = controller.get().findViewById(R.id.content_container);
            Start.waitFor(() -> groups.getChildCount() == 3, 10000);
            assertEquals(3, groups.getChildCount());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Each group as "key:label,label", read off its LabelGroupView. */
    private static List<String> describe(ViewGroup groups) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < groups.getChildCount(); i++) {
            LabelGroupView group = (LabelGroupView) groups.getChildAt(i);
            group.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            group.layout(0, 0, 480, group.getMeasuredHeight());
            List<String> labels = new ArrayList<>();
            collect(group.findViewById(R.id.rv_labels), labels);
            result.add(i == 0 ? "blocked:" + String.join(",", labels)
                    : ((TextView) group.findViewById(R.id.tv_group_name)).getText() + ":" + String.join(",", labels));
        }
        return result;
    }

    private static void collect(View view, List<String> labels) {
        if (view.getId() == R.id.tv_label) {
            labels.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }

    /** The label item (the list's child) that shows the text. */
    private static View find(View group, String text) {
        ViewGroup list = group.findViewById(R.id.rv_labels);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_label);
            if (text.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no label " + text);
    }
}
