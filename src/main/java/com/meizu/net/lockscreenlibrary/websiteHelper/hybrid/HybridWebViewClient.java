/*
 * Records failed loads per URL and lays a loading or error panel over the web view while pages
 * load. onPageStarted clears the URL's failure mark and shows the panel, and either error callback
 * records the URL. onPageFinished then reports success or, when network hints are on, turns the
 * panel into a retry prompt. supportFlag bits decide which hints appear. Each URL the web view is
 * about to navigate to is first handed to the hybrid's handleUrl.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.ToastUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.NetworkUtil;

import java.util.HashSet;

public class HybridWebViewClient extends WebViewClient {
    /** 无提示 */
    public static final int SUPPORT_FLAG_NONE = 0x0000;
    /** 加载提示 */
    public static final int SUPPORT_FLAG_LOADING = 0x0001;
    /** 网络提示 */
    public static final int SUPPORT_FLAG_NETWORK = 0x0002;
    /** 全部提示 */
    public static final int SUPPORT_FLAG_ALL = 0xFFFF;

    private static final String TAG = "HybridWebViewClient";
    protected AbsHybrid mHybrid;
    /**
     * A bit set: LOADING shows the spinner and text while loading, NETWORK shows the error panel
     * on failure, and NONE adds no panel at all. Example: a value of 2 still adds the panel but
     * hides the spinner, and it shows the prompt only on failure.
     */
    private int supportFlag = SUPPORT_FLAG_ALL;
    protected View extraView = null;
    protected View progressView = null;
    protected ImageView imageView = null;
    protected TextView textView = null;
    /**
     * Holds the URLs that reported an error since their last onPageStarted; as a set, repeated
     * errors for one URL count once.
     */
    private HashSet<String>failedUrlList = new HashSet<>();
    private LockScreenWebViewInterface lockScreenWebViewInterface;

    public HybridWebViewClient(AbsHybrid hybrid, int supportFlag, LockScreenWebViewInterface lockScreenWebViewInterface) {
        this.mHybrid = hybrid;
        this.supportFlag = supportFlag;
        this.lockScreenWebViewInterface = lockScreenWebViewInterface;
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        Log.d(TAG,"onPageFinished-"+url);
        // A URL recorded by either onReceivedError counts as failed even though the page still
        // finishes.
        boolean error = failedUrlList.contains(url);
        if (!error) {
            // 有错误的时候不在调用成功的接口
            onSuccess(view,url);
            if(lockScreenWebViewInterface != null)
                lockScreenWebViewInterface.onSuccess();
        }
        // With flag NONE no panel was added in onPageStarted, so nothing is touched here.
        if (supportFlag > SUPPORT_FLAG_NONE) {
            // Example: with SUPPORT_FLAG_LOADING alone the NETWORK bit is clear, so even a failed
            // load takes the else branch and removes the panel.
            if (error && (supportFlag & SUPPORT_FLAG_NETWORK) != SUPPORT_FLAG_NONE) {
                // onPageStarted sets progressView, imageView and textView together with extraView,
                // so this one check covers all four.
                if (extraView != null){
                    progressView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                    boolean available = NetworkUtil.checkNetworkAvailable(view.getContext());
                    imageView.setImageResource(available ? R.drawable.mz_ic_empty_view_refresh : R.drawable.mz_ic_empty_view_no_network);
                    textView.setText(available ? R.string.web_extra_need_reload : R.string.web_extra_no_network);
                    // A tap reloads only when the network is available again; otherwise it shows a
                    // message dialog and stays on the panel.
                    extraView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean available = NetworkUtil.checkNetworkAvailable(view.getContext());
                            if (available) {
                                view.reload();
                            } else {
                                Context context = v.getContext();
                                if (context != null) {
                                    ToastUtils.showMessageDialog(context, context.getString(R.string.mz_wif_setting_dialog_message));
                                }
                            }
                        }
                    });
                }
            } else {
                // Success, or failure with NETWORK off, removes the panel along with every other
                // child view of the web view.
                view.removeAllViews();
            }
        }
    }

    public void onSuccess(WebView view,String url){

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Clearing the mark first lets a reload of a URL that failed before count as a success.
        failedUrlList.remove(url);
        if (supportFlag > SUPPORT_FLAG_NONE) {
            view.removeAllViews();
            if (extraView == null) {
                extraView = LayoutInflater.from(view.getContext()).inflate(R.layout.web_extra_layout,null);
                progressView = extraView.findViewById(R.id.web_progress);
                imageView = (ImageView) extraView.findViewById(R.id.web_image);
                textView = (TextView) extraView.findViewById(R.id.web_text);
            }
            // The panel is inflated once and reused; it is added again only when it is not already
            // a child, filling the web view from its top-left corner.
            if (view.indexOfChild(extraView) < 0) {
                AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                        AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);
                view.addView(extraView, params);
            }
            imageView.setVisibility(View.GONE);
            textView.setText(R.string.web_extra_loading);
            // An empty listener replaces the retry listener left from an earlier failure, so taps
            // during loading do nothing.
            extraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Without the LOADING bit the panel still covers the page, but it shows no text or
            // spinner.
            if ((supportFlag & SUPPORT_FLAG_LOADING) > SUPPORT_FLAG_NONE) {
                textView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(TAG, "onReceivedError-" + errorCode + "-" + description+"-"+failingUrl);
        failedUrlList.add(failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.e(TAG,"onReceivedSslError-"+error.getPrimaryError()+"-"+error.getUrl());
        // Any SSL error cancels the load, so such pages fail rather than proceed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        DebugHybrid.log(mHybrid.getWebView(), "[<<] " + Uri.decode(url));
        // Returning true stops the web view from loading the URL itself; the scheme passed on
        // comes from Uri.parse of the same URL.
        return mHybrid.handleUrl(Uri.parse(url).getScheme(), url);
    }

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The request-based overload records its URL the same way as the older one, so both
        // callback paths feed the same failure set.
        String url = request.getUrl().toString();
        Log.e(TAG, "onReceivedError-" + error.getErrorCode() + "-" + error.getDescription()+"-"+url);
        failedUrlList.add(url);
    }

    /**
     * Called after onSuccess, only when a page finishes without a recorded error.
     */
    public interface LockScreenWebViewInterface{
         void onSuccess();
    }
}
