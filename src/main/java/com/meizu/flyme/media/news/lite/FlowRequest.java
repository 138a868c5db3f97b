/*
 * Holds a request's payload, key and type, all fixed at construction, along with a loaded flag
 * that callers can set and read back.
 */
package com.meizu.flyme.media.news.lite;

public class FlowRequest {

    private Object payload;

    private String key;

    private int type;

    /**
     * Starts false and changes only through setLoaded, so a new request always reads as not
     * loaded.
     */
    private boolean loaded = false;

    private boolean isReported = false;

    private boolean isCached = false;

    private boolean isDirty = false;

    public FlowRequest(Object object, String key, int type) {
        this.payload = object;
        this.type = type;
        this.key = key;
    }

    public Object getPayload() {
        return this.payload;
    }

    public String getKey() {
        return this.key;
    }

    public int getType() {
        return this.type;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

}
