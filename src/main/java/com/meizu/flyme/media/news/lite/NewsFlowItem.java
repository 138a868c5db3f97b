/*
 * A BaseItem subclass that carries four values, idx, id, ader and type. They are set either all at
 * once through the public constructor or one at a time through setters after the package-private
 * no-argument constructor.
 */
package com.meizu.flyme.media.news.lite;

import model.BaseItem;

public class NewsFlowItem extends BaseItem {

    private int idx;
    private int type;
    private int ader;
    private String id;

    /**
     * Leaves every field at its default, 0 or null, until the setters run.
     */
    NewsFlowItem() {
    }

    public int getAder() {
        return ader;
    }

    public String getId() {
        return id;
    }

    public int getIdx() {
        return idx;
    }

    public int getType() {
        return type;
    }

    public void setAder(int ader) {
        this.ader = ader;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NewsFlowItem(int idx, String id, int ader, int type) {
        this.idx = idx;
        this.id = id;
        this.ader = ader;
        this.type = type;
    }
}
