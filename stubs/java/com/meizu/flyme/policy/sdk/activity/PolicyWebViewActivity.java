// Stand-in for the vendor privacy-policy SDK's PolicyWebViewActivity: shows a policy page (EXTRA_URL, e.g. the
// app's file:///android_asset/pp_5.html) under EXTRA_TITLE, or, when started by PolicySdk.showPermissionActivity, the
// permission statement its extras describe ("head_title", "banner_title", "list_head_title", and the parallel arrays
// "permission_key" and "permission_summary").
package com.meizu.flyme.policy.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

public class PolicyWebViewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        Intent intent = getIntent();
        String[] keys = intent.getStringArrayExtra("permission_key");
        if (keys != null) {
            String title = intent.getStringExtra("head_title");
            setTitle(title != null ? title : "");
            mWebView.loadDataWithBaseURL(null, permissionPage(intent, keys), "text/html", "utf-8", null);
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        String url = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // The app writes its asset pages as "file:////android_asset/…"; WebView knows the assets only under
        // "file:///android_asset/".
        mWebView.loadUrl(url.replaceFirst("^file:/+android_asset/", "file:///android_asset/"));
    }

    private static String permissionPage(Intent intent, String[] keys) {
        String[] summaries = intent.getStringArrayExtra("permission_summary");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        appendTag(html, "h2", intent.getStringExtra("banner_title"));
        appendTag(html, "p", intent.getStringExtra("list_head_title"));
        html.append("<dl>");
        for (int i = 0; i < keys.length; i++) {
            appendTag(html, "dt", keys[i]);
            appendTag(html, "dd", summaries != null && i < summaries.length ? summaries[i] : null);
        }
        return html.append("</dl></body></html>").toString();
    }

    private static void appendTag(StringBuilder html, String tag, String text) {
        if (text != null) {
            html.append('<').append(tag).append('>').append(TextUtils.htmlEncode(text))
                    .append("</").append(tag).append('>');
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
