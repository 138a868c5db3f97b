/*
 * Room database at schema version 7 that holds the five article, topic, config and small-video
 * tables, with their JSON-typed fields handled by NewsFullDataConverters. create opens the named
 * database file. Upgrades from version 4, 5 or 6 go through the explicit migrations. An upgrade
 * with no migration path falls back to dropping and recreating every table. Callbacks log when the
 * database is first created and each time it is opened. Room supplies the DAO implementations,
 * such as NewsFullConfigDao_Impl.
 */
package com.meizu.flyme.media.news.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import news.util.NewsLog;

/**
 * Raising the version needs a matching Migration in create, or stored data is wiped by the
 * destructive fallback. Each migration must leave tables that match what Room expects for the
 * entities, or opening fails validation.
 */
@Database(entities = {
        NewsFullArticleEntity.class,// 主列表
        NewsFullManualArticleEntity.class,// 手动填充列表
        NewsLiteTopicEntity.class,// topic类型列表
        NewsFullConfigEntity.class,
        NewsFullSmallVideoEntity.class,
}, version = 7)
@TypeConverters({NewsFullDataConverters.class})
public abstract class NewsFullDatabase extends RoomDatabase {
    // 数据库名称
    public static String DB_NAME = "flyme-news-sdk.db";

    private static final String TAG = "NewsFullDatabase";

    public static NewsFullDatabase create(Context context) {
        // Migrations from the repeated addMigrations calls accumulate. A version 4 database runs 4
        // to 5, 5 to 6 and 6 to 7 in sequence. A version 3 database has no path and is rebuilt
        // empty.
        return Room.databaseBuilder(context, NewsFullDatabase.class, DB_NAME)
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        NewsLog.info(TAG, "onCreate");
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                        NewsLog.info(TAG, "onOpen");
                    }
                })
                .build();
    }

    // Creates the small_videos table with the version 5 column set. It has no showMoreVideo or
    // hotVideoInfo yet, because the later steps add those. cpEntityId is TEXT NOT NULL and forms
    // part of the composite primary key, together with contentId and cpId.
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS `small_videos` (" +
                    "`entityUniqId` TEXT, " +
                    "`type` INTEGER NOT NULL, " +
                    "`title` TEXT, " +
                    "`subTitle` TEXT, " +
                    "`keyWords` TEXT, " +
                    "`keyWords_freq` TEXT, " +
                    "`videoDuration` INTEGER NOT NULL, " +
                    "`desc` TEXT, " +
                    "`category` TEXT, " +
                    "`categoryId` INTEGER NOT NULL, " +
                    "`tag` TEXT, " +
                    "`source` TEXT, " +
                    "`h5Url` TEXT, " +
                    "`json_url` TEXT, " +
                    "`share_url` TEXT, " +
                    "`status` INTEGER NOT NULL, " +
                    "`author` TEXT, " +
                    "`authorId` INTEGER NOT NULL, " +
                    "`ruleId` INTEGER NOT NULL, " +
                    "`ruleSign` TEXT, " +
                    "`viewCount` INTEGER NOT NULL, " +
                    "`commentCount` INTEGER NOT NULL, " +
                    "`shareCount` INTEGER NOT NULL, " +
                    "`collectCount` INTEGER NOT NULL, " +
                    "`diggCount` INTEGER NOT NULL, " +
                    "`buryCount` INTEGER NOT NULL, " +
                    "`publishTime` INTEGER NOT NULL, " +
                    "`createTime` INTEGER NOT NULL, " +
                    "`cp_recom_time` INTEGER NOT NULL, " +
                    "`release_time` INTEGER NOT NULL, " +
                    "`update_time` INTEGER NOT NULL, " +
                    "`extend` TEXT, " +
                    "`content` TEXT, " +
                    "`contentSourceId` INTEGER NOT NULL, " +
                    "`requestId` TEXT, " +
                    "`suggestShowType` INTEGER NOT NULL, " +
                    "`manualShowType` INTEGER NOT NULL, " +
                    "`scheme` TEXT, " +
                    "`manualPosition` INTEGER NOT NULL, " +
                    "`cpRecomPos` INTEGER NOT NULL, " +
                    "`userInfo` TEXT, " +
                    "`imgInfo` TEXT, " +
                    "`articleChannelId` INTEGER NOT NULL, " +
                    "`cpEntityId` TEXT NOT NULL, " +
                    "`contentId` INTEGER NOT NULL, " +
                    "`cpId` INTEGER NOT NULL, " +
                    "`newsAddTime` INTEGER NOT NULL, " +
                    "`newsReadTime` INTEGER NOT NULL, " +
                    "`newsExposeTime` INTEGER NOT NULL, " +
                    "`newsChangeTime` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`contentId`, `cpEntityId`, `cpId`))");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses to add a NOT NULL column without a default, so DEFAULT 0 is required
            // and fills 0 into existing rows. All three article tables get the column so their
            // schemas stay aligned.
            database.execSQL("ALTER TABLE `articles` ADD COLUMN `showMoreVideo` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `manual_articles` ADD COLUMN `showMoreVideo` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `small_videos` ADD COLUMN `showMoreVideo` INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The column is nullable TEXT, so no default is needed and existing rows read as NULL.
            database.execSQL("ALTER TABLE `articles` ADD COLUMN `hotVideoInfo` TEXT");
            database.execSQL("ALTER TABLE `manual_articles` ADD COLUMN `hotVideoInfo` TEXT");
            database.execSQL("ALTER TABLE `small_videos` ADD COLUMN `hotVideoInfo` TEXT");
        }
    };


    public abstract NewsFullArticleDao articleDao();

    public abstract NewsFullManualArticleDao manualArticleDao();

    public abstract NewsLiteTopicDao topicDao();

    public abstract NewsFullConfigDao configDao();

    public abstract NewsFullSmallVideoDao smallVideoDao();
}
