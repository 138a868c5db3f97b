/*
 * Loads and assembles the news cards that the UI shows for each article channel, and routes the
 * clicks, exposures and feedback on those cards. A load first reads fresh rows from the local
 * database. On a background thread it then fetches article pages while topics, manual articles,
 * ads and small videos are fetched in parallel on a cached thread pool. A latch waits for these
 * fetches, for at most four seconds. The fetched rows are merged into one NewsItem list, with
 * topic, manual, video and ad items placed at the positions that the per-channel server config
 * gives. The list reaches the caller on the main thread through CardResultHandler.
 * NewsFullManagerBuilder.build() must run before getInstance() returns anything but null. The
 * config-based getters return their defaults until a first load or an article fetch has stored a
 * config for the channel. Several maps are shared between the UI thread, the background loaders
 * and ad callbacks.
 */
package com.meizu.flyme.media.news.lite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.AdManager;
import com.meizu.advertise.api.AdRequest;
import com.meizu.advertise.api.MzAdDatasListener;
import com.meizu.advertise.api.MzAdSlotPara;
import com.meizu.flyme.media.news.data.NewsFullArticleCommonBean;
import com.meizu.flyme.media.news.data.NewsFullArticleEntity;
import com.meizu.flyme.media.news.data.NewsFullArticleResponse;
import com.meizu.flyme.media.news.data.NewsFullConfigEntity;
import com.meizu.flyme.media.news.data.NewsFullDatabase;
import com.meizu.flyme.media.news.data.NewsFullManualArticleEntity;
import com.meizu.flyme.media.news.data.NewsFullSmallVideoEntity;
import com.meizu.flyme.media.news.data.NewsLiteCommonBean;
import com.meizu.flyme.media.news.data.NewsLiteTopicEntity;
import com.meizu.flyme.media.news.prec.NewsRecLabelManager;
import com.meizu.flyme.media.news.prec.NewsRecLabelMgtActivity;

import news.util.NewsLog;
import news.util.SignException;
import news.util.ToastHelper;
import common.ResultCallback;
import news.function.Transformer;
import webview.WebViewController;
import format.JsonFormat;
import json.JsonParams;
import json.JsonUtils;
import net.ResponseUtils;
import app.news.util.AppLauncher;
import app.news.util.CollectionUtils;
import app.news.util.DeviceInfo;
import app.news.util.NetworkUtils;
import app.news.util.ReaderTextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A single instance is created by NewsFullManagerBuilder.build() and then reached through
 * getInstance(). Every public entry point checks its arguments and then either runs on the
 * caller's thread or hands the heavy work to AsyncTask.execute.
 */
public final class NewsFullManager {

    /**
     * Name of the boolean intent extra set to true when an activity is started from a context that
     * is neither an Activity nor an Application. Those launches also add
     * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
     */
    public static String fromServiceKey = "from_service";
    @SuppressLint("StaticFieldLeak")
    private static volatile NewsFullManager instance;
    /**
     * The card size used for more-list requests, whatever the channel config says. Card requests
     * use cardContentCount from the config instead.
     */
    private final int defaultCardCount = 15;
    private final Context context;
    /**
     * When the article table grows past this many rows after an insert, fetchArticles cuts it down
     * to two thirds of its current size.
     */
    private final int cardCacheLimit;
    /**
     * Page size sent with article, manual article and small video requests. Topic requests divide
     * it by one less than the card content count.
     */
    private final int pageSize;
    private final int topicCacheLimit;
    /**
     * Freshness window in seconds, compared in milliseconds (expireSeconds * 1000L). It decides
     * which cached articles and videos count as fresh and whether a topic is near an article. The
     * default of 900 gives 900000 ms.
     */
    private final int expireSeconds;
    private final int queryLimit;
    private final String appSource;
    private final int retryCount;
    /**
     * Passed to loadCards as its delay argument on first loads only; the other request types pass
     * -1.
     */
    private final int loadDelayMs;
    /**
     * Not final because fixDatabase deletes the database files and replaces this with a new
     * instance.
     */
    private NewsFullDatabase database;
    private boolean useDetailActivity;
    /**
     * Parsed server config per article channel. getConfig and putConfig lock on this map because
     * saveConfig runs on background threads while getters run on the UI thread.
     */
    private HashMap<Integer, NewsFullConfigEntity> configsByChannel;
    /**
     * Adapters registered by the UI through putCard. handleSpecialArticles reads the current item
     * count from here to offset manual article positions, and the click path refreshes the adapter
     * after marking an item read.
     */
    private HashMap<Integer, NewsFullAdapter> cardsByChannel;
    /**
     * The cp id of the first article in the most recent result for each channel, recorded by
     * handleSpecialArticles.
     */
    private HashMap<Integer, Integer> cpIdByChannel = new HashMap<>();
    /**
     * Ad slot configs per channel. fetchAdData stores them only when at least one ad id exists,
     * and handleSpecialArticles uses them to know where ads go.
     */
    private HashMap<Integer, List<NewsFlowItem>> adConfigsByChannel = new HashMap<>();
    /**
     * Loaded ads keyed as "<ad id>;<position>". The ad callback thread fills it under its own
     * lock, and placement reads it under the same lock. An ad is removed once it has been exposed,
     * so it is not placed again.
     */
    private HashMap<String, FlowRequest> adsByKey = new HashMap<>();
    /**
     * Cache for getVersionName. An empty string means the name has not been read yet.
     */
    private String cachedVersionName = "";
    /**
     * Cache for getVersionCode. The value -1 means the code has not been read yet or the lookup
     * failed.
     */
    private int cachedVersionCode = -1;
    private WebViewController listener;
    /**
     * The only ad load in flight. It is cancelled when a new ad load starts and when any card is
     * cleared.
     */
    private AdRequest adRequest;

    private NewsFullManager(NewsFullManagerBuilder builder) {
        context = builder.context;
        cardCacheLimit = builder.cardCacheLimit;
        pageSize = builder.pageSize;
        topicCacheLimit = builder.topicCacheLimit;
        expireSeconds = builder.expireSeconds;
        queryLimit = builder.queryLimit;
        appSource = builder.appSource;
        retryCount = builder.retryCount;
        loadDelayMs = builder.loadDelayMs;
        database = NewsFullDatabase.create(context);
        useDetailActivity = builder.useDetailActivity;
        configsByChannel = new HashMap<>();
        cardsByChannel = new HashMap<>();
    }

    /**
     * Maps an article row to its title. articleListTitleFunc below applies it to a whole list and
     * pretty-prints the titles as JSON, for the cache-trimming log in fetchArticles.
     */
    private static final Transformer<NewsFullArticleEntity, String>
            articleTitleFunc =
            new Transformer<NewsFullArticleEntity, String>() {
                @Override
                public String apply(NewsFullArticleEntity o) {
                    return o.title;
                }
            };
    private static final Transformer<List<NewsFullArticleEntity>, String>
            articleListTitleFunc =
            new Transformer<List<NewsFullArticleEntity>, String>() {
                @Override
                public String apply(List<NewsFullArticleEntity> o) {
                    return JsonUtils
                            .toJson(CollectionUtils.transform(o, articleTitleFunc),
                                    JsonFormat.PrettyFormat);
                }
            };

    /**
     * The same title-to-JSON pair, for manually placed article rows.
     */
    private static final Transformer<NewsFullManualArticleEntity, String>
            manualTitleFunc =
            new Transformer<NewsFullManualArticleEntity, String>() {
                @Override
                public String apply(NewsFullManualArticleEntity o) {
                    return o.title;
                }
            };
    private static final Transformer<List<NewsFullManualArticleEntity>, String>
            manualListTitleFunc =
            new Transformer<List<NewsFullManualArticleEntity>, String>() {
                @Override
                public String apply(List<NewsFullManualArticleEntity> o) {
                    return JsonUtils
                            .toJson(CollectionUtils.transform(o, manualTitleFunc),
                                    JsonFormat.PrettyFormat);
                }
            };

    /**
     * The same title-to-JSON pair, for small video rows.
     */
    private static final Transformer<NewsFullSmallVideoEntity, String>
            smallVideoTitleFunc =
            new Transformer<NewsFullSmallVideoEntity, String>() {
                @Override
                public String apply(NewsFullSmallVideoEntity o) {
                    return o.title;
                }
            };
    private static final Transformer<List<NewsFullSmallVideoEntity>, String>
            smallVideoListTitleFunc =
            new Transformer<List<NewsFullSmallVideoEntity>, String>() {
                @Override
                public String apply(List<NewsFullSmallVideoEntity> o) {
                    return JsonUtils
                            .toJson(CollectionUtils.transform(o, smallVideoTitleFunc),
                                    JsonFormat.PrettyFormat);
                }
            };

