package com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper;

import static org.junit.Assert.assertEquals;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryWallpaperEntity;
import com.meizu.net.lockscreenlibrary.view.CategoryFragment;
import com.meizu.net.nativelockscreen.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the app's database that the wallpaper jobs rest on, through LockScreenDatabaseHelper and the
 * poster manager as the screen-off change, the dislike action and the category settings call them.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenDatabaseHelperTest {

    private LockScreenDatabaseHelper db;

    @Before
    public void setUp() {
        Start.settle();
        db = LockScreenApplicationInit.getDatabaseHelper();
    }

    @Test
    public void nextWallpaperIsTheFirstUnexposedPosterAfterTheCurrentOneAndDislikesLeaveTheList() {
        List<LockScreenPosterInfo> posters = new ArrayList<>();
        for (int id : new int[]{101, 102, 103, 104}) {
            posters.add(poster(id, 1));
        }
        posters.add(poster(900, -1));
        db.saveVariedWallpaperListInfo(posters);
        db.setLockScreenWallpaperExposed(101);

        // Unexposed first; the festival poster is left out while no festival is running.
        List<LockScreenPosterInfo> list = db.getLockScreenPosterInfoListFromDB();
        assertEquals(List.of(102, 103, 104, 101), ids(list));
        LockScreenPosterManager manager = LockScreenPosterManager.getInstance();
        assertEquals(103, manager.getNextApplyLockScreenInfo(102, list).getId());

        manager.dislikeWallpaper(103);

        assertEquals(List.of(103), ids(db.getUserDislikeWallpaper()));
        list = db.getLockScreenPosterInfoListFromDB();
        assertEquals(List.of(102, 104, 101), ids(list));
        assertEquals(104, manager.getNextApplyLockScreenInfo(102, list).getId());
    }

    @Test
    public void onlyCheckedCategoriesAreRequestedAndCategoryPagesShowTheirOwnWallpapers() throws Exception {
        LockScreenPosterManager manager = LockScreenPosterManager.getInstance();
        List<CategoryEntity> categories = List.of(manager.getDefaultCategory(),
                new CategoryEntity(3, "/images/nature.png", "nature", 0), new CategoryEntity(5, "/images/city.png", "city", 0));
        db.saveCategoryListToDatabase(categories);
        categories.get(0).setIs_checked(0);
        categories.get(2).setIs_checked(1);

        assertEquals("5", manager.updateCategoryCheckedStatus(categories));
        Start.settle();

        assertEquals(List.of(5), identities(db.getWallpaperCategoryIsChecked()));

        db.clearCategoryWallpaperData();
        db.saveCategoryWallpaperEntityInDB(List.of(wallpaper(3, "a", 1), wallpaper(5, "b", 0), wallpaper(3, "c", 0)));
        List<String> urls = new ArrayList<>();
        for (CategoryWallpaperEntity entity : db.getCategoryListById(3)) {
            urls.add(entity.getUrl());
        }
        assertEquals(List.of("c", "a"), urls);
        // One thumbnail a category, an unexposed one first.
        urls.clear();
        for (CategoryWallpaperEntity entity : db.getCategoryWallpaperGroupBy()) {
            urls.add(entity.getCategory_id() + ":" + entity.getUrl());
        }
        assertEquals(List.of("3:c", "5:b"), urls);

        // The category screen's pages line up with its tabs, a tab without wallpapers included.
        List<String> pages = new ArrayList<>();
        db.getCategoryWallpaperForTab(List.of(new CategoryFragment.TabInfo(7, "empty"),
                new CategoryFragment.TabInfo(3, "nature"), new CategoryFragment.TabInfo(5, "city")), 0, null, data -> {
            for (CategoryWallpaperEntity entity : data) {
                pages.add(entity.getCategory_id() + ":" + entity.getUrl());
            }
        });
        Start.settle();
        assertEquals(List.of("7:null", "3:c", "5:b"), pages);
    }

    private static LockScreenPosterInfo poster(int id, int categoryId) {
        LockScreenPosterInfo info = new LockScreenPosterInfo();
        info.setId(id);
        info.setCategoryId(categoryId);
        info.setUrl("/images/poster-" + id + ".png");
        info.setCreateTime(id);
        return info;
    }

    private static CategoryWallpaperEntity wallpaper(int categoryId, String url, int exposed) {
        CategoryWallpaperEntity entity = new CategoryWallpaperEntity();
        entity.setCategory_id(categoryId);
        entity.setUrl(url);
        entity.setIs_exposed(exposed);
        return entity;
    }

    private static List<Integer> ids(List<LockScreenPosterInfo> list) {
        List<Integer> ids = new ArrayList<>();
        for (LockScreenPosterInfo info : list) {
            ids.add(info.getId());
        }
        return ids;
    }

    private static List<Integer> identities(List<CategoryEntity> list) {
        List<Integer> ids = new ArrayList<>();
        for (CategoryEntity entity : list) {
            ids.add(entity.getIdentity());
        }
        return ids;
    }
}
