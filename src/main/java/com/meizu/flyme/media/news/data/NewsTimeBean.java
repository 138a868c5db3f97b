package com.meizu.flyme.media.news.data;

import model.BaseResponse;

/** Reply of the stats server's time request: its clock as text, its time zone and the timestamp. */
public class NewsTimeBean extends BaseResponse {

    public Value value;

    public static final class Value {
        public String formattedTime;
        public String timezone;
        public long timestamp;
    }
}
