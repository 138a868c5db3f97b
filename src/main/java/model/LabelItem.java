package model;

import bean.RecLabel;

/** A label as the label manager shows and stores it: the category it belongs to, its id and name. */
public class LabelItem {
    private String category;
    private String id;
    private String name;

    public LabelItem(String category, RecLabel label) {
        this.category = category;
        this.id = label.getId();
        this.name = label.getName();
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
