/*
 * Hosts a full-screen WebView and hands page loading, up navigation, activity results and pause,
 * resume and destroy to a WebSitePresenter built from the launching Intent. onCreate sets the
 * window flags, inflates the layout, makes the WebView background transparent and applies the
 * dark-mode setting before it creates the presenter. Every later callback checks the presenter for
 * null, because it is never created when the layout lacks the WebView and is cleared in onDestroy.
 * The dark-mode setting is applied again on each configuration change.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.SystemUtil;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.app.WebSitePresenter;

public class WebActivity extends BaseActivity {

    /**
     * Null until initWebViewAndLoadUrl finds a WebView, and null again after onDestroy.
     */
    protected WebSitePresenter mPresenter;

    private WebView mWebView;

    /**
     * Acts only on API 33 and above and changes nothing on older releases; it runs from onCreate
     * and from onConfigurationChanged, so a switch into or out of night mode reaches the page.
     */
    private void fixWebViewDarkInTIRAMISU() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Let the web content follow the system night mode
            mWebView.getSettings().setAlgorithmicDarkeningAllowed(
                    SystemUtil.isNightMode());
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void initWebViewAndLoadUrl() {
        // Without a web_container view no presenter is made, and the lifecycle, result and menu
        // forwarding below all do nothing.
        if (mWebView != null) {
            mPresenter = new WebSitePresenter(this,  mWebView);
            mPresenter.initialize(getIntent());
        }
    }


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fixWebViewDarkInTIRAMISU();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 24 a raw flag value is set directly on the decor view, before the navigation
        // bar utilities run for every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            /**
             * SYSTEM_UI_FLAG_IMMERSIVE|SYSTEM_UI_FLAG_HIDE_NAVIGATION
             */
            getWindow().getDecorView().setSystemUiVisibility(2050);
        }
        NavigationBarUtils.setActivitySupportFullScreen(this);
        NavigationBarUtils.refreshSaveIsHaveNavigationBar(this);
        setContentView(R.layout.web_site_layout);
        mWebView = findViewById(R.id.web_container);
        if (mWebView != null) {
            mWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
        fixWebViewDarkInTIRAMISU();
        initWebViewAndLoadUrl();
        //Leave room at the top for the action bar and status bar
        int topPadding =  Utility.getActionBarHeight(this) + StatusbarUtils.getStatusBarHeight();
        findViewById(R.id.root_view).setPadding(0, topPadding, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        // Cleared only after the presenter has been destroyed.
        mWebView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up (home) is always consumed and returns true, even with no presenter; every other item
        // goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            if (mPresenter != null) mPresenter.onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        // The presenter pauses before super.onPause and resumes after super.onResume, so its calls
        // fall inside the activity's active period.
        if (mPresenter != null) mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navigation bar is hidden again on every resume, not just once in onCreate.
        NavigationBarUtils.hideNavigationBar(getWindow());
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        ///We don't need to save instance state
    }
}
