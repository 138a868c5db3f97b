/*
 * Holds statistics metadata for one displayed module: page name, module position, row, column,
 * channel, id and a show flag, plus recommendation and algorithm version strings read from the
 * JSON keys recomVer and algo_ver. setRecomVer and setUxipPosition also copy their values into the
 * shared mStatsProperties map, so that map holds only what was passed through those two setters.
 * The module setters return this for chaining, while the other setters return void.
 */
package com.meizu.net.lockscreenlibrary.model.info.stats;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class StatsInfo implements Serializable
{
    @SerializedName("recomVer")
    private String mRecomVer;
    @SerializedName("algo_ver")
    private String algo_ver;
    //page
    private String mPageName;
    //模块位置
    private int dataModulePositon;
    //模块所在行
    private int dataModulePositonRow;
    //模块所在列
    private int dataModulePositonCol;
    //模块channel
    private String dataChannel;
    //模块唯一标识
    private long dataModuleId;
    //模块曝光策略
    private boolean isShow;

    /**
     * Starts at -1 and stays so until setUxipPosition runs; until then mStatsProperties has no
     * "position" entry.
     */
    private int uxipPosition = -1;

    /**
     * Filled only by setRecomVer and setUxipPosition; Gson fills fields directly, so a recomVer
     * read from JSON does not appear here.
     */
    private HashMap<String,String> mStatsProperties = new HashMap<>();

    public String getAlgo_ver() {
        return algo_ver;
    }

    public String getDataChannel() {
        return dataChannel;
    }

    public long getDataModuleId() {
        return dataModuleId;
    }

    public int getDataModulePositon() {
        return dataModulePositon;
    }

    public int getDataModulePositonCol() {
        return dataModulePositonCol;
    }

    public int getDataModulePositonRow() {
        return dataModulePositonRow;
    }

    public final String getPageName()
    {
        return mPageName;
    }

    public final String getRecomVer()
    {
        return mRecomVer;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers show up in later reads.
     */
    public final HashMap<String, String> getStatsProperties() {
        return mStatsProperties;
    }

    public final int getUxipPosition()
    {
        return uxipPosition;
    }

    public final boolean isShow()
    {
        return isShow;
    }

    public StatsInfo setAlgo_ver(String algo_ver) {
        this.algo_ver = algo_ver;
        return this;
    }

    public StatsInfo setDataChannel(String dataChannel) {
        this.dataChannel = dataChannel;
        return this;
    }

    public StatsInfo setDataModuleId(long dataModuleId) {
        this.dataModuleId = dataModuleId;
        return this;
    }

    public StatsInfo setDataModulePositon(int dataModulePositon) {
        this.dataModulePositon = dataModulePositon;
        return this;
    }

    public StatsInfo setDataModulePositonCol(int dataModulePositonCol) {
        this.dataModulePositonCol = dataModulePositonCol;
        return this;
    }

    public StatsInfo setDataModulePositonRow(int dataModulePositonRow) {
        this.dataModulePositonRow = dataModulePositonRow;
        return this;
    }

    public final void setIsShow(boolean show)
    {
        isShow = show;
    }

    public final void setPageName(String pageName)
    {
        mPageName = pageName;
    }

    public final void setRecomVer(String recomVer)
    {
        mRecomVer = recomVer;
        // Overwrites any earlier "recom_ver" entry; a null recomVer is stored as a null value.
        mStatsProperties.put("recom_ver", mRecomVer);
    }

    public final void setUxipPosition(int position)
    {
        uxipPosition = position;
        // Stored as text, for example position 3 becomes "3" under key "position".
        mStatsProperties.put("position", String.valueOf(uxipPosition));
    }
}
