/*
 * Shows page-load progress on an optional progress bar and denies every geolocation request from
 * pages.
 */
package com.common.advertise.plugin.web;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class AdWebChromeClient extends WebChromeClient {

    private ProgressBar mProgressBar;

    public AdWebChromeClient(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
        // Denies location access for origin s, and passes false for retain so the refusal is not
        // remembered and later requests reach this method again.
        callback.invoke(s, false, false);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.mProgressBar != null) {
            // At 100 the bar is hidden; any lower value first re-shows a hidden bar, so a new load
            // after a finished one makes it visible again.
            if (newProgress == 100) {
                this.mProgressBar.setVisibility(View.GONE);
            } else {
                if (this.mProgressBar.getVisibility() == View.GONE) {
                    this.mProgressBar.setVisibility(View.VISIBLE);
                }
                this.mProgressBar.setProgress(newProgress);
            }
        }

    }
}
