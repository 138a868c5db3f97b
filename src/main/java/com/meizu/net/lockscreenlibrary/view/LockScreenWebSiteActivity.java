/*
 * Web activity for lock-screen wallpaper pages. Its nested builder adds lock-screen flags, an H5
 * id and a source on top of the base web intent parameters. The intent it builds opens
 * LockScreenDetailWebActivity rather than this class.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.WebSiteActivity;

/**
 * 锁屏壁纸WebActivity
 */

public class LockScreenWebSiteActivity extends WebSiteActivity {

    /**
     * Adds nothing to the base web activity's setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 定制 ccIntentBuilder
     */
    public static class CCIntentBuilder extends WebSiteActivity.IntentBuilder {
        protected boolean isShowWhenLocked = false;//是否是锁屏壁纸
        /**
         * This builder has no setter for it, so it stays false unless a subclass changes it; it is
         * written under "web_external_jump".
         */
        protected boolean isReturnCustomizeCenter = false;
        protected boolean isFromLockScreen = false;
        protected String h5Id;
        protected String source;

        public CCIntentBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public CCIntentBuilder setH5Id(String h5Id) {
            this.h5Id = h5Id;
            return this;
        }

        public CCIntentBuilder setShowWhenLocked(boolean isLock) {
            isShowWhenLocked = isLock;
            return this;
        }

        public CCIntentBuilder setIsFromLockScreen(boolean isFromLockScreen) {
            this.isFromLockScreen = isFromLockScreen;
            return this;
        }

        /**
         * navigationColor and navigationDarkIcon are inherited builder fields; setting them here
         * makes every instance default to a light bar with dark icons.
         */
        public CCIntentBuilder(Context context) {
            super(context);
            navigationColor = "#f7f7f7"; //WebView顶部导航栏颜色#f7f7f7
            navigationDarkIcon = true; //WebView顶部导航栏深色图标
        }

        /**
         * 将设置的参数放入Bundle中
         *
         * @return Bundle
         */
        @Override
        public Bundle create() {
            // The base bundle is built first, and these keys are added to it; unset h5Id or source
            // go in as null strings.
            Bundle bundle = super.create();
            bundle.putBoolean("varied_wallpaper_setting_source", isShowWhenLocked);
            bundle.putBoolean("is_lock_screen_enter_cc_h5", isFromLockScreen);
            bundle.putBoolean("web_external_jump", isReturnCustomizeCenter);
            bundle.putString("activity_id", h5Id);
            bundle.putString("source", source);
            return bundle;
        }

        /**
         * 将这些参数放入Bundle, 再将Bundle放入Intent
         *
         * @return Intent
         */
        @Override
        public Intent createIntent() {
            // context is the one held by the base builder from the constructor.
            Intent intent = new Intent(context, LockScreenDetailWebActivity.class);
            intent.putExtras(create());
            // Put after putExtras, so it overrides any "setActionBar" value the bundle carried.
            intent.putExtra("setActionBar", false);
            return intent;
        }

    }
}