    /**
     * The same pair for display items. cardListTitleFunc is what the load, cache and delivery logs
     * pass to NewsLog.stringify.
     */
    private static final Transformer<NewsItem, String>
            cardTitleFunc =
            new Transformer<NewsItem, String>() {
                @Override
                public String apply(NewsItem o) {
                    return o.getTitle();
                }
            };
    private static final Transformer<List<NewsItem>, String>
            cardListTitleFunc =
            new Transformer<List<NewsItem>, String>() {
                @Override
                public String apply(List<NewsItem> o) {
                    return JsonUtils
                            .toJson(CollectionUtils.transform(o, cardTitleFunc),
                                    JsonFormat.PrettyFormat);
                }
            };
    /**
     * The feedback overlay now on screen, if any, and the window decor view it was added to. Only
     * one overlay is kept, and dismissFeedBack removes it from that parent.
     */
    private NewsNgFeedBackLayout feedBackLayout;
    private ViewGroup feedBackParent;
    /**
     * Runs the parallel fetches of one card load. A cached pool creates threads as needed, so the
     * four or five tasks of a load can all run at once.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    public static NewsFullManagerBuilder builder(@NonNull Context context) {
        return new NewsFullManagerBuilder(context);
    }

    /**
     * Returns null until a builder's build() has run.
     */
    public static NewsFullManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * Country code of the current configuration locale, or an empty string when no context is
     * held.
     */
    public String getCountry() {
        Context context = getContext();
        if (context == null) {
            return "";
        }

        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Builds "language-country" from the configuration locale. An empty part stays empty around
     * the dash, so a locale with language "en" and no country gives "en-".
     */
    public String getLocaleTag() {
        Locale locale = getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return ((!TextUtils.isEmpty(language)) ? language : "")
                + "-"
                + ((!TextUtils.isEmpty(country)) ? country : "");
    }

    /**
     * Reads the code from the package manager once and caches it. If the lookup fails, the
     * sentinel -1 is returned and the lookup is tried again on the next call.
     */
    public int getVersionCode() {
        if (cachedVersionCode == -1) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = null;

            try {
                info = packageManager.getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (info != null) {
                cachedVersionCode = info.versionCode;
            }
        }

        return cachedVersionCode;
    }

    /**
     * Same caching as getVersionCode, with an empty name as the not-yet-read marker. A failed
     * lookup is retried on every call.
     */
    public String getVersionName() {
        if (TextUtils.isEmpty(cachedVersionName)) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = null;

            try {
                info = packageManager.getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (info != null) {
                cachedVersionName = info.versionName;
            }
        }

        return cachedVersionName;
    }

    /**
     * Case-insensitive match of the host package against one fixed assistant package.
     * showAppUpdateDialog uses this to pick a system alert dialog for Application contexts.
     */
    public boolean isMeizuAssistant() {
        String pkgName = getPackageName();

        return !TextUtils.isEmpty(pkgName) && pkgName.equalsIgnoreCase("com.meizu.assistant");
    }

    public WebViewController getListener() {
        return listener;
    }

    public void openRecLabelMgt(Context context) {
        NewsRecLabelMgtActivity.start(context);
    }

    public void openRecLabelMgtWithSource(Context context, String source) {
        NewsRecLabelMgtActivity.startWithPackage(context, source);
    }

    public String getRecLabelId() {
        return NewsRecLabelManager.getBlockedLabelIds();
    }

    /**
     * The field is cleared before the view is removed, so a second call made during dismiss finds
     * nothing. Returns true only if an overlay was showing.
     */
    public boolean dismissFeedBack() {
        NewsNgFeedBackLayout layout = feedBackLayout;
        this.feedBackLayout = null;

        if (layout != null) {
            layout.dismiss();

            if (feedBackParent != null) {
                feedBackParent.removeView(layout);
                feedBackParent = null;
            }

            return true;
        }

        return false;
    }

    /**
     * Runs clearWebViewCache on the shared AsyncTask pool, so file deletion stays off the calling
     * thread.
     */
    public void clearWebViewCacheAsync(@NonNull final Context context) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                clearWebViewCache(context);
            }
        });
    }

    /**
     * Runs at most once per stored preference state. After a deletion, or after finding the
     * directory absent, the flag is set, and later calls return at once. The path is the parent of
     * the cache dir plus "/app_webview/GPUCache", which is a subfolder of the app data directory.
     */
    public void clearWebViewCache(@NonNull Context context) {
        if (context == null) {
            return;
        }

        boolean clearState = NewsLitePreferences.getBoolean("webViewCacheClearState", false);
        NewsLog.d("NewsFullManager", "clearWebViewCache clearState=%b", clearState);

        if (!clearState) {
            String appRootPath = context.getCacheDir().getParent();
            String webViewCacheDir = "/app_webview/GPUCache";
            String path = appRootPath + webViewCacheDir;
            NewsLog.w("NewsFullManager", "clearWebViewCache path=%s", path);
            File rootFile = new File(path);
            if (!rootFile.exists()) {
                NewsLog.w("NewsFullManager", "clearWebViewCache file is not exist");
                setWebViewCacheCleared(true);
                return;
            }

            deleteRecursively(rootFile);
            setWebViewCacheCleared(true);
        }
    }

    /**
     * Depth-first, so each directory's children are deleted before the directory. If listFiles
     * returns null, the directory delete is still attempted, and File.delete only succeeds on an
     * empty directory.
     */
    private void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
            file.delete();
            return;
        }

        file.delete();
    }

    /**
     * Returns -1 when the channel has no config. loadCards takes a negative size as "not
     * configured" and delivers a 404 error.
     */
    public int getCardContentCount(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null) {
            return configEntity.config.cardContentCount;
        }

        return -1;
    }

    /**
     * Default -1 when the channel has no config.
     */
    public int getShowMore(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null) {
            return configEntity.config.showMore;
        }

        return -1;
    }

    /**
     * Default 1 when there is no config. The value goes into the article deep link as
     * subFoldSwitch.
     */
    public int getSubFoldSwitch(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null) {
            return configEntity.config.subFoldSwitch;
        }

        return 1;
    }

    /**
     * For more lists the value comes from moreConfig, with -1 if that block is absent; otherwise
     * it comes from the top-level config. Within this code, 3 enables slide-for-more, 1 picks the
     * old-for-change cache query on first load, and 1 or 4 allows one trailing ad.
     */
    public int getShowChange(int articleChannelId, boolean isMoreList) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null) {
            if (isMoreList) {
                if (configEntity.config.moreConfig != null) {
                    return configEntity.config.moreConfig.showChange;
                } else {
                    return -1;
                }
            }
            return configEntity.config.showChange;
        }

        return -1;
    }

    /**
     * Default 1 when there is no config.
     */
    public int getShowTime(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null) {
            return configEntity.config.showTime;
        }

        return 1;
    }

    /**
     * Slide-for-more needs both the config value 3 and the global switch. moreCardArticles checks
     * only the config value.
     */
    public boolean canShowMore(int articleChannelId, boolean isMoreList) {
        return getShowChange(articleChannelId, isMoreList) == 3
                && NewsFullSwitches.isSlideMoreEnabled();
    }

    /**
     * Default 1 when there is no config.
     */
    public int getShowAuthor(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null) {
            return configEntity.config.showAuthor;
        }

        return 1;
    }

    /**
     * True only when the channel config carries a short-form video block whose switch is exactly
     * 1. loadCards uses it to add a fifth latch count, and handleSpecialArticles uses it to build
     * the video item.
     */
    public boolean isShowSmallVideo(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.shortFormVideoConfig != null) {
            int smallVideoSwitch = configEntity.config.shortFormVideoConfig.showShortFormVideo;
            NewsLog.d("NewsFullManager", "isShowSmallVideo=%d", smallVideoSwitch);
            return smallVideoSwitch == 1;
        }
        NewsLog.w("NewsFullManager", "isShowSmallVideo: shortFormVideoConfig is null");
        return false;
    }

    /**
     * The overlay has to be added to an activity window. For other contexts, the arguments are
     * parked in NewsFullTransparentDelegate and a transparent activity is started with business
     * type 1, which picks them up. For a live Activity, any overlay already showing is replaced,
     * and the new one is attached to the decor view.
     */
    public void onArticleFeedback(Context context, View titleText, View imageContainer, int channelId,
            NewsItem article, int position, NewsNgFeedBackLayout.FeedBackListener listener) {

        if (!(context instanceof Activity)) {
            NewsLog.w("NewsFullManager",
                    "onArticleFeedback, context is not activity, go to transparent activity\u3002context=%s",
                    context.toString());

            NewsFullTransparentDelegate.setFeedBackData(titleText, imageContainer, channelId, article,
                    position, listener);
            Intent intent = new Intent(context, NewsFullTransparentActivity.class);
            intent.putExtra("key_business_type", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
            return;
        }

        // A finishing or destroyed activity gets no overlay, and the call does nothing.
        if (!AppLauncher.isActivityAlive(context)) {
            return;
        }
        // The pending toast is hidden only when an older overlay was actually removed.
        if (dismissFeedBack()) {
            ToastHelper.dismiss();
        }

        Activity activity = (Activity) context;
        feedBackLayout = new NewsNgFeedBackLayout(activity);
        feedBackLayout.showFeedback(titleText, imageContainer, channelId, article, position);
        feedBackLayout.setFeedBackListener(listener);

        // The decor view is kept so dismissFeedBack can remove this exact overlay later.
        feedBackParent = (ViewGroup) activity.getWindow().getDecorView();
        feedBackParent.addView(feedBackLayout);
    }

    private int defaultCardCountForMore() {
        return defaultCardCount;
    }

    /**
     * Posts onRefresh(1) to the listener after 500 ms and then loads on the shared AsyncTask pool.
     * deliverResult removes the pending request-type message, so if the result arrives within 500
     * ms the listener gets onResult without onRefresh. Null arguments are logged and ignored, with
     * no callback.
     */
    public void loadFirstCards(@NonNull final RequestData request,
            @NonNull final CardResultHandler handler) {
        if (request == null) {
            NewsLog.w("NewsFullManager", "firstCardArticles request data is null");
            return;
        }

        if (handler == null) {
            NewsLog.w("NewsFullManager", "firstCardArticles handler is null");
            return;
        }

        handler.postRequestType(1, 500);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The database is probed and rebuilt if corrupt before the expiry purge and the
                // config query touch it.
                checkDatabase();

                removeExpiredData();

                // Must come before getCardContentCount. On the first load of a process, the config
                // may only exist in the database or on the server, and this call puts it into
                // memory.
                ensureConfig(1, request);

                int size;
                if (request.isMoreList()) {
                    size = defaultCardCountForMore();
                } else {
                    size = getCardContentCount(request.getChannelId());
                }
                NewsLog.d("NewsFullManager",
                        "firstCardArticles size=%d articleChannelId=%d",
                        size,
                        request.getChannelId());
                loadCards(1, size, loadDelayMs, request, handler);
            }
        });
    }

    /**
     * commit() writes synchronously, so the flag is on disk before clearWebViewCache returns.
     */
    private void setWebViewCacheCleared(boolean value) {
        SharedPreferences.Editor editor = NewsLitePreferences.editor();
        NewsLitePreferences.putIfChanged("webViewCacheClearState", value, editor);
        editor.commit();
    }

    /**
     * Deletes article and topic rows older than one day. The cutoff is now minus 86400000 ms: with
     * now = 1000000000, rows added before 913600000 go. The removed counts are logged as row count
     * before minus row count after.
     */
    private void removeExpiredData() {
        long current = now();
        // keeps one day of cached data
        long expires = current - 86400000L;

        int oldCount = database.articleDao().size();
        database.articleDao().deleteExpireData(expires);
        NewsLog.w("NewsFullManager",
                "removeExpireArticlesFromCache removed article size=%d",
                oldCount - database.articleDao().size());

        oldCount = database.topicDao().size();
        database.topicDao().deleteExpireData(expires);
        NewsLog.w("NewsFullManager", "removeExpireArticlesFromCache removed topic size=%d",
                oldCount - database.topicDao().size());

    }

    /**
     * A cheap size query opens the database. Corrupt or unopenable files are deleted and the
     * database is recreated. Any other exception is only printed and the loader continues.
     */
    private void checkDatabase() {
        try {
            database.articleDao().size();
        } catch (SQLiteDatabaseCorruptException e) {
            e.printStackTrace();
            fixDatabase();
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
            fixDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only first loads with no in-memory config do anything here. A stored config row is reused.
     * Otherwise a synchronous page-1 article fetch runs, and saveConfig stores the config as a
     * side effect. That fetch also inserts articles and saves the page number; the fetched list is
     * discarded.
     */
    private void ensureConfig(@NonNull int requestType, @NonNull RequestData request) {
        if (requestType == 1 && getConfig(request.getChannelId()) == null) {
            NewsLog.w("NewsFullManager",
                    "requestForceWhenFirst: APP has no config data");

            NewsFullConfigEntity configEntity = database.configDao().query(request.getChannelId());
            if (configEntity == null) {
                NewsLog.w("NewsFullManager",
                        "requestForceWhenFirst: database has no config data, need to fetch config data");
                fetchArticles(new ArrayList<NewsFullArticleEntity>(), 1, request);
            } else {
                putConfig(request.getChannelId(), configEntity);
            }
        }
    }

    /**
     * Picks the table by item type: 1 topics, 0 articles, 2 manual articles, 5 small videos. Other
     * types are ignored. A topic marked changed here fails isTopicNearArticle, so it is not put on
     * top again.
     */
    private void setArticleChanged(long current, NewsItem article) {
        if (article.getType() == 1) {
            database.topicDao().setChanged(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 0) {
            database.articleDao().setChanged(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 2) {
            database.manualArticleDao().setChanged(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 5) {
            database.smallVideoDao().setChanged(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        }
    }

    /**
     * Same type-to-table mapping as setArticleChanged, but it stores the expose time.
     */
    private void setArticleExposed(long current, NewsItem article) {
        if (article.getType() == 1) {
            database.topicDao().setExposed(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 0) {
            database.articleDao().setExposed(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 2) {
            database.manualArticleDao().setExposed(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 5) {
            database.smallVideoDao().setExposed(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        }
    }

    /**
     * Same type-to-table mapping, storing the read time.
     */
    private void setArticleRead(long current, NewsItem article) {
        if (article.getType() == 1) {
            database.topicDao().setRead(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 0) {
            database.articleDao().setRead(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 2) {
            database.manualArticleDao().setRead(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        } else if (article.getType() == 5) {
            database.smallVideoDao().setRead(current,
                    article.getContentId(),
                    article.getCpEntityId(),
                    article.getCpId());
        }
    }

    /**
     * Returns null when the channel has no entry. Nearly every getter then falls back to its
     * default.
     */
    private NewsFullConfigEntity getConfig(int articleChannelId) {
        synchronized (configsByChannel) {
            if (configsByChannel.containsKey(articleChannelId)) {
                return configsByChannel.get(articleChannelId);
            } else {
                return null;
            }
        }
    }

    /**
     * The config log line passes the entity as an extra argument that its format string does not
     * use; only the channel id is printed.
     */
    private void putConfig(int articleChannelId, NewsFullConfigEntity entity) {
        NewsLog.d("NewsFullManager", "add a config entity: articleChannelId=%d",
                articleChannelId, entity.toString());
        if (entity.config != null) {
            NewsLog.d("NewsFullManager",
                    "add a config entity: cardContentCount=%d showChange=%d showMore=%d",
                    entity.config.cardContentCount,
                    entity.config.showChange,
                    entity.config.showMore);
        }

        // Locks on the map itself, like getConfig, because saveConfig runs on loader threads.
        synchronized (configsByChannel) {
            configsByChannel.put(articleChannelId, entity);
        }
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /**
     * Counts a connecting network as connected. A null ConnectivityManager counts as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The size is read from the config on the calling thread, and onRefresh(5) is posted with no
     * delay. Type 5 skips the fresh-cache read, and the fetch loop makes a single attempt.
     */
    public void refreshCardArticles(@NonNull final RequestData request,
            @NonNull final CardResultHandler handler) {
        if (request == null) {
            NewsLog.w("NewsFullManager", "refreshCardArticles request data is null");
            return;
        }

        if (handler == null) {
            NewsLog.w("NewsFullManager", "refreshCardArticles handler is null");
            return;
        }

        int size;
        if (request.isMoreList()) {
            size = defaultCardCountForMore();
        } else {
            size = getCardContentCount(request.getChannelId());
        }
        NewsLog.d("NewsFullManager",
                "refreshCardArticles size=%d articleChannelId=%d",
                size,
                request.getChannelId());

        handler.postRequestType(5, 0);
        final int finalSize = size;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                loadCards(5, finalSize, -1, request, handler);
            }
        });
    }

    /**
     * Takes the previous items from the adapter registered for the handler's channel. With no
     * adapter registered, nothing runs and the listener gets no callback.
     */
    public void changeCardArticles(@NonNull RequestData request,
            @NonNull CardResultHandler handler) {
        if (request == null) {
            NewsLog.w("NewsFullManager", "changeCardArticles request data is null");
            return;
        }

        if (handler == null) {
            NewsLog.w("NewsFullManager", "changeCardArticles handler is null");
            return;
        }

        NewsFullAdapter adapter = getCardsByChannel(handler.getChannelId());
        if (adapter != null) {
            changeCardArticles(request, handler, adapter.getItems());
        }
    }

    /**
     * Reports the change click, marks every previously shown item as changed on a background
     * thread, then loads type 2. Marking before loading keeps a topic that was just shown from
     * being put on top again. Unlike the other loads, no onRefresh message is posted.
     */
    public void changeCardArticles(@NonNull final RequestData request,
            @NonNull final CardResultHandler handler, @NonNull final List<NewsItem> articles) {
        if (request == null) {
            NewsLog.w("NewsFullManager", "changeCardArticles request data is null");
            return;
        }

        if (handler == null) {
            NewsLog.w("NewsFullManager", "changeCardArticles handler is null");
            return;
        }

        final int size = getCardContentCount(request.getChannelId());
        NewsLog.d("NewsFullManager",
                "changeCardArticles size=%d articleChannelId=%d",
                size,
                request.getChannelId());

        // The item used for the cp id in the report is the last one in the list. An empty list
        // reports -1.
        NewsItem headArticle = CollectionUtils.last(articles);
        int headCpId = headArticle != null ? headArticle.getCpId() : -1;
        NewsFullUsageStats
                .reportChangeClick(request.getChannelId(),
                        size, headCpId);

        final long current = now();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if (articles != null) {
                    for (NewsItem article : articles) {
                        setArticleChanged(current, article);
                    }
                }

                loadCards(2, size, -1, request, handler);
            }
        });
    }

    /**
     * Takes the last item's cp id from the registered adapter, or -1 when there is no adapter or
     * it holds no items, then delegates.
     */
    public void moreCardArticles(@NonNull final RequestData request,
            @NonNull final CardResultHandler handler) {
        if (request == null) {
            NewsLog.w("NewsFullManager", "moreCardArticles request data is null");
            return;
        }

        if (handler == null) {
            NewsLog.w("NewsFullManager", "moreCardArticles handler is null");
            return;
        }

        NewsFullAdapter adapter = getCardsByChannel(handler.getChannelId());
        int headCpId = -1;
        if (adapter != null) {
            NewsItem headArticle = CollectionUtils.last(adapter.getItems());
            headCpId = headArticle != null ? headArticle.getCpId() : -1;
        }

        moreCardArticles(request, handler, headCpId);
    }

    public void moreCardArticles(@NonNull final RequestData request,
            @NonNull final CardResultHandler handler, @NonNull final int headCpId) {
        if (request == null) {
            NewsLog.w("NewsFullManager", "moreCardArticles request data is null");
            return;
        }

        if (handler == null) {
            NewsLog.w("NewsFullManager", "moreCardArticles handler is null");
            return;
        }

        // Returns silently unless the channel's showChange value is 3. The global slide switch
        // that canShowMore also checks is not consulted here.
        if (getInstance()
                .getShowChange(request.getChannelId(), request.isMoreList()) != 3) {
            return;
        }

        int size;
        if (request.isMoreList()) {
            size = defaultCardCountForMore();
        } else {
            size = getCardContentCount(request.getChannelId());
        }
        NewsLog.d("NewsFullManager",
                "moreCardArticles size=%d articleChannelId=%d",
                size,
                request.getChannelId());

        NewsFullUsageStats.reportSlideLoad(request.getChannelId(), size, headCpId);
        handler.postRequestType(3, 0);
        final int finalSize = size;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                loadCards(3, finalSize, -1, request, handler);
            }
        });
    }

    // requestType: 1 first load, 2 change, 3 slide for more, 5 refresh
    private void loadCards(@NonNull final int requestType, @NonNull final int size,
            @NonNull final int delay,
            @NonNull final RequestData request, @NonNull final CardResultHandler handler) {

        // The empty list handed out with each error result.
        ArrayList<NewsItem> resultArticles = new ArrayList<>();

        // A negative size comes from getCardContentCount when the channel has no config, so
        // nothing can be sized.
        if (size < 0) {
            NewsLog.w("NewsFullManager", "get card size is not configured!!!");

            handler.deliverResult(resultArticles, SignException.ofCode(404), 0, requestType);
            return;
        }

        logDatabaseArticles();

        NewsLog.d("NewsFullManager", "requestCardArticles size=%d", size);

        // Written by the article-fetch thread while this thread may read it after a latch timeout.
        // Copy-on-write iteration never throws on concurrent change, and as a set it skips an
        // entity equal to one already added.
        final CopyOnWriteArraySet<NewsFullArticleEntity>
                resultSet =
                new CopyOnWriteArraySet<>();

        // Fresh cached rows count only for first loads and changes on enabled requests.
        // Slide-for-more and refresh always go to the network.
        if (shouldUseCache(requestType, request)) {
            resultSet.addAll(getNormalArticlesFromCache(size, request));
        }

        // A one-element array, so the fetch Runnable can hand back whether the last article
        // request succeeded.
        final boolean[] hasMore = new boolean[] { false };

        // The stored page number is resumed only when recent articles exist. For example, with
        // page 3 stored, the next fetch asks for page 4. Otherwise the stored value is ignored and
        // paging restarts at page 1.
        int pageNo = 0;
        if (request.isEnabled() && hasRecentArticles(request)) {
            pageNo = NewsLitePreferences.getInt(
                    buildPageKey(request.getChannelId(), request.getCity()), 0);
        }
        final int finalPageNo = pageNo + 1;
        boolean isShowSmallVideo = isShowSmallVideo(request.getChannelId());
        if (isNetworkConnected()) {
            // Latch count = article fetch + topics + manual articles + ads, plus one for small
            // videos. It has to match the tasks started by fetchCardSources, or the wait always
            // runs to the timeout.
            if (isCardCountNotEnough(resultSet, size)) {
                int latchSize = isShowSmallVideo ? 5 : 4;
                final CountDownLatch latch = new CountDownLatch(latchSize);
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hasMore[0] = fetchCardArticles(requestType, size, request, finalPageNo,
                                    resultSet);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            latch.countDown();
                        }
                    }
                });

                fetchCardSources(latch, request, finalPageNo, isShowSmallVideo);
                try {
                    // The wait is capped at 4000 ms. After that, the merge uses whatever has
                    // arrived. Late fetches still write the database, and a late article fetch can
                    // still add to resultSet.
                    latch.await(4000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (requestType == 1) {
                int latchSize = isShowSmallVideo ? 4 : 3;
                CountDownLatch latch = new CountDownLatch(latchSize);
                fetchCardSources(latch, request, pageNo, isShowSmallVideo);
                try {
                    latch.await(4000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Slide and refresh use no cache. An empty result after a successful request means the
        // server has nothing more, and the listener gets error code -102.
        if (requestType == 3 || requestType == 5) {
            if (resultSet.size() == 0 && hasMore[0]) {
                handler.deliverResult(resultArticles,
                        SignException.ofCodeWithMessage(-102, "no more data"), 0, requestType);
                return;
            }
        }

        if (request.isEnabled()) {
            if (requestType == 2) {
                // A change fills the remaining slots with older cached rows, but only while
                // online.
                if (resultSet.size() < size && isNetworkConnected()) {
                    resultSet.addAll(getOldArticlesFromCache(size - resultSet.size(),
                            request));
                }
            } else if (requestType == 1) {
                // For example, with size 6 and 2 rows so far, addSize is 4. showChange 1 takes old
                // rows in the change query's order; any other value takes the slide-more query and
                // adds it from last to first.
                if (resultSet.size() < size) {
                    int addSize = size - resultSet.size();
                    int showChange = getInstance()
                            .getShowChange(request.getChannelId(), request.isMoreList());

                    List<NewsFullArticleEntity> oldList = new ArrayList<>();
                    if (showChange == 1) {
                        resultSet.addAll(getOldArticlesFromCache(addSize, request));
                    } else {
                        // add in reverse order
                        oldList = getOldArticlesForSlideMore(addSize, request);
                        for (int i = oldList.size() - 1; i >= 0; i--) {
                            resultSet.add(oldList.get(i));
                        }
                    }
                }
            }
        }

        // Special items can push the list past size. Cards are trimmed back: 6 articles plus a
        // topic and an ad gives 8, cut to the first 6. More lists keep every item.
        List<NewsItem>
                articles =
                handleSpecialArticles(requestType, resultSet, request, handler
                        .getChannelId());
        if (articles.size() > size && !request.isMoreList()) {
            articles = CollectionUtils
                    .subList(articles, 0, size);
        }

        // An empty merged list is delivered as a 404 error, not as an empty success.
        if (articles.size() > 0) {
            handler.deliverResult(articles, null, 0, requestType);
        } else {
            handler.deliverResult(articles, SignException.ofCode(404),
                    0, requestType);
        }
    }

    /**
     * Each task counts the latch down exactly once. Topic, manual and video tasks do it in
     * finally. The ad task counts down here only when fetchAdData throws, because otherwise
     * fetchAdData or the ad listener does it.
     */
    private void fetchCardSources(final CountDownLatch latch, final RequestData request,
            final int pageNo, boolean fetchSmallVideos) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // fetchTopics returns at once when the request's topic channel is 0.
                    fetchTopics(request.getTopicChannelId(), request.getChannelId(), pageNo);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetchManualArticles(request.getChannelId(), pageNo);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    latch.countDown();
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // the ad fetch counts the latch down itself once the ad result arrives
                try {
                    fetchAdData(request.getChannelId(), latch);
                } catch (Exception e) {
                    e.printStackTrace();
                    latch.countDown();
                }
            }
        });
        if (fetchSmallVideos) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetchSmallVideos(request.getChannelId(), request.getPrec());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        latch.countDown();
                    }
                }
            });
        }
    }

    /**
     * Builds parallel lists of ad ids and "<id>;<position>" keys, skipping configs with an empty
     * id. For example, id "A" at positions 3 and 8 gives keys "A;3" and "A;8". With no usable id,
     * the latch is counted down here and no ad request is made.
     */
    private void fetchAdData(int articleChannelId, CountDownLatch latch) {
        List<String> adIdList = new ArrayList<>();
        List<String> adKeyList = new ArrayList<>();
        List<NewsFlowItem> adConfigs = getAdConfigs(articleChannelId);
        for (NewsFlowItem adConfig : adConfigs) {
            NewsLog.d("NewsFullManager", "fetchAdData, adConfig: id=%s, idx=%d, ader=%d, type=%d",
                    adConfig.getId(), adConfig.getIdx(), adConfig.getAder(), adConfig.getType());
            if (!TextUtils.isEmpty(adConfig.getId())) {
                adIdList.add(adConfig.getId());
                adKeyList.add(adConfig.getId() + ";" + adConfig.getIdx());
            }
        }

        if (adIdList.size() == 0) {
            NewsLog.w("NewsFullManager", "fetchAdData: adIdList is null!");
            latch.countDown();
            return;
        }

        // Stored only when ads will be requested. A channel whose config later loses its ads keeps
        // its previous slot list here.
        adConfigsByChannel.put(articleChannelId, adConfigs);
        NewsLog.w("NewsFullManager", "fetchAdData: adIdList=%s", adIdList.toString());
        fetchMeizuAdData(adIdList, adKeyList, articleChannelId, latch);
    }

    /**
     * Requests ads for the first id only, with a 3000 ms SDK timeout, which is below the 4000 ms
     * latch wait. Any earlier load is cancelled first. Each callback counts the latch down once.
     */
    private void fetchMeizuAdData(List<String> adIdList, final List<String> adKeyList,
            final int articleChannelId, final CountDownLatch latch) {
        if (adIdList != null && !adIdList.isEmpty()) {
            onAdRequest(articleChannelId, adIdList.get(0), 1);

            if (adRequest != null) {
                adRequest.cancel();
            }

            MzAdSlotPara para = new MzAdSlotPara();
            para.setCodeId(adIdList.get(0));
            para.setTimeout(3000);
            adRequest = AdManager.getAdDataLoader().loadAdDatas(para, new MzAdDatasListener() {
                @Override
                public void onSuccess(AdData[] datas) {
                    if (datas == null) {
                        NewsLog.w("NewsFullManager", "doFetchMeizuAdData: Ad data is null!");
                    } else {
                        NewsLog.d("NewsFullManager", "doFetchMeizuAdData: resultSize=%d", datas.length);
                        // Results are paired with keys by index, so result i gets key i. Results
                        // beyond the number of keys are dropped.
                        for (int i = 0; i < datas.length; i++) {
                            if (i < adKeyList.size()) {
                                FlowRequest newsAdData = new FlowRequest(datas[i], adKeyList.get(i), 1);
                                synchronized (adsByKey) {
                                    adsByKey.put(adKeyList.get(i), newsAdData);
                                }
                                onAdResponse(articleChannelId, datas[i].getMzid(), 1);
                            }
                        }
                    }
                    latch.countDown();
                }

                @Override
                public void onFailure(String message) {
                    NewsLog.w("NewsFullManager", "doFetchMeizuAdData\uff0conFailure\uff1a%s", message);
                    latch.countDown();
                }

                @Override
                public void onNoAd(long code) {
                    NewsLog.w("NewsFullManager", "doFetchMeizuAdData: onNoAd!");
                    latch.countDown();
                }
            });
            return;
        }

        NewsLog.w("NewsFullManager", "doFetchMeizuAdData: adIdList is null!");
    }

    /**
     * Called after an ad has been exposed, so the next merge cannot place the same ad again.
     */
    private void removeAdData(String adKey) {
        synchronized (adsByKey) {
            if (adsByKey != null && adsByKey.containsKey(adKey)) {
                adsByKey.remove(adKey);
            }
        }
    }

    /**
     * Returns the first entry that is not null, carries no ad data and is not of type 3. Returns
     * null if the adapter or its list is missing, or if no such entry exists.
     */
    public NewsItem findFirstArticle(NewsFullAdapter adapter) {
        if (adapter == null || adapter.getItems() == null) {
            return null;
        }
        for (NewsItem item : adapter.getItems()) {
            // skips ad items
            if (item == null || item.getAdData() != null || item.getNewsAdData() != null) {
                continue;
            }
            if (item.getType() == 3) {
                continue;
            }
            return item;
        }
        return null;
    }

    /**
     * The map is unsynchronized and is read from loader threads in handleSpecialArticles as well
     * as from the UI thread.
     */
    public NewsFullAdapter getCardsByChannel(int channelId) {
        if (cardsByChannel.containsKey(channelId)) {
            return cardsByChannel.get(channelId);
        } else {
            return null;
        }
    }

    /**
     * Also cancels the in-flight ad load. That load is shared, so clearing any channel cancels it,
     * whichever channel started it.
     */
    public void clearCard(int channelId) {
        if (cardsByChannel != null && cardsByChannel.containsKey(channelId)) {
            cardsByChannel.remove(channelId);
        }

        if (adRequest != null) {
            adRequest.cancel();
        }
    }

    public void putCard(int channelId, NewsFullAdapter adapter) {
        cardsByChannel.put(channelId, adapter);
    }

    /**
     * The main file and its "-shm" and "-wal" companions are deleted together, so a leftover
     * write-ahead log or shared-memory index is never paired with the fresh database. Each delete
     * result is logged, and the database object is then recreated.
     */
    private void fixDatabase() {
        NewsLog.w("NewsFullManager", "doFixDb: db is bad");

        File dbFile;
        dbFile = getContext().getDatabasePath(NewsFullDatabase.DB_NAME);
        if (dbFile.exists()) {
            boolean isDeleted = dbFile.delete();
            NewsLog.w("NewsFullManager", "fixDb: path=%s, isDeleted=%b",
                    dbFile.getAbsolutePath(), isDeleted);
        }

        dbFile = getContext().getDatabasePath(NewsFullDatabase.DB_NAME + "-shm");
        if (dbFile.exists()) {
            boolean isDeleted = dbFile.delete();
            NewsLog.w("NewsFullManager", "fixDb: path=%s, isDeleted=%b",
                    dbFile.getAbsolutePath(), isDeleted);
        }

        dbFile = getContext().getDatabasePath(NewsFullDatabase.DB_NAME + "-wal");
        if (dbFile.exists()) {
            boolean isDeleted = dbFile.delete();
            NewsLog.w("NewsFullManager", "fixDb: path=%s, isDeleted=%b",
                    dbFile.getAbsolutePath(), isDeleted);
        }

        database = NewsFullDatabase.create(getContext());
    }

    /**
     * Preference key for the saved page number. For example, channel 7 with sub id "bj" gives
     * "pageNo_7_bj", and an empty sub id gives "pageNo_7". loadCards and fetchArticles pass the
     * request's city as the sub id.
     */
    private String buildPageKey(@NonNull int articleChannelId, @Nullable String subChannelId) {
        String key = "pageNo_" + articleChannelId;
        if (!TextUtils.isEmpty(subChannelId)) {
            key += "_" + subChannelId;
        }

        return key;
    }

    /**
     * Builds the display list from the merged rows, then inserts a topic, manual articles, one
     * small video block and ads, in that order. Positions from the config are 1-based. Each later
     * insertion sees the indices left by the earlier ones.
     */
    private List<NewsItem> handleSpecialArticles(@NonNull int requestType,
            @NonNull Collection<NewsFullArticleEntity> articles, @NonNull RequestData request,
            @NonNull int channelId) {
        List<NewsItem>
                newsItems =
                new ArrayList<>(CollectionUtils.transform(articles,
                        new Transformer<NewsFullArticleEntity, NewsItem>() {
                            @Override
                            public NewsItem apply(NewsFullArticleEntity input) {
                                return new NewsItem(input);
                            }
                        }));
        // An empty result gets no special items, so loadCards reports it as a 404.
        if (newsItems.isEmpty()) {
            return newsItems;
        }

        NewsItem firstNewsItem = null;
        int cpId = -1;
        if (!newsItems.isEmpty() && (firstNewsItem = newsItems.get(0)) != null) {
            cpId = firstNewsItem.getCpId();
        }

        // The same cp id is given to every ad item built below.
        cpIdByChannel.put(request.getChannelId(), cpId);

        // Only first loads and changes can show a topic. The first stored topic goes to index 0 if
        // it has never been marked changed and was added within the freshness window of some
        // article in the result.
        if (requestType == 1 || requestType == 2) {
            List<NewsLiteTopicEntity> topics = database.topicDao().query(1);
            if (topics != null && !topics.isEmpty()
                    && isTopicNearArticle(topics.get(0), articles) && !articles.isEmpty()) {
                newsItems.add(0, new NewsItem(topics.get(0)));
                NewsLog.d("NewsFullManager",
                        "handleSpecialArticles add one topic");
            }
        }

        List<NewsFullManualArticleEntity> manualArticles = database.manualArticleDao()
                .queryAll(request.getChannelId());
        // Manual positions count across items already in the adapter. For example, with 6 items
        // shown, position 8 maps to index 8 - 6 - 1 = 1 in the new list.
        NewsFullAdapter oldAdapter = getCardsByChannel(channelId);
        int copyCardPos = 0;
        if (oldAdapter != null) {
            copyCardPos = oldAdapter.getItems().size();
        }

        if (manualArticles != null && manualArticles.size() > 0) {
            for (NewsFullManualArticleEntity manualArticle : manualArticles) {
                int manualPosition = manualArticle.manualPosition;
                // The loop stops at the first manual article positioned past the new list plus
                // shown items. Rows after it are not placed, even if their positions would fit.
                if (manualPosition > newsItems.size() + copyCardPos) {
                    break;
                }

                // Only manual articles without an expose time are placed. Because insertIdx must
                // stay below the list size, a manual article can never be appended at the end.
                if (isManualNotExposed(manualArticle)) {
                    int insertIdx = manualPosition - copyCardPos - 1;
                    if (insertIdx >= 0 && insertIdx < newsItems.size()) {
                        // Position 1 is skipped when a topic heads the list, so the topic stays
                        // first.
                        if (!((manualPosition == 1)
                                && newsItems.get(0).getType() == 1)) {
                            newsItems.add(insertIdx, new NewsItem(manualArticle));
                            NewsLog.d("NewsFullManager",
                                    "handleSpecialArticles add one manual article, manualPosition=%d addIndex=%d",
                                    manualPosition,
                                    insertIdx);
                        }
                    }
                }
            }
        }

        // The video block's 0-based index is the configured position minus 1; a missing position
        // (-1) gives -2 and no block. Index 0 is allowed only when no topic heads the list, and
        // the index may equal the list size. The block needs more than 2 fresh videos, at most the
        // configured count; otherwise smvPosition is reset to -1.
        NewsItem smvNewsItem = null;
        int smvPosition = -1;
        if (isShowSmallVideo(request.getChannelId())) {
            smvPosition = getShortFormVideoPos(request.getChannelId()) - 1;
            if (smvPosition == 0 && newsItems.get(0).getType() != 1
                    || smvPosition > 0 && smvPosition <= newsItems.size()) {
                long smvTime = now() - expireSeconds * 1000L;
                int smvCount = getShortFormVideoCount(request.getChannelId());
                List<NewsFullSmallVideoEntity>
                        smvArticles =
                        database.smallVideoDao()
                                .query(smvCount, smvTime, request.getChannelId());
                if (!CollectionUtils.isEmpty(smvArticles) && smvArticles.size() > 2) {
                    List<NewsItem>
                            smvItems =
                            new ArrayList<>(CollectionUtils.transform(smvArticles,
                                    new Transformer<NewsFullSmallVideoEntity, NewsItem>() {
                                        @Override
                                        public NewsItem apply(NewsFullSmallVideoEntity input) {
                                            return new NewsItem(input);
                                        }
                                    }));
                    smvNewsItem = new NewsItem(smvItems);
                } else {
                    NewsLog.w("NewsFullManager",
                            "handleSpecialArticles add small videos, smvCount is not enough");
                    smvPosition = -1;
                }
            } else {
                smvPosition = -1;
            }
        }

        // Locked because the ad SDK callback can still be writing this map while the merge reads
        // it.
        synchronized (adsByKey) {
        if (adsByKey != null && !adsByKey.isEmpty() && adConfigsByChannel
                .containsKey(request.getChannelId())) {
            for (NewsFlowItem adItem : adConfigsByChannel.get(request.getChannelId())) {
                String adKey = adItem.getId() + ";" + adItem.getIdx();
                int adIndex = adItem.getIdx();
                int headIdx = adIndex - 1;
                // A slot at position 0 or below ends the ad pass, so later slots are not placed.
                if (headIdx < 0) {
                    break;
                }

                // In-range slots use the same bounds rule as the video block. The pending video
                // block goes in first when it sits at or before the slot, so the ad index counts
                // the video item. For example, video at 2 and ad slot 4: A0 A1 V A2 becomes A0 A1
                // V Ad A2.
                if (headIdx == 0 && newsItems.get(0).getType() != 1
                        || headIdx > 0 && headIdx <= newsItems.size()) {
                    if (adsByKey.containsKey(adKey)) {
                        if (smvPosition != -1 && smvPosition <= headIdx) {
                            if (smvNewsItem != null) {
                                newsItems.add(smvPosition, smvNewsItem);
                                NewsLog.d("NewsFullManager",
                                        "handleSpecialArticles add small videos, smvCount=%d smvPosition=%d addIndex=%d",
                                        smvNewsItem.getSmvData().size(),
                                        smvPosition + 1,
                                        smvPosition);
                                smvPosition = -1;
                            }
                        }

                        FlowRequest newsAdData = adsByKey.get(adKey);
                        newsItems.add(headIdx, new NewsItem(newsAdData, cpId));
                        NewsLog.d("NewsFullManager",
                                "handleSpecialArticles add one ad, adPosition=%d addIndex=%d",
                                adIndex,
                                headIdx);
                    }
                    // An in-range slot without a loaded ad is skipped, and the next slot is still
                    // tried.
                    continue;
                }

                // The slot lies past the list end, so a pending video block at or before it is
                // placed first.
                if (smvPosition != -1 && smvPosition <= headIdx) {
                    if (smvNewsItem != null) {
                        newsItems.add(smvPosition, smvNewsItem);
                        NewsLog.d("NewsFullManager",
                                "handleSpecialArticles add small videos, smvCount=%d smvPosition=%d addIndex=%d",
                                smvNewsItem.getSmvData().size(),
                                smvPosition + 1,
                                smvPosition);
                        smvPosition = -1;
                    }
                }

                int showChange = getInstance()
                        .getShowChange(request.getChannelId(), request.isMoreList());
                // Only showChange 1 or 4 may append a trailing ad, and only when that slot's ad
                // has loaded. && binds tighter than ||, so a missing ad skips the slot under any
                // mode.
                if (showChange != 1 && showChange != 4 || !adsByKey.containsKey(adKey)) {
                    continue;
                }

                FlowRequest adData = adsByKey.get(adKey);
                // The first out-of-range slot that qualifies is appended at the end, and the loop
                // stops, so there is at most one trailing ad.
                newsItems.add(new NewsItem(adData, cpId));
                NewsLog.d("NewsFullManager",
                        "handleSpecialArticles add one ad, adPosition=%d addIndex=%d",
                        adIndex,
                        headIdx);
                break;
            }
        }
        }

        // The video block is placed last when no ad slot triggered it. Its index was checked
        // against a shorter list, and the list has only grown since, so it is still in range.
        if (smvPosition != -1) {
            if (smvNewsItem != null) {
                newsItems.add(smvPosition, smvNewsItem);
                NewsLog.d("NewsFullManager",
                        "handleSpecialArticles add small videos, smvCount=%d smvPosition=%d addIndex=%d",
                        smvNewsItem.getSmvData().size(),
                        smvPosition + 1,
                        smvPosition);
            }
        }

        NewsLog.d("NewsFullManager",
                "handleSpecialArticles resultSize=%d", CollectionUtils.size(newsItems));
        return newsItems;
    }

    /**
     * True only for first loads and changes on enabled requests.
     */
    private boolean shouldUseCache(int requestType, RequestData request) {
        if (requestType != 3
                && requestType != 5
                && request.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports the click and launches the reader app by package through AppLauncher, with no
     * channel data passed.
     */
    public void openMoreNews(@NonNull int articleChannelId, @NonNull Context context) {
        if (context == null) {
            NewsLog.w("NewsFullManager", "moreNews context is null");
            return;
        }

        NewsLog.d("NewsFullManager", "moreNews");
        NewsFullUsageStats.reportMoreNewsClick(articleChannelId);
        AppLauncher.launchReader("com.meizu.media.reader", context);
    }

    /**
     * Passes null for both article fields. They are only read when pageType is 2.
     */
    public boolean goToVideoClipsDefault(@NonNull int pageType, @NonNull int articleChannelId,
            @NonNull int appId, @NonNull Context context) {
        return goToVideoClips(pageType, articleChannelId, appId, context, null, null);
    }

    /**
     * Offline shows a dialog and returns false. When the video app is installed below the version
     * code limit (2007001 for page type 1, 2008000 otherwise), an update dialog is shown and false
     * is returned. If the deep link cannot be resolved, an install dialog is shown and true is
     * returned. Start failures are caught and return false.
     */
    public boolean goToVideoClips(@NonNull int pageType, @NonNull int articleChannelId,
            @NonNull int appId, @NonNull Context context, @Nullable String articleId,
            @NonNull String articleKey) {
        if (context == null) {
            NewsLog.w("NewsFullManager", "goToVideoClips context is null");
            return false;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showOfflineDialog(context);
            return false;
        }

        NewsLog.d("NewsFullManager", "goToVideoClips: pageType=%d", pageType);
        if (pageType == 1) {
            NewsFullUsageStats.reportMoreVideoClick(articleChannelId, appId);
        } else {
            NewsFullUsageStats.reportHotVideoClick(articleChannelId, appId);
        }
        final String VC_PKG = "com.flyme.videoclips";
        // A missing launch intent means the app is not installed. The version check is then
        // skipped, and the unresolvable deep link below leads to the install dialog.
        if (context.getPackageManager().getLaunchIntentForPackage(VC_PKG) != null) {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(VC_PKG, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            int appVersionLimit = pageType == 1 ? 2007001 : 2008000;
            if (info != null && info.versionCode < appVersionLimit) {

                showUpdateDialog(context,
                        String.format(context.getString(
                                R.string.news_lite_dialog_app_version_too_low),
                                context.getString(
                                        R.string.news_lite_video_clips_app_name)), VC_PKG);
                return false;
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkChannelId", articleChannelId);
        params.put("source", getPackageName());
        // Page type 2 opens a specific clip, so its id, cp id, title and mode go into the link.
        // Other page types open the home screen.
        if (pageType == 2) {
            params.put("id", articleId);
            params.put("cpId", appId);
            params.put("title", articleKey);
            params.put("page", "sv");
            params.put("mode", "1");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String openUrl = ReaderTextUtils.mergeUrlParams("flymevideoclips://com.flyme.videoclips/home",
                params, true);
        intent.setData(Uri.parse(openUrl));
        if (!AppLauncher.canResolveIntent(context, intent)) {
            showAppUpdateDialog(context,
                    String.format(context.getString(
                            R.string.news_lite_dialog_app_uninstall),
                            context.getString(
                                    R.string.news_lite_video_clips_app_name)),
                    context.getString(
                            R.string.news_install),
                    VC_PKG);
            return true;
        }

        if (!(context instanceof Activity)) {
            NewsLog.w("NewsFullManager",
                    "start activity: context is not activity!");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public Class<? extends Activity> getDetailActivityClass() {
        return NewsLiteDetailActivity.class;
    }

    /**
     * The request travels as a Serializable in the extras. Non-Activity contexts need
     * FLAG_ACTIVITY_NEW_TASK. A context that is not an Application either also gets the
     * from-service extra and is kept out of recents.
     */
    public void openMoreNewsList(@NonNull RequestData request, @NonNull Context context) {
        if (request == null) {
            NewsLog.w("NewsFullManager", "moreNewsList request data is null");
            return;
        }

        if (context == null) {
            NewsLog.w("NewsFullManager", "moreNewsList context is null");
            return;
        }

        NewsLog.d("NewsFullManager", "moreNewsList");
        NewsFullUsageStats.reportMoreNewsClick(request.getChannelId());
        Intent intent = new Intent(context, NewsFullMoreListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestData", request);

        if (!(context instanceof Activity)) {
            NewsLog.w("NewsFullManager",
                    "start activity: context is not activity!");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            boolean fromService = !(context instanceof Application);
            if (fromService) {
                intent.putExtra(fromServiceKey, true);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            }
        }

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Checks context, state, network and article, then sends every item to onArticleClickIntent.
     * Video items (subtype 11) first pass a reader-app version check: an install below code
     * 4022000 gets an update dialog and false. Without the reader app, the check is skipped and
     * the intent path handles fallback.
     */
    public boolean onArticleClick(@NonNull Context context, FeedbackState clickConfig) {
        if (context == null) {
            NewsLog.w("NewsFullManager", "onArticleClick context is null");
            return false;
        }

        if (clickConfig == null) {
            NewsLog.w("NewsFullManager", "onArticleClick clickConfig is null");
            return false;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showOfflineDialog(context);
            return false;
        }

        NewsItem article = clickConfig.getArticle();
        if (article == null) {
            NewsLog.w("NewsFullManager", "onArticleClick article is null");
            return false;
        }

        NewsLog.d("NewsFullManager", "onArticleClick");
        boolean isVideo = article.getSubType() == 11;

        if (isVideo) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.getLaunchIntentForPackage("com.meizu.media.reader")
                    == null) {
                return onArticleClickIntent(context, clickConfig);
            }

            PackageInfo info = null;
            try {
                info = packageManager
                        .getPackageInfo("com.meizu.media.reader", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            int appVersionLimit = 4022000;
            if (info != null && info.versionCode < appVersionLimit) {
                showUpdateDialog(context,
                        String.format(context.getString(
                                R.string.news_lite_dialog_app_version_too_low),
                                context.getString(
                                        R.string.news_lite_reader_app_name)),
                        "com.meizu.media.reader");
                return false;
            }

            return onArticleClickIntent(context, clickConfig);
        } else {
            return onArticleClickIntent(context, clickConfig);
        }
    }

    /**
     * The FeedbackState fields are read as: position is the article channel id, count is the item
     * position, checked disables the splash ad, and offset is the channel used to find the
     * adapter.
     */
    public boolean onArticleClickIntent(@NonNull Context context, FeedbackState clickConfig) {
        if (clickConfig == null) {
            NewsLog.w("NewsFullManager", "onArticleClickIntent clickConfig is null");
            return false;
        }

        final NewsItem article = clickConfig.getArticle();
        final int articleChannelId = clickConfig.getPosition();
        final int position = clickConfig.getCount();
        boolean disableSplashAd = clickConfig.isChecked();
        final int cardChannelId = clickConfig.getOffset();

        if (article == null) {
            NewsLog.w("NewsFullManager", "onArticleClickIntent article is null");
            return false;
        }

        if (context == null) {
            NewsLog.w("NewsFullManager", "onArticleClickIntent context is null");
            return false;
        }

        NewsLog.d("NewsFullManager", "onArticleClick '%s'", article.getTitle());
        NewsFullUsageStats
                .reportFeedItemClick(articleChannelId, article.getType(), article
                                .getSubType(), article.getCpId(), article.getContentId(),
                        article.getContentId(), position, article);
        Intent intent = null;

        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkAlgoVersion", getAlgoVersion(articleChannelId));
        params.put("sdkChannelId", articleChannelId);
        params.put("sdkArticleType", article.getType());
        params.put("AppSource", getPackageName());
        boolean isVideoFallback = false;

        intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("disable_splash_ad", disableSplashAd);
        String openUrl;
        // Types 0 and 2 build a reader deep link from the params. Type 1 opens the topic's own
        // URL. Any other type returns false before the item is marked read.
        switch (article.getType()) {
            case 0:
            case 2:
                params.put("dataSource", getAlgoVersion(articleChannelId));
                params.put("source", getMainChannelId(articleChannelId));
                params.put("articleId", article.getContentId());
                params.put("articleUniqueId", article.getCpEntityId());
                params.put("resourceType", article.getCpId());
                params.put("extend", article.getExtent());
                params.put("requestId", article.getRequestId());
                params.put("categoryId", article.getCategoryId());

                String scheme;
                // Subtype 11 goes to the reader's video player scheme with playback params. Other
                // items go to the article scheme with article, author, image and ad-slot params.
                if (article.getSubType() == 11) {
                    params.put("videoAd", getVideoListAdJson(articleChannelId));
                    params.put("videoUrl", article.getUrl());
                    params.put("videoLength", article.getVideoDuration());
                    if (article.getImages() != null && article.getImages().size() > 0) {
                        params.put("videoImageUrl", article.getImages().get(0));
                    }
                    params.put("videoTitle", article.getTitle());
                    params.put("videoPlayCount", article.getVideoPlayCount());
                    scheme = "flymenews://com.meizu.media.reader/videoplayer";
                } else {
                    params.put("openUrl", article.getUrl());
                    params.put("openType", article.getOpenType());
                    params.put("articleSource", article.getCpId());
                    params.put("articleTitle", article.getTitle());
                    params.put("realLogUrl", article.getRealLogUrl());

                    params.put("author", article.getAuthor());
                    params.put("images", article.getImages());
                    params.put("contentType", article.getSubType());
                    params.put("entityUniqId", article.getEntityUniqId());
                    params.put("adExtra", String.valueOf(article.getCpId()) + "-"
                            + getAlgoVersion(articleChannelId));
                    params.put("cpId", String.valueOf(article.getCpId()));

                    params.put("adId", getAdDetailAdId(articleChannelId));
                    params.put("recommendAdId",
                            getAdDetailRelAdId(articleChannelId));
                    params.put("subFoldSwitch",
                            getSubFoldSwitch(articleChannelId));
                    scheme = "flymenews://com.meizu.media.reader/article";
                }
                openUrl = ReaderTextUtils.mergeUrlParams(scheme,
                        params, true);
                intent.setData(Uri.parse(openUrl));

                // When no app resolves the deep link, video items fall back to an explicit reader
                // activity, and that start is guarded below. Other items open as a web page. Cp id
                // 4 uses its reserve H5 URL, which is also written into the link's openUrl param;
                // other items use their own URL.
                if (!AppLauncher.canResolveIntent(context, intent)) {
                    if (article.getSubType() == 11) {
                        intent = new Intent();
                        intent.setPackage("com.meizu.media.reader");
                        DeviceInfo.setForceMode(intent);
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.setComponent(
                                new ComponentName("com.meizu.media.reader",
                                        "com.meizu.media.reader.videoplayer.VideoPlayerActivity"));
                        openUrl = ReaderTextUtils
                                .mergeUrlParams(scheme, params, true);
                        intent.setData(Uri.parse(openUrl));
                        isVideoFallback = true;
                    } else {
                        String h5Url;
                        if (article.getCpId() == 4) {
                            h5Url = article.getReserveH5Url();
                            params.put("openUrl", h5Url);
                            openUrl = ReaderTextUtils
                                    .mergeUrlParams(scheme,
                                            params, true);
                            intent.setData(Uri.parse(openUrl));
                        } else {
                            h5Url = article.getUrl();
                        }
                        intent = buildH5Intent(context, intent, h5Url, articleChannelId);
                    }
                }
                break;
            case 1:
                params.put("from_page", getPackageName());
                openUrl = ReaderTextUtils.mergeUrlParams(article.getUrl(), params, true);
                intent.setData(Uri.parse(openUrl));

                // A topic link that nothing resolves launches the reader app instead. That result
                // is returned, and the topic is not marked read.
                if (!AppLauncher.canResolveIntent(context, intent)) {
                    return AppLauncher.launchApp("com.meizu.media.reader", context);
                }
                break;
            default:
                return false;
        }

        // The in-memory flag and the adapter refresh update the UI at once. The database write and
        // the cp report run on a background thread.
        article.setRead(true);
        NewsFullAdapter adapter = getCardsByChannel(cardChannelId);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                setArticleRead(now(), article);
                NewsFullCpReport
                        .reportClickToCp(articleChannelId, article, position);
            }
        });

        if (intent != null) {
            if (!(context instanceof Activity)) {
                NewsLog.w("NewsFullManager",
                        "start activity: context is not activity!");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                boolean fromService = !(context instanceof Application);
                if (fromService) {
                    intent.putExtra(fromServiceKey, true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                }
            }
            // Only the explicit video fallback is wrapped, returning false on failure. An
            // exception from the other start calls reaches the caller.
            if (isVideoFallback) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                context.startActivity(intent);
            }
        }

        return true;
    }

    /**
     * With useDetailActivity off, the detail ad ids and needRecall are merged into the page URL,
     * and AppLauncher prepares a browser intent. With it on, the intent keeps the data it already
     * had and is pointed at the in-app detail activity.
     */
    private Intent buildH5Intent(@NonNull Context context, @NonNull Intent intent,
            @NonNull String targetUrl, int articleChannelId) {
        if (!getInstance().useDetailActivity) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("adId", getAdDetailAdId(articleChannelId));
            params.put("recommendAdId", getAdDetailRelAdId(articleChannelId));
            params.put("needRecall", true);
            targetUrl = ReaderTextUtils.mergeUrlParams(targetUrl, params, true);
            intent.setData(Uri.parse(targetUrl));
            return AppLauncher.setBrowserIntent(context, intent);
        } else {
            intent.setClass(context, getDetailActivityClass());
            return intent;
        }
    }

    /**
     * Opens the reader app's home on its small video tab. Offline shows a dialog, and an install
     * below version code 5003000 gets an update dialog; both return false. An unresolvable link
     * falls back to the reader's main activity with the same URL. A failed start returns false.
     */
    public boolean onSmallVideoMoreClick(@NonNull final int articleChannelId,
            @NonNull final int appId, @NonNull Context context) {
        if (context == null) {
            NewsLog.w("NewsFullManager", "onSmallVideoMoreClick context is null");
            return false;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showOfflineDialog(context);
            return false;
        }

        NewsLog.d("NewsFullManager", "onSmallVideoMoreClick");
        NewsFullUsageStats.reportMoreVideoShortClick(articleChannelId, appId);

        PackageManager packageManager = context.getPackageManager();
        if (packageManager.getLaunchIntentForPackage("com.meizu.media.reader")
                != null) {
            PackageInfo info = null;
            try {
                info = packageManager
                        .getPackageInfo("com.meizu.media.reader", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            int appVersionLimit = 5003000;
            if (info != null && info.versionCode < appVersionLimit) {
                showUpdateDialog(context,
                        String.format(context.getString(
                                R.string.news_lite_dialog_app_version_too_low),
                                context.getString(
                                        R.string.news_lite_reader_app_name)),
                        "com.meizu.media.reader");
                return false;
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkChannelId", articleChannelId);
        params.put("AppSource", getPackageName());
        params.put("source", getMainChannelId(articleChannelId));
        params.put("tab", "small_video");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String openUrl = ReaderTextUtils.mergeUrlParams("flymenews://com.meizu.media.reader/home",
                params, true);
        intent.setData(Uri.parse(openUrl));
        if (!AppLauncher.canResolveIntent(context, intent)) {
            intent = new Intent();
            intent.setPackage("com.meizu.media.reader");
            DeviceInfo.setForceMode(intent);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setComponent(
                    new ComponentName("com.meizu.media.reader",
                            "com.meizu.media.reader.ReaderMainActivity"));
            openUrl = ReaderTextUtils
                    .mergeUrlParams("flymenews://com.meizu.media.reader/home", params, true);
            intent.setData(Uri.parse(openUrl));
        }

        if (!(context instanceof Activity)) {
            NewsLog.w("NewsFullManager",
                    "start activity: context is not activity!");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Reports the click, checks network and the reader version (5003000, as in
     * onSmallVideoMoreClick), then opens the short-form video in the reader app. The algo version
     * is sent with a fixed prefix. The item is marked read on a background thread before the
     * start, so it counts as read even if the start then fails.
     */
    public boolean onSmallVideoClick(@NonNull final int articleChannelId,
            @NonNull Context context, @NonNull final NewsItem article, @NonNull final int position) {
        if (article == null) {
            NewsLog.w("NewsFullManager", "onSmallVideoClick article is null");
            return false;
        }

        if (context == null) {
            NewsLog.w("NewsFullManager", "onSmallVideoClick context is null");
            return false;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showOfflineDialog(context);
            return false;
        }

        NewsLog.d("NewsFullManager", "onSmallVideoClick '%s'", article.getTitle());
        NewsFullUsageStats
                .reportFeedItemClick(articleChannelId, article.getType(), article
                                .getSubType(), article.getCpId(), article.getContentId(),
                        article.getContentId(), position, article);

        PackageManager packageManager = context.getPackageManager();
        if (packageManager.getLaunchIntentForPackage("com.meizu.media.reader")
                != null) {
            PackageInfo info = null;
            try {
                info = packageManager
                        .getPackageInfo("com.meizu.media.reader", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            int appVersionLimit = 5003000;
            if (info != null && info.versionCode < appVersionLimit) {
                showUpdateDialog(context,
                        String.format(context.getString(
                                R.string.news_lite_dialog_app_version_too_low),
                                context.getString(
                                        R.string.news_lite_reader_app_name)),
                        "com.meizu.media.reader");
                return false;
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkAlgoVersion",
                "MZ_NEWS_IN_" + getAlgoVersion(articleChannelId));
        params.put("sdkChannelId", articleChannelId);
        params.put("sdkArticleType", article.getType());
        params.put("AppSource", getPackageName());

        params.put("dataSource",
                "MZ_NEWS_IN_" + getAlgoVersion(articleChannelId));
        params.put("source", getMainChannelId(articleChannelId));
        params.put("articleId", article.getContentId());
        params.put("articleUniqueId", article.getCpEntityId());
        params.put("resourceType", article.getCpId());
        params.put("extend", article.getExtent());
        params.put("requestId", article.getRequestId());
        params.put("categoryId", article.getCategoryId());

        params.put("openUrl", article.getUrl());
        params.put("openType", article.getOpenType());
        params.put("articleSource", article.getCpId());
        params.put("articleTitle", article.getTitle());
        params.put("realLogUrl", article.getRealLogUrl());

        String scheme;
        params.put("contentType", "SHORT_FORM_VIDEO");
        params.put("entityUniqId", article.getEntityUniqId());
        params.put("adExtra", String.valueOf(article.getCpId()) + "-"
                + getAlgoVersion(articleChannelId));
        params.put("cpId", String.valueOf(article.getCpId()));
        scheme = "external://com.meizu.media.reader/article";

        params.put("cp_Author_id", article.getCpAuthorId());
        params.put("cp_Author_name", article.getAuthor());
        params.put("authorImg", article.getAuthorImg());

        params.put("praiseCount", article.getPraiseCount());
        params.put("commentCount", article.getCommentCount());
        params.put("shareUrl", article.getShareUrl());

        params.put("videoUrl", article.getUrl());
        params.put("videoLength", article.getVideoDuration());
        if (article.getImages() != null && article.getImages().size() > 0) {
            params.put("videoImageUrl", article.getImages().get(0));
        }
        params.put("videoPlayCount", article.getVideoPlayCount());

        String openUrl = ReaderTextUtils.mergeUrlParams(scheme, params, true);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(openUrl));

        // The fallback targets an explicit reader activity with the same URL for when no app
        // claims the external scheme.
        if (!AppLauncher.canResolveIntent(context, intent)) {
            intent = new Intent();
            intent.setPackage("com.meizu.media.reader");
            DeviceInfo.setForceMode(intent);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setComponent(
                    new ComponentName("com.meizu.media.reader",
                            "com.meizu.media.reader.personalcenter.weex.PreJumpActivity"));
            openUrl = ReaderTextUtils
                    .mergeUrlParams(scheme, params, true);
            intent.setData(Uri.parse(openUrl));
        }

        if (!(context instanceof Activity)) {
            NewsLog.w("NewsFullManager",
                    "start activity: context is not activity!");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        final Intent finalIntent = intent;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                setArticleRead(now(), article);
                NewsFullCpReport
                        .reportClickToCp(articleChannelId, article, position);
            }
        });

        try {
            context.startActivity(finalIntent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Stats are reported on the calling thread. The database expose time, the in-memory exposed
     * flag and the cp report are set later, on a background thread.
     */
    public void onArticleExpose(@NonNull final int articleChannelId,
            @NonNull final NewsItem article, @NonNull final int position) {
        if (article == null) {
            NewsLog.w("NewsFullManager", "onArticleExpose article is null");
            return;
        }

        NewsLog.d("NewsFullManager", "onArticleExpose '%s'", article.getTitle());
        NewsFullUsageStats
                .reportFeedItemExposure(articleChannelId, article.getType(), article
                                .getSubType(), article.getCpId(), article.getContentId(),
                        article.getContentId(), position, article);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                setArticleExposed(now(), article);

                article.setExposed(true);
                NewsFullCpReport
                        .reportExposureToCp(articleChannelId, article, position);
            }
        });
    }

    /**
     * Only reports the exposure of the more-videos entry; no database state changes.
     */
    public void onSmallVideoMoreExpose(@NonNull final int articleChannelId,
            @NonNull final int position) {
        NewsLog.d("NewsFullManager", "onVideoMoreExpose");
        NewsFullUsageStats.reportMoreVideoExposure(articleChannelId, position);
    }

    public void onHotVideoExpose(@NonNull final int articleChannelId, @NonNull final int position) {
        NewsLog.d("NewsFullManager", "onHotVideoExpose");
        NewsFullUsageStats.reportHotVideoExposure(articleChannelId, position);
    }

    /**
     * Only ader 1 with an SDK AdData payload is reported; every other combination is just logged.
     */
    public void onAdClick(@NonNull final int articleChannelId, @NonNull FlowRequest newsAdData,
            @NonNull final int position, @NonNull int ader) {
        if (newsAdData == null) {
            NewsLog.w("NewsFullManager", "onAdClick newsAdData is null");
            return;
        }

        if (ader == 1 && newsAdData.getPayload() instanceof AdData) {
            AdData data = (AdData) newsAdData.getPayload();
            NewsFullUsageStats
                    .reportMzadClick(articleChannelId, data.getStyleType(), data.getMzid(),
                            position, ader);
        } else {
            NewsLog.w("NewsFullManager", "onAdClick unknown ader");
        }
    }

    /**
     * Same ader and payload rule as onAdClick, reporting a dislike without a position.
     */
    public void onAdDislike(@NonNull final int articleChannelId, @NonNull FlowRequest newsAdData,
            @NonNull int ader) {
        if (newsAdData == null) {
            NewsLog.w("NewsFullManager", "onAdDislike newsAdData is null");
            return;
        }

        if (ader == 1 && newsAdData.getPayload() instanceof AdData) {
            AdData data = (AdData) newsAdData.getPayload();
            NewsFullUsageStats
                    .reportMzadDislikeClick(articleChannelId, data.getStyleType(), data.getMzid(),
                            ader);
        } else {
            NewsLog.w("NewsFullManager", "onAdDislike unknown ader");
        }
    }

    /**
     * Besides reporting, an exposed ad is dropped from the loaded-ad map, so the next card merge
     * cannot reuse it. Other ader values leave the map unchanged.
     */
    public void onAdExpose(
            @NonNull final int articleChannelId,
            @NonNull
                    FlowRequest newsAdData,
            @NonNull final int position,
            @NonNull final int ader) {
        if (newsAdData == null) {
            NewsLog.w("NewsFullManager", "onAdExpose newsAdData is null");
            return;
        }

        if (ader == 1 && newsAdData.getPayload() instanceof AdData) {
            AdData data = (AdData) newsAdData.getPayload();
            NewsFullUsageStats.reportMzadViewEvent(articleChannelId, data.getStyleType(),
                    data.getMzid(), position, ader);
            removeAdData(newsAdData.getKey());
        } else {
            NewsLog.w("NewsFullManager", "onAdExpose unknown ader");
        }
    }

    public void onAdRequest(@NonNull int articleChannelId, @NonNull String adId, @NonNull int ader) {
        NewsFullUsageStats.reportMzadRequestEvent(articleChannelId, adId, ader);
    }

    public void onAdResponse(@NonNull int articleChannelId, @NonNull String mzid, @NonNull int ader) {
        NewsFullUsageStats.reportMzadReturnEvent(articleChannelId, mzid, ader);
    }

    /**
     * Runs on the AsyncTask pool. throwIfNeeded turns a failed response into an exception, which
     * is only logged; the caller gets no result.
     */
    public void onReportNgFeedback(
            final String scene, final NewsItem newsItem, final int position, final int cpPosition) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ResponseUtils
                            .throwIfNeeded(NewsFullRequests
                                    .requestDislikeFeedback(scene, newsItem, position,
                                            cpPosition));
                } catch (Exception e) {
                    NewsLog.e(e, "NewsFullManager", "onReportNgFeedback");
                }
            }
        });
    }

    /**
     * Default 0 when the more-list block is missing.
     */
    public int getOpenType(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.moreConfig != null) {
            return configEntity.config.moreConfig.openType;
        }

        return 0;
    }

    /**
     * Returns an empty string rather than null, so it can go straight into link params.
     */
    public String getMainChannelId(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity == null) {
            return "";
        } else {
            return ReaderTextUtils.nullToEmpty(configEntity.mainChannelId);
        }
    }

    /**
     * Same empty-string rule as getMainChannelId.
     */
    public String getAlgoVersion(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity == null) {
            return "";
        } else {
            return ReaderTextUtils.nullToEmpty(configEntity.algoVer);
        }
    }

    /**
     * Default -1 when the more-list block is missing.
     */
    public int getOpenCategoryId(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.moreConfig != null) {
            return configEntity.config.moreConfig.openCategoryId;
        }

        return -1;
    }

    /**
     * Comma-split ad ids. For example, "A,B" gives [A, B], and a missing or empty value gives an
     * empty list.
     */
    public List<String> getAdIds(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.adConfig != null) {
            String adId = ReaderTextUtils.nullToEmpty(configEntity.config.adConfig.adId);
            return splitAdIds(adId);
        }

        return new ArrayList<>();
    }

    /**
     * Packs the video-list ad config into a JSON string for the video player link. For example,
     * ids "V1,V2", positions "3,9" and length 15 become two string lists plus the number 15.
     * Without an ad config the result is an empty string.
     */
    public String getVideoListAdJson(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.adConfig != null) {
            String videoListAdId =
                    ReaderTextUtils.nullToEmpty(configEntity.config.adConfig.videoListAdId);
            List<String> videoListAdIds = splitAdIds(videoListAdId);

            String
                    videoListAdPosition =
                    ReaderTextUtils
                            .nullToEmpty(configEntity.config.adConfig.videoListAdPos);
            List<String> videoListAdPositions = splitAdIds(videoListAdPosition);

            int
                    videoListAdLength =
                    configEntity.config.adConfig.videoListAdLength;

            JsonParams json = new JsonParams();
            json.put("videoRelatedAdIds", videoListAdIds);
            json.put("videoRelatedIndex", videoListAdPositions);
            json.put("videoRelatedDuration", Integer.valueOf(videoListAdLength));
            return json.build();
        }

        return "";
    }

    /**
     * Comma-split ad positions, kept as strings. getAdConfigs parses them.
     */
    public List<String> getAdPositions(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.adConfig != null) {
            String adPosition = ReaderTextUtils
                    .nullToEmpty(configEntity.config.adConfig.adPosition);
            return splitAdIds(adPosition);
        }

        return new ArrayList<>();
    }

    /**
     * One slot per configured position, all using the first ad id. For example, ids "A,B" and
     * positions "3,8" give slots (3, A) and (8, A). If either list is empty there are no slots. A
     * non-numeric position makes parseInt throw, and that exception reaches the ad task's catch in
     * fetchCardSources.
     */
    public List<NewsFlowItem> getAdConfigs(int articleChannelId) {
        List<String> adIdList = getAdIds(articleChannelId);
        List<String> adPositionList = getAdPositions(articleChannelId);
        int index = 0;

        if (adIdList.size() > 0 && adPositionList.size() > 0) {
            index = adPositionList.size();
        }

        // every position uses the first ad id
        List<NewsFlowItem> configList = new ArrayList<>();
        for (int i = 0; i < index; i++) {
            configList.add(
                    new NewsFlowItem(Integer.parseInt(adPositionList.get(i)),
                            adIdList.get(0),
                            1, 0));
        }

        return configList;
    }

    /**
     * Splits on commas without trimming, so "A, B" gives "A" and " B". Arrays.asList returns a
     * fixed-size list backed by the array; the empty case returns a new ArrayList.
     */
    private List<String> splitAdIds(String adId) {
        ArrayList<String> adIdList = new ArrayList<>();
        if (TextUtils.isEmpty(adId)) {
            return adIdList;
        } else {
            String[] array = adId.split(",");
            return Arrays.asList(array);
        }
    }

    /**
     * Default 0 when there is no short-form video block.
     */
    public int getShortFormVideoCount(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.shortFormVideoConfig != null) {
            return configEntity.config.shortFormVideoConfig.shortFormVideoCount;
        }

        return 0;
    }

    /**
     * Default -1. handleSpecialArticles subtracts 1, so with no block no video item is placed.
     */
    public int getShortFormVideoPos(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.shortFormVideoConfig != null) {
            return configEntity.config.shortFormVideoConfig.shortFormVideoPos;
        }

        return -1;
    }

    /**
     * Empty string when there is no ad config, so link params never hold null.
     */
    public String getAdDetailAdId(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.adConfig != null) {
            String adId = configEntity.config.adConfig.articleDetailAdId;
            return ReaderTextUtils
                    .nullToEmpty(adId);
        }

        return "";
    }

    /**
     * Same empty-string default for the related detail ad id.
     */
    public String getAdDetailRelAdId(int articleChannelId) {
        NewsFullConfigEntity configEntity = getConfig(articleChannelId);
        if (configEntity != null && configEntity.config != null
                && configEntity.config.adConfig != null) {
            String relAdId = configEntity.config.adConfig.articleDetailRelAdId;
            return ReaderTextUtils
                    .nullToEmpty(relAdId);
        }

        return "";
    }

    /**
     * Uses the shared update button text; the button opens the store page for the given package.
     */
    private void showUpdateDialog(Context context, String message, String goStorePackage) {
        showAppUpdateDialog(context, message, context.getString(R.string.news_update), goStorePackage);
    }

    /**
     * An Application context in the assistant package gets a themed system alert dialog, and an
     * Activity gets a normal one. Any other context, including an Application elsewhere, starts
     * the transparent activity with business type 3 and the message, button text and package as
     * extras, then logs an error.
     */
    private void showAppUpdateDialog(final Context context, String message, String btnText,
            final String goStorePackage) {
        boolean isApplication = context instanceof Application;
        flyme.support.v7.app.AlertDialog.Builder dialogBuilder = null;
        if (isApplication && isMeizuAssistant()) {
            dialogBuilder = new flyme.support.v7.app.AlertDialog.Builder(context,
                    R.style.Base_Theme_Flyme_AppCompat_Light_Dialog_Alert);
        } else if (context instanceof Activity) {
            dialogBuilder = new flyme.support.v7.app.AlertDialog.Builder(context);
        }

        if (dialogBuilder == null) {
            Intent intent = new Intent(context, NewsFullTransparentActivity.class);
            intent.putExtra("key_business_type", 3);
            intent.putExtra("message", message);
            intent.putExtra("positiveBtnText", btnText);
            intent.putExtra("go_to_store_pkgname", goStorePackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            NewsLog.error("NewsFullManager",
                    "showAppUpdateDialogNotice: context is not activity or application!");
            return;
        }

        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(btnText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppStore(context, goStorePackage);
                    }
                });
        // The empty listener leaves the button's default dismiss as its only effect.
        dialogBuilder.setNegativeButton(R.string.news_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        Dialog dialog = dialogBuilder.create();
        // A dialog from an Application context has no activity window, so it is raised as a system
        // alert window, which needs the overlay permission.
        if (isApplication && isMeizuAssistant()) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * Opens the store detail page for the package in the store app only. If the store app is
     * absent or the start fails, the exception is printed and nothing else happens.
     */
    private void openAppStore(Context context, String goToStorePkgName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "http://app.store.example/apps/public/detail?package_name=" + goToStorePkgName;
        intent.setData(Uri.parse(url));
        intent.setPackage("com.meizu.mstore");

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the newest cached row for this channel, keyword and list kind was added within the
     * freshness window. For example, with a 900 s window, a row added 10 minutes ago qualifies and
     * one added 20 minutes ago does not.
     */
    private boolean hasRecentArticles(@NonNull final RequestData request) {
        NewsLiteCommonBean bean = database.articleDao()
                .queryNewest(request.getChannelId(), buildKeyword(request), request.isMoreList());
        final long beginTime = now() - expireSeconds * 1000L;
        return bean != null && bean.getNewsAddTime() > beginTime;
    }

    /**
     * Reads up to size rows added after now minus the freshness window, filtered by channel,
     * keyword and list kind.
     */
    private List<NewsFullArticleEntity> getNormalArticlesFromCache(int size,
            RequestData request) {
        List<NewsFullArticleEntity> articles = new ArrayList<>();
        long expireTime = now();
        expireTime -= expireSeconds * 1000L;
        articles.addAll(database.articleDao()
                .query(size, expireTime, request.getChannelId(),
                        buildKeyword(request),
                        request.isMoreList()));

        NewsLog.d("NewsFullManager",
                "getNormalArticlesFromCache expect=%d real=%d",
                size,
                CollectionUtils.size(articles));

        return articles;
    }

    /**
     * A null collection counts as not enough, which triggers a network fetch.
     */
    private boolean isCardCountNotEnough(Collection<NewsFullArticleEntity> cardCollection,
            int size) {
        return cardCollection == null || cardCollection.size() < size;
    }

    /**
     * Key that separates cached rows by request. For example, city "bj", keyword "tech", month 5
     * and day 3 give "bjtech5-3". The date part is added only when both month and day are
     * positive.
     */
    private String buildKeyword(@NonNull RequestData request) {
        String keyword = request.getCity() + request.getKeyword();
        if (request.getMonth() > 0 && request.getDay() > 0) {
            keyword = keyword + request.getMonth() + "-" + request.getDay();
        }
        NewsLog.d("NewsFullManager", "getQueryKeyword keyword=%s", keyword);

        return keyword;
    }

    /**
     * Older rows for a change or first load; the list is converted to items only to log their
     * titles.
     */
    private List<NewsFullArticleEntity> getOldArticlesFromCache(@NonNull int size,
            @NonNull RequestData request) {
        List<NewsFullArticleEntity> articles = new ArrayList<>();
        List<NewsFullArticleEntity>
                queries =
                database.articleDao()
                        .queryOldForChange(size, request.getChannelId(), buildKeyword(request),
                                request.isMoreList());
        articles.addAll(queries);

        List<NewsItem>
                debugArticles =
                new ArrayList<>(CollectionUtils.transform(queries,
                        new Transformer<NewsFullArticleEntity, NewsItem>() {
                            @Override
                            public NewsItem apply(NewsFullArticleEntity input) {
                                return new NewsItem(input);
                            }
                        }));
        NewsLog.d("NewsFullManager",
                "getOldArticlesFromCache articles=%s",
                NewsLog.stringify(debugArticles, cardListTitleFunc));
        return articles;
    }

    /**
     * Older rows for slide-more. loadCards adds them from last to first.
     */
    private List<NewsFullArticleEntity> getOldArticlesForSlideMore(@NonNull int size,
            @NonNull RequestData request) {
        List<NewsFullArticleEntity> articles = new ArrayList<>();
        List<NewsFullArticleEntity>
                queries =
                database.articleDao()
                        .queryOldForSlideMore(size, request.getChannelId(), buildKeyword(request),
                                request.isMoreList());
        articles.addAll(queries);

        List<NewsItem>
                debugArticles =
                new ArrayList<>(CollectionUtils.transform(queries,
                        new Transformer<NewsFullArticleEntity, NewsItem>() {
                            @Override
                            public NewsItem apply(NewsFullArticleEntity input) {
                                return new NewsItem(input);
                            }
                        }));
        NewsLog.d("NewsFullManager",
                "getOldArticlesFromCache articles=%s",
                NewsLog.stringify(debugArticles, cardListTitleFunc));
        return articles;
    }

    /**
     * Reads the whole article table just to log it, so it returns at once when logging is off.
     */
    private void logDatabaseArticles() {
        if (!NewsLog.enabled) {
            return;
        }

        List<NewsFullArticleEntity> articles = database.articleDao().queryALL();
        List<NewsItem>
                newsItems =
                new ArrayList<>();
        newsItems.addAll(CollectionUtils
                .transform(articles, new Transformer<NewsFullArticleEntity, NewsItem>() {
                    @Override
                    public NewsItem apply(NewsFullArticleEntity input) {
                        return new NewsItem(input);
                    }
                }));

        NewsLog.d("NewsFullManager",
                "database articles: articles=%s size=%d",
                NewsLog.stringify(newsItems, cardListTitleFunc), newsItems.size());
    }

    /**
     * Fetches pages into resultArticles until it holds size rows. Slide and refresh try once.
     * Other types allow retryCount + 1 attempts, which is 2 with the default of 1. The page
     * advances only after a success, so a failed attempt retries the same page. Returns whether
     * the last request succeeded.
     */
    private boolean fetchCardArticles(@NonNull final int requestType, @NonNull final int size,
            @NonNull final RequestData request,
            int pageNo, Set<NewsFullArticleEntity> resultArticles) {
        boolean hasMore;
        int tryCount = 0;
        List<NewsFullArticleEntity> articles = new ArrayList<>();
        do {
            tryCount++;
            NewsLog.d("NewsFullManager",
                    "requestCardArticles: fetch next page=%d, tryCount=%d",
                    pageNo,
                    tryCount);
            articles.clear();
            hasMore = fetchArticles(articles, pageNo, request);
            if (hasMore) {
                pageNo += 1;
                // 结果为空，表示无数据
                if (articles.size() == 0) {
                    return hasMore;
                }

                // Only the missing count is taken from a page. For example, size 6 with 2 held and
                // a 15-row page adds the first 4.
                int neededCount = size - resultArticles.size();
                if (articles.size() > neededCount) {
                    resultArticles.addAll(CollectionUtils.subList(articles, 0, neededCount));
                } else {
                    resultArticles.addAll(articles);
                }

                logDatabaseArticles();
            }
        }
        while (requestType != 3
                && requestType != 5
                && tryCount <= retryCount && isCardCountNotEnough(resultArticles, size));

        return hasMore;
    }

    /**
     * On a non-null result list: invalid rows are dropped, add times and channel tags are set, the
     * rows are copied to the out list, and for enabled requests they are stored with the cache
     * trimmed. The config and page number are saved either way. A 200 response without a result
     * saves the config and counts as success. Anything else, or any exception, returns false.
     */
    private boolean fetchArticles(@NonNull List<NewsFullArticleEntity> articles,
            @NonNull int pageNo, @NonNull RequestData request) {
        try {
            NewsFullArticleResponse
                    response =
                    NewsFullRequests.requestArticles(request.getChannelId(), request.getPrec(),
                            pageNo, pageSize, request.getCity(), request.getKeyword(),
                            request.getMonth(), request.getDay(), request.isMoreList(),
                            request.isQueryFromPush());
            ResponseUtils.throwIfNeeded(response);

            NewsFullArticleResponse.Value value = response.value;
            if (value != null && value.result != null) {
                int resultSize = CollectionUtils.size(value.result);
                NewsLog.w("NewsFullManager", "fetchArticles page=%d result=%d", pageNo,
                        resultSize);

                if (resultSize > 0) {
                    removeInvalidArticles(value.result);
                    assignAddTime(now(), value.result);
                    fillArticleChannel(request, value.result);

                    articles.clear();
                    articles.addAll(value.result);

                    if (request.isEnabled()) {
                        List<Long>
                                ids = database.articleDao().insert(value.result);
                        // Only the first returned id is checked. A -1 there is taken as a failed
                        // insert, and every row of the page then has its add time refreshed by its
                        // key, so rows already stored look fresh again.
                        if (ids != null && ids.size() > 0 && ids.get(0) == -1L) {
                            NewsLog.w("NewsFullManager",
                                    "insert article to db failed");

                            for (NewsFullArticleEntity article : value.result) {
                                database.articleDao().updateExistData(
                                        article.getNewsAddTime(),
                                        article.getContentId(),
                                        article.getCpEntityId(), article.getCpId());
                                NewsLog.d("NewsFullManager",
                                        "updateExistData title='%s'",
                                        article.title);
                            }
                        }

                        int oldSize = database.articleDao().size();
                        // Keeps two thirds of the current rows: 120 rows against a limit of 100
                        // gives newSize 80, and the 40 rows from index 80 onward are deleted.
                        // Which rows go depends on the order queryALL returns.
                        if (oldSize > cardCacheLimit) {
                            // 清除旧数据
                            int
                                    newSize =
                                    oldSize * 2
                                            / 3;
                            List<NewsFullArticleEntity>
                                    oldArticles =
                                    database.articleDao().queryALL();
                            oldArticles = CollectionUtils
                                    .subListFrom(oldArticles, newSize);
                            NewsLog.d("NewsFullManager",
                                    "fetchArticles reset cache size %d -> %d removed=%s",
                                    oldSize,
                                    oldSize
                                            - oldArticles
                                            .size(),
                                    NewsLog.stringify(oldArticles, articleListTitleFunc));
                            database.articleDao().delete(oldArticles);
                        }
                    }
                }

                saveConfig(request.getChannelId(), value);

                SharedPreferences.Editor editor = NewsLitePreferences.editor();

                // The page number is saved after each success. The next load resumes at this page
                // plus one when recent articles exist.
                NewsLitePreferences.putIfChanged(buildPageKey(request.getChannelId(), request.getCity()),
                        pageNo, editor);
                editor.commit();

                return true;
            } else if (response.code == 200) {
                // 请求成功，但无数据
                saveConfig(request.getChannelId(), value);

                NewsLog.w("NewsFullManager", "fetchArticles page=%d result=%d", pageNo,
                        0);
                return true;
            } else {
                NewsLog.w("NewsFullManager", "fetchArticles: data is null!");
            }
        } catch (Exception e) {
            NewsLog.e(e, "NewsFullManager", "fetchArticles");
        }

        return false;
    }

    /**
     * Pages past the first are skipped when the previous response said there is no more. A
     * non-empty page replaces every manual row of the channel and saves its metadata to
     * preferences. Returns true whenever the response holds a result list, even an empty one.
     */
    private boolean fetchManualArticles(int articleChannelId, int pageNo) {
        try {
            if (pageNo > 1 && !NewsLitePreferences.getBoolean("hasMoreManual", true)) {
                return false;
            }

            ManualArticleResponse response = NewsFullRequests.requestManualArticles(articleChannelId,
                            pageNo, pageSize);
            ResponseUtils.throwIfNeeded(response);

            ManualArticleResponse.ManualArticleData
                    value =
                    response.value;
            if (value != null && value.result != null) {
                int resultSize = CollectionUtils.size(value.result);
                NewsLog.w("NewsFullManager", "fetchManualArticles page=%d result=%d",
                        pageNo, resultSize);

                if (resultSize > 0) {
                    removeInvalidArticles(value.result);
                    assignAddTime(now(), value.result);
                    setManualChannelId(articleChannelId, value.result);
                    // Must run before deleteAll, because it reads the exposed rows from the table
                    // that deleteAll then empties. Without it, manual articles already shown would
                    // be placed again.
                    restoreManualExposeTime(articleChannelId, value.result);

                    database.manualArticleDao().deleteAll(articleChannelId);
                    database.manualArticleDao().insert(value.result);
                    SharedPreferences.Editor editor = NewsLitePreferences.editor();
                    NewsLitePreferences
                            .putIfChanged("algoVerManual", value.algoVer, editor);
                    NewsLitePreferences.putIfChanged("hasMoreManual", value.hasMore, editor);

                    NewsLitePreferences
                            .putIfChanged("mainChannelIdManual", value.mainChannelId, editor);
                    NewsLitePreferences
                            .putIfChanged("subChannelIdManual", value.subChannelId, editor);
                    NewsLitePreferences
                            .putIfChanged("pageNoManual", pageNo, editor);
                    editor.commit();
                }

                return true;
            }
        } catch (Exception e) {
            NewsLog.e(e, "NewsFullManager", "fetchManualArticles");
        }

        return false;
    }

    /**
     * Passes the request's prec value as the source id. New rows are inserted without any cache
     * trimming; stale ones are ignored by the freshness filter when read back.
     */
    private boolean fetchSmallVideos(int articleChannelId, int sourceId) {
        try {
            SmallVideoResponse
                    response =
                    NewsFullRequests.requestSmallVideos(articleChannelId, sourceId, pageSize);
            ResponseUtils.throwIfNeeded(response);

            SmallVideoResponse.SmallVideoData value = response.value;
            if (value != null && value.result != null) {
                int resultSize = CollectionUtils.size(value.result);
                NewsLog.w("NewsFullManager", "fetchSmallVideos result=%d", resultSize);

                if (resultSize > 0) {
                    removeInvalidArticles(value.result);
                    assignAddTime(now(), value.result);
                    setSmallVideoChannelId(articleChannelId, value.result);
                    database.smallVideoDao().insert(value.result);
                }

                return true;
            } else {
                NewsLog.w("NewsFullManager", "fetchSmallVideos: data is null!");
            }
        } catch (Exception e) {
            NewsLog.e(e, "NewsFullManager", "fetchSmallVideos");
        }

        return false;
    }

    /**
     * A topic channel of 0 disables topics. The page size is pageSize / (cardContentCount - 1): 15
     * / (6 - 1) = 3. The cache is trimmed to two thirds past topicCacheLimit. hasMoreTopic records
     * whether this page was non-empty, and later pages past the first are skipped when it is
     * false.
     */
    private boolean fetchTopics(int topicChannelId, int articleChannelId, int pageNo) {
        if (topicChannelId == 0) {
            return false;
        }
        try {
            if (pageNo > 1 && !NewsLitePreferences.getBoolean("hasMoreTopic", true)) {
                return false;
            }

            TopicResponse response = NewsFullRequests.requestTopics(topicChannelId,
                            pageNo, pageSize / (getCardContentCount(articleChannelId) - 1));
            ResponseUtils.throwIfNeeded(response);

            TopicResponse.TopicData value = response.value;
            if (value != null && value.dataList != null) {
                int resultSize = CollectionUtils.size(value.dataList);
                NewsLog.w("NewsFullManager", "fetchTopics page=%d result=%d", pageNo,
                        resultSize);

                if (resultSize > 0) {
                    assignAddTime(now(), value.dataList);

                    database.topicDao().insert(value.dataList);

                    int oldSize = database.topicDao().size();
                    if (oldSize > topicCacheLimit) {
                        // 清除旧数据
                        int newSize = oldSize * 2 / 3;
                        NewsLog.d("NewsFullManager",
                                "fetchTopics reset cache size %d -> %d",
                                oldSize,
                                newSize);
                        List<NewsLiteTopicEntity>
                                oldTopics =
                                database.topicDao().query(oldSize);
                        oldTopics = CollectionUtils.subListFrom(oldTopics, newSize);
                        database.topicDao().delete(oldTopics);
                    }
                }

                NewsLitePreferences.putBoolean("hasMoreTopic", resultSize > 0);
                return true;
            }
        } catch (Exception e) {
            NewsLog.e(e, "NewsFullManager", "fetchTopics");
        }

        return false;
    }

    /**
     * Walks backward, so removing an entry does not shift entries not yet visited. A row must have
     * a cp id, an entity id, a publish time and an H5 or JSON URL. Types 0, 11 and 15 also need a
     * big-image list, with at least 3 images when manualShowType is 4. For example, a type 0 row
     * with manualShowType 4 and 2 big images is removed.
     */
    private void removeInvalidArticles(List<? extends NewsFullArticleCommonBean> articles) {
        if (articles != null && articles.size() != 0) {
            for (int i = articles.size() - 1; i >= 0; i--) {
                NewsFullArticleCommonBean bean = articles.get(i);
                if (bean.getCpId() != 0 && !TextUtils.isEmpty(bean.getCpEntityId()) && bean.publishTime != 0L
                        && (!TextUtils.isEmpty(bean.h5Url) || !TextUtils.isEmpty(bean.json_url))) {
                    int type = bean.type;
                    if (type == 0 || type == 11 || type == 15) {
                        NewsFullArticleCommonBean.ImgInfo imgInfo = bean.imgInfo;
                        if (imgInfo != null) {
                            ArrayList<NewsFullArticleCommonBean.BigImgInfo> bigImgInfos = imgInfo.bigImgInfos;
                            if (bigImgInfos != null && (bigImgInfos.size() >= 3 || bean.manualShowType != 4)) {
                                continue;
                            }
                        }
                        articles.remove(i);
                        NewsLog.w("NewsFullManager", "removeInvalidArticles remove one article : %s", bean.title);
                    }
                } else {
                    articles.remove(i);
                    NewsLog.w("NewsFullManager", "removeInvalidArticles remove one article : %s", bean.title);
                }
            }
        }
    }

    /**
     * A zero or negative expose time means the manual article has not been shown yet.
     */
    private boolean isManualNotExposed(NewsFullManualArticleEntity manualArticle) {
        return manualArticle.getNewsExposeTime() <= 0;
    }

    /**
     * A topic already marked changed is never near. Otherwise it is near when some article's add
     * time is within the freshness window: a topic added at t and an article at t - 300000 ms are
     * near under a 900000 ms window.
     */
    private boolean isTopicNearArticle(NewsLiteTopicEntity topic,
            Collection<NewsFullArticleEntity> articles) {
        boolean hasData = false;
        long time = topic.getNewsAddTime();
        if (topic.getNewsChangeTime() > 0) {
            return false;
        }

        long check = time;
        for (NewsFullArticleEntity article : articles) {
            long timeInterval = Math.abs(check - article.getNewsAddTime());

            if (timeInterval < expireSeconds * 1000L) {
                hasData = true;
                break;
            }
        }

        return hasData;
    }

    /**
     * Replaces the channel's stored config row and then the in-memory entry. The server config
     * block may be null, and then every getter returns its default.
     */
    private void saveConfig(@NonNull int articleChannelId,
            @NonNull NewsFullArticleResponse.Value value) {
        if (value == null) {
            return;
        }
        NewsFullConfigEntity configEntity = new NewsFullConfigEntity();
        configEntity.articleChannelId = articleChannelId;
        configEntity.config = value.config;
        configEntity.requestId = value.requestId;
        configEntity.disId = value.disId;
        configEntity.algoVer = value.algoVer;
        configEntity.mainChannelId = value.mainChannelId;
        configEntity.subChannelId = value.subChannelId;
        configEntity.hasMore = value.hasMore;

        database.configDao().delete(articleChannelId);
        database.configDao().insert(configEntity);

        putConfig(articleChannelId, configEntity);
    }

    /**
     * Tags each fetched row with the channel, keyword and list kind that the cache queries filter
     * on, so rows from one request are not served to another.
     */
    private void fillArticleChannel(@NonNull RequestData request,
            @NonNull List<NewsFullArticleEntity> articles) {
        String key = buildKeyword(request);
        for (NewsFullArticleEntity article : articles) {
            article.articleChannelId = request.getChannelId();
            article.keyword = key;
            article.isMoreList = request.isMoreList();
        }
    }

    private void setManualChannelId(@NonNull final int articleChannelId,
            @NonNull List<NewsFullManualArticleEntity> manualArticles) {
        for (NewsFullManualArticleEntity entity : manualArticles) {
            entity.articleChannelId = articleChannelId;
        }
    }

    private void setSmallVideoChannelId(@NonNull final int articleChannelId,
            @NonNull List<NewsFullSmallVideoEntity> smallVideos) {
        for (NewsFullSmallVideoEntity entity : smallVideos) {
            entity.articleChannelId = articleChannelId;
        }
    }

    // Carries the expose time of already exposed manual articles over to the new ones.
    private void restoreManualExposeTime(@NonNull int articleChannelId,
            @NonNull List<NewsFullManualArticleEntity> manualArticles) {
        List<NewsFullManualArticleEntity>
                oldManuals =
                database.manualArticleDao().queryExposed(articleChannelId);
        HashMap<String, NewsFullManualArticleEntity>
                map =
                new HashMap<>();
        // Keyed by entityUniqId. When two exposed rows share an id, the later one wins.
        for (NewsFullManualArticleEntity entity : oldManuals) {
            map.put(entity.entityUniqId, entity);
        }

        if (map.size() > 0) {
            for (NewsFullManualArticleEntity entity : manualArticles) {
                if (map.containsKey(entity.entityUniqId)) {
                    entity.setNewsExposeTime(map.get(entity.entityUniqId)
                            .getNewsExposeTime());
                }
            }
        }
    }

    /**
     * Stamps strictly falling times one millisecond apart: three rows at time 1000 get 1000, 999
     * and 998. Newest-first queries then return rows in server order.
     */
    private void assignAddTime(long currentTime,
            List<? extends NewsLiteCommonBean> articles) {
        int size = articles.size();
        for (int i = 0; i < size; i++) {
            articles.get(i).setNewsAddTime(currentTime - i);
        }
    }

    /**
     * Collects the settings copied into the manager by its private constructor. Fields without a
     * default here stay 0 or null, and useDetailActivity starts true.
     */
    public static final class NewsFullManagerBuilder {

        final Context context;
        int cardCacheLimit;
        int pageSize;
        int topicCacheLimit;
        int dbMaxSize;
        int expireSeconds;
        int queryLimit;
        String appSource;
        int unusedOffset;
        int retryCount;
        boolean useDetailActivity = true;
        int loadDelayMs;

        NewsFullManagerBuilder(Context context) {
            // The application context is kept, so the long-lived singleton never holds an
            // Activity.
            this.context = context.getApplicationContext();
            this.cardCacheLimit = 100;
            this.pageSize = 15;
            this.topicCacheLimit = 30;
            this.dbMaxSize = 30;
            this.unusedOffset = -1;
            this.retryCount = 1;
            this.expireSeconds = 15 * 60;
            this.loadDelayMs = 500;
        }

        /**
         * Double-checked locking. Only the first build creates the manager, and any later builder
         * is ignored with its values.
         */
        public void build() {
            if (instance == null) {
                synchronized (NewsFullManager.class) {
                    if (instance == null) {
                        instance = new NewsFullManager(this);
                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper, so listener callbacks always run on the UI thread, even though
     * loaders call deliverResult from background threads.
     */
    public static final class CardResultHandler extends Handler {

        private ResultCallback<List<NewsItem>> listener;
        private int channelId;
        /**
         * Written by loader threads in deliverResult and read on the main thread in handleMessage.
         * Volatile makes the latest copy visible there.
         */
        private volatile List<NewsItem> articles = Collections.emptyList();

        public CardResultHandler(ResultCallback<List<NewsItem>> listener,
                int channelId) {
            super(Looper.getMainLooper());
            this.channelId = channelId;
            this.listener = listener;
        }

        public int getChannelId() {
            return this.channelId;
        }

        /**
         * Removes pending result messages and drops the listener; the argument is not consulted.
         * Request-type messages still pending are handled later and dropped, because the listener
         * is null.
         */
        public void clearListener(ResultCallback<List<NewsItem>> listener) {
            removeMessages(MSG_DELIVER_RESULT);
            this.listener = null;
        }

        /**
         * A null list keeps the previous articles. Pending result and request-type messages are
         * removed first, so only the newest result reaches the listener, and a delayed onRefresh
         * that has not fired yet is cancelled.
         */
        public void deliverResult(List<NewsItem> articles, Throwable error, long forDelayedTime,
                int requestType) {
            if (articles != null) {
                this.articles = CollectionUtils.copyOf(articles);
            }

            removeMessages(MSG_DELIVER_RESULT);
            removeMessages(MSG_POST_REQUEST_TYPE);
            sendMessageDelayed(obtainMessage(MSG_DELIVER_RESULT, requestType, 0, error),
                    forDelayedTime);
        }

        /**
         * Request-type messages are not deduplicated here; only deliverResult clears them.
         */
        public void postRequestType(int requestType, int forDelayedTime) {
            sendMessageDelayed(obtainMessage(MSG_POST_REQUEST_TYPE, Integer.valueOf(requestType)),
                    forDelayedTime);
        }

        /**
         * Result messages carry the request type in arg1 and the error in obj. Request-type
         * messages carry the type boxed in obj.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELIVER_RESULT:
                    Throwable error = (Throwable) msg.obj;
                    int requestType = msg.arg1;
                    if (listener != null) {
                        listener.onResult(articles, error, requestType, channelId);
                    }

                    NewsLog.d("NewsFullManager",
                            "onReceiveValue: requestType=%d articles=%s error=%s",
                            requestType,
                            NewsLog.stringify(articles, cardListTitleFunc), error);

                    break;
                case MSG_POST_REQUEST_TYPE:
                    int requestType1 = (Integer) msg.obj;
                    if (listener != null) {
                        listener.onRefresh(requestType1, channelId);
                    }
                    break;
                default:
                    NewsLog.w("NewsFullManager",
                            "Unknown message code=" + msg.what);
            }
        }

        private static final int MSG_DELIVER_RESULT = 790564;
        private static final int MSG_POST_REQUEST_TYPE = 790565;
    }
}
