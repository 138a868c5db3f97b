/*
 * Lighter article row mapped to the same articles table name and composite key as
 * NewsFullArticleEntity. Where the full bean uses underscores, this class uses camel-cased names,
 * for example releaseTime against release_time and jsonUrl against json_url. It also has pv, which
 * the full bean lacks. Its nested UserInfo, ImgInfo and BigImgInfo have the same fields as those
 * in NewsFullArticleCommonBean but are separate classes, so the converters in
 * NewsFullDataConverters do not apply to them. NewsFullDatabase does not list this class among its
 * entities.
 */
package com.meizu.flyme.media.news.data;

import androidx.room.Entity;

import java.util.ArrayList;
import java.util.List;

import model.JsonBean;

@Entity(tableName = "articles", primaryKeys = {"contentId", "cpEntityId", "cpId"})
public final class NewsLiteArticleEntity extends NewsLiteCommonBean {

    public int type;
    public String entityUniqId;
    public int pv;
    public String title;
    public long releaseTime;
    public long updateTime;
    public String keyWords;
    public String keywordsFreq;
    public String desc;
    public String category;
    public String source;
    public String ruleSign;
    public String h5Url;
    public String jsonUrl;
    public String shareUrl;
    public int status;
    public String author;
    public String tag;
    public int ruleId;
    public long cpRecomTime;
    public String extend;
    public int viewCount;
    public String subTitle;
    public String scheme;
    public int diggCount;
    public int shareCount;
    public int contentSourceId;
    public String requestId;
    public int suggestShowType;
    public int videoDuration;
    public long createTime;
    public int authorId;
    public int commentCount;
    public int collectCount;
    public ImgInfo imgInfo;
    public String content;
    public long publishTime;

    /**
     * 点踩个数
     */
    public int buryCount;

    public UserInfo userInfo;

    // Unlike the Extend in NewsFullArticleCommonBean, this one also carries the two int fields
    // needExposureEvent and needClickEvent.
    public static final class Extend extends JsonBean {

        public String recoId;
        public List<String> disLike;
        public List<String> showUrl;
        public List<String> clickUrl;
        public String realLogUrl;
        public int needExposureEvent;
        public int needClickEvent;
    }

    public static final class UserInfo extends JsonBean {

        public long id;
        public String name;
        public String img;
        public String desc;
        public int hot;

        public int videoCount;
        public int articleCount;
        public String cpAuthorId;

        public int status;
        public int contentSign;

        public long cpId;
        public long createTime;
        public int followCount;
        public String homeUrl;

        public int openType;

        public float recommendStar;
    }

    public static final class ImgInfo extends JsonBean {

        public ArrayList<BigImgInfo> bigImgInfos;
        public ArrayList<BigImgInfo> midImgInfos;
        public ArrayList<BigImgInfo> smallImgInfos;

    }

    public static final class BigImgInfo extends JsonBean {
        public String url;
        public int height;
        public int width;
    }
}
