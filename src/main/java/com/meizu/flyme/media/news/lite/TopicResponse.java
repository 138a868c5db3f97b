/*
 * Holds a parsed topic response whose value wraps a list of topic entities; dataList starts empty
 * instead of null.
 */
package com.meizu.flyme.media.news.lite;

import com.meizu.flyme.media.news.data.NewsLiteTopicEntity;

import model.BaseData;
import model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TopicResponse extends BaseResponse {

    public TopicData value;

    public static final class TopicData extends BaseData {
        public List<NewsLiteTopicEntity> dataList = new ArrayList<>();
    }

}
