/*
 * Provides two system tools to a web page: decoding a Base64 string into a cache file whose path
 * is returned through a callback, and copying text to the clipboard.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.CallBack;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethodInfo;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.CommonUtils;

public class SystemToolUrlHandler extends BaseUrlHandler {
    @HandlerMethod
    public void base64ToFile(@Parameter("base64Str") final String base64Str,
            @Parameter("flag") final int flag,
            @Parameter("fileName") final String fileName,
            @CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        // Decoding and file writing run on the shared thread pool, so the handler returns at once
        // and callback.onResult is called from a pool thread.
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                // flag is passed straight to Base64.decode as its flags value, for example 0 for
                // Base64.DEFAULT; bad input throws here, and callback is then never called.
                byte[] bytes = Base64.decode(base64Str, flag);
                String absoluteFilePath = CommonUtils
                        .createRuntimeCacheFile(mActivity, fileName).getAbsolutePath();
                CommonUtils.bytes2File(absoluteFilePath, bytes);
                callback.onResult(absoluteFilePath);
            }
        });
    }

    @HandlerMethod
    public void copyToClipboard(@Parameter("content") String content) {
        ClipboardManager clipboardManager = (ClipboardManager) mActivity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // content is written as plain text, replacing the current clipboard content.
        clipboardManager.setText(content);
    }
}
