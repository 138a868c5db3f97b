/*
 * Base for article beans, holding the three fields that make up the articles tables' composite key
 * (contentId, cpEntityId, cpId) and four locally recorded timestamps. All of these are private and
 * reached through getters and setters. cpEntityId starts as an empty string and its setter does
 * not store null, which fits the TEXT NOT NULL key column.
 */
package com.meizu.flyme.media.news.data;

import androidx.annotation.NonNull;

import app.news.util.ReaderTextUtils;

import model.JsonBean;

public abstract class NewsLiteCommonBean extends JsonBean {

    private long contentId;

    @NonNull
    private String cpEntityId = "";

    private int cpId;
    private long newsAddTime;//文章添加时间（本地）
    private long newsReadTime;//文章阅读时间（本地）
    private long newsExposeTime;//文章曝光时间（本地）
    private long newsChangeTime;//文章更新时间（本地）

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    @NonNull
    public String getCpEntityId() {
        return cpEntityId;
    }

    public void setCpEntityId(String cpEntityId) {
        // The value passes through ReaderTextUtils.nullToEmpty before it is stored, so the
        // @NonNull field never receives null from this setter.
        this.cpEntityId = ReaderTextUtils.nullToEmpty(cpEntityId);
    }

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public long getNewsAddTime() {
        return newsAddTime;
    }

    public void setNewsAddTime(long newsAddTime) {
        this.newsAddTime = newsAddTime;
    }

    public long getNewsReadTime() {
        return newsReadTime;
    }

    public void setNewsReadTime(long newsReadTime) {
        this.newsReadTime = newsReadTime;
    }

    public long getNewsChangeTime() {
        return newsChangeTime;
    }

    public void setNewsChangeTime(long newsChangeTime) {
        this.newsChangeTime = newsChangeTime;
    }
    public long getNewsExposeTime() {
        return newsExposeTime;
    }

    public void setNewsExposeTime(long newsExposeTime) {
        this.newsExposeTime = newsExposeTime;
    }
}
