/*
 * Parsed reply of the manual article list request: the shared response envelope wraps one data
 * object that holds an int hasMore flag, the algorithm version, the main and sub channel ids, and
 * the article entities.
 */
package com.meizu.flyme.media.news.lite;

import com.meizu.flyme.media.news.data.NewsFullManualArticleEntity;

import model.BaseData;
import model.BaseResponse;

import java.util.List;

public class ManualArticleResponse extends BaseResponse {
    public ManualArticleData value;

    public static final class ManualArticleData extends BaseData {
        public int hasMore;
        public String algoVer;
        public String mainChannelId;
        public String subChannelId;
        public List<NewsFullManualArticleEntity> result;
    }
}
