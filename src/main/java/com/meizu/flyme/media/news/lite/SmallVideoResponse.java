/*
 * Parsed reply of the small video request: the shared response envelope wraps one data object with
 * an int hasMore flag, the algorithm version, the channel ids and the small video entities.
 */
package com.meizu.flyme.media.news.lite;

import com.meizu.flyme.media.news.data.NewsFullSmallVideoEntity;

import model.BaseData;
import model.BaseResponse;

import java.util.List;

public class SmallVideoResponse extends BaseResponse {
    public SmallVideoData value;

    public static final class SmallVideoData extends BaseData {
        public int hasMore;
        public String algoVer;
        public String mainChannelId;
        public String subChannelId;
        public List<NewsFullSmallVideoEntity> result;
    }

}
