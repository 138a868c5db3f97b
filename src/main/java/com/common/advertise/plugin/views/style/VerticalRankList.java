/*
 * Shows ads as a vertical ranked list with an optional title bar, label and close button, backed
 * by a RecyclerView whose adapter reads the shared adList. Only the int-style constructor calls
 * initLayout, which creates the adapter, list, views and background that setAds and the scroll
 * callbacks rely on. setAds copies the ads into adList and refreshes the adapter. Scroll callbacks
 * send each visible row's ad through exposeAd, which reports exposure and then checks available
 * exposure. Click and close act on the first ad of the last array passed in.
 */
package com.common.advertise.plugin.views.style;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.common.advertise.R;
import com.common.advertise.plugin.views.widget.AdRecyclerView;
import com.common.advertise.plugin.views.widget.CloseView;
import com.common.advertise.plugin.views.widget.LabelView;
import com.common.advertise.plugin.views.widget.RankTitleView;

import core.AdData;
import core.StyleType;
import ad.core.VerticalRankAdapter;

import drawable.RankBackground;

import listener.AdListener;
import listener.CloseListener;
import listener.ItemSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

import event.AdEventType;
import event.AdStatusEvent;
import event.ExposureRecord;

import util.ThemeManager;
import util.ViewFinder;

import report.AdEventReporter;
import preload.AdPreloader;
import action.AdActionManager;
import log.AdLog;

public class VerticalRankList extends LinearLayout {

    private VerticalRankAdapter adapter;
    //刷新标志
    private boolean needExposure = true;

    private Context context;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<AdData> adList;

    /**
     * Holds the last array given to setAds; its first element is the target of clicks and closes.
     */
    private AdData[] ads;

    private AdRecyclerView recyclerView;

    private RankTitleView titleView;

    private RankBackground backgroundDrawable;

    private RelativeLayout titleLayout;
    private LabelView labelView;
    /**
     * 广告关闭按钮
     */
    private CloseView closeView;

    private AdListener adListener;

    public VerticalRankList(Context context,int styleType) {
        super(context);
        this.context = context;
        initLayout(styleType);
    }

