package com.meizu.flyme.media.news.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The news cache as NewsFullManager uses it: NewsFullDatabase.create, its DAOs, and the upgrade from version 4. */
@RunWith(RobolectricTestRunner.class)
public class NewsFullDatabaseTest {

    // Room refuses queries on the main thread, which is the test's thread under Robolectric.
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Context context = RuntimeEnvironment.getApplication();
    private NewsFullDatabase database;

    @After
    public void close() {
        if (database != null) {
            database.close();
        }
        worker.shutdown();
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    private static NewsFullArticleEntity article(long contentId, int channel, String keyword, long addTime) {
        NewsFullArticleEntity article = new NewsFullArticleEntity();
        article.setContentId(contentId);
        article.setCpEntityId("entity-" + contentId);
        article.setCpId(1);
        article.setNewsAddTime(addTime);
        article.title = "title " + contentId;
        article.articleChannelId = channel;
        article.keyword = keyword;
        return article;
    }

    @Test
    public void cacheQueriesKeepToChannelKeywordAndTimeAndSkipChangedArticles() throws Exception {
        database = NewsFullDatabase.create(context);
        NewsFullArticleDao dao = database.articleDao();
        List<Long> ids = onWorker(() -> dao.insert(Arrays.asList(article(1, 1601, "k", 5000),
                article(2, 1601, "k", 6000), article(3, 1602, "k", 7000), article(4, 1601, "other", 8000),
                article(5, 1601, "k", 100))));
        assertEquals(5, ids.size());
        // A second insert of a cached article is ignored (-1), which NewsFullManager reads as "refresh its add time".
        assertEquals(Long.valueOf(-1L), onWorker(() -> dao.insert(Collections.singletonList(article(1, 1601, "k", 9000)))).get(0));

        List<NewsFullArticleEntity> recent = onWorker(() -> dao.query(10, 1000, 1601, "k", false));
        assertEquals(Arrays.asList(2L, 1L), Arrays.asList(recent.get(0).getContentId(), recent.get(1).getContentId()));
        assertEquals(2, recent.size());

        onWorker(() -> {
            dao.setChanged(9999, 2, "entity-2", 1);
            dao.updateExistData(9000, 1, "entity-1", 1);
            return null;
        });
        recent = onWorker(() -> dao.query(10, 1000, 1601, "k", false));
        assertEquals(1, recent.size());
        assertEquals(9000, recent.get(0).getNewsAddTime());
        assertEquals(2L, onWorker(() -> dao.queryOldForChange(10, 1601, "k", false)).get(0).getContentId());
        assertEquals(1L, onWorker(() -> dao.queryNewest(1601, "k", false)).getContentId());

        onWorker(() -> {
            dao.deleteExpireData(1000);
            return null;
        });
        assertEquals(Integer.valueOf(4), onWorker(dao::size));
    }

    @Test
    public void configIsReplacedPerChannelAndKeepsItsJson() throws Exception {
        database = NewsFullDatabase.create(context);
        NewsFullConfigDao dao = database.configDao();
        NewsFullConfigEntity entity = new NewsFullConfigEntity();
        entity.articleChannelId = 1601;
        entity.config = new NewsFullConfigEntity.Config();
        entity.config.cardContentCount = 3;
        entity.config.moreConfig = new NewsFullConfigEntity.MoreConfig();
        entity.config.moreConfig.showChange = 3;
        onWorker(() -> {
            dao.delete(1601);
            dao.insert(entity);
            return null;
        });
        NewsFullConfigEntity read = onWorker(() -> dao.query(1601));
        assertEquals(3, read.config.cardContentCount);
        assertEquals(3, read.config.moreConfig.showChange);
        assertNull(onWorker(() -> dao.query(1602)));
    }

    private static final String COMMON = "`entityUniqId` TEXT, `type` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, "
            + "`keyWords` TEXT, `keyWords_freq` TEXT, `videoDuration` INTEGER NOT NULL, `desc` TEXT, `category` TEXT, "
            + "`categoryId` INTEGER NOT NULL, `tag` TEXT, `source` TEXT, `h5Url` TEXT, `json_url` TEXT, `share_url` TEXT, "
            + "`status` INTEGER NOT NULL, `author` TEXT, `authorId` INTEGER NOT NULL, `ruleId` INTEGER NOT NULL, "
            + "`ruleSign` TEXT, `viewCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `shareCount` INTEGER NOT NULL, "
            + "`collectCount` INTEGER NOT NULL, `diggCount` INTEGER NOT NULL, `buryCount` INTEGER NOT NULL, "
            + "`publishTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `cp_recom_time` INTEGER NOT NULL, "
            + "`release_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `extend` TEXT, `content` TEXT, "
            + "`contentSourceId` INTEGER NOT NULL, `requestId` TEXT, `suggestShowType` INTEGER NOT NULL, "
            + "`manualShowType` INTEGER NOT NULL, `scheme` TEXT, `manualPosition` INTEGER NOT NULL, "
            + "`cpRecomPos` INTEGER NOT NULL, `userInfo` TEXT, `imgInfo` TEXT, `articleChannelId` INTEGER NOT NULL, ";
    private static final String KEY = "`cpEntityId` TEXT NOT NULL, `contentId` INTEGER NOT NULL, `cpId` INTEGER NOT NULL, "
            + "`newsAddTime` INTEGER NOT NULL, `newsReadTime` INTEGER NOT NULL, `newsExposeTime` INTEGER NOT NULL, "
            + "`newsChangeTime` INTEGER NOT NULL, PRIMARY KEY(`contentId`, `cpEntityId`, `cpId`))";

    @Test
    public void versionFourUpgradesToSevenKeepingTheCache() throws Exception {
        // A version 4 cache: articles and manual articles before showMoreVideo and hotVideoInfo, no small_videos.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(NewsFullDatabase.DB_NAME), null);
        old.execSQL("CREATE TABLE `articles` (" + COMMON + "`isMoreList` INTEGER NOT NULL, `keyword` TEXT, " + KEY);
        old.execSQL("CREATE TABLE `manual_articles` (" + COMMON + KEY);
        old.execSQL("CREATE TABLE `topics` (`type` INTEGER NOT NULL, `title` TEXT, `lable` TEXT, `url` TEXT, "
                + "`createDate` INTEGER NOT NULL, `headImageUrl` TEXT, " + KEY);
        old.execSQL("CREATE TABLE `config` (`articleChannelId` INTEGER NOT NULL, `config` TEXT, `requestId` TEXT, "
                + "`disId` TEXT, `algoVer` TEXT, `mainChannelId` TEXT, `subChannelId` TEXT, `hasMore` INTEGER NOT NULL, "
                + "PRIMARY KEY(`articleChannelId`))");
        old.execSQL("INSERT INTO articles (type, videoDuration, categoryId, status, authorId, ruleId, viewCount, commentCount, "
                + "shareCount, collectCount, diggCount, buryCount, publishTime, createTime, cp_recom_time, release_time, "
                + "update_time, contentSourceId, suggestShowType, manualShowType, manualPosition, cpRecomPos, "
                + "articleChannelId, isMoreList, keyword, cpEntityId, contentId, cpId, newsAddTime, newsReadTime, "
                + "newsExposeTime, newsChangeTime, title) VALUES (0,0,0,0,0,0,0,0,0,0,0,0,1,1,0,0,0,0,0,0,0,0,"
                + "1601,0,'k','entity-7',7,1,5000,0,0,0,'kept')");
        old.setVersion(4);
        old.close();

        database = NewsFullDatabase.create(context);
        List<NewsFullArticleEntity> articles = onWorker(() -> database.articleDao().queryALL());
        assertEquals(1, articles.size());
        assertEquals("kept", articles.get(0).title);
        assertEquals(0, articles.get(0).showMoreVideo);
        assertNull(articles.get(0).hotVideoInfo);

        NewsFullSmallVideoEntity video = new NewsFullSmallVideoEntity();
        video.setContentId(8);
        video.setCpEntityId("video-8");
        video.setCpId(1);
        video.setNewsAddTime(5000);
        video.articleChannelId = 1601;
        onWorker(() -> database.smallVideoDao().insert(Collections.singletonList(video)));
        assertEquals(1, onWorker(() -> database.smallVideoDao().query(5, 1000, 1601)).size());
    }
}
