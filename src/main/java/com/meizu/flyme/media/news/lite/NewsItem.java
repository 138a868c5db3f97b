/*
 * Models one feed entry and builds it from several source records: full articles, manual articles,
 * small videos, lite topics, ad records, and a list of nested items. Each package-private
 * constructor copies its source's fields, fixes the type, and chooses how the entry opens. For
 * articles, manual articles and small videos it also packs one or two links into the single url
 * field. getUrl and getReserveH5Url later split that field at the comma. The status flags
 * (changed, exposed, read) come from whether the source's matching time is positive, and equals
 * and hashCode compare entries through the getters.
 */
package com.meizu.flyme.media.news.lite;

import android.text.TextUtils;

import com.meizu.advertise.api.AdData;
import com.meizu.flyme.media.news.data.NewsFullArticleCommonBean;
import com.meizu.flyme.media.news.data.NewsFullArticleEntity;
import com.meizu.flyme.media.news.data.NewsFullManualArticleEntity;
import com.meizu.flyme.media.news.data.NewsFullSmallVideoEntity;
import com.meizu.flyme.media.news.data.NewsLiteArticleEntity;
import com.meizu.flyme.media.news.data.NewsLiteTopicEntity;

import model.JsonBean;
import news.function.Transformer;
import news.util.NewsLog;
import app.news.util.CollectionUtils;
import app.news.util.ReaderTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class NewsItem extends JsonBean {
    public static final int OPEN_TYPE_JSON = 1;
    public static final int OPEN_TYPE_H5 = 2;

    public static final int TYPE_ARTICLE = 0;
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_MANUAL_ARTICLE = 2;
    public static final int TYPE_MEIZU_AD = 3;
    public static final int TYPE_SMV_ENTRANCE = 4;
    public static final int TYPE_SMALL_VIDEO = 5;
    /**
     * Packs two links into the one url field so getUrl and getReserveH5Url can split them later.
     * For example, ("j", "h") gives "j,h", which reads back as getUrl "j" and getReserveH5Url "h".
     * An empty or null h5Url returns url unchanged, so no trailing comma is ever added.
     */
    public static String joinWithComma(String url, String h5Url) {
        if (TextUtils.isEmpty(h5Url)) {
            return url;
        }
        return url + "," + h5Url;
    }
    /**
     * Compares through the getters rather than the raw fields, so values pass through the same
     * getter logic on both sides: url is cut at its first comma, images is wrapped, and the
     * publish date is rebuilt from millis. The read flag takes part, so marking one copy as read
     * makes it unequal to an unread copy of the same content.
     */
    @Override
    public boolean equals(Object o) {
        if ((this == o)) return true;
        if (!(o instanceof NewsItem)) return false;
        NewsItem bean = (NewsItem) o;
        return getType() == bean.getType() &&
                getSubType() == bean.getSubType() &&
                getOpenType() == bean.getOpenType() &&
                getCpId() == bean.getCpId() &&
                getContentId() == bean.getContentId() &&
                isRead() == bean.isRead() &&
                Objects.equals(getCpEntityId(), bean.getCpEntityId()) &&
                Objects.equals(getTitle(), bean.getTitle()) &&
                Objects.equals(getLabel(), bean.getLabel()) &&
                Objects.equals(getUrl(), bean.getUrl()) &&
                Objects.equals(getImages(), bean.getImages()) &&
                Objects.equals(getPublishDate(), bean.getPublishDate()) &&
                Objects.equals(getNewsAdData(), bean.getNewsAdData());
    }

    /**
     * Hashes the same thirteen getter values that equals compares, which keeps the equals/hashCode
     * contract. Any field added to one method has to be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getType(), getSubType(), getOpenType(), getCpId(), getCpEntityId(), getContentId(), getTitle(), getLabel(),
                getPublishDate(), getUrl(), isRead(), getImages(), getNewsAdData());
    }

    @Override
    public String toString() {
        // types without their own label are shown as "Article"
        String typeStr = "Article";
        // TYPE_SMV_ENTRANCE, TYPE_SMALL_VIDEO and any unknown type keep the default label. Only
        // the four listed cases get their own name.
        switch (type) {
            case TYPE_ARTICLE: {
                typeStr = "Article";
                break;
            }
            case TYPE_TOPIC: {
                typeStr = "Topic";
                break;
            }
            case TYPE_MANUAL_ARTICLE: {
                typeStr = "ManualArticle";
                break;
            }
            case TYPE_MEIZU_AD: {
                typeStr = "MEIZUAD";
                break;
            }
        }
        // Builds a compact debug line such as Topic{id=3_abc_42, type=0_H5, read=1, img=1, ...}.
        // Any openType other than OPEN_TYPE_JSON prints as "H5".
        return typeStr + '{' + "id=" + cpId + '_' + cpEntityId + '_' + contentId +
                ", type=" + subType + '_' + (openType == OPEN_TYPE_JSON ? "JSON" : "H5") +
                ", read=" + (read?"1":"0") +
                ", img=" + CollectionUtils.size(images) +
                ", title='" + title + '\'' +
                ", label='" + label + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * Plain JSON bean holding a numeric code, a type and a message. It has no behaviour beyond its
     * getters and setters.
     */
    public static class ResultStatus extends JsonBean {
        private int code;
        private int type;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
    /**
     * Plain JSON bean pairing a text with a data string. It declares the same two fields as
     * TextDataPair in the opposite order.
     */
    public static class TextDataBean extends JsonBean {
        private String data;
        private String text;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
    public static class TextDataPair extends JsonBean {
        private String text;
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Plain JSON bean wrapping a single string id.
     */
    public static class IdBean extends JsonBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
    /**
     * Set only by setAdData and the AdData constructor. The FlowRequest constructor leaves it null
     * even when the payload is an AdData.
     */
    private AdData adData;
    private String author;
    private String authorImg;
    private int categoryId;
    public int showMoreVideo;
    /**
     * Copied only by the full-article constructor, and only when the source list is non-null.
     */
    private List<NewsFullArticleCommonBean.HotVideo> hotVideoInfo;
    private List<String> clickUrls;
    private int commentCount;
    /**
     * Together with cpId and cpEntityId, this forms the id that toString prints as
     * cpId_cpEntityId_contentId.
     */
    private long contentId;
    private int cpId;
    private long createTimeMillis;
    private String cpAuthorId;
    private String cpEntityId;
    private String entityUniqId;
    /**
     * Holds the source's extend text. When that text is wrapped in braces, a constructor parses it
     * to fill the report URLs and the event fields below.
     */
    private String extend;
    private List<String> exposeUrls;
    /**
     * Each of these three flags is true when the source record's matching time (read, change or
     * expose time) is greater than zero.
     */
    private boolean read;
    private boolean changed;
    private boolean exposed;
    /**
     * Starts as an empty list so getImages has a list to wrap for entries whose constructor never
     * sets images, such as ads and nested-item entries.
     */
    private List<String> images = Collections.emptyList();
    private String label;
    private int manualPosition;
    private int manualShowType;
    private FlowRequest newsAdData;
    /**
     * Defaults to 2, the value of OPEN_TYPE_H5. Topic, ad and nested-item entries never change it,
     * so they open as H5.
     */
    private int openType = 2;
    private int praiseCount;
    private String realLogUrl;
    private long publishTimeMillis;
    private String recoid;
    private String requestId;
    private String shareUrl;
    /**
     * Set only for entries built from a list of nested items. It stores the caller's list
     * reference as is.
     */
    private List<NewsItem> smvData;
    private long storageTimeMillis;
    private int subType;
    private String title;
    private int type;
    /**
     * May hold two links joined by a comma (see joinWithComma). Read it through getUrl and
     * getReserveH5Url rather than directly.
     */
    private String url;
    private int videoDuration;
    private int videoPlayCount;
    private int needExposureEvent;
    private int needClickEvent;



    /**
     * Filled only from the parsed extend JSON in the full-article and small-video constructors.
     */
    private List<String> disLike;

    public NewsItem() {
    }

    public AdData getAdData() {
        return adData;
    }

    public String getAuthor() {
        return ReaderTextUtils.nullToEmpty(author);
    }

    public String getAuthorImg() {
        return ReaderTextUtils.nullToEmpty(authorImg);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<String> getClickUrls() {
        return CollectionUtils.copyOf(clickUrls);
    }

    public int getCommentCount() {
        return commentCount;
    }

    public long getContentId() {
        return contentId;
    }

    public String getCpAuthorId() {
        return ReaderTextUtils.nullToEmpty(cpAuthorId);
    }

    public String getCpEntityId() {
        return ReaderTextUtils.nullToEmpty(cpEntityId);
    }

    public int getCpId() {
        return cpId;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public String getEntityUniqId() {
        return ReaderTextUtils.nullToEmpty(entityUniqId);
    }

    public List<String> getExposeUrls() {
        return CollectionUtils.copyOf(exposeUrls);
    }

    public String getExtent() {
        return ReaderTextUtils.nullToEmpty(extend);
    }

    /**
     * When no list was stored, this returns a new empty list on each call. Items added to that
     * returned list are not kept by this entry.
     */
    public List<NewsFullArticleCommonBean.HotVideo> getHotVideoInfo() {
        return hotVideoInfo != null ? hotVideoInfo : new ArrayList<>();
    }

    /**
     * Returns a read-only view, so callers cannot change the stored list through it. setImages is
     * the way to replace the images.
     */
    public List<String> getImages() {
        return Collections.unmodifiableList(images);
    }

    public String getLabel() {
        return ReaderTextUtils.nullToEmpty(label);
    }

    public int getManualPosition() {
        return manualPosition;
    }

    public int getManualShowType() {
        return manualShowType;
    }

    public FlowRequest getNewsAdData() {
        return newsAdData;
    }

    public int getOpenType() {
        return openType;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * Excluded from JSON serialization because getPublishTimeMillis already exposes the same
     * value. It builds a new Date on every call, so a time of 0 gives the epoch date.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    @Deprecated
    public Date getPublishDate() {
        return new Date(publishTimeMillis);
    }

    public long getPublishTimeMillis() {
        return publishTimeMillis;
    }

    public String getRealLogUrl() {
        return ReaderTextUtils.nullToEmpty(realLogUrl);
    }

    public String getRecoid() {
        return ReaderTextUtils.nullToEmpty(recoid);
    }

    public String getRequestId() {
        return ReaderTextUtils.nullToEmpty(requestId);
    }

    /**
     * Returns the part after the comma only when the url splits into exactly two pieces. Otherwise
     * it returns the whole stored url. For example, "j,h" gives "h", "j" gives "j", and "a,b,c"
     * gives "a,b,c" unchanged. Because String.split drops trailing empty pieces, "j," splits into
     * one piece and is returned whole.
     */
    public String getReserveH5Url() {
        if (!TextUtils.isEmpty(url)) {
            String[] split = url.split(",");
            if (split.length == 2) {
                return split[1];
            }
        }
        return ReaderTextUtils.nullToEmpty(url);
    }

    public String getShareUrl() {
        return ReaderTextUtils.nullToEmpty(shareUrl);
    }
    public List<NewsItem> getSmvData() {
        return smvData;
    }
    public long getStorageTimeMillis() {
        return storageTimeMillis;
    }

    public int getSubType() {
        return subType;
    }

    public String getTitle() {
        return ReaderTextUtils.nullToEmpty(title);
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the text before the first comma, so "j,h" gives "j" and a url without a comma is
     * returned as is. The empty check avoids calling split on null.
     */
    public String getUrl() {
        if (!TextUtils.isEmpty(url)) {
            String[] split = url.split(",");
            return split[0];
        }
        return ReaderTextUtils.nullToEmpty(url);
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getVideoPlayCount() {
        return videoPlayCount;
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isExposed() {
        return exposed;
    }

    /**
     * Returns the raw int copied from the parsed extend JSON. It stays 0 when that parse did not
     * run or failed.
     */
    public int isNeedClickEvent() {
        return needClickEvent;
    }

    public int isNeedExposureEvent() {
        return needExposureEvent;
    }

    public boolean isRead() {
        return read;
    }

    public int isShowMoreVideo() {
        return showMoreVideo;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setClickUrls(List<String> needReportUrls) {
        this.clickUrls = needReportUrls;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setCpAuthorId(String cpAuthorId) {
        this.cpAuthorId = cpAuthorId;
    }

    public void setCpEntityId(String cpEntityId) {
        this.cpEntityId = cpEntityId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setCreateTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }
    public void setEntityUniqId(String entityUniqId) {
        this.entityUniqId = entityUniqId;
    }

    public void setExposeUrls(List<String> exposeUrls) {
        this.exposeUrls = exposeUrls;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setHotVideoInfo(List<NewsFullArticleCommonBean.HotVideo> hotVideoInfo) {
        this.hotVideoInfo = hotVideoInfo;
    }

    /**
     * Stores the result of CollectionUtils.copyOf, so later changes to the caller's list are not
     * seen through getImages.
     */
    public void setImages(List<String> images) {
        this.images = CollectionUtils.copyOf(images);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setManualPosition(int manualPosition) {
        this.manualPosition = manualPosition;
    }

    public void setManualShowType(int manualShowType) {
        this.manualShowType = manualShowType;
    }

    public void setNeedClickEvent(int needClickEvent) {
        this.needClickEvent = needClickEvent;
    }

    public void setNeedExposureEvent(int needExposureEvent) {
        this.needExposureEvent = needExposureEvent;
    }

    public void setNewsAdData(FlowRequest newsAdData) {
        this.newsAdData = newsAdData;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPublishTimeMillis(long publishTimeMillis) {
        this.publishTimeMillis = publishTimeMillis;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setRealLogUrl(String realLogUrl) {
        this.realLogUrl = realLogUrl;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowMoreVideo(int showMoreVideo) {
        this.showMoreVideo = showMoreVideo;
    }

    public void setSmvData(List<NewsItem> smvData) {
        this.smvData = smvData;
    }

    public void setStorageTimeMillis(long storageTimeMillis) {
        this.storageTimeMillis = storageTimeMillis;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoPlayCount(int videoPlayCount) {
        this.videoPlayCount = videoPlayCount;
    }

    /**
     * Builds an entry from an ad request. A null request leaves every field at its default,
     * including type TYPE_ARTICLE and cpId 0. The type becomes TYPE_MEIZU_AD only when the
     * request's getType() is 1. A title is copied only when the payload is an AdData.
     */
    NewsItem(FlowRequest newsAdData, int cpId) {
        if (newsAdData != null) {
            this.cpId = cpId;
            this.newsAdData = newsAdData;
            if (newsAdData.getType() == 1) {
                this.type = TYPE_MEIZU_AD;
                if (newsAdData.getPayload() instanceof AdData) {
                    this.title = ((AdData) newsAdData.getPayload()).getTitle();
                }
            }
        }
    }

    /**
     * Always makes an ad-typed entry and stores the AdData. The title is read only when adData is
     * non-null, so a null adData still yields an ad entry with no title.
     */
    NewsItem(AdData adData, int cpId) {
        this.type = TYPE_MEIZU_AD;
        this.cpId = cpId;
        this.adData = adData;
        if (adData != null) {
            this.title = adData.getTitle();
        }
    }

    /**
     * Marks the entry as TYPE_SMV_ENTRANCE and keeps the given list as its nested items. It sets
     * no id, title or url, so those getters return their defaults.
     */
    NewsItem(List<NewsItem> item) {
        this.type = TYPE_SMV_ENTRANCE;
        this.smvData = item;
    }

    /**
     * Maps a full article to TYPE_ARTICLE, keeping the source's own type as subType. The url
     * chosen on the next early line is replaced later by the cpId branch.
     */
    NewsItem(NewsFullArticleEntity bean) {
        this.type = TYPE_ARTICLE;
        this.subType = bean.type;
        this.entityUniqId = bean.entityUniqId;
        this.cpEntityId = bean.getCpEntityId();
        this.contentId = bean.getContentId();
        this.cpId = bean.getCpId();
        this.author = bean.author;
        this.title = bean.title;
        this.label = bean.tag;
        this.createTimeMillis = bean.createTime;
        this.publishTimeMillis = bean.publishTime;
        this.storageTimeMillis = bean.getNewsAddTime();
        // A time of 0 or below leaves the flag false. Only a positive time counts as the event
        // having happened.
        this.changed = bean.getNewsChangeTime() > 0;
        this.exposed = bean.getNewsExposeTime() > 0;
        this.read = bean.getNewsReadTime() > 0;
        this.url = ReaderTextUtils.firstNonEmpty(bean.h5Url, bean.json_url);
        this.videoDuration = bean.videoDuration;
        this.videoPlayCount = bean.viewCount;
        this.praiseCount = bean.diggCount;
        this.commentCount = bean.commentCount;
        this.shareUrl = bean.share_url;
        this.manualShowType = bean.manualShowType;
        this.manualPosition = bean.manualPosition;
        this.requestId = bean.requestId;
        this.categoryId = bean.categoryId;
        this.showMoreVideo = bean.showMoreVideo;
        if (bean.hotVideoInfo != null) {
            this.hotVideoInfo = bean.hotVideoInfo;
        }
        // Keeps only each big image's url, in the source order. When imgInfo or its list is
        // missing, images stays the empty default.
        if (bean.imgInfo != null && bean.imgInfo.bigImgInfos != null) {
            this.images = CollectionUtils.transform(bean.imgInfo.bigImgInfos, new Transformer<NewsFullArticleCommonBean.BigImgInfo, String>() {
                @Override
                public String apply(NewsFullArticleCommonBean.BigImgInfo input) {
                    return input.url;
                }
            });

        }
        // Null extend becomes "" first so the brace checks below can run without a null check. A
        // value with leading or trailing spaces fails the brace check and is not parsed.
        this.extend = ReaderTextUtils.nullToEmpty(bean.extend);
        if (extend.startsWith("{") && extend.endsWith("}")) {
            // If parsing throws, the error is logged and every field taken from extend keeps its
            // earlier value. The rest of the constructor still runs.
            try {
                NewsLiteArticleEntity.Extend e = com.alibaba.fastjson.JSON.parseObject(bean.extend, NewsLiteArticleEntity.Extend.class);
                this.realLogUrl = e.realLogUrl;
                this.exposeUrls = e.showUrl;
                this.clickUrls = e.clickUrl;
                this.needClickEvent = e.needClickEvent;
                this.needExposureEvent = e.needExposureEvent;
                this.recoid = e.recoId;
                this.disLike = e.disLike;
            } catch (Exception e) {
                NewsLog.e(e, "NewsFullArticleBean", "fail to parse extend=%s", extend);
            }
        }

        // For cpId 4, the entry opens as JSON. The url becomes the value
        // ReaderTextUtils.firstNonEmpty gives for json_url then h5Url, with h5Url appended after a
        // comma. For example, json "j" and h5 "h" give "j,h". Every other cpId opens as H5, with
        // h5Url tried first and no comma join.
        if (bean.getCpId() == 4) {
            this.openType = OPEN_TYPE_JSON;
            this.url = ReaderTextUtils.firstNonEmpty(bean.json_url, bean.h5Url);
            this.url = NewsItem.joinWithComma(url, bean.h5Url);
        } else {
            this.openType = OPEN_TYPE_H5;
            this.url = ReaderTextUtils.firstNonEmpty(bean.h5Url, bean.json_url);
        }

        // Author id and avatar are copied only when userInfo is present. Otherwise they stay null,
        // and their getters handle that case.
        if (bean.userInfo != null) {
            this.cpAuthorId = bean.userInfo.cpAuthorId;
            this.authorImg = bean.userInfo.img;
        }
    }

    /**
     * Same mapping as the full-article constructor, but typed TYPE_MANUAL_ARTICLE. It copies no
     * hot-video list or showMoreVideo value.
     */
    NewsItem(NewsFullManualArticleEntity bean) {
        this.type = TYPE_MANUAL_ARTICLE;
        this.subType = bean.type;
        this.entityUniqId = bean.entityUniqId;
        this.cpEntityId = bean.getCpEntityId();
        this.contentId = bean.getContentId();
        this.cpId = bean.getCpId();
        this.author = bean.author;
        this.title = bean.title;
        this.label = bean.tag;
        this.createTimeMillis = bean.createTime;
        this.publishTimeMillis = bean.publishTime;
        this.storageTimeMillis = bean.getNewsAddTime();
        this.changed = bean.getNewsChangeTime() > 0;
        this.exposed = bean.getNewsExposeTime() > 0;
        this.read = bean.getNewsReadTime() > 0;
        this.url = ReaderTextUtils.firstNonEmpty(bean.h5Url, bean.json_url);
        this.videoDuration = bean.videoDuration;
        this.videoPlayCount = bean.viewCount;
        this.praiseCount = bean.diggCount;
        this.commentCount = bean.commentCount;
        this.shareUrl = bean.share_url;
        this.manualShowType = bean.manualShowType;
        this.manualPosition = bean.manualPosition;
        this.requestId = bean.requestId;
        this.categoryId = bean.categoryId;

        if (bean.imgInfo != null && bean.imgInfo.bigImgInfos != null) {
            this.images = CollectionUtils.transform(bean.imgInfo.bigImgInfos, new Transformer<NewsFullArticleCommonBean.BigImgInfo, String>() {
                @Override
                public String apply(NewsFullArticleCommonBean.BigImgInfo input) {
                    return input.url;
                }
            });

        }

        // From the parsed extend this takes only the real-log URL and the expose and click URL
        // lists. needClickEvent, needExposureEvent, recoid and disLike keep their defaults.
        this.extend = ReaderTextUtils.nullToEmpty(bean.extend);
        if (extend.startsWith("{") && extend.endsWith("}")) {
            try {
                NewsLiteArticleEntity.Extend e = com.alibaba.fastjson.JSON.parseObject(bean.extend, NewsLiteArticleEntity.Extend.class);
                this.realLogUrl = e.realLogUrl;
                this.exposeUrls = e.showUrl;
                this.clickUrls = e.clickUrl;
            } catch (Exception e) {
                NewsLog.e(e, "NewsFullArticleBean", "fail to parse extend=%s", extend);
            }
        }
        // Applies the same cpId 4 JSON-first url packing as the full-article constructor, so
        // getUrl and getReserveH5Url split it the same way.
        if (bean.getCpId() == 4) {
            this.openType = OPEN_TYPE_JSON;
            this.url = ReaderTextUtils.firstNonEmpty(bean.json_url, bean.h5Url);
            this.url = NewsItem.joinWithComma(url, bean.h5Url);
        } else {
            this.openType = OPEN_TYPE_H5;
            this.url = ReaderTextUtils.firstNonEmpty(bean.h5Url, bean.json_url);
        }

        if (bean.userInfo != null) {
            this.cpAuthorId = bean.userInfo.cpAuthorId;
            this.authorImg = bean.userInfo.img;
        }
    }

    /**
     * Same mapping as the full-article constructor, including every field read from extend, but
     * typed TYPE_SMALL_VIDEO. It copies no hot-video list or showMoreVideo value.
     */
    NewsItem(NewsFullSmallVideoEntity bean) {
        this.type = TYPE_SMALL_VIDEO;
        this.subType = bean.type;
        this.entityUniqId = bean.entityUniqId;
        this.cpEntityId = bean.getCpEntityId();
        this.contentId = bean.getContentId();
        this.cpId = bean.getCpId();
        this.author = bean.author;
        this.title = bean.title;
        this.label = bean.tag;
        this.createTimeMillis = bean.createTime;
        this.publishTimeMillis = bean.publishTime;
        this.storageTimeMillis = bean.getNewsAddTime();
        this.changed = bean.getNewsChangeTime() > 0;
        this.exposed = bean.getNewsExposeTime() > 0;
        this.read = bean.getNewsReadTime() > 0;
        this.url = ReaderTextUtils.firstNonEmpty(bean.h5Url, bean.json_url);
        this.videoDuration = bean.videoDuration;
        this.videoPlayCount = bean.viewCount;
        this.praiseCount = bean.diggCount;
        this.commentCount = bean.commentCount;
        this.shareUrl = bean.share_url;
        this.manualShowType = bean.manualShowType;
        this.manualPosition = bean.manualPosition;
        this.requestId = bean.requestId;
        this.categoryId = bean.categoryId;

        if (bean.imgInfo != null && bean.imgInfo.bigImgInfos != null) {
            this.images = CollectionUtils.transform(bean.imgInfo.bigImgInfos, new Transformer<NewsFullArticleCommonBean.BigImgInfo, String>() {
                @Override
                public String apply(NewsFullArticleCommonBean.BigImgInfo input) {
                    return input.url;
                }
            });

        }

        this.extend = ReaderTextUtils.nullToEmpty(bean.extend);
        if (extend.startsWith("{") && extend.endsWith("}")) {
            try {
                NewsLiteArticleEntity.Extend e = com.alibaba.fastjson.JSON.parseObject(bean.extend, NewsLiteArticleEntity.Extend.class);
                this.realLogUrl = e.realLogUrl;
                this.exposeUrls = e.showUrl;
                this.clickUrls = e.clickUrl;
                this.needClickEvent = e.needClickEvent;
                this.needExposureEvent = e.needExposureEvent;
                this.recoid = e.recoId;
                this.disLike = e.disLike;
            } catch (Exception e) {
                NewsLog.e(e, "NewsFullArticleBean", "fail to parse extend=%s", extend);
            }
        }

        // Uses the same cpId-based choice of open type and url packing as the other article
        // constructors.
        if (bean.getCpId() == 4) {
            this.openType = OPEN_TYPE_JSON;
            this.url = ReaderTextUtils.firstNonEmpty(bean.json_url, bean.h5Url);
            this.url = NewsItem.joinWithComma(url, bean.h5Url);
        } else {
            this.openType = OPEN_TYPE_H5;
            this.url = ReaderTextUtils.firstNonEmpty(bean.h5Url, bean.json_url);
        }

        if (bean.userInfo != null) {
            this.cpAuthorId = bean.userInfo.cpAuthorId;
            this.authorImg = bean.userInfo.img;
        }
    }

    /**
     * Maps a lite topic to TYPE_TOPIC. It sets no publish time, so getPublishTimeMillis is 0 and
     * getPublishDate is the epoch. openType stays at its H5 default.
     */
    NewsItem(NewsLiteTopicEntity bean) {
        this.type = TYPE_TOPIC;
        this.subType = bean.type;
        this.cpEntityId = bean.getCpEntityId();
        this.contentId = bean.getContentId();
        this.cpId = bean.getCpId();
        this.title = bean.title;
        this.label = bean.lable;
        this.url = bean.url;
        this.createTimeMillis = bean.createDate;
        this.storageTimeMillis = bean.getNewsAddTime();
        this.changed = bean.getNewsChangeTime() > 0;
        this.exposed = bean.getNewsExposeTime() > 0;
        this.read = bean.getNewsReadTime() > 0;
        // The head image becomes a one-element list only when present. Otherwise images stays the
        // empty default.
        if (bean.headImageUrl != null) {
            this.images = Collections.singletonList(bean.headImageUrl);
        }
    }
}