    public VerticalRankList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VerticalRankList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 上报可见曝光
     */
    private boolean checkAvailableExposure(AdData adData, boolean remoteControl) {
        if (remoteControl && AdEventReporter.getInstance().isEnabled()) {
            ArrayList<ExposureRecord> records = adData.tracking.getRecords(AdEventType.AVAILABLE_EXPOSURE);
            if (records != null && records.size() > 0) {
                AdLog.debug("onAvailableExposure:" + records);
                boolean needExposure = true;
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).reportCount == 0) {
                        AdEventReporter.getInstance().report(AdEventType.AVAILABLE_EXPOSURE, adData);
                        AdPreloader.getInstance().onAvailableExposure(adData);
                    } else {
                        needExposure = false;
                    }
                }
                return needExposure;
            }
        }
        return true;
    }

    public void setAds(AdData[] ads2) {
        this.ads = ads2;
        // The array is stored before this check, so null or empty input also makes closeAd and
        // onClickAd do nothing. The list, title and adapter keep their old state.
        if(ads2 == null || ads2.length <= 0) {
            return;
        }
        // 设置广告是否显示板块标题
        if(ads2[0].style.feedAdConfig.blockTitleShow){
            titleView.bindData(ads2[0]);
            if (labelView != null) {
                labelView.bindData(ads2[0]);
            }
            if (closeView != null) {
                closeView.bindData(ads2[0]);
            }
        } else {
            titleLayout.setVisibility(GONE);
        }
        // 添加当前广告列表进广告集合
        adList.clear();
        for (int i = 0; i < ads2.length; i++) {
            adList.add(ads2[i]);
        }
        AdLog.debug("verticalRankList: "  + adList.size());
        adapter.notifyDataSetChanged();

        // The first ad's config sets the background color and the alpha, and only while the
        // reporter is enabled.
        if (AdEventReporter.getInstance().isEnabled()) {
            backgroundDrawable.setColor(ads2[0].style.feedAdConfig.blockBackgroundColor);
            setAlpha(ThemeManager.getInstance().toAlpha(ads2[0].style.feedAdConfig.blockBackgroundSolidAlpha));
        }
    }

    public void exposeAd(AdData ads) {
        // The record type depends on whether the reporter is enabled. Each record with reportCount
        // 0 causes one report and one preloader call. Available exposure is checked afterwards
        // either way.
        ArrayList<ExposureRecord> records = ads.tracking.getRecords(AdEventReporter.getInstance().isEnabled() ? AdEventType.EXPOSURE : AdStatusEvent.EXPOSURE);
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).reportCount == 0) {
                if (AdEventReporter.getInstance().isEnabled()) {
                    AdEventReporter.getInstance().report(AdEventType.EXPOSURE, ads);
                } else {
                    AdEventReporter.getInstance().report(AdStatusEvent.EXPOSURE, ads);
                }
                AdPreloader.getInstance().onExposure(ads);
            }
        }
        checkAvailableExposure(ads, true);
    }


    /**
     * Must run before setAds, setAdListener or any scrolling, since it creates every field those
     * use. Taps on the close view report an ad click, and its close callback closes the ad.
     */
    protected final void initLayout(int styleType) {
        StyleType style = StyleType.fromValue(styleType);
        LayoutInflater.from(getContext()).inflate(style.getLayoutId(), this, true);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAd();
            }
        };
        CloseListener closeListener = new CloseListener() {
            @Override
            public void onClose() {
                closeAd();
            }
        };
        titleLayout = (RelativeLayout)findViewById(R.id.titleLayout);

        recyclerView = (AdRecyclerView)findViewById(R.id.horizontal_list);

        adList = new ArrayList<>();
        adapter = new VerticalRankAdapter(context,adList);
        final VerticallLayoutManager layoutManager = new VerticallLayoutManager(context, VerticallLayoutManager.VERTICAL, false);
        // Scrolling is turned off on this layout manager, so the scroll callbacks below depend on
        // it reporting scroll events anyway.
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposes childCount rows starting at the first visible position and calls
                // onExposed once per row. Example: first visible row 3 with 4 children exposes ads
                // 3, 4, 5 and 6.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int childCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();

                    // 通过LayoutManager找到当前视窗内可见的第一个Item的Position
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    for(int i = 0; i < childCount;i++) {
                        int index = firstVisibleItemPosition + i;
                        AdLog.debug("index:" + index);
                        exposeAd(adList.get(index));
                        if (adListener != null) {
                            adListener.onExposed();
                        }
                    }

                    AdLog.debug("当前屏幕 可见的 Item 个数:" + childCount + ",Item总共的个:" + itemCount + ",当前屏幕 首个 可见的 Item 的position" + firstVisibleItemPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Repeats the idle-state exposure pass, but only once, through the needExposure
                // flag.
                if (needExposure) {
                    int childCount = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();

                    // 通过LayoutManager找到当前视窗内可见的第一个Item的Position
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    for(int i = 0; i < childCount;i++) {
                        int index = firstVisibleItemPosition + i;
                        AdLog.debug("index:" + index);
                        exposeAd(adList.get(index));
                        if (adListener != null) {
                            adListener.onExposed();
                        }
                    }

                    AdLog.debug("当前屏幕 可见的 Item 个数:" + childCount + ",Item总共的个:" + itemCount + ",当前屏幕 首个 可见的 Item 的position" + firstVisibleItemPosition);

                    needExposure = false;
                }
            }
        });

        HashMap<Integer,String> labels = new HashMap<>();

        titleView = (RankTitleView)findViewById(R.id.title);

        labelView = (LabelView) ViewFinder.findView(VerticalRankList.this, R.string._ad_label_view);
        closeView = (CloseView) ViewFinder.findView(VerticalRankList.this, R.string._ad_close_view);
        // The layout may lack a close view, so its listeners are wired only when one is found.
        if (closeView != null) {
            closeView.setOnClickListener(clickListener);
            closeView.setOnCloseListener(closeListener);
        }


        // The drawable is kept in a field so setAds can recolor it later.
        backgroundDrawable = new RankBackground();
        setBackgroundDrawable(backgroundDrawable);
    }

    /**
     * Closes only the first ad, then tells the listener. With no ads it does neither.
     */
    public void closeAd() {
        if (ads != null && ads.length > 0) {
            AdActionManager.getInstance().close(ads[0]);
            if (adListener != null) {
                adListener.onClose();
            }
        }
    }
    /**
     * Reports the click against the first ad only. With no ads it does nothing.
     */
    public void onClickAd() {
        if (ads != null && ads.length > 0) {
            AdActionManager.getInstance().click(ads[0]);
        }
    }

    public void setAdListener(AdListener adListener) {
        AdLog.debug("BaseAdView setAdListener");
        this.adListener = adListener;
        // The listener is stored either way, but the adapter gets it only if initLayout has
        // already created the adapter.
        if (adapter != null) {
            adapter.setAdButtonListener(adListener);
        }
    }

    public void setOnSelectedItemListener(ItemSelectListener listener) {
        // Before initLayout there is no adapter, and the listener is dropped.
        if (adapter != null) {
            adapter.setItemSelectListener(listener);
        }
    }



}
