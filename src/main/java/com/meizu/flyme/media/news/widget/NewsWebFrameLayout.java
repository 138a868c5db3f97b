/*
 * Hosts a web view created by a pluggable controller and hides it behind an optional loading view
 * until the page is ready. The constructor picks the controller, from the shared manager or a
 * default. onFinishInflate then creates the hidden web view and installs wrapper clients. Those
 * wrappers hide the page when loading starts and reveal it when progress passes 80, when the page
 * finishes, or when a scheduled task fires. They then forward each callback to the caller's client
 * if one was set. Every visibility change swaps the loading view in or out and notifies the
 * registered listeners.
 */
package com.meizu.flyme.media.news.widget;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.flyme.media.news.lite.R;
import com.meizu.flyme.media.news.lite.NewsFullManager;

import webview.DelayedTask;
import webview.WebViewController;
import webclient.WebChromeClientBase;
import webclient.WebViewClientBase;

import flyme.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import news.util.RandomHelper;

public class NewsWebFrameLayout extends FrameLayout {

    /**
     * Fixed at construction; every web view operation goes through it, including creating and
     * destroying the view.
     */
    private final WebViewController webController;

    /**
     * Null before onFinishInflate and after destroyWebView; while it is null, visibility changes
     * are ignored.
     */
    private View webView;

    private View loadingView;
    @LayoutRes
    private int loadingViewResId;
    /**
     * Starts at -1, which matches no View visibility constant, so the first change always goes
     * through.
     */
    private int loadingVisibility = -1;

    /**
     * LinkedHashSet keeps registration order and ignores repeated additions of the same listener.
     */
    private final Set<LoadingStateListener> loadingListeners = new LinkedHashSet<>();

