package com.meizu.adplatform.api.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meizu.advertise.R;

/**
 * Theme and loading-state helper of the ad platform's screens. The screens draw behind the system
 * bars (LAYOUT_HIDE_NAVIGATION with a transparent navigation bar), so attach keeps the page's
 * content above the navigation bar, and it hands out the page's content, loading, error and empty
 * views from {@link #layoutId}.
 */
class AdPageThemeHelper {
    /** The page: a tag list with its loading, error and empty states. */
    static final int layoutId = R.layout.mz_ad_tag_manager_activity;

    private View root;
    ListView contentView;
    View loadingView;
    View errorView;
    View emptyView;

    /** Built as a field of its screen, before the screen has a window; it keeps nothing of it. */
    AdPageThemeHelper(Activity activity) {
    }

    /** Reads the state views from root (the content root, after setContentView with layoutId). */
    void attach(View root) {
        this.root = root;
        contentView = root.findViewById(R.id.mz_ad_tag_list);
        loadingView = root.findViewById(R.id.mz_ad_tag_loading);
        errorView = root.findViewById(R.id.mz_ad_tag_error);
        emptyView = root.findViewById(R.id.mz_ad_tag_empty);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bars.bottom);
            return insets;
        });
    }

    void release() {
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(root, null);
        }
        root = null;
        contentView = null;
        loadingView = null;
        errorView = null;
        emptyView = null;
    }
}
