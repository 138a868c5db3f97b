package webclient;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/** The loading callbacks of a news web view's client; by default the web view loads every page itself. */
public class WebViewClientBase {

    public void onPageCommitVisible(View view, String url) {
    }

    public void onPageFinished(View view, String url) {
    }

    public void onPageStarted(View view, String url, Bitmap favicon) {
    }

    public void onReceivedError(View view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedHttpError(View view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public WebResourceResponse shouldInterceptRequest(View view, WebResourceRequest request) {
        return null;
    }

    public boolean shouldOverrideUrlLoading(View view, WebResourceRequest request) {
        return false;
    }
}
