/*
 * Response envelope for the dislike feedback call, carrying its result as a plain string.
 */
package com.meizu.flyme.media.news.lite;

import model.BaseResponse;

public class DislikeResponse extends BaseResponse {
    public String value;
}
