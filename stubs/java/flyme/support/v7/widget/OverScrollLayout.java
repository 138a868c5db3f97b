// Stand-in for the vendor's flyme.support.v7.widget.OverScrollLayout, which no registry serves: the
// layout that holds a scrolling list as the root of a screen. Its list draws its own over-scroll, so
// here it is a plain frame.
package flyme.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class OverScrollLayout extends FrameLayout {

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
