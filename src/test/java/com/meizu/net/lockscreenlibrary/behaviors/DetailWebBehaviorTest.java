package com.meizu.net.lockscreenlibrary.behaviors;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailWebBehaviorTest {

    @Test
    public void pageSlidesUpNoFurtherThanTheTopOfTheScreenAndBackToItsPlace() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        // A plain view stands for the page: Robolectric does not lay out a WebView.
        View page = new View(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(400, 600);
        params.topMargin = 300;
        DetailWebBehavior behavior = new DetailWebBehavior();
        params.setBehavior(behavior);
        parent.addView(page, params);
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 900);

        // Only the page itself starts a nested scroll.
        assertEquals(true, behavior.onStartNestedScroll(parent, page, page, page,
                ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        assertEquals(false, behavior.onStartNestedScroll(parent, page, new View(activity), page,
                ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));

        behavior.onNestedScroll(parent, page, page, 0, 0, 0, 200, ViewCompat.TYPE_TOUCH);
        assertEquals(-200f, page.getTranslationY(), 0f);
        behavior.onNestedScroll(parent, page, page, 0, 0, 0, 500, ViewCompat.TYPE_TOUCH);
        assertEquals(-300f, page.getTranslationY(), 0f);
        behavior.onNestedScroll(parent, page, page, 0, 0, 0, -1000, ViewCompat.TYPE_TOUCH);
        assertEquals(0f, page.getTranslationY(), 0f);
    }
}
