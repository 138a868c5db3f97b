package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data;

import com.google.gson.annotations.SerializedName;

/**
 * A token for a third party page (NetworkRequester.getPublicToken), handed to the page as JSON;
 * the members of an OAuth 2 token answer.
 */
public class OpenAuthorizeBean {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private long expiresIn;
}
