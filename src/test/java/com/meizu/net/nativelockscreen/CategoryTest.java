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
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.CategoryManager;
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

/** Browsing by category: the category icon opens the server's categories; picking one shows its posters. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void picksACategoryAndShowsItsPosters() throws IOException {
        // A device that has opened the category screen before, past its one-time reset of the cached tabs.
        SharedPreferenceUtils.writeSthPreference(RuntimeEnvironment.getApplication(), "db_version_updated", true);
        FragmentActivity activity = (FragmentActivity) Start.startMain();
        // The screen went off once: the screen-off receiver fetches the category pool.
        CategoryManager.getInstance().fetchCategoryIfNeed();
        Start.waitFor(() -> !SharedPreferenceUtils.readSthPreference(activity, "preferences_category_tab_info").isEmpty(), 10000);
        assertTrue(Start.shown(activity, R.id.iv_category));
        activity.findViewById(R.id.iv_category).performClick();
        Start.waitFor(() -> category(activity) != null && category(activity).isResumed(), 5000);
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
