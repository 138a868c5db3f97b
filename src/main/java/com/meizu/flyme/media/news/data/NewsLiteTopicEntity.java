package com.meizu.flyme.media.news.data;

import androidx.room.Entity;

/**
 * A topic card from the cards server (table topics); shown at the head of a card.
 */
@Entity(tableName = "topics", primaryKeys = {"contentId", "cpEntityId", "cpId"})
public final class NewsLiteTopicEntity extends NewsLiteCommonBean {

    public int type;
    public String title;
    public String lable;
    public String url;
    public long createDate;
    public String headImageUrl;
}
