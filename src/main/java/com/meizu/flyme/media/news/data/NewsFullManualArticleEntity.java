package com.meizu.flyme.media.news.data;

import androidx.room.Entity;

/**
 * An article placed by hand at manualPosition of a channel's card (table manual_articles).
 */
@Entity(tableName = "manual_articles", primaryKeys = {"contentId", "cpEntityId", "cpId"})
public final class NewsFullManualArticleEntity extends NewsFullArticleCommonBean {

    /**
     * 文章所属channelId
     */
    public int articleChannelId;
}
