package bean;

import java.util.List;

/** A category of labels in the personalised-labels reply. */
public class RecLabelGroup {
    private String category;
    private List<RecLabel> labels;

    public String getCategory() {
        return category;
    }

    public List<RecLabel> getLabels() {
        return labels;
    }
}
