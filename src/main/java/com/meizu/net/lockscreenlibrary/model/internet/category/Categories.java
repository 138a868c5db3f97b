package com.meizu.net.lockscreenlibrary.model.internet.category;

import com.google.gson.annotations.SerializedName;

/**
 * One category tab of CategoryValue. CategoryManager stores the list as JSON in the
 * preference "preferences_category_tab_info", and CategoryFragment reads it back as TabInfo(id,
 * name), so the two tags must stay "id" and "name".
 */
public class Categories {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
