/*
 * Field set for a full article, filled from JSON and stored by Room. It adds content, counters,
 * timestamps and display fields to the key and local-time fields of NewsLiteCommonBean. The nested
 * JsonBean types describe the structured parts: author info, three image lists, extension data and
 * related videos. NewsFullDataConverters turns userInfo, imgInfo and hotVideoInfo into JSON text
 * so that each fits in a single column.
 */
package com.meizu.flyme.media.news.data;

import java.util.ArrayList;
import java.util.List;

import model.JsonBean;

public abstract class NewsFullArticleCommonBean extends NewsLiteCommonBean {

    /**
     * Added in database version 6 as NOT NULL DEFAULT 0, so rows upgraded from version 5 hold 0.
     */
    public int showMoreVideo;//是否显示更多视频
    public long cpRecomPos;
    public long cp_recom_time;
    public String entityUniqId;
    public int type;
    /**
     * Stored as one TEXT column that was added in version 7. Rows upgraded from version 6 hold
     * NULL, which reaches hotVideoFromString when read.
     */
    public List<HotVideo> hotVideoInfo;
    public String title;
    public String subTitle;
    public String keyWords;
    public String keyWords_freq;
    public int videoDuration;
    public String desc;
    public String category;
    public int categoryId;
    public String tag;
    public String source;
    public String h5Url;

    public String json_url;
    public String share_url;
    public int status;

    public String author;
    public int authorId;
    public int ruleId;
    public String ruleSign;

    public int viewCount;
    public int commentCount;
    public int shareCount;
    public int collectCount;
    /**
     * 赞次数-点赞
     */
    public int diggCount;
    /**
     * 赞次数-点踩
     */
    public int buryCount;

    public long publishTime;
    public long createTime;
    public long release_time;
    public long update_time;

    /**
     * Kept as a raw string here. NewsFullDataConverters.extendFromString can turn such JSON text
     * into the Extend type below.
     */
    public String extend;

    /**
     * Written as JSON text through imageInfoToString and read back through imageInfoFromString.
     */
    public ImgInfo imgInfo;
    public String content;
    public int contentSourceId;

    public String requestId;
    public int suggestShowType;
    public int manualShowType;
    public String scheme;
    public int manualPosition;
    /**
     * Written as JSON text through userToString and read back through userFromString.
     */
    public UserInfo userInfo;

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

        /**
         * All three size lists use the same BigImgInfo element type, which carries url, height and
         * width.
         */
        public ArrayList<BigImgInfo> bigImgInfos;
        public ArrayList<BigImgInfo> midImgInfos;
        public ArrayList<BigImgInfo> smallImgInfos;

    }

    public static final class BigImgInfo extends JsonBean {
        public String url;
        public int height;
        public int width;
    }

    public static final class Extend extends JsonBean {
        public String recoId;
        public List<String> disLike;
        public List<String> showUrl;
        public List<String> clickUrl;
        public String realLogUrl;
    }

    public static final class HotVideo extends JsonBean {
        public String videoId;
        public String videoTitle;
        public int videoCpId;
    }
}
