package label;

import bean.RecLabelGroup;
import model.BaseResponse;

import java.util.List;

/** Reply of the personalised-labels request: the label groups. */
public class LabelResponse extends BaseResponse {
    public List<RecLabelGroup> value;
}
