package webclient;

import android.graphics.Bitmap;
import android.view.View;

/** The page callbacks of a news web view's chrome client; a subclass overrides those it wants. */
public class WebChromeClientBase {

    public void onProgressChanged(View view, int newProgress) {
    }

    public void onReceivedIcon(View view, Bitmap icon) {
    }

    public void onReceivedTitle(View view, String title) {
    }

    public void onPageFinished(View view, String url) {
    }
}
