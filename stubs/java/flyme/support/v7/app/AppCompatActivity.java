// Stand-in for the vendor's flyme.support.v7.app.AppCompatActivity, which no registry serves. It is a
// real androidx AppCompatActivity (fragments, action bar, themes), whose action bar is handed out as
// the vendor's ActionBar, and whose window frame is built from the vendor's overlay layout and
// container classes so that the code can reach them through that action bar.
package flyme.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import flyme.support.v7.widget.ActionBarContainer;
import flyme.support.v7.widget.ActionBarOverlayLayout;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {

    private ActionBar mActionBar;

    @Override
    public ActionBar getSupportActionBar() {
        androidx.appcompat.app.ActionBar bar = super.getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (mActionBar == null) {
            mActionBar = new ActionBar(bar, getWindow());
        }
        return mActionBar;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // AppCompat inflates its window frame with these two classes; the vendor's are them.
        if ("androidx.appcompat.widget.ActionBarOverlayLayout".equals(name)) {
            return new ActionBarOverlayLayout(context, attrs);
        }
        if ("androidx.appcompat.widget.ActionBarContainer".equals(name)) {
            return new ActionBarContainer(context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }
}
