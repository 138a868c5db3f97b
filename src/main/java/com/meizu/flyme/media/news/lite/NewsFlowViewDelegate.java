/*
 * Builds and drives the news card list for one channel. initView inflates the layout, wires the
 * RecyclerView, adapter, click and retry listeners, creates a CardResultHandler tied to
 * channelType and starts watching connectivity. requestData then asks NewsFullManager for the
 * first cards. Results return through dataCallback, which drops results for other channel ids and
 * otherwise fills the adapter, swaps the loading view for content, binds the change and more
 * buttons and sets footer states. More pages load when scrolling settles near the end, on footer
 * retry, or when the network returns after an offline failure. Calls must run in the order
 * initView, requestData, destroy.
 */
package com.meizu.flyme.media.news.lite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.LoadingView;
import com.meizu.flyme.media.news.widget.NewsRecyclerView;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import news.util.NewsLog;
import news.util.SignException;
import news.util.ThemeUtils;
import news.util.ToastHelper;
import app.news.util.ImageUtils;
import app.news.util.NetworkUtils;
import app.news.util.StatusBarUtils;

public class NewsFlowViewDelegate {

    private static final String TAG = "NewsFlowViewDelegate";

    /**
     * The request this delegate serves. Its channel id and more-list flag decide which buttons
     * show, and it is passed to every NewsFullManager load call.
     */
    private RequestData request;
    private Context context;
    private LayoutInflater inflater;
    private View rootView;

    /**
     * The channel id this delegate answers to. Callback results carrying a different id are
     * dropped, and the same value keys the adapter in putCard and clearCard.
     */
    private int channelType;
    private NewsFullAdapter adapter;
    private NewsRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    public RelativeLayout loadingView;
    private TextView btnChange;
    private TextView btnMore;

    private View buttonLayout;

    private ImageView verticalLine;

    private ImageView horizontalLine;
    private LoadingView refreshBar;
    /**
     * True while a load is in flight. It starts true, so scroll paging stays off until the first
     * result arrives. onResult clears it, and each scroll-triggered moreCardArticles sets it
     * again.
     */
    private AtomicBoolean loadingFlag = new AtomicBoolean(true);
    private boolean forceRefresh = false;
    private long startTime;
    /**
     * Makes the category-enter report in onResult happen only once per delegate, on the first
     * non-empty successful result.
     */
    private boolean hasReported = false;
    /**
     * Set when a status-3 load fails with no network. refreshIfNeeded consumes it to retry once
     * connectivity returns, and a later successful load clears it.
     */
    private boolean pendingRefresh = false;
    /**
     * Records whether the callback was accepted, so unregisterNetworkListener only unregisters a
     * callback that registration actually took.
     */
    private boolean networkCallbackRegistered = false;

