// Stand-in for the vendor's action bar container in flyme.support.v7.widget, which no registry
// serves: androidx's container that holds the action bar at the top of the window.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ActionBarContainer extends androidx.appcompat.widget.ActionBarContainer {

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
