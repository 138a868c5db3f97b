/*
 * Server reply whose value carries one page of article entities, the page's config, request and
 * channel ids, and hasMore as an int.
 */
package com.meizu.flyme.media.news.data;

import java.util.List;

import model.BaseResponse;
import model.JsonBean;

public class NewsFullArticleResponse extends BaseResponse {

    public Value value;

    public static final class Value extends JsonBean {
        public List<NewsFullArticleEntity> result;
        public NewsFullConfigEntity.Config config;
        public String requestId;
        public String disId;
        public String algoVer;
        public String mainChannelId;
        public String subChannelId;

        public int hasMore;
    }
}
