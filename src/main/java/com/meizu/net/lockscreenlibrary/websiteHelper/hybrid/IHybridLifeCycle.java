package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import android.content.Intent;

interface IHybridLifeCycle {
    /**
     * 处理url
     * @param schemaPrefix url的schema
     * @param url 要处理的url
     * @return 是否处理了，true表示处理了，false表示没有处理
     */
    boolean handleUrl(String schemaPrefix, String url);

    /**
     * 设置继承AbsHybrid的webview的一些配置
     */
    void configAll(Intent intent, HybridWebViewClient.LockScreenWebViewInterface lockScreenWebViewInterface);

    /**
     * 转发{@link android.app.Activity#onActivityResult(int, int, Intent)}到Hybrid
     * @param requestCode Activity.onActivityResult中的requestCode
     * @param resultCode Activity.onActivityResult中的resultCode
     * @param data Activity.onActivityResult中的data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 转发{@link android.app.Activity#onBackPressed()}到Hybrid
     */
    void onBackPressed();

    /**
     * 转发{@link android.app.Activity#onDestroy()}到Hybrid
     */
    void onDestroy();

    /**
     * 转发{@link android.app.Activity#onPause()}到Hybrid
     */
    void onPause();

    /**
     * 转发{@link android.app.Activity#onResume()}到Hybrid
     */
    void onResume();
}
