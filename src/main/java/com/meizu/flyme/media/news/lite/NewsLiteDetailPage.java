/*
 * Shows a news article in an embedded web frame, driven by the query parameters of the launching
 * intent's data uri. onCreate parses that uri into the shared static detailInfo and loads the
 * "openUrl" page. When the frame's loading listener first reports VISIBLE, the page copies the
 * tracking parameters into fields, reports the view and records startTime. onDestroy records
 * endTime and reports the stay time from those fields, then sends "stay" and "play" logs on a
 * background thread. An install bar offers to install or open the reader app, and on Android R and
 * later its margins follow the window insets.
 */
package com.meizu.flyme.media.news.lite;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.meizu.common.recall.InstallView;
import com.meizu.flyme.media.news.base.ActivityDelegate;
import com.meizu.flyme.media.news.widget.NewsWebFrameLayout;

import app.news.util.AppLauncher;
import app.news.util.CollectionUtils;
import app.news.util.ReaderTextUtils;
import app.news.util.StatusBarUtils;
import webclient.WebChromeClientBase;
import display.NavigationBarUtils;

import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.app.ActionBar;

import java.lang.ref.WeakReference;
import java.util.Collections;

public class NewsLiteDetailPage extends ActivityDelegate {
    /**
     * Static, so every page instance shares it and the most recent call to fillDetailFromUri
     * overwrites it. Both the view and view-time reports pass this object.
     */
    private static NewsItem detailInfo;
    private NewsWebFrameLayout webFrame;
    private InstallView installView;

    private String articleId;
    private String cpId;
    private String entityUniqId;
    private int contentType;
    private int categoryId;
    private String requestId;
    private String extend;
    private int sdkChannelId;
    /**
     * Millisecond timestamps held as doubles. Both stay 0 until the page becomes visible or is
     * destroyed.
     */
    private double startTime = 0.0;
    private double endTime = 0.0;

