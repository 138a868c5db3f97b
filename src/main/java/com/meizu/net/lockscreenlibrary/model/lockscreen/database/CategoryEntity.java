package com.meizu.net.lockscreenlibrary.model.lockscreen.database;

/**
 * One wallpaper category, as the server's category layout lists it (LockCategoryValue.data) and as
 * the CATEGORY table keeps it, mapped by CategoryEntityDao; the JSON names are the field names.
 * identity is the category's id; the user's pick is kept in is_checked (1 checked, 0 not).
 */
public class CategoryEntity {

    private int identity;

    private String icon_url;

    private String name;

    private int is_checked;

    public CategoryEntity(int identity, String icon_url, String name, int is_checked) {
        this.identity = identity;
        this.icon_url = icon_url;
        this.name = name;
        this.is_checked = is_checked;
    }

    public CategoryEntity() {
    }

    public int getIdentity() {
        return this.identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getIcon_url() {
        return this.icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_checked() {
        return this.is_checked;
    }

    public void setIs_checked(int is_checked) {
        this.is_checked = is_checked;
    }
}
