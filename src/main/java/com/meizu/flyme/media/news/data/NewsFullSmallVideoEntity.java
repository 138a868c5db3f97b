package com.meizu.flyme.media.news.data;

import androidx.room.Entity;

/**
 * A short video of a channel's small-video group (table small_videos, created by MIGRATION_4_5).
 */
@Entity(tableName = "small_videos", primaryKeys = {"contentId", "cpEntityId", "cpId"})
public final class NewsFullSmallVideoEntity extends NewsFullArticleCommonBean {

    /**
     * 视频所属channelId
     */
    public int articleChannelId;
}