    /**
     * Builds detailInfo from query parameters, pairing each read with a default string. A numeric
     * parameter that is present but not a number makes the parse call throw NumberFormatException.
     */
    public static void fillDetailFromUri(Uri uri) {
        detailInfo = new NewsItem();
        // The "title" parameter is used when present, otherwise "articleTitle".
        detailInfo.setTitle(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter(uri.getQueryParameter("title") == null ? "articleTitle" : "title"),""));
        detailInfo.setVideoPlayCount(Integer.parseInt(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("videoPlayCount"),"-1")));
        detailInfo.setAuthor(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("author"),""));
        detailInfo.setType(Integer.parseInt(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("type"),"0")));
        detailInfo.setCategoryId(Integer.parseInt(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("categoryId"),"0")));
        detailInfo.setCpEntityId(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("cpEntityId"),"0"));
        detailInfo.setContentId(Long.parseLong(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("articleId"),"0")));
        detailInfo.setOpenType(Integer.parseInt(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("openType"),"0")));
        detailInfo.setUrl(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("openUrl"),"null"));
        detailInfo.setCpId(Integer.parseInt(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("cpId"),"0")));
        detailInfo.setEntityUniqId(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("entityUniqId"),"0"));
        // Wraps the single "images" parameter as a one-element collection, which holds null when
        // the parameter is absent.
        detailInfo.setImages(CollectionUtils.copyOf(Collections.singleton(uri.getQueryParameter("images"))));
        detailInfo.setRequestId(ReaderTextUtils.firstNonEmpty(uri.getQueryParameter("requestId"),""));
    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        activity.setContentView(R.layout.news_lite_activity_detail);
        webFrame = activity.findViewById(R.id.news_lite_web_frame_layout);
        webFrame.setWebChromeClient(new WeakPageClient(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if ("com.meizu.net.nativelockscreen".equals(NewsFullManager.getInstance().getPackageName())) {
                // 锁屏详情页支持在锁屏界面展示
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
            // On Android R and later, the top margin of the web frame is set to the action bar
            // height and the bottom margin of the install bar to the navigation bar height. This
            // is redone on every insets pass, and the install bar is restyled each time.
            activity.findViewById(R.id.news_lite_detail_layout)
                    .setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @NonNull
                        @Override
                        public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                            NewsWebFrameLayout webFrameLayout = webFrame;
                            if (webFrameLayout != null) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webFrameLayout.getLayoutParams();
                                ActionBar actionBar = getSupportActionBarOf(activity);
                                if (actionBar != null) {
                                    layoutParams.setMargins(0, actionBar.getHeight(), 0, 0);
                                }
                                webFrameLayout.setLayoutParams(layoutParams);
                            }
                            // installView is only assigned once a data uri has been found further
                            // down, so it can still be null on an early insets pass.
                            if (installView != null) {
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) installView.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, NavigationBarUtils.getNavigationBarHeight(activity));
                                installView.setLayoutParams(layoutParams);
                                styleInstallView();
                            }
                            return windowInsets;
                        }
                    });
        } else {
            ((RelativeLayout) activity.findViewById(R.id.news_lite_detail_layout)).setFitsSystemWindows(true);
            StatusBarUtils.setTransparentStatusBar(activity);
        }
        // Without an intent or a data uri the page has nothing to show and finishes at the end of
        // onCreate.
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                fillDetailFromUri(uri);
                installView = activity.findViewById(R.id.news_lite_install_view);
                installView.setOnInstallViewListener(new InstallListener(uri));
                installView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppLauncher.launchApp("com.meizu.media.reader", getActivity());
                    }
                });
                // Fires once: the first VISIBLE callback captures the tracking parameters, reports
                // the view, stamps startTime and unregisters itself, so a later VISIBLE cannot
                // restart the timer.
                webFrame.addLoadingListener(new NewsWebFrameLayout.LoadingStateListener() {
                    @Override
                    public void onVisibilityChanged(View view, int visibility) {
                        if (visibility == View.VISIBLE) {
                            articleId = uri.getQueryParameter("articleId");
                            cpId = uri.getQueryParameter("cpId");
                            entityUniqId = uri.getQueryParameter("entityUniqId");
                            contentType = parseIntOrZero(uri.getQueryParameter("contentType"));
                            categoryId = parseIntOrZero(uri.getQueryParameter("categoryId"));
                            requestId = uri.getQueryParameter("requestId");
                            extend = uri.getQueryParameter("extend");
                            sdkChannelId = parseIntOrZero(uri.getQueryParameter("sdkChannelId"));
                            if (NewsFullUsageStats.isUsageStatsValid()) {
                                NewsFullUsageStats.reportArticleView(
                                        detailInfo,
                                        sdkChannelId,
                                        articleId,
                                        cpId,
                                        formatDuration()
                                );
                            }
                            startTime = System.currentTimeMillis();
                            webFrame.removeLoadingListener(this);
                        }
                    }
                });
                // The same "openUrl" parameter also feeds detailInfo's url.
                webFrame.loadUrl(uri.getQueryParameter("openUrl"));
                return;
            }
        }
        activity.finish();
    }

    /**
     * The timing fields it reads were set by the loading listener, so if the page never became
     * visible they still hold their initial values.
     */
    @Override
    public void onDestroy(Activity activity) {
        webFrame.destroyWebView();
        // endTime must be set before formatDuration and durationSeconds read it. For example,
        // startTime 1000 and endTime 13456 give "12.46" for this report and 12 for the background
        // logs.
        endTime = System.currentTimeMillis();
        final String duration = formatDuration();
        if (NewsFullUsageStats.isUsageStatsValid()) {
            NewsFullUsageStats.reportArticleViewTime(
                    sdkChannelId,
                    articleId,
                    cpId,
                    duration,
                    detailInfo
            );
        }
        // Report the stay and play durations off the main thread
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Both log calls receive the same truncated second count.
                int durationSeconds = durationSeconds();
                String entityUniqId = NewsLiteDetailPage.this.entityUniqId;
                int contentType = NewsLiteDetailPage.this.contentType;
                int categoryId = NewsLiteDetailPage.this.categoryId;
                String requestId = NewsLiteDetailPage.this.requestId;
                String extend = NewsLiteDetailPage.this.extend;
                String packageName = NewsFullManager.getInstance().getPackageName();
                String mainChannelId = NewsFullManager.getInstance().getMainChannelId(sdkChannelId);
                // cpId is parsed to an int here, so an empty or missing value is sent as 0.
                NewsFullCpReport.reportRealLog("stay", -1, entityUniqId, contentType, categoryId, requestId, extend, packageName, mainChannelId, parseIntOrZero(cpId), durationSeconds);
                NewsFullCpReport.reportRealLog("play", -1, NewsLiteDetailPage.this.entityUniqId, NewsLiteDetailPage.this.contentType, NewsLiteDetailPage.this.categoryId, NewsLiteDetailPage.this.requestId, NewsLiteDetailPage.this.extend, NewsFullManager.getInstance().getPackageName(), NewsFullManager.getInstance().getMainChannelId(sdkChannelId), parseIntOrZero(cpId), durationSeconds);
            }
        });
        super.onDestroy(activity);
    }

    /**
     * Divides the elapsed milliseconds by 1000 and keeps two decimals: 12456 ms becomes "12.46".
     */
    private String formatDuration() {
        return String.format("%.2f", (endTime - startTime) / 1000);
    }
    /**
     * Truncates toward zero rather than rounding, so 12456 ms gives 12 and 999 ms gives 0.
     */
    private int durationSeconds() {
        return (int) ((endTime - startTime) / 1000);
    }
    /**
     * Null or "" gives 0. Any other non-numeric text throws NumberFormatException.
     */
    private int parseIntOrZero(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * Handles the install bar's callbacks. Each of the start, open and close actions sends
     * reportUninstallBarShow a code of its own: 1, 2 and 0.
     */
    private final class InstallListener implements InstallView.InstallListener {
        /**
         * The launching data uri, reused in onComplete to reopen the same article.
         */
        private final Uri uri;

        InstallListener(@NonNull Uri uri) {
            this.uri = uri;
        }

        @Override
        public void onInstallStart() {
            if (NewsFullUsageStats.isUsageStatsValid()) {
                NewsFullUsageStats.reportUninstallBarShow(1);
            }
        }

        @Override
        public void onPathNotFound() {}

        @Override
        public void onError(int code) {}

        // Opens the detail uri in the reader app, if it can be resolved
        @Override
        public void onComplete() {
            Activity activity = getActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            // The page finishes only when some activity accepted the intent. Otherwise it stays
            // open on the web content.
            if (AppLauncher.startActivityIfResolvable(getActivity(), intent)) {
                activity.finish();
            }
        }

        @Override
        public void onOpen() {
            if (NewsFullUsageStats.isUsageStatsValid()) {
                NewsFullUsageStats.reportUninstallBarShow(2);
            }
            AppLauncher.launchApp("com.meizu.media.reader", getActivity());
        }

        @Override
        public void onClose() {
            // The bar is hidden locally only. Nothing here keeps it hidden across a new page.
            installView.setVisibility(View.GONE);
            if (NewsFullUsageStats.isUsageStatsValid()) {
                NewsFullUsageStats.reportUninstallBarShow(0);
            }
        }
    }

    /**
     * Restyles the install bar's own child views: the button wraps its content, the title uses the
     * on-surface color, and the close button loses its background and gets a tinted close icon. It
     * expects installView to be non-null and to contain all three ids.
     */
    private void styleInstallView() {
        TextView installInstructionTextView = installView.findViewById(R.id.installview_title);
        Button installButton = installView.findViewById(R.id.installbutton);
        ViewGroup.LayoutParams layoutParams = installButton.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        installButton.setLayoutParams(layoutParams);
        installInstructionTextView.setTextColor(installInstructionTextView.getContext().getColor(R.color.fd_sys_color_on_surface_default));

        ImageButton closeButton = installView.findViewById(R.id.bt_close);
        closeButton.setBackground(null);
        closeButton.setImageDrawable(
                AppCompatResources.getDrawable(closeButton.getContext(),
                        R.drawable.mc_install_view_close)
        );
        closeButton.setImageTintList(
                ColorStateList.valueOf(
                        closeButton.getContext().getColor(R.color.fd_sys_color_on_surface_variant_default)
                )
        );
    }

    /**
     * Returns null for any activity that is not an AppCompatActivity, or when it has no support
     * action bar. The insets listener then leaves the web frame margin unchanged.
     */
    public static ActionBar getSupportActionBarOf(Activity activity) {
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /**
     * Static and holding the page only through a WeakReference, so the web client does not keep a
     * destroyed page reachable.
     */
    private static final class WeakPageClient extends WebChromeClientBase {
        private final WeakReference<NewsLiteDetailPage> pageRef;

        WeakPageClient(NewsLiteDetailPage page) {
            this.pageRef = new WeakReference<>(page);
        }

        @Override
        public void onPageFinished(View view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
