package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.app.BundleBuilder;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.app.WebSitePresenter;

/**
 * The web bridge's own page: a WebView filling the screen, set up by WebSitePresenter from the
 * extras that IntentBuilder writes (or from a website:// uri's query).
 */
public class WebSiteActivity extends Activity {

    protected WebSitePresenter mPresenter;

    private WebView mWebView;

    /**
     * Opens url in this activity. title, subTitle and color go to the action bar;
     * hybridClassName picks the Hybrid (null: the default one).
     */
    public static void actionMe(Context context, String url, String title, String subTitle, String color,
                                String hybridClassName) {
        IntentBuilder builder = new IntentBuilder(context);
        builder.setUrl(url).setTitle(title).setSubTitle(subTitle).setColor(color).setHybridClassName(hybridClassName);
        Intent intent = builder.createIntent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        mPresenter = new WebSitePresenter(this, mWebView);
        mPresenter.initialize(getIntent());
    }

    /**
     * Results go only to the presenter, which passes them to the page.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Home goes through the page (which may handle it, go back, or close the page); the back key
     * keeps its usual meaning, as the page's own back handling ends in onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (mPresenter != null) {
                mPresenter.onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        mWebView = null;
    }

    /**
     * Extras for WebSiteActivity (the keys WebSitePresenter and AbsHybrid read).
     */
    public static class IntentBuilder extends BundleBuilder {
        protected Context context;

        public IntentBuilder(Context context) {
            this.context = context;
        }

        public Intent createIntent() {
            Intent intent = new Intent(context, WebSiteActivity.class);
            intent.putExtras(create());
            return intent;
        }
    }
}
