/*
 * Gson target for a category reply carrying a list of Categories and a list of
 * CategoryWallpaperEntity papers.
 */
package com.meizu.net.lockscreenlibrary.model.internet.category;

import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryWallpaperEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CategoryValue {
    /**
     * Neither list has a default, so a missing key leaves it null, and callers of the getters must
     * check for that.
     */
    @SerializedName("categories")
    private List<Categories> categories;

    @SerializedName("papers")
    private List<CategoryWallpaperEntity> papers;

    public List<Categories> getCategories(){
        return categories;
    }

    public List<CategoryWallpaperEntity> getPapers() {
        return papers;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    public void setPapers(List<CategoryWallpaperEntity> papers) {
        this.papers = papers;
    }
}
