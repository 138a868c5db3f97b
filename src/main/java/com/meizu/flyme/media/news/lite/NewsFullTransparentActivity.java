package com.meizu.flyme.media.news.lite;

import androidx.annotation.NonNull;

import com.meizu.flyme.media.news.base.ActivityDelegate;
import com.meizu.flyme.media.news.base.BaseNewsActivity;

/**
 * The transparent activity that shows the feedback popup or a notice dialog when the caller has
 * no activity of its own (business type in the "key_business_type" extra); its body is
 * NewsFullTransparentDelegate.
 */
public class NewsFullTransparentActivity extends BaseNewsActivity {

    @Override
    @NonNull
    protected ActivityDelegate createDelegate() {
        return new NewsFullTransparentDelegate();
    }
}
