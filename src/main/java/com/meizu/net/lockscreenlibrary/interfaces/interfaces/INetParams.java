/*
 * Read-only view of one network request's settings: URL, request type, key-value parameters, the
 * owning Activity, and flags for public parameters, cache use, loading more, redirect handling and
 * returning the raw response.
 */
package com.meizu.net.lockscreenlibrary.interfaces.interfaces;

import android.app.Activity;

import keyvalue.KeyValuePair;

import java.util.LinkedList;

public interface INetParams {
    public Activity getActivity();

    public LinkedList<KeyValuePair> getRequestParams();

    public boolean getLoadingMore();

    public boolean getIsPublic();

    public boolean getIsUsedCache();

    public boolean getIsHandleRedirect();

    public String getRequestType();

    public String getUrl();

    public boolean getDirtectReturnValue();
}
