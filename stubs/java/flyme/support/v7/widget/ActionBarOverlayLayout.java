// Stand-in for the vendor's flyme.support.v7.widget.ActionBarOverlayLayout, which no registry serves:
// androidx's layout of action bar and content, with the vendor's switch to lay the content out under
// the action bar.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ActionBarOverlayLayout extends androidx.appcompat.widget.ActionBarOverlayLayout {

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With true the content fills the whole window, the action bar drawn over it. */
    public void setFullWindowContent(boolean fullWindowContent) {
        setOverlayMode(fullWindowContent);
        requestLayout();
    }
}