    public NewsWebFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsWebFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When no shared manager exists, one is built from this context before its listener is
        // read.
        if (NewsFullManager.getInstance() == null) {
            NewsFullManager.builder(context).build();
        }
        WebViewController controller = NewsFullManager.getInstance().getListener();
        webController = null != controller ? controller : DefaultWebController.INSTANCE;

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NewsWebFrameLayout, defStyleAttr, 0);
        loadingViewResId = a.getResourceId(
                R.styleable.NewsWebFrameLayout_newsLoadingView, 0);
        a.recycle();
    }

    private void setLoadingVisibility(int visibility) {
        if (loadingVisibility == visibility) {
            return;
        }
        // Returning here leaves loadingVisibility unchanged, so a later call with the same value
        // is not skipped.
        if (null == webView) {
            return;
        }
        loadingVisibility = visibility;
        webView.setVisibility(visibility);
        final View view = getLoadingView();
        if (view != null) {
            // A visible page detaches the loading view; INVISIBLE or GONE attaches it as the last
            // child, drawn over the web view.
            if (visibility == VISIBLE) {
                removeView(view);
            } else {
                addView(view);
            }
        }
        // Iterates over a copy, so a listener may add or remove listeners during the callback.
        for (LoadingStateListener listener : new LinkedHashSet<>(loadingListeners)) {
            listener.onVisibilityChanged(webView, visibility);
        }
    }

    /**
     * A view given through setLoadingView takes precedence; otherwise the resource is inflated at
     * most once, because the id is cleared afterwards.
     */
    private View getLoadingView() {
        if (loadingView != null) {
            return loadingView;
        }
        if (loadingViewResId > 0) {
            // Inflated without a parent, so the later addView gives it this FrameLayout's default
            // layout params.
            loadingView = LayoutInflater.from(getContext())
                    .inflate(loadingViewResId, null, false);
            loadingViewResId=0;
            return loadingView;
        }
        return null;
    }

    private void scheduleShowWebView() {
        // Each page start schedules under a fresh random id.
        final int taskId = RandomHelper.SHARED.nextInt();
        // Reveal the web view when the task scheduled under this id fires
        webController.schedule(webView, taskId, new DelayedTask() {

            @Override
            public void onFire(long currentTicks) {
                // The int id is widened to long for this comparison; a firing with any other value
                // does nothing.
                if (taskId != currentTicks) {
                    return;
                }
                NewsWebFrameLayout.this.setLoadingVisibility(VISIBLE);
            }
        });
    }

    public final void addLoadingListener(@Nullable LoadingStateListener listener) {
        loadingListeners.add(listener);
    }

    public final void destroyWebView() {
        // This also removes the loading view; afterwards webView is null, so visibility changes
        // are ignored and further controller calls receive null.
        removeAllViews();
        webController.onDestroyView(webView);
        webView = null;
    }

    public final void loadUrl(String url) {
        webController.loadUrl(webView, url);
    }

    public final void removeLoadingListener(@Nullable LoadingStateListener listener) {
        loadingListeners.remove(listener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            UiModeManager uiModeManager = getContext()
                    .getSystemService(UiModeManager.class);
            // Only a platform WebView is adjusted; darkening is allowed exactly while the system
            // UI mode is night.
            if (webView instanceof WebView) {
                ((WebView) webView).getSettings()
                        .setAlgorithmicDarkeningAllowed(
                                uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        webView = webController.onCreateView(getContext());
        // Hidden until a page load reveals it; loadingVisibility stays -1, so the loading view is
        // first attached when a page starts.
        webView.setVisibility(INVISIBLE);
        webView.setLongClickable(true);
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getContext() instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
                    if (appCompatActivity != null) {
                        Window window = appCompatActivity.getWindow();
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        // Consume long presses while shown over the lock screen
                        if((layoutParams.flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0){
                            // Haptic feedback is turned off and true consumes the press; in every
                            // other case false lets default long-press handling run.
                            webView.setHapticFeedbackEnabled(false);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Installs wrappers without caller clients, so the loading hooks run even if no client is
        // ever set; calling the setters before this point would pass a null web view.
        setWebChromeClient(null);
        setWebViewClient(null);
        addView(webView);
    }

    /**
     * Takes precedence over the resource id if set before the loading view is first needed.
     */
    public void setLoadingView(@NonNull View view) {
        this.loadingView = view;
    }

    /**
     * Ignored once a loading view exists, since getLoadingView returns that view first.
     */
    public void setLoadingViewResId(@LayoutRes int loadingViewResId) {
        this.loadingViewResId = loadingViewResId;
    }

    public final void setWebChromeClient(@Nullable WebChromeClientBase client) {
        // The caller's client is always wrapped, so passing null keeps the loading hooks and the
        // base behaviour.
        webController.setChromeClient(webView, new ChromeClientWrapper(client, this));
    }

    public final void setWebViewClient(@Nullable WebViewClientBase client) {
        webController.setWebClient(webView, new WebViewClientWrapper(client, this));
    }

    private static final class ChromeClientWrapper extends WebChromeClientBase {

        @Nullable
        private final WebChromeClientBase chromeClient;
        /**
         * Weak, so the installed client does not keep the layout alive after it is discarded.
         */
        private final WeakReference<NewsWebFrameLayout> layoutRef;

        ChromeClientWrapper(@Nullable WebChromeClientBase client,
                @NonNull NewsWebFrameLayout layout) {
            this.chromeClient = client;
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onProgressChanged(View view, int newProgress) {
            NewsWebFrameLayout layout = layoutRef.get();
            if (layout != null) {
                // Strictly above 80: progress 81 reveals the page and 80 does not; repeat calls
                // are no-ops once the visibility is already VISIBLE.
                if (newProgress > 80) {
                    layout.setLoadingVisibility(VISIBLE);
                }
            }
            // The caller's client replaces the base behaviour rather than adding to it.
            if (null != chromeClient) {
                chromeClient.onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedIcon(View view, Bitmap icon) {
            if (null != chromeClient) {
                chromeClient.onReceivedIcon(view, icon);
            } else {
                super.onReceivedIcon(view, icon);
            }
        }

        @Override
        public void onReceivedTitle(View view, String title) {
            if (null != chromeClient) {
                chromeClient.onReceivedTitle(view, title);
            } else {
                super.onReceivedTitle(view, title);
            }
        }
    }

    public interface LoadingStateListener {

        void onVisibilityChanged(View webView, int visibility);
    }

    private static final class WebViewClientWrapper extends WebViewClientBase {

        private final WebViewClientBase clientDelegate;
        private final WeakReference<NewsWebFrameLayout> layoutRef;

        WebViewClientWrapper(@Nullable WebViewClientBase delegate,
                @NonNull NewsWebFrameLayout layout) {
            this.clientDelegate = delegate;
            this.layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onPageCommitVisible(View view, String url) {
            // Unlike the other callbacks, both the delegate and the base implementation run here.
            if (null != clientDelegate) {
                clientDelegate.onPageCommitVisible(view, url);
            }
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(View view, String url) {
            NewsWebFrameLayout layout = layoutRef.get();
            if (layout != null) {
                // Reveals the page even if progress never passed 80.
                layout.setLoadingVisibility(VISIBLE);
            }
            if (null != clientDelegate) {
                clientDelegate.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onPageStarted(View view, String url, Bitmap favicon) {
            NewsWebFrameLayout layout = layoutRef.get();
            if (layout != null) {
                // Each start hides the page again, so every navigation shows the loading view
                // until one of the reveal conditions is met.
                layout.setLoadingVisibility(INVISIBLE);
                layout.scheduleShowWebView();
            }
            if (null != clientDelegate) {
                clientDelegate.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(View view, WebResourceRequest request, WebResourceError error) {
            if (null != clientDelegate) {
                clientDelegate.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(View view, WebResourceRequest request,
                WebResourceResponse errorResponse) {
            if (null != clientDelegate) {
                clientDelegate.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(View view,
                WebResourceRequest request) {
            // The delegate's result is returned as is, null included, without consulting the base
            // implementation.
            if (null != clientDelegate) {
                return clientDelegate.shouldInterceptRequest(view, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(View view, WebResourceRequest request) {
            if (null != clientDelegate) {
                return clientDelegate.shouldOverrideUrlLoading(view, request);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
