package webview;

import android.content.Context;
import android.view.View;

import webclient.WebChromeClientBase;
import webclient.WebViewClientBase;

/** Makes and drives the web view of the news article page; a host app may supply its own (NewsFullManager.getListener). */
public interface WebViewController {

    View onCreateView(Context context);

    void onDestroyView(View view);

    void loadUrl(View view, String url);

    void setChromeClient(View view, WebChromeClientBase client);

    void setWebClient(View view, WebViewClientBase client);

    /** Runs the task on the view's thread after a while, passing it the ticks. */
    void schedule(View view, long ticks, DelayedTask task);
}
