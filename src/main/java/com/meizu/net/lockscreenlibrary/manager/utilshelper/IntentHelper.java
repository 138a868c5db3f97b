/*
 * Builds and starts intents for the lock-screen library. It reads extras that may arrive as query
 * parameters of a customizecenter URI and attaches vendor intent flags through reflection. It also
 * opens articles in the news reader app, opens campaign pages in a web activity with version and
 * night-mode parameters, and starts setting screens. The setting-activity helpers of
 * IntentSkipPageHelper are inherited.
 */
package com.meizu.net.lockscreenlibrary.manager.utilshelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.html5helper.CCHybird;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.SystemUtil;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.LockScreenDetailWebActivity;
import com.meizu.net.lockscreenlibrary.view.LockScreenPosterSettingActivity;
import com.meizu.net.lockscreenlibrary.view.LockScreenWebSiteActivity;
import com.meizu.net.lockscreenlibrary.view.WebActivity;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.AppInfoUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;

public class IntentHelper extends IntentSkipPageHelper {

    public static final String READER_SCHEMA = "flymenews://com.meizu.media.reader/article_feed";

    /**
     * Evaluated once at class initialization from the application context, so the version it holds
     * is fixed for the life of the process.
     */
    public static final String APP_VERSION = "apkVer=" + Utility.getAppVersionCode(LockScreenApplicationInit.getAppContext());

    public static final String IS_NIGHT_MODE = "dark=";

    private static String INTENT_CATEGORY_BROWSABLE = Intent.CATEGORY_BROWSABLE;

    public static final String SCHEME = "customizecenter";

    public static final String WEB_URL_PREIX = "web_url:";

    public static final int MEIZU_FLAG_ACTIVITY_START_FROM_KEYGUARD = 0x00000010;

    public static final int MEIZU_FLAG_ACTIVITY_FAST_STARTING = 0x00000020;

