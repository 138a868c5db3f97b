/*
 * Shows a privacy policy page in a WebView. onCreate applies the same transparent system bar and
 * action bar styling as the other pages, including the show-over-lock-screen flag for the lock
 * screen caller. It then sets the layout and loads the "url" extra only when isWebUrl accepts it;
 * otherwise the WebView stays blank. Up goes through the back action.
 */
package com.meizu.adplatform.api.activity;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.meizu.advertise.R;

import flyme.support.v7.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {
    private WebView webView;
    private WindowInsetsControllerCompat insetsController;
    protected UiModeManager uiModeManager;
    private AdPageThemeHelper themeHelper = new AdPageThemeHelper(this);

    /**
     * Lazily fetches the UiModeManager; only MODE_NIGHT_YES counts as dark.
     */
    private boolean isLightMode(){
        if (uiModeManager == null){
            uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        }
        return uiModeManager.getNightMode() != UiModeManager.MODE_NIGHT_YES;
    }

    @Override
    @SuppressLint("MissingInflatedId")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // Bar colours apply only once the translucent flags are cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which happens below.
        w.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS));
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        String from = getIntent().getStringExtra("from");
        if(!TextUtils.isEmpty(from) && "com.meizu.net.nativelockscreen".equals(from)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);
        if (insetsController == null){
            insetsController = WindowCompat.getInsetsController(w, w.getDecorView());
        }
        insetsController.setAppearanceLightStatusBars(isLightMode());
        insetsController.setAppearanceLightNavigationBars(isLightMode());

        flyme.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setTitle(R.string.privacy_title);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.colorBack));
            actionBar.setBackgroundDrawable(drawable);
            actionBar.getTopContainer().setBackgroundDrawable(drawable);
        }

        setContentView(R.layout.privacy_webview_activity_layout);

        String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        if (isWebUrl(url)) {
            webView.loadUrl(url);
        }
    }

    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up runs the back action, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
