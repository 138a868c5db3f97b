// Stand-in for the vendor's flyme.support.v7.app.LitePopupActivity, which no registry serves: an
// AppCompatActivity shown as a popup, its window laid out by a PopupController once its content is
// set.
package flyme.support.v7.app;

import android.os.Bundle;

public class LitePopupActivity extends AppCompatActivity {

    private PopupController mPopupController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPopupController = new PopupController(getWindow());
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        onSetupContent();
    }

    /** Called each time the content is set: lays the window out as a popup. */
    protected void onSetupContent() {
        if (mPopupController != null) {
            mPopupController.apply();
        }
    }

    public PopupController getPopupController() {
        return mPopupController;
    }
}
