/*
 * Wires a web page to native URL handlers and events, and forwards activity lifecycle calls to
 * them. The constructor creates one pool that holds both handlers and events. configWebView must
 * then run to fill that pool and hook the web view's back key. URLs whose scheme matches SCHEMA,
 * ignoring case, are offered to the pool first and then passed to the parent. The back event and
 * activity event are kept in fields so that back presses, results, pause and resume can be
 * forwarded to them directly. onDestroy empties and drops the pool.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.ActivityEvent;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.AppLoadingEvent;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.EventBase;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.FileLoadingEvent;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.MBack;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.NetworkEvent;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.RefreshEvent;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.ActionBarUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.AppInfoUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.CommonUIUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.DebugUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.DeviceInfoUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.IntentHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.NetworkStatusUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.SdkInfoUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.SystemToolUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.UsageStatsUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.UrlHandlerPool;

public class Hybrid extends AbsHybrid {
    /**
     * Compared without regard to case in handleUrl; only URLs with this scheme are offered to the
     * pool.
     */
    public static final String SCHEMA = "flyme";
    private String mBaseUrl;
    /**
     * Created in the constructor, so registerUrlHandler and registerEvent work before
     * configWebView; onDestroy sets it to null, so it serves only until then.
     */
    private UrlHandlerPool mHandlerAndEventPool;
    private MBack mBack;
    private ActivityEvent mActivityEvent;

    public Hybrid(Activity activity, WebView webView) {
        this(activity, null, webView);
    }

    /**
     * baseUrl may be null, as the two-argument constructor passes; it is only stored here and
     * returned by getBaseUrl.
     */
    public Hybrid(Activity activity, String baseUrl,
                  WebView webView) {
        super(activity, webView);
        this.mBaseUrl = baseUrl;
        mHandlerAndEventPool = new UrlHandlerPool(this);
        mBack = new MBack();
        mActivityEvent = new ActivityEvent();
    }

    @Override
    @CallSuper
    @SuppressWarnings("all")
    public void configWebView(int supportFlag,HybridWebViewClient.LockScreenWebViewInterface lockScreenWebViewInterface) {
        // The parent's configuration runs first; the handlers and events below then go into the
        // pool built by the constructor.
        super.configWebView(supportFlag,lockScreenWebViewInterface);
        registerUrlHandler(new ActionBarUrlHandler());
        registerUrlHandler(new AppInfoUrlHandler());
        registerUrlHandler(new DebugUrlHandler());
        registerUrlHandler(new DeviceInfoUrlHandler());
        registerUrlHandler(new IntentHandler());
        registerUrlHandler(new NetworkStatusUrlHandler());
        registerUrlHandler(new SdkInfoUrlHandler());
        registerUrlHandler(new SystemToolUrlHandler());
        registerUrlHandler(new CommonUIUrlHandler());
        registerUrlHandler(new UsageStatsUrlHandler());

        registerEvent(mBack);
        registerEvent(mActivityEvent);
        registerEvent(new RefreshEvent());
        registerEvent(new AppLoadingEvent());
        registerEvent(new NetworkEvent());
        registerEvent(new FileLoadingEvent());
        // Only the key-up of the back key goes to the back event, whose return value decides
        // whether the key is consumed; the key-down and every other key return false and pass on.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    return mBack.onBackPressed();
                }
                return false;
            }
        });
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * 获取对应的处理器
     * @param handlerName 处理器名称
     * @return 处理器
     */
    public BaseUrlHandler getHandler(String handlerName) {
        return mHandlerAndEventPool.getHandler(handlerName);
    }

    @Override
    @CallSuper
    public boolean handleUrl(String schemaPrefix, String url) {
        // A matching scheme that no pool handler takes, and any other scheme, both fall through to
        // the parent's handleUrl.
        if (SCHEMA.equalsIgnoreCase(schemaPrefix)) {
            if (mHandlerAndEventPool.handleUrl(Uri.parse(url))) {
                return true;
            }
        }
        return super.handleUrl(schemaPrefix, url);
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach only the activity event; the parent is not called here.
        mActivityEvent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @CallSuper
    public void onBackPressed() {
        // The back event gets the first chance; only when it reports false does the activity run
        // its own back action.
        if (!mBack.onBackPressed()) {
            mActivity.onBackPressed();
        }
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Parent teardown runs before the pool is cleared and released.
        super.onDestroy();
        if (mBaseUrl != null) {
            mBaseUrl = null;
        }
        if (mHandlerAndEventPool != null) {
            mHandlerAndEventPool.clear();
            mHandlerAndEventPool = null;
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        mActivityEvent.onPause();

    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        mActivityEvent.onResume();
    }

    /**
     * Both register methods delegate to the pool, so they must be called before onDestroy sets it
     * to null.
     */
    public void registerEvent(EventBase event) {
        mHandlerAndEventPool.registerEvent(event);
    }

    public void registerUrlHandler(BaseUrlHandler handler) {
        mHandlerAndEventPool.registerUrlHandler(handler);
    }

    public void unRegister(String eventName) {
        mHandlerAndEventPool.remove(eventName);
    }
}
