package com.meizu.flyme.media.news.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import model.JsonBean;

/**
 * The feed configuration that the content server sends with each article page, one row per article
 * channel. config is stored as JSON text through NewsFullDataConverters.
 */
@Entity(tableName = "config")
public class NewsFullConfigEntity extends JsonBean {

    @PrimaryKey
    public int articleChannelId;
    public Config config;
    public String requestId;
    public String disId;
    public String algoVer;
    public String mainChannelId;
    public String subChannelId;
    public int hasMore;

    public static final class Config extends JsonBean {
        public int cardContentCount;
        public int showMore;
        /** How a card changes its articles; 3 is slide for more. */
        public int showChange;
        public int showTime;
        public int showAuthor;
        public int subFoldSwitch;
        public MoreConfig moreConfig;
        public AdConfig adConfig;
        public ShortFormVideoConfig shortFormVideoConfig;
    }

    public static final class MoreConfig extends JsonBean {
        public int showChange;
        public int openType;
        public int openCategoryId;
    }

    public static final class AdConfig extends JsonBean {
        public String adId;
        public String adPosition;
        public String articleDetailAdId;
        public String articleDetailRelAdId;
        public String videoListAdId;
        public String videoListAdPos;
        public int videoListAdLength;
    }

    public static final class ShortFormVideoConfig extends JsonBean {
        public int showShortFormVideo;
        public int shortFormVideoCount;
        public int shortFormVideoPos;
    }
}
