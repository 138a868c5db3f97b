/*
 * Room row of the articles table, identified by the composite key contentId, cpEntityId and cpId.
 * It adds the owning channel, a more-list flag and a keyword to the common article fields.
 */
package com.meizu.flyme.media.news.data;

import androidx.annotation.Nullable;
import androidx.room.Entity;

import java.util.Objects;

@Entity(tableName = "articles", primaryKeys = {"contentId", "cpEntityId", "cpId"})
public final class NewsFullArticleEntity extends NewsFullArticleCommonBean {

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewsFullArticleEntity)) {
            return false;
        }
        NewsFullArticleEntity other = (NewsFullArticleEntity) obj;
        // Two entities are equal only when type, cpId, contentId, cpEntityId, title, tag and
        // publishTime all match. Counters, timestamps and every other field are ignored, so an
        // article with an updated viewCount still compares equal.
        if (this.type != other.type
                || this.getCpId() != other.getCpId()
                || this.getContentId() != other.getContentId()
                || !Objects.equals(this.getCpEntityId(), other.getCpEntityId())
                || !Objects.equals(this.title, other.title)
                || !Objects.equals(this.tag, other.tag)
                || this.publishTime != other.publishTime) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 固定值，相等与否完全由 equals 决定
        return 1;
    }
    /**
     * 文章所属channelId
     */
    public int articleChannelId;

    /**
     * 是否是更多列表的内容
     */
    public boolean isMoreList;
    public String keyword;
}
