package model;

import java.util.List;

/** The labels of one category (or of "blocked") in the label manager. */
public class LabelGroup {
    private final String category;
    private final List<LabelItem> labels;

    public LabelGroup(String category, List<LabelItem> labels) {
        this.category = category;
        this.labels = labels;
    }

    public String getCategory() {
        return category;
    }

    public List<LabelItem> getLabels() {
        return labels;
    }
}
