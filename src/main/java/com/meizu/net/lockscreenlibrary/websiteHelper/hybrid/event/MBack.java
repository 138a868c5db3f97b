/*
 * Handles the back key between page and native side. back applies a strategy the page chooses, and
 * onBackPressed lets a listening page take the key first.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;

public class MBack extends EventBase {


    public static final int BACK_CONSUMED = 0;
    public static final int BACK_DELIVERY = 1;
    public static final int BACK_CLOSE_WEB = 2;
    public static final int BACK_CLOSE_ALL = 3;


    @HandlerMethod
    public void back(@Parameter("value") int strategy) {
        switch (strategy) {
            case BACK_CONSUMED:
                break;
            case BACK_DELIVERY:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mActivity.onBackPressed();
                }
                break;
            case BACK_CLOSE_WEB:
                mActivity.onBackPressed();
                break;
            case BACK_CLOSE_ALL:
                mActivity.finish();
                break;
            default:
                break;
        }
    }


    /**
     * 返回false表示需要实现和系统一样的效果，及关闭页面
     */
    public boolean onBackPressed() {
        // A listening page always consumes the key; WebView history is tried only when no page is
        // listening.
        boolean consume = onEvent(null);
        if (consume) {
            return true;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
