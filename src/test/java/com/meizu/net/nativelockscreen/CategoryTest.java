package com.meizu.net.nativelockscreen;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.view.CategoryFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Browsing by category: after a screen-off has fetched them, the category icon opens the server's categories; picking
 * one shows its posters.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void picksACategoryAndShowsItsPosters() throws Exception {
        Start.startMain();
        // The screen goes off: the screen-off work fetches the category pool, and the lock screen opens the app again.
        Start.screenOffsUntil(CategoryTest::tabsStored);
        FragmentActivity first = (FragmentActivity) Start.launch().get();
        // The first visit resets the stored tabs once; the next screen-off fetches them again.
        openCategories(first);
        assertEquals(1, ((TabLayout) category(first).requireView().findViewById(R.id.tabLayout)).getTabCount());
        Start.screenOffsUntil(CategoryTest::tabsStored);
        FragmentActivity activity = (FragmentActivity) Start.launch().get();
        openCategories(activity);
        View page = category(activity).requireView();

        TabLayout tabs = page.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 1; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        List<String> expected = new ArrayList<>();
        for (JsonElement category : JsonParser.parseString(StartTest.read("categories.json")).getAsJsonArray()) {
            expected.add(category.getAsJsonObject().get("name").getAsString());
        }
        assertEquals(expected, names);

        ViewPager images = page.findViewById(R.id.viewpager);
        Start.waitFor(() -> images.getAdapter() != null && images.getAdapter().getCount() > 1, 5000);
        images.setCurrentItem(1, false);
        Start.waitFor(() -> false, 500);
        View image = ((CategoryFragment.CategoryAdapter) images.getAdapter()).getPrimaryItem();
        assertNotNull(image);
        image.performClick();
        Start.waitFor(() -> category(activity) == null && !Start.text(activity, R.id.tv_title).isEmpty(), 10000);
        assertNull(category(activity));
        String title = Start.text(activity, R.id.tv_title);
        assertTrue(title, titlesOfCategory(1).contains(title));
    }

    private static boolean tabsStored() {
        return !SharedPreferenceUtils.readSthPreference(RuntimeEnvironment.getApplication(), "preferences_category_tab_info").isEmpty();
    }

    private static void openCategories(FragmentActivity activity) {
        assertTrue(Start.shown(activity, R.id.iv_category));
        activity.findViewById(R.id.iv_category).performClick();
        Start.waitFor(() -> category(activity) != null && category(activity).isResumed(), 5000);
    }

    private static Fragment category(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(CategoryFragment.class.getSimpleName());
    }

    private static Set<String> titlesOfCategory(int id) throws IOException {
        Set<String> titles = new HashSet<>();
        for (JsonElement poster : JsonParser.parseString(StartTest.read("posters.json")).getAsJsonArray()) {
            JsonObject object = poster.getAsJsonObject();
            if (object.get("category_id").getAsInt() == id) {
                titles.add(object.get("title").getAsString());
            }
        }
        return titles;
    }
}
