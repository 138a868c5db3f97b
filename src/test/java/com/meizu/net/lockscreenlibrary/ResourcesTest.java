package com.meizu.net.lockscreenlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The resources as the code reads them: every layout the app and the news SDK inflate, with the
 * views the code looks up in it; every resource name the code reads through one of the three R
 * classes; the numbers of the hand-written R classes; the manifest's entry actions.
 *
 * A layout that uses a view class not in the build yet (a vendor widget whose stand-in has not
 * landed, or an excluded project view) cannot inflate. Such a layout is listed by the test, and only
 * the classes in {@link #WAITING_ON} may keep a layout out; once a class is there, its layouts are
 * inflated like the others.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    private static final String APP_PKG = "com.meizu.net.nativelockscreen";

    /** Classes that may still be missing from the build; a layout using one waits for it. */
    private static final Set<String> WAITING_ON = new HashSet<>(Arrays.asList(
            "com.meizu.common.widget.Switch",
            "com.meizu.common.widget.SmoothCornerView",
            "com.meizu.common.widget.LoadingView",
            "com.meizu.common.recall.InstallView",
            "com.meizu.common.recall.LoadingTextView",
            "flyme.support.v7.widget.OverScrollLayout",
            "flyme.support.v7.widget.MzRecyclerView",
            "com.meizu.advertise.api.WallPaperAd",
            "com.meizu.advertise.api.PasteView",
            "com.meizu.net.lockscreenlibrary.view.widgets.MyRecyclerView",
            "com.meizu.net.lockscreenlibrary.view.fragment.PermissionFragment",
            "com.meizu.net.lockscreenlibrary.behaviors.NewsLiteFollowBehavior",
            "com.meizu.flyme.media.news.widget.NewsRecyclerView",
            "com.meizu.flyme.media.news.widget.NewsWebFrameLayout",
            "com.meizu.flyme.media.news.widget.NewsFeedbackReportWallView",
            "flyme.support.v7.app.palette.ColorPickerView",
            "flyme.support.v7.app.palette.ColorLightAdjustView",
            "flyme.support.v7.app.palette.ColorSaturationAdjustView"));

    /** Which R class each package's code reads its resources through. */
    private static final Map<String, String> R_OF = new LinkedHashMap<>();

    static {
        R_OF.put("com.meizu.net.lockscreenlibrary.R", "com.meizu.net.lockscreenlibrary");
        R_OF.put("com.meizu.flyme.media.news.lite.R", "com.meizu.flyme.media.news.lite");
        R_OF.put("flyme.support.v7.appcompat.R", "flyme.support.v7.appcompat");
        R_OF.put("com.meizu.common.recall.R", "com.meizu.common.recall");
        R_OF.put("com.meizu.advertise.R", "com.meizu.advertise");
    }

    private static final Path RES = Paths.get("src/main/res");
    private static final Path JAVA = Paths.get("src/main/java");

    private AppCompatActivity activity;
    private Resources res;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        c.get().setTheme(R.style.Theme_Flyme_AppCompat_Light);
        activity = c.setup().get();
        res = activity.getResources();
    }

    @Test
    public void everyLayoutInflatesWithTheViewsTheCodeLooksUp() throws Exception {
        Map<String, List<String[]>> lookups = readLookups();
        Map<String, String> waiting = new TreeMap<>();
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, List<String[]>> e : lookups.entrySet()) {
            String layout = e.getKey();
            String missing = firstMissingClass(layout);
            if (missing != null) {
                if (!WAITING_ON.contains(missing)) {
                    failures.add(layout + ": uses " + missing + ", which is not in the build");
                }
                waiting.put(layout, missing);
                continue;
            }
            int id = res.getIdentifier(layout, "layout", APP_PKG);
            assertNotEquals("no layout " + layout, 0, id);
            View root;
            ViewGroup parent = layout.equals("news_lite_content_block_label_group")
                    ? new ConstraintLayout(activity) : new FrameLayout(activity);
            try {
                if (isMerge(layout)) {
                    LayoutInflater.from(activity).inflate(id, parent, true);
                    root = parent;
                } else {
                    root = LayoutInflater.from(activity).inflate(id, parent, false);
                }
            } catch (RuntimeException ex) {
                failures.add(layout + ": " + ex);
                continue;
            }
            for (String[] lookup : e.getValue()) {
                View v = lookup[0].equals("-") ? root : root.findViewById(
                        res.getIdentifier(lookup[0], "id", APP_PKG));
                if (v == null) {
                    failures.add(layout + ": no view " + lookup[0]);
                } else if (!Class.forName(lookup[1]).isInstance(v)) {
                    failures.add(layout + ": " + lookup[0] + " is a " + v.getClass().getName()
                            + ", not a " + lookup[1]);
                }
            }
            if (layout.equals("lock_activity_main") || layout.equals("activity_lock_screen_detail")) {
                String sheet = layout.equals("lock_activity_main") ? "news_lite_layout" : "detail_ad_layout";
                assertNotNull(BottomSheetBehavior.from(root.findViewById(res.getIdentifier(sheet, "id", APP_PKG))));
            }
        }
        System.out.println("Layouts waiting for a class to enter the build: " + waiting);
        if (!failures.isEmpty()) {
            fail(String.join("\n", failures));
        }
    }

    @Test
    public void everyLayoutTheCodeInflatesHasItsLookups() throws Exception {
        Set<String> listed = readLookups().keySet();
        for (String name : namesRead().getOrDefault("layout", new TreeSet<>())) {
            assertTrue("layout " + name + " has no line in layout-lookups.txt", listed.contains(name));
        }
    }

    @Test
    public void everyResourceTheCodeReadsResolves() throws Exception {
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : namesRead().entrySet()) {
            String type = e.getKey();
            if (type.equals("styleable")) {
                continue;
            }
            for (String name : e.getValue()) {
                String resName = type.equals("style") ? name.replace('_', '.') : name;
                int id = res.getIdentifier(resName, type, APP_PKG);
                if (id == 0) {
                    missing.add(type + "/" + name);
                    continue;
                }
                switch (type) {
                    case "string":
                        assertTrue(name, res.getString(id).length() > 0);
                        break;
                    case "plurals":
                        assertTrue(name, res.getQuantityString(id, 2, 2).length() > 0);
                        break;
                    case "array":
                        assertTrue(name, res.getStringArray(id).length > 0);
                        break;
                    case "drawable":
                        assertNotNull(name, res.getDrawable(id, activity.getTheme()));
                        break;
                    default:
                        break;
                }
            }
        }
        assertTrue("not in the resource table: " + missing, missing.isEmpty());
        // Positions 0..5 of the update frequency are read by index.
        assertEquals(6, res.getStringArray(R.array.update_wallpaper_frequency).length);
        // Three %s go into this text, two into the other.
        String f10 = res.getString(R.string.mz_permission_policy_description_f10);
        assertTrue(String.format(f10, "A", "B", "C").contains("C"));
        assertTrue(String.format(res.getString(R.string.permission_withdrawal_content), "A", "B").contains("B"));
    }

    @Test
    public void everyAssetPageTheCodeOpensIsPackaged() throws Exception {
        Set<String> pages = new TreeSet<>();
        Pattern asset = Pattern.compile("android_asset/([\\w.-]+)");
        try (Stream<Path> files = Files.walk(JAVA)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher m = asset.matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
                while (m.find()) {
                    pages.add(m.group(1));
                }
            }
        }
        assertTrue(pages.size() >= 6);
        for (String page : pages) {
            try (java.io.InputStream in = activity.getAssets().open(page)) {
                assertTrue(page, in.read() > 0);
            }
        }
    }

    @Test
    public void themesGiveTheAttributesTheCodeResolvesToAColour() {
        for (int theme : new int[] {R.style.AppTheme, R.style.Theme_Flyme_AppCompat_Light_Color_PoleStar}) {
            Resources.Theme t = res.newTheme();
            t.applyStyle(theme, true);
            for (int attr : new int[] {R.attr.colorPrimary, R.attr.colorSurface, R.attr.colorOnSurfaceVariant}) {
                TypedValue v = new TypedValue();
                // The code turns the attribute into a colour resource id (ContextCompat.getColor).
                assertTrue(t.resolveAttribute(attr, v, false));
                assertEquals(TypedValue.TYPE_REFERENCE, v.type);
            }
        }
    }

    @Test
    public void handWrittenNumbersNameTheirResources() throws Exception {
        Map<String, Set<String>> newsRead = namesRead("com.meizu.flyme.media.news.lite");
        Map<String, Set<String>> paletteRead = namesRead("flyme.support.v7.appcompat");
        int checked = checkNumbers("com.meizu.flyme.media.news.lite.R", newsRead)
                + checkNumbers("flyme.support.v7.appcompat.R", paletteRead);
        Map<String, Set<String>> commonRead = new TreeMap<>();
        commonRead.put("dimen", new TreeSet<>(Arrays.asList("label_layout_item_margin_default",
                "label_layout_line_margin_default")));
        commonRead.put("drawable", new TreeSet<>(Arrays.asList("mz_recyclerview_selector_f10")));
        checked += checkNumbers("com.meizu.common.R", commonRead);
        assertTrue(checked > 150);
        // The styleable arrays list attr ids in ascending order, each naming its attribute.
        checkStyleables("com.meizu.flyme.media.news.lite.R$styleable", "NewsRoundedCornerImageView", "NewsWebFrameLayout");
        checkStyleables("com.meizu.common.R$styleable", "LabelLayout", "ImmersiveListItemDrawable", "MZTheme");
    }

    private void checkStyleables(String rStyleable, String... groups) throws Exception {
        Class<?> styleable = Class.forName(rStyleable);
        for (String group : groups) {
            int[] attrs = (int[]) styleable.getField(group).get(null);
            for (int i = 0; i < attrs.length; i++) {
                assertTrue(i == 0 || attrs[i - 1] < attrs[i]);
                String attr = res.getResourceEntryName(attrs[i]);
                assertEquals(i, styleable.getField(group + "_" + attr).getInt(null));
            }
        }
    }

    @Test
    public void entryActionsReachTheirScreens() {
        PackageManager pm = activity.getPackageManager();
        assertEquals("com.meizu.net.lockscreenlibrary.view.MainActivity",
                only(pm, "com.meizu.net.nativelockscreen.variedpage.right"));
        assertEquals("com.meizu.net.lockscreenlibrary.view.LockScreenDetailWebActivity",
                only(pm, "com.meizu.net.nativelockscreen.startWebActivity"));
    }

    private static String only(PackageManager pm, String action) {
        Intent intent = new Intent(action).setPackage(APP_PKG);
        List<ResolveInfo> found = pm.queryIntentActivities(intent, 0);
        assertEquals(action, 1, found.size());
        return found.get(0).activityInfo.name;
    }

    private int checkNumbers(String rClass, Map<String, Set<String>> read) throws Exception {
        int checked = 0;
        for (Map.Entry<String, Set<String>> e : read.entrySet()) {
            if (e.getKey().equals("styleable")) {
                continue;
            }
            Class<?> nested = Class.forName(rClass + "$" + e.getKey());
            for (String name : e.getValue()) {
                Field f = nested.getField(name);
                int value = f.getInt(null);
                String resName = e.getKey().equals("style") ? name.replace('_', '.') : name;
                assertEquals(rClass + "." + e.getKey() + "." + name, resName, res.getResourceEntryName(value));
                assertEquals(e.getKey(), res.getResourceTypeName(value));
                checked++;
            }
        }
        return checked;
    }

    private static Map<String, List<String[]>> readLookups() throws Exception {
        Map<String, List<String[]>> out = new TreeMap<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                ResourcesTest.class.getResourceAsStream("/layout-lookups.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] p = line.trim().split("\\s+");
                out.computeIfAbsent(p[1], k -> new ArrayList<>()).add(new String[] {p[2], p[3]});
            }
        }
        return out;
    }

    private static boolean isMerge(String layout) throws Exception {
        return layoutText(layout).matches("(?s).*<merge\\b.*");
    }

    private static String layoutText(String layout) throws Exception {
        return new String(Files.readAllBytes(RES.resolve("layout/" + layout + ".xml")), StandardCharsets.UTF_8);
    }

    /** The first view, fragment or behavior class of the layout, or of a layout it includes, that cannot load. */
    private static String firstMissingClass(String layout) throws Exception {
        String xml = layoutText(layout);
        Matcher tag = Pattern.compile("<([a-zA-Z_][\\w]*(?:\\.[\\w]+)+)[\\s>/]").matcher(xml);
        List<String> classes = new ArrayList<>();
        while (tag.find()) {
            classes.add(tag.group(1));
        }
        Matcher name = Pattern.compile("<androidx\\.fragment\\.app\\.FragmentContainerView[^>]*android:name=\"([\\w.]+)\"").matcher(xml);
        while (name.find()) {
            classes.add(name.group(1));
        }
        Matcher behavior = Pattern.compile("app:layout_behavior=\"([\\w.]+)\"").matcher(xml);
        while (behavior.find()) {
            classes.add(behavior.group(1));
        }
        for (String c : classes) {
            try {
                Class.forName(c);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                return c;
            }
        }
        Matcher include = Pattern.compile("<include[^>]*layout=\"@layout/(\\w+)\"").matcher(xml);
        while (include.find()) {
            String m = firstMissingClass(include.group(1));
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Set<String>> namesRead() throws Exception {
        Map<String, Set<String>> all = new TreeMap<>();
        for (String pkg : R_OF.values()) {
            for (Map.Entry<String, Set<String>> e : namesRead(pkg).entrySet()) {
                all.computeIfAbsent(e.getKey(), k -> new TreeSet<>()).addAll(e.getValue());
            }
        }
        return all;
    }

    /**
     * Every R.type.name of the source files (built or not) that read their resources through the R
     * of the given package: by import, or by being in that package without another R import.
     */
    private static Map<String, Set<String>> namesRead(String rPackage) throws Exception {
        Map<String, Set<String>> out = new TreeMap<>();
        Pattern use = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");
        Pattern pkgLine = Pattern.compile("(?m)^package\\s+([\\w.]+)");
        Pattern importR = Pattern.compile("(?m)^import\\s+([\\w.]+)\\.R;?\\s*$");
        try (Stream<Path> files = Files.walk(JAVA)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java")
                    || f.toString().endsWith(".kt"))::iterator) {
                String src = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                Matcher im = importR.matcher(src);
                Matcher pm = pkgLine.matcher(src);
                String rp = im.find() ? im.group(1) : (pm.find() ? pm.group(1) : "");
                String file = p.getFileName().toString();
                if (!rp.equals(rPackage) || file.equals("R.java") || file.startsWith("R$")) {
                    continue;
                }
                Matcher m = use.matcher(src);
                while (m.find()) {
                    out.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
                }
            }
        }
        return out;
    }
}
