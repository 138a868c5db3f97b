/*
 * Room type converters that store nested article and config objects as JSON text columns. Each
 * type has a pair of methods: one writes the object to a String with JsonUtils.toJson, and the
 * other reads it back with JsonUtils.fromJson. The HotVideo list uses fromJsonList instead.
 * NewsFullDatabase registers this class for all its entities. NewsFullConfigDao_Impl also calls
 * configToString and configFromString directly when it binds and reads the config column.
 */
package com.meizu.flyme.media.news.data;

import androidx.room.TypeConverter;

import json.JsonUtils;

import java.util.List;

public final class NewsFullDataConverters {

    @TypeConverter
    public static String configToString(NewsFullConfigEntity.Config config) {
        return JsonUtils.toJson(config);
    }

    @TypeConverter
    public static NewsFullConfigEntity.Config configFromString(String config) {
        return JsonUtils.fromJson(config, NewsFullConfigEntity.Config.class);
    }

    @TypeConverter
    public static String userToString(NewsFullArticleCommonBean.UserInfo user) {
        return JsonUtils.toJson(user);
    }

    @TypeConverter
    public static NewsFullArticleCommonBean.UserInfo userFromString(String user) {
        return JsonUtils.fromJson(user, NewsFullArticleCommonBean.UserInfo.class);
    }

    @TypeConverter
    public static String extendToString(NewsFullArticleCommonBean.Extend extend) {
        return JsonUtils.toJson(extend);
    }

    @TypeConverter
    public static NewsFullArticleCommonBean.Extend extendFromString(String extend) {
        return JsonUtils.fromJson(extend, NewsFullArticleCommonBean.Extend.class);
    }

    @TypeConverter
    public static String imageInfoToString(NewsFullArticleCommonBean.ImgInfo imgInfo) {
        return JsonUtils.toJson(imgInfo);
    }

    @TypeConverter
    public static NewsFullArticleCommonBean.ImgInfo imageInfoFromString(String imgInfo) {
        return JsonUtils.fromJson(imgInfo, NewsFullArticleCommonBean.ImgInfo.class);
    }

    /**
     * AdConfig and MoreConfig are nested types of NewsFullConfigEntity and are stored the same
     * way, as JSON text.
     */
    @TypeConverter
    public static NewsFullConfigEntity.AdConfig adConfigFromString(String adConfig) {
        return JsonUtils.fromJson(adConfig, NewsFullConfigEntity.AdConfig.class);
    }

    @TypeConverter
    public static String adConfigToString(NewsFullConfigEntity.AdConfig adConfig) {
        return JsonUtils.toJson(adConfig);
    }

    @TypeConverter
    public static NewsFullConfigEntity.MoreConfig moreConfigFromString(String moreConfig) {
        return JsonUtils.fromJson(moreConfig, NewsFullConfigEntity.MoreConfig.class);
    }

    @TypeConverter
    public static String moreConfigToString(NewsFullConfigEntity.MoreConfig moreConfig) {
        return JsonUtils.toJson(moreConfig);
    }

    /**
     * A List cannot be described by a single Class object because of type erasure, so the element
     * class is passed to fromJsonList to rebuild a List of HotVideo.
     */
    @TypeConverter
    public static List<NewsFullArticleCommonBean.HotVideo> hotVideoFromString(String hotVideo){
        return JsonUtils.fromJsonList(hotVideo, NewsFullArticleCommonBean.HotVideo.class);
    }

    @TypeConverter
    public static String hotVideoToString(List<NewsFullArticleCommonBean.HotVideo> hotVideo){
        return JsonUtils.toJson(hotVideo);
    }
}
