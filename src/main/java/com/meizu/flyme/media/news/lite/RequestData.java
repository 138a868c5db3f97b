/*
 * Serializable request state for one feed view: the channel, paging and filter values sent to the
 * server, plus loading flags. It is passed between screens as an intent extra. setPrec clears the
 * blocked recommendation labels whenever prec is set to 0.
 */
package com.meizu.flyme.media.news.lite;

import com.meizu.flyme.media.news.prec.NewsRecLabelManager;

import java.io.Serializable;

public class RequestData implements Serializable {

    private int channelId;
    private int prec;
    private int pageNo;
    private int count;
    /**
     * Set to true when the request is opened in the more-list screen.
     */
    private boolean moreList = false;
    /**
     * city and keyword default to empty strings rather than null.
     */
    private String city = "";
    private String keyword = "";
    private int month;
    private int day;
    // The cards server's column of topics; 0 leaves topics out.
    private int topicChannelId;
    /**
     * A new request starts enabled, not yet loaded and not refreshing.
     */
    private boolean enabled = true;

    private boolean loaded = false;
    private boolean refreshing = false;
    private boolean queryFromPush= false;

    public int getChannelId() {
        return channelId;
    }

    public String getCity() {
        return city;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getTopicChannelId() {
        return topicChannelId;
    }

    public int getCount() {
        return count;
    }

    public int getPrec() {
        return prec;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageNo() {
        return pageNo;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isQueryFromPush() {
        return queryFromPush;
    }

    public boolean isMoreList() {
        return moreList;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setQueryFromPush(boolean queryFromPush) {
        this.queryFromPush = queryFromPush;
    }

    public void setMoreList(boolean moreList) {
        this.moreList = moreList;
    }

    public void setPrec(int prec) {
        this.prec = prec;
        // Setting prec to 0 also clears the blocked labels held by the label manager; other values
        // only store prec.
        if (prec == 0) {
            NewsRecLabelManager.clearBlockedLabels();
        }
    }
}
