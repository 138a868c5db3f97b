package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.meizu.net.lockscreenlibrary.manager.utilshelper.dbhelper.LockScreenDatabaseHelper;
import com.meizu.net.nativelockscreen.Start;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The four providers as another app uses them: through a ContentResolver, by authority, path and
 * column name, each on a fresh in-memory database once the app's start (which writes its default
 * category) has settled.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentProvidersTest {

    private static final String PKG = "com.meizu.net.lockscreenlibrary.model.lockscreen.database.";
    private static final String NATIVE = "com.meizu.net.nativelockscreen.model.";

    private Application context;
    private ContentResolver resolver;
    private DaoSession daoSession;

    @Before
    public void setUp() {
        Start.settle();
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        DaoMaster.createAllTables(new StandardDatabase(db), false);
        daoSession = new DaoMaster(db).newSession();
    }

    /** The providers share their session statically: give them back the app's own. */
    @After
    public void tearDown() {
        DaoSession app = LockScreenDatabaseHelper.getDaoSession();
        AdContentProvider.daoSession = app;
        VariedWallpaperContentProvider.daoSession = app;
        DislikeWallpaperContentProvider.daoSession = app;
        CategoryContentProvider.daoSession = app;
    }

    @Test
    public void dislikeProviderKeepsEachDislikedPosterOnce() throws Exception {
        Uri dir = register(declared("DislikeWallpaperContentProvider"), "dislikeWallpaper");
        assertEquals("dislikeWallpaper/7", resolver.insert(dir, id(7)).toString());
        resolver.insert(dir, id(7));
        resolver.insert(dir, id(9));
        assertEquals(List.of("7", "9"), column(resolver.query(dir, null, null, null, "ID ASC"), "ID"));

        ContentValues moved = id(8);
        assertEquals(1, resolver.update(Uri.withAppendedPath(dir, "9"), moved, null, null));
        assertEquals(List.of("8"), column(resolver.query(Uri.withAppendedPath(dir, "8"), null, null, null, null), "ID"));

        assertEquals(1, resolver.delete(Uri.withAppendedPath(dir, "7"), null, null));
        assertEquals(List.of("8"), column(resolver.query(dir, null, null, null, null), "ID"));
    }

    @Test
    public void categoryProviderFiltersCheckedCategoriesAndIsReplacedWhole() throws Exception {
        Uri dir = register(declared("CategoryContentProvider"), "category");
        resolver.insert(dir, category(0, "default", 1));
        resolver.insert(dir, category(3, "nature", 0));
        resolver.insert(dir, category(5, "city", 0));

        ContentValues checked = new ContentValues();
        checked.put("IS_CHECKED", 1);
        assertEquals(1, resolver.update(dir, checked, "IDENTITY = ?", new String[]{"5"}));
        assertEquals(List.of("default", "city"),
                column(resolver.query(dir, null, "IS_CHECKED = ?", new String[]{"1"}, "IDENTITY ASC"), "NAME"));
        assertEquals(List.of("nature"), column(resolver.query(Uri.withAppendedPath(dir, "3"), null, null, null, null), "NAME"));

        assertEquals(3, resolver.delete(dir, null, null));
        assertEquals(List.of(), column(resolver.query(dir, null, null, null, null), "NAME"));
    }

    @Test
    public void adProviderStoresUpdatesAndDeletesAds() throws Exception {
        Uri dir = register(info("AdContentProvider", NATIVE + "AdContentProvider"), "ad");
        ContentValues ad = new ContentValues();
        ad.put("ID", 21);
        ad.put("INSERT_POSITION", 2);
        ad.put("AD_TYPE", 1);
        ad.put("AD_ID", "code-21");
        ad.put("STATUS", 1);
        ad.put("CP_ID", 9);
        ad.put("IS_EXPOSED", 0);
        assertEquals("ad/21", resolver.insert(dir, ad).toString());

        ContentValues exposed = new ContentValues();
        exposed.put("IS_EXPOSED", 1);
        assertEquals(1, resolver.update(dir, exposed, "ID = ?", new String[]{"21"}));
        assertEquals(List.of("1"), column(resolver.query(Uri.withAppendedPath(dir, "21"), null, null, null, null), "IS_EXPOSED"));

        assertEquals(1, resolver.delete(dir, "CP_ID = ?", new String[]{"9"}));
        assertEquals(List.of(), column(resolver.query(dir, null, null, null, null), "ID"));
    }

    @Test
    public void variedWallpaperProviderGivesUnexposedPostersFirstAndKeepsFestivalOnReplace() throws Exception {
        Uri dir = register(info("VariedWallpaperContentProvider", NATIVE + "VariedWallpaperContentProvider"), "variedWallpaper");
        resolver.insert(dir, poster(101, 1, "lake"));
        resolver.insert(dir, poster(102, 1, "forest"));
        resolver.insert(dir, poster(900, -1, "festival"));

        ContentValues exposed = new ContentValues();
        exposed.put("IS_EXPOSED", 1);
        assertEquals(1, resolver.update(Uri.withAppendedPath(dir, "101"), exposed, null, null));
        assertEquals("forest", column(resolver.query(dir, null, "CATEGORY_ID != ?", new String[]{"-1"},
                "IS_EXPOSED ASC"), "TITLE").get(0));
        // The id stays bound to the whole selection, an OR in it included.
        assertEquals(1, resolver.update(Uri.withAppendedPath(dir, "102"), exposed,
                "CATEGORY_ID = ? OR CATEGORY_ID = ?", new String[]{"1", "-1"}));

        assertEquals(2, resolver.delete(dir, "CATEGORY_ID != ?", new String[]{"-1"}));
        assertEquals(List.of("festival"), column(resolver.query(dir, null, null, null, null), "TITLE"));
        assertEquals(1, resolver.delete(Uri.withAppendedPath(dir, "900"), null, null));
    }

    private static Class<?> load(String simpleName) {
        try {
            return Class.forName(PKG + simpleName);
        } catch (ClassNotFoundException e) {
            assumeTrue(simpleName + " is not in the build yet", false);
            return null;
        }
    }

    /** The provider as the manifest declares it, found by its authority. */
    private ProviderInfo declared(String simpleName) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(NATIVE + simpleName, 0);
        assertNotNull(simpleName + " is not declared under " + NATIVE + simpleName, info);
        assertEquals(PKG + simpleName, info.name);
        return info;
    }

    private static ProviderInfo info(String simpleName, String authority) {
        ProviderInfo info = new ProviderInfo();
        info.name = PKG + simpleName;
        info.authority = authority;
        return info;
    }

    /** Creates the provider on a session of the test database; returns its table URI. */
    @SuppressWarnings("unchecked")
    private Uri register(ProviderInfo info, String basePath) throws Exception {
        Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) load(info.name.substring(PKG.length()));
        type.getField("daoSession").set(null, daoSession);
        Robolectric.buildContentProvider(type).create(info);
        return Uri.parse("content://" + info.authority + "/" + basePath);
    }

    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    private static ContentValues id(int id) {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        return values;
    }

    private static ContentValues category(int identity, String name, int checked) {
        ContentValues values = new ContentValues();
        values.put("IDENTITY", identity);
        values.put("NAME", name);
        values.put("ICON_URL", "/images/" + name + ".png");
        values.put("IS_CHECKED", checked);
        return values;
    }

    private static ContentValues poster(int id, int categoryId, String title) {
        ContentValues values = new ContentValues();
        values.put("ID", id);
        values.put("CATEGORY_ID", categoryId);
        values.put("TITLE", title);
        values.put("URL", "/images/poster-" + id + ".png");
        values.put("IS_EXPOSED", 0);
        values.put("CP_ID", 1);
        values.put("WEIGHT", 10);
        values.put("NEED_NATIVE_AD", 0);
        values.put("NEED_JUMP_NEWS", 0);
        values.put("LINK_TYPE", 0);
        return values;
    }
}
