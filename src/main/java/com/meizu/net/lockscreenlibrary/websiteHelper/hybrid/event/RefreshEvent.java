/*
 * Lets native code ask a listening page to refresh and hear the outcome later. doRefresh stores
 * the callback and sends an event, and the page answers through onRefreshFinished.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.ResultCallback;

public class RefreshEvent extends EventBase {

    private ResultCallback<Boolean> callback;

    /**
     * H5 刷新完毕后，需要调用onRefreshFinished
     *
     * @param callback true 表示刷新成功，false 表示刷新失败
     * @return true 表示可以正常刷新
     */
    public boolean doRefresh(ResultCallback<Boolean> callback) {
        this.callback = callback;
        return onEvent(null);
    }


    @HandlerMethod
    public void onRefreshFinished(@Parameter("success") boolean success) {
        // Only the latest callback is kept, so a second doRefresh replaces the first. A finish
        // with no stored callback is ignored.
        ResultCallback<Boolean> callback = this.callback;
        if (callback != null) {
            callback.postResult(success);
        }
    }
}
