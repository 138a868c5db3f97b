// Stand-in for the vendor's flyme.support.v7.app.FlymeAlertDialog, which no registry serves: the
// AlertDialog whose window is kept to a maximum height.
package flyme.support.v7.app;

import android.content.Context;
import android.view.View;
import android.view.Window;

public class FlymeAlertDialog extends AlertDialog {

    private int mMaxHeight;

    protected FlymeAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The window is no taller than this many pixels. */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    @Override
    public void show() {
        super.show();
        final Window window = getWindow();
        if (mMaxHeight > 0 && window != null) {
            final View decor = window.getDecorView();
            decor.post(() -> {
                if (decor.getHeight() > mMaxHeight) {
                    window.setLayout(window.getAttributes().width, mMaxHeight);
                }
            });
        }
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }

        @Override
        protected AlertDialog onCreateDialog(Context context, int themeResId) {
            return new FlymeAlertDialog(context, themeResId);
        }

        @Override
        public FlymeAlertDialog create() {
            return (FlymeAlertDialog) super.create();
        }
    }
}