    /**
     * Static, so it is shared by all instances. It holds the application context of the most
     * recently constructed delegate and is returned by getAppContext.
     */
    private static Context sAppContext;
    private NetworkChangeReceiver networkReceiver;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the delegate. A
     * message whose what is 1 shows the loading view.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    showLoading();
                    break;
            }
            super.handleMessage(message);
        }
    };

    /**
     * Created in initView around dataCallback and channelType, and set to null by destroy.
     * refreshData checks it for null; the other load calls pass it as it is.
     */
    public NewsFullManager.CardResultHandler dataHandler;

    /**
     * Used from API 24 on. ConnectivityManager delivers onAvailable on its own thread, which is
     * why refreshIfNeeded posts its work to the root view.
     */
    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            // Network became available - reload if a load failed while offline
            refreshIfNeeded();
        }
    };
    private callback.ActionListener listener;

    /**
     * Runs at most one retry per offline failure. The flag is cleared before posting, so repeated
     * connectivity events do nothing until another offline failure sets it again. Posting to
     * rootView runs moreCardArticles on the UI thread. Before initView, rootView is null, so the
     * flag is kept for a later event.
     */
    private void refreshIfNeeded() {
        if (pendingRefresh && rootView != null) {
            pendingRefresh = false;
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    NewsFullManager.getInstance().moreCardArticles(request, dataHandler);
                }
            });
        }
    }

    /**
     * Broadcast path for devices below API 24. It reads the active network and retries only when
     * that network reports available, so disconnect broadcasts change nothing.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager) NewsFlowViewDelegate.this.context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        // Network is connected, refresh if needed
                        refreshIfNeeded();
                    }
                }
            }
        }
    }

    /**
     * Only stores state and an inflater. No views exist until initView runs, so getRootView throws
     * before then.
     */
    NewsFlowViewDelegate(Context context, RequestData request, int channelType) {
        this.context = context;
        sAppContext = context.getApplicationContext();
        this.request = request;
        this.channelType = channelType;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Below API 24 it registers a CONNECTIVITY_ACTION receiver on the delegate's context.
     * Otherwise it registers the default-network callback and marks success, leaving the flag
     * false if the system throws a RuntimeException.
     */
    private void registerNetworkListener() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (networkReceiver == null) {
                networkReceiver = new NetworkChangeReceiver();
            }
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkReceiver, filter);
        } else {
            try {
                final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    cm.registerDefaultNetworkCallback(networkCallback);
                    networkCallbackRegistered = true;
                }
            } catch (RuntimeException e) {
                networkCallbackRegistered = false;
            }
        }
    }

    /**
     * The result sink wrapped by dataHandler. Both methods first compare the reported id with
     * channelType, so delegates for different channels can share the one manager instance.
     */
    private final common.ResultCallback<List<NewsItem>> dataCallback = new common.ResultCallback<List<NewsItem>>() {

        @Override
        public void onRefresh(int status, int id) {
            if (NewsFlowViewDelegate.this.channelType == id) {
                // Status 1 shows the loading view. Status 3 sets footer state 1 and redraws only
                // the last adapter position, for example position 20 when there are 21 items.
                if (status == 1) {
                    showLoading();
                } else if (status == 3) {
                    if (adapter != null) {
                        adapter.setFooterState(1);
                        adapter.notifyItemChanged(adapter.getItemCount() - 1);
                    }
                }
            }
        }

        @Override
        public void onResult(List<NewsItem> items, Throwable throwable, int status, int id) {
            if (NewsFlowViewDelegate.this.channelType != id || adapter == null) {
                return;
            }
            // Any result for this channel ends the in-flight load and resets the footer to state 0
            // before the branches below may change it again.
            loadingFlag.set(false);
            adapter.setFooterState(0);
            // Status 1 is the first-load path. The loading view gives way to content and the
            // buttons are bound here, once rootView and adapter exist. Night-mode tracking starts
            // only when canShowMore allows it, the same condition destroy uses to unregister.
            if (status == 1) {
                hideLoading();
                bindButtons();
                if(NewsFullManager.getInstance().canShowMore(request.getChannelId(),request.isMoreList())){
                    NewsLog.info(TAG,"registerNightModeChangeReceiver");
                    ThemeUtils.registerNightModeReceiver(getContext());
                }
            }
            // Re-enables the buttons that a change click disabled, whether or not the load
            // succeeded.
            setButtonsClickable(true);
            // Success needs a non-empty list and no throwable. An empty list without an error
            // takes the failure branch and reports 0 items.
            if (items != null && !items.isEmpty() && null == throwable) {
                // Reset pendingRefresh if data loaded successfully
                pendingRefresh = false;
                // In both branches, status-4 results never reach the listener.
                if (status != 4 && listener != null) {
                    listener.onDataLoaded(items.size(), status);
                }
                // This runs after bindButtons, so for a non-empty result the status decides the
                // footer: hidden for status 3 and shown otherwise, overriding what bindButtons
                // chose.
                if (status == 3)
                    adapter.setShowFooter(false);
                else
                    adapter.setShowFooter(true);
                adapter.addItems(items);
                // The flag is set before the search, so if no article is found only a debug line
                // is logged and no later result retries the report.
                if (!hasReported) {
                    hasReported = true;
                    if (request != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                        // Find first non-ad item for reporting
                        NewsItem firstValidItem = NewsFullManager.getInstance()
                                .findFirstArticle(adapter);
                        if (firstValidItem != null) {
                            NewsFullMarkingReport.reportCategoryEnter(request.getChannelId(), firstValidItem);
                        } else {
                            NewsLog.debug(TAG, "No valid non-ad article found for reporting");
                        }
                    }
                }
            } else {
                if (status != 4 && listener != null) {
                    listener.onDataLoaded(0, status);
                }
                // Status-3 failures pick a footer state by cause: 3 when there is no network
                // (which also arms pendingRefresh), 4 for a SignException with code -102, and 2
                // for anything else. The whole list is then redrawn.
                if (status == 3) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        // Network is not available
                        adapter.setFooterState(3);
                        pendingRefresh = true;
                    } else if (throwable != null && ((SignException) throwable).code == -102) {
                        adapter.setFooterState(4);
                    } else {
                        // Other errors
                        adapter.setFooterState(2);
                    }
                    adapter.notifyDataSetChanged();
                } else if (status == 2) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        NetworkUtils.showOfflineDialog(getContext());
                    } else {
                        NetworkUtils.showNetworkErrorDialog(getContext());
                    }
                }
            }
        }

    };


    /**
     * The null checks let this run before bindButtons has looked the buttons up.
     */
    private void setButtonsClickable(boolean clickable) {
        if (btnChange != null)
            btnChange.setClickable(clickable);
        if (btnMore != null)
            btnMore.setClickable(clickable);
    }


    /**
     * Inflated without a parent, so the caller attaches the returned view itself.
     */
    protected View createRootView() {
        return inflateView(R.layout.news_flow_layout, null, false);
    }


    /**
     * dataCallback is detached from the handler first, so late results stop reaching this
     * delegate. Then connectivity watching, the night-mode receiver, the ad view, the adapter
     * registration, the image cache and the toast context are released. request must be non-null
     * here.
     */
    public void destroy() {
        NewsLog.debug(TAG, "onDestroy");
        if (dataHandler != null) {
            dataHandler.clearListener(dataCallback);
            dataHandler = null;
        }
        unregisterNetworkListener();
        if(NewsFullManager.getInstance().canShowMore(request.getChannelId(),request.isMoreList())){
            ThemeUtils.unregisterNightModeReceiver(getContext());
            NewsFullManager.getInstance().dismissFeedBack();
        }
        listener = null;
        if (adapter != null && adapter.getAdView()!=null) {
            adapter.getAdView().release();
            adapter.clearAdView();
        }
        NewsFullManager.getInstance().clearCard(channelType);
        ImageUtils.clearGlideCache(getContext());
        ToastHelper.clearContext();
    }

    /**
     * Mirrors registerNetworkListener by API level. From API 24 on it unregisters only when
     * registration succeeded.
     */
    private void unregisterNetworkListener() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            context.unregisterReceiver(networkReceiver);
        } else {
            final ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && networkCallbackRegistered) {
                cm.unregisterNetworkCallback(networkCallback);
            }
        }
    }

    public static Context getAppContext(){
        return sAppContext;
    }

    /**
     * bind控制按钮
     */
    private void bindButtons() {
        btnChange = (TextView) rootView.findViewById(R.id.btn_change);
        btnMore = (TextView) rootView.findViewById(R.id.btn_more);
        buttonLayout = rootView.findViewById(R.id.button_layout);
        verticalLine = (ImageView) rootView.findViewById(R.id.vertical_line);
        horizontalLine = (ImageView) rootView.findViewById(R.id.horizontal_line);
        // When getShowChange returns 1, the change button is shown, and a click disables both
        // buttons before asking for changeCardArticles. When it returns 3, the change button is
        // hidden, but scroll paging and the footer are enabled. Any other value hides the button
        // and the footer.
        int isShowChange = NewsFullManager.getInstance().getShowChange(request.getChannelId(),request.isMoreList());
        if (btnChange != null) {
            if (isShowChange == 1) {
                btnChange.setVisibility(View.VISIBLE);
                btnChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setButtonsClickable(false);
                        NewsFullManager.getInstance().changeCardArticles(request, dataHandler);
                    }
                });
            } else {
                btnChange.setVisibility(View.GONE);
            }
            if (isShowChange == 3) {
                setupScrollListener();
                adapter.setShowFooter(true);
            } else {
                adapter.setShowFooter(false);
            }
        }
        // For more lists getShowMore is never asked, so the value stays -1 and the more button is
        // hidden.
        int isShowMore = -1;
        if(!request.isMoreList())
            isShowMore=NewsFullManager.getInstance().getShowMore(request.getChannelId());
        if (btnMore != null) {
            if (isShowMore == 1) {
                btnMore.setVisibility(View.VISIBLE);
                btnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Open type 0 opens more news by channel id. Any other value passes the
                        // whole request to openMoreNewsList.
                        if (NewsFullManager.getInstance().getOpenType(request.getChannelId()) == 0) {
                            NewsFullManager.getInstance().getOpenCategoryId(request.getChannelId());
                            NewsFullManager.getInstance().openMoreNews(request.getChannelId(), getContext());
                        } else {
                            NewsFullManager.getInstance().openMoreNewsList(request, getContext());
                        }
                    }
                });
            } else {
                btnMore.setVisibility(View.GONE);
            }

        }
        // If both buttons are shown, the vertical divider, the layout and the horizontal line all
        // show. If exactly one is hidden, only the vertical divider hides. If both are hidden, the
        // layout and the horizontal line hide as well.
        if(btnMore.getVisibility()==View.GONE||btnChange.getVisibility()==View.GONE) {
            verticalLine.setVisibility(View.GONE);
            if(btnMore.getVisibility()==View.GONE&&btnChange.getVisibility()==View.GONE){
                buttonLayout.setVisibility(View.GONE);
                horizontalLine.setVisibility(View.GONE);
            }else {
                buttonLayout.setVisibility(View.VISIBLE);
                horizontalLine.setVisibility(View.VISIBLE);
            }
        } else {
            verticalLine.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            horizontalLine.setVisibility(View.VISIBLE);
        }
        NewsLog.info(TAG,"isShowChange=%d isShowMore=%d",isShowChange,isShowMore);

    }

    /**
     * setOnScrollListener replaces any listener set earlier. lastVisibleItem is refreshed on every
     * onScrolled, but paging is only checked once scrolling settles.
     */
    private void setupScrollListener() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when scrolling is idle, the end is near, the adapter's wifi check
                // does not block, and no earlier load is still running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE  // 只在滑动停止时触发
                        && shouldLoadMore(lastVisibleItem, adapter.getItems().size())
                        && !adapter.isWifiNotConnected()
                        && !loadingFlag.get()) { // previous load has finished

                    NewsFullManager.getInstance().moreCardArticles(request, dataHandler);
                    // Set after the call. An idle event before onResult clears the flag starts no
                    // second load.
                    loadingFlag.set(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Triggers within five items of the end. With 20 items, lastVisibleItem 15 gives 15 >= 15,
     * true, and 14 gives false.
     */
    private boolean shouldLoadMore(int lastVisibleItem, int totalItemCount) {
        return lastVisibleItem >= totalItemCount - 5;
    }

    /**
     * Does nothing beyond a debug log when request is null or initView has not created dataHandler
     * yet.
     */
    public void refreshData() {
        if (request == null) {
            NewsLog.debug(TAG, "refreshData request data is null");
            return;
        }
        if (dataHandler == null) {
            NewsLog.debug(TAG, "refreshData handler is null");
            return;
        }
        NewsFullManager.getInstance().refreshCardArticles(request, dataHandler);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs initView first, because it registers the adapter under channelType and starts
     * loadFirstCards with dataHandler, both of which initView creates. The listener is stored
     * after the load has started.
     */
    public void requestData(@NonNull callback.ActionListener listener) {
        if (request == null) {
            NewsLog.debug(TAG, "request data is null");
            return;
        }
        if (uiHandler == null) {
            NewsLog.debug(TAG, "requestData handler is null");
            return;
        }
        NewsFullManager.builder(getContext()).build();
        ImageUtils.fixGlideCacheDir(getContext());
        NewsFullManager.getInstance().putCard(channelType, adapter);
        NewsFullManager.getInstance().loadFirstCards(request, dataHandler);
        NewsFullManager.builder(getAppContext()).build();
        this.listener = listener;
    }


    public Context getContext() {
        return context;
    }


    public View getRecyclerView() {
        return recyclerView;
    }

    /**
     * Throws IllegalStateException until initView has created the root view.
     */
    public View getRootView() {
        if (rootView != null)
            return rootView;
        else
            throw new IllegalStateException();
    }

    /**
     * Always inflates without attaching to the container. Only when attachToParent is true and a
     * container is given does it add the view, with MATCH_PARENT width and height.
     */
    protected final View inflateView(int layoutId, ViewGroup container, boolean attachToParent) {
        View view = this.inflater.inflate(layoutId, container, false);
        if (attachToParent && container != null) {
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return view;
    }

    /**
     * Must run before requestData. It builds the views, adapter, listeners and dataHandler, then
     * starts connectivity watching and the insets listener.
     */
    public void initView() {
        Context context = getContext();
        this.rootView = this.createRootView();
        this.recyclerView = (NewsRecyclerView) this.rootView.findViewById(R.id.news_recycle_view);

        startTime = System.currentTimeMillis();
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        flyme.support.v7.widget.DividerItemDecoration
                decoration = new flyme.support.v7.widget.DividerItemDecoration(context);
        decoration.setDividerHeight(context.getResources().getDimensionPixelOffset(R.dimen.news_lite_list_item_divider_height_hide));
        this.recyclerView.addItemDecoration(decoration);
        // Keeps no off-screen views in the cache, so items scrolled back into view are bound
        // again.
        this.recyclerView.setItemViewCacheSize(0);
        this.adapter = new NewsFullAdapter(getContext(), request);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setAnchorView(this.recyclerView);

        // Set retry listener
        adapter.setRetryListener(new NewsFullAdapter.OnRetryListener() {
            // The footer retry calls moreCardArticles directly, without reading or setting
            // loadingFlag.
            @Override
            public void onRetry() {
                // Retry loading more items
                NewsFullManager.getInstance().moreCardArticles(request, dataHandler);
            }
        });

        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                NewsItem article = adapter.getItem(position);
                if (article == null)
                    return;
                // Packs the click for onArticleClick. For the first row, position 0 gives a count
                // of 1, and channelType goes in as the offset.
                FeedbackState feedbackState = new FeedbackState();
                feedbackState.setPosition(request.getChannelId());
                feedbackState.setArticle(article);
                feedbackState.setCount(position+1);
                feedbackState.setOffset(channelType);
                feedbackState.setChecked(request.isQueryFromPush());
                NewsFullManager.getInstance().onArticleClick(getContext(), feedbackState);
            }
        });

        this.loadingView = (RelativeLayout) this.rootView.findViewById(R.id.news_loading_view);
        this.refreshBar = (LoadingView) this.rootView.findViewById(R.id.news_refresh_bar);
        //设置加载动画边框颜色
        int loadingForegroundColor = NewsFlowView.getLoadingForegroundColor();
        int loadingBackgroundColor = NewsFlowView.getLoadingBackgroundColor();
        // Applies the colors only when neither equals 0xFFFFFFFF. Otherwise LoadingView keeps its
        // own colors.
        if(loadingForegroundColor!=0xFFFFFFFF&&loadingBackgroundColor!=0xFFFFFFFF) {
            refreshBar.setBarColor(loadingForegroundColor);
            refreshBar.setBarBackgroundColor(loadingBackgroundColor);
        }
        // Pairs dataCallback with channelType. requestData, refreshData, scroll paging, retry and
        // the change button all pass this handler.
        dataHandler = new NewsFullManager.CardResultHandler(dataCallback, channelType);

        // Register network listener to detect network state changes
        registerNetworkListener();

        setInsetsListener(insetsListener);
    }

    private View.OnApplyWindowInsetsListener insetsListener = new View.OnApplyWindowInsetsListener() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            // Copies the stable side insets into the list padding and keeps its top and bottom.
            // For example, a left inset of 40 and a right inset of 0 give a left padding of 40.
            int left = insets.getStableInsetLeft();
            int right = insets.getStableInsetRight();
            if(recyclerView != null)
                recyclerView.setPadding(left, recyclerView.getPaddingTop(), right, recyclerView.getPaddingBottom());
            return v.onApplyWindowInsets(insets);
        }
    };

    private void setInsetsListener(View.OnApplyWindowInsetsListener listener) {
        // Installed only when the context is an Activity whose status bar is translucent.
        // Otherwise the list padding is left untouched.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            View decorView = activity.getWindow().getDecorView();
            if (StatusBarUtils.isTranslucentStatusBar(activity) && decorView != null)
                decorView.setOnApplyWindowInsetsListener(listener);
        }
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            // A padding of -1 centers the loading view. Any other value pins it to the top with
            // that top padding, for example 120 pixels from the top.
            int recyclerTopPadding = NewsFlowView.getLoadingPaddingTop();
            // 当setLoadingPaddingTop设置为默认值时controller布局保持不变
            if (recyclerTopPadding != -1) {
                loadingView.setGravity(Gravity.TOP);
                loadingView.setPadding(loadingView.getPaddingLeft(),recyclerTopPadding,loadingView.getPaddingRight(),loadingView.getPaddingBottom());
            } else {
                loadingView.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Besides hiding the view, it stops the bar animator, which is skipped when the loading view
     * was never found.
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            if (refreshBar != null) {
                refreshBar.stopAnimator();
            }
        }
    }

}