    /**
     * add meizu flags directly flymeIntent is not visible
     */
    public static void addMeizuFlags(Intent intent, int flag) {
        // Reflectively creates a new IntentExt, applies the flag to it, and stores it in the
        // intent's mFlymeIntent field. Each call stores a fresh object, so a second call replaces
        // the first flag rather than adding to it. The field is set last, so any reflection
        // failure is printed and leaves the intent unchanged.
        try {
            Class flymeIntentClazz = ReflectionUtility.forName("android.content.IntentExt");
            Method addFlymeFlagsMethod = ReflectionUtility.getMethod(flymeIntentClazz, "addMeizuFlags", int.class);
            Object flymeIntent = flymeIntentClazz.newInstance();
            addFlymeFlagsMethod.invoke(flymeIntent, flag);
            Field flymeIntentField = ReflectionUtility.getDeclaredField(intent.getClass(), "mFlymeIntent");
            flymeIntentField.set(intent, flymeIntent);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a non-null intent; isIntentFromScheme checks for null before calling it.
     */
    public static boolean isIntentActionView(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            return true;
        }

        return false;
    }

    public static boolean isIntentFromScheme(Intent intent) {
        if (intent == null) {
            return false;
        }

        final String scheme = intent.getScheme();
        if (scheme == null) {
            return false;
        }

        if (!isIntentActionView(intent)) {
            return false;
        }

        if (!StringUtils.equals(scheme, SCHEME)) {
            return false;
        }

        return intent.getData() != null;
    }

    public static String getStringExtra(Intent inIntent, String key) {
        if (inIntent == null || key == null) {
            return null;
        }

        if (isIntentFromScheme(inIntent)) {
            return inIntent.getData().getQueryParameter(key);
        } else {
            return inIntent.getStringExtra(key);
        }
    }

    /**
     * Does nothing when context is null. The article address is URL-encoded as UTF-8, with the raw
     * string kept if encoding fails. It is merged into the reader schema as openUrl together with
     * AppSource, and the intent is limited to the reader package.
     */
    public static void jumpToNews(Context context, String news) {
        if (context != null) {
            HashMap<String, String> kvs = new HashMap<String, String>();
            try {
                news = URLEncoder.encode(news, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            kvs.put("openUrl", news);
            kvs.put("AppSource", context.getPackageName());

            Intent intent = new Intent();
            String url = AppInfoUtils.mergeUrl(READER_SCHEMA, kvs);
            intent.setData(Uri.parse(url));
            final String readerPackageName = "com.meizu.media.reader";
            intent.setPackage(readerPackageName);
            context.startActivity(intent);
        }
    }

    /**
     * All four conditions must hold: info is present, it asks for the news jump, the installed
     * reader's version code is at least 5020000, and the poster manager has the business model
     * enabled.
     */
    public static boolean isCanJumpToNews(LockScreenPosterInfo websiteInfo) {
        if (websiteInfo == null || !websiteInfo.isNeedJumpNews()||
                AppInfoUtils.getPackageVersionCode(LockScreenApplicationInit.getAppContext(),"com.meizu.media.reader") < 5020000
                || !LockScreenApplicationInit.getLockScreenPosterManager().isEnableBusinessModel()) {
            return false;
        }

        return true;
    }

    public static String addUrlApkVer(String url) {
        if (url == null) {
            return null;
        }

        if (url.contains("?")) {
            url += "&" + APP_VERSION;
        } else {
            url += "?" + APP_VERSION;
        }

        url += "&" + IS_NIGHT_MODE + (SystemUtil.isNightMode() ? 1 : 0);
        return url;
    }

    public static void startCampaignWebActivityFromLockSreen(final Context context, final String appName, LockScreenPosterInfo info) {
        final String url = addUrlApkVer(info.getLink());
        intentDetailWebActivity(context, info, url);
    }

    /**
     * The builder's extras carry the URL, an H5 id of "web_url:" plus the URL, and the poster
     * title. Poster-category entries open WebActivity with setActionBar true; all others open
     * LockScreenDetailWebActivity with it false. FLAG_ACTIVITY_NEW_TASK allows the start from a
     * context that is not an activity.
     */
    private static void intentDetailWebActivity(Context context, LockScreenPosterInfo info, String url) {
        final LockScreenWebSiteActivity.CCIntentBuilder builder = new LockScreenWebSiteActivity.CCIntentBuilder(context);
        builder
                .setH5Id(WEB_URL_PREIX + url).setShowWhenLocked(true)
                .setIsFromLockScreen(false)
                .setUrl(url)
                .setHybridClassName(CCHybird.class.getName())
                .setShow("true")
                .setTitle(info.getTitle());
        Intent intent;
        if (info.getCategoryId() != VariedWallpaperConstants.POSTER_CATEGORY) {
            intent = new Intent(context, LockScreenDetailWebActivity.class);
        } else {
            intent = new Intent(context, WebActivity.class);
        }
        intent.putExtras(builder.create());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("setActionBar", info.getCategoryId() == VariedWallpaperConstants.POSTER_CATEGORY ? true : false);
        intent.putExtra("from_wallpaper_info", info);
        context.startActivity(intent);
    }

    /**
     * Sets varied_wallpaper_setting_source to true and passes the poster under
     * from_wallpaper_info; any exception, such as no matching activity, is printed and swallowed.
     */
    public static void startSettingActivity(Context context, LockScreenPosterInfo info) {
        try {
            Intent intent = new Intent(context, LockScreenPosterSettingActivity.class);
            intent.putExtra("varied_wallpaper_setting_source", true);
            intent.putExtra("from_wallpaper_info", info);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts whichever activity handles this action, passing two boolean extras; if none is
     * installed, the exception is caught and printed.
     */
    public static void startNativePapActivity(final Context context) {
        try {
            Intent intent = new Intent("com.meizu.customizecenter.wallpaper.native");
            intent.putExtra("varied_wallpaper_setting_source", true);
            intent.putExtra("not_start_activity", true);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
