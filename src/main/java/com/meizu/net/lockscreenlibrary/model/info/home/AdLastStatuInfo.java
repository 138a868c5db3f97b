/*
 * A plain mutable holder for four integer ad-state values: an id, a position, a category id and a
 * count named for unexposed local papers. It has no serialization annotations and no logic beyond
 * accessors and a debug string.
 */
package com.meizu.net.lockscreenlibrary.model.info.home;

public class AdLastStatuInfo {
    private int id;
    private int position;
    private int categoryId;
    /**
     * Stored and returned unchanged, with no range check, so negative values pass through as
     * given.
     */
    private int unExposedLocalPaperCount;

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getUnExposedLocalPaperCount() {
        return unExposedLocalPaperCount;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUnExposedLocalPaperCount(int unExposedLocalPaperCount) {
        this.unExposedLocalPaperCount = unExposedLocalPaperCount;
    }

    @Override
    public String toString() {
        // Builds a debug string from all four fields by concatenation, in declaration order
        // starting with id.
        return "AdLastStatuInfo{" +
                "id=" + id +
                ", position='" + position +
                ", categoryId='" + categoryId +
                ", unExposedLocalPaperCount='" + unExposedLocalPaperCount +
                '}';
    }
}
