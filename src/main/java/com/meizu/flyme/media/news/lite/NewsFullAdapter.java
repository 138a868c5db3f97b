/*
 * Feeds a RecyclerView list with news articles, ads, a horizontal small-video strip and an
 * optional trailing footer row. getItemViewType maps each NewsItem's type, manual show type, sub
 * type and image count to a view type. onCreateViewHolder inflates a layout for that type,
 * preferring layouts and sizes supplied through NewsFlowView's static maps, and onBindViewHolder
 * passes each holder to bindNewsItem, bindAdItem, bindSmvEntrance or the footer state switch.
 * Items arrive through addItems, which appends or replaces under a lock; when the request is
 * marked loaded it also keeps the whole batch in a cache, shows only the first card-content-count
 * items, and removeItem later refills the list from that cache. Host code drives the footer
 * through setShowFooter and setFooterState, and click, exposure, ad and feedback events go to the
 * NewsFullManager singleton.
 */
package com.meizu.flyme.media.news.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.AdView;
import com.meizu.advertise.api.DownloadInstallTask;
import com.meizu.advertise.api.VideoAdListener;
import com.meizu.common.widget.LoadingView;
import com.meizu.flyme.media.news.data.NewsFullArticleCommonBean;

import com.meizu.net.lockscreenlibrary.view.MainFragment;

import app.news.util.CollectionUtils;
import app.news.util.ImageUtils;
import app.news.util.NetworkUtils;
import app.news.util.ReaderTextUtils;
import app.news.util.RelativeTimeUtils;
import util.VideoFormatUtils;

import news.util.NewsLog;
import news.util.ToastHelper;

import flyme.support.v7.widget.MzRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter positions 0 to items.size() - 1 are items, and when showFooter is true one extra
 * position past them is the footer, so any change to items or showFooter needs a notify call
 * before the list rebinds.
 */
public class NewsFullAdapter extends MzRecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Video ad view last reported as started; bindAd releases it before creating a new ad view,
     * and it is cleared when a video ad stops or clearAdView is called.
     */
    private AdView adView;
    private RequestData listParams;
    /**
     * Per-channel switches read once from NewsFullManager on the first article bind; only the
     * value 1 turns the author line on, and timeMode 1 likewise turns on the relative time.
     */
    private int authorMode;
    private int timeMode;
    /**
     * When true, getItemCount reports one position more than the item list, and getItemViewType
     * maps that last position to the footer type 7.
     */
    private boolean showFooter = false;
    /**
     * Chooses the footer look applied in onBindViewHolder: 0 hidden, 1 loading, 2 error with
     * retry, 3 Wi-Fi tip, 4 no more.
     */
    private int footerState = 0;
    /**
     * Keeps the author and time switches from being fetched again on every bind; it is never set
     * back to true.
     */
    private boolean needsInit = true;
    /**
     * Called when the user taps the footer while it shows the error state.
     */
    private OnRetryListener retryListener;
    /**
     * Passed to NewsFullManager as the anchor for the article feedback popup opened from a row's
     * close button.
     */
    private View anchorView;
    /**
     * When true, addItems clears the current items before adding the new batch instead of
     * appending to them.
     */
    private boolean replaceOnUpdate = false;
    /**
     * Full last batch given to addItems while the request is loaded; removeItem rebuilds the
     * visible list from it so a removed row can be replaced by a cached item.
     */
    private List<NewsItem> cachedItems = new ArrayList<>();
    /**
     * Guards the list changes in addItems; notifyDataSetChanged runs after the lock is released.
     */
    private final Object lock = new Object();
    private Context context;
    private List<NewsItem> items;
    /**
     * One small-video adapter and one decoration are shared by every small-video entrance row and
     * created lazily on the first bind.
     */
    private SmallVideoListAdapter smvAdapter;
    private SmallVideoItemDecoration smvDecoration;
    private int itemWidth;
    private int itemHeight;

    /**
     * Footer (7) and ad (6) rows use fixed layouts; other types first look up a host-supplied
     * layout in NewsFlowView's map and, if none, fall back to the built-in layout for the type,
     * after which host sizes and margins are applied to article rows.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = null;
        if (viewType == 7) {
            view = layoutInflater.inflate(R.layout.news_lite_footer_loading_more, parent, false);
            return new FooterViewHolder(view);
        }
        if(viewType == 6){
            view = layoutInflater.inflate(R.layout.news_lite_list_item_ad, parent, false);
            return new AdViewHolder(view);
        }
        // A host-supplied layout skips all the size, margin and image-size adjustments below, so
        // the host layout must carry its own dimensions.
        HashMap<Integer, Integer> listItemLayoutMap = NewsFlowView.getListItemLayoutMap();

        if (listItemLayoutMap.containsKey(viewType)) {
            view = layoutInflater.inflate(listItemLayoutMap.get(viewType), parent, false);
            // Type 8 is the small-video entrance even when its layout comes from the host map.
            if(viewType == 8) {
                return new SmvEntranceViewHolder(view);
            }
            return new NewsItemViewHolder(view);
        }
        // Unknown view types fall through to the text-only layout, matching the 0 that
        // getItemViewType returns as its fallback.
        switch (viewType) {
            case 1:
                view = layoutInflater.inflate(R.layout.news_lite_list_item_text_left_image_right, parent, false);
                break;
            case 2:
                view = layoutInflater.inflate(R.layout.news_lite_list_item_text_top_image_3, parent, false);
                break;
            case 3:
                view = layoutInflater.inflate(R.layout.news_lite_list_item_text_left_video_right, parent, false);
                break;
            case 4:
                view = layoutInflater.inflate(R.layout.news_lite_list_item_text_top_video_bottom, parent, false);
                break;
            case 5:
                view = layoutInflater.inflate(R.layout.news_lite_list_item_image_left_text_right, parent, false);
                break;
            case 8:
                view = layoutInflater.inflate(R.layout.news_lite_list_item_smv_entrance, parent, false);
                break;
            case 0:
            default:
                view = layoutInflater.inflate(R.layout.news_lite_list_item_text_only, parent, false);
                break;
        }
        if(viewType == 8) {
            return new SmvEntranceViewHolder(view);
        }
        // The holder's lookups may return null for views a given layout lacks, so every adjustment
        // below checks for null first.
        NewsItemViewHolder holder = new NewsItemViewHolder(view);
        HashMap<Integer, Integer> heightMap = NewsFlowView.getListItemHeightMap();
        HashMap<Integer, Pair<Integer, Integer>> headImageSizeMap = NewsFlowView.getImageWidthAndHeightMap();
        int startEndMargin = NewsFlowView.getListItemStartEndMargin();
        // A type listed in the height map gets the host list item width and the mapped height; for
        // example, a map entry of 1 to 300 gives type 1 rows a width of getListItemWidth() and a
        // height of 300 px, and the new params carry only these two values.
        if (heightMap.size() > 0) {
            if (holder.itemLayout != null) {
                if (heightMap.containsKey(viewType)) {
                    int width = NewsFlowView.getListItemWidth();
                    int height = heightMap.get(viewType);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    holder.itemLayout.setLayoutParams(params);
                }
            }
        }
        // -1 means the host set no margin; otherwise the same value becomes both left and right
        // padding, while top and bottom keep the layout's own padding.
        if (startEndMargin != -1 ) {
            if(holder.itemLayout != null) {
                holder.itemLayout.setPadding(startEndMargin, holder.itemLayout.getPaddingTop(),
                        startEndMargin, holder.itemLayout.getPaddingBottom());
            }
        }
        // Every non-null image slot of the type gets the same mapped size; a pair of 200 and 150
        // makes each of up to three image views 200 by 150 px.
        if (headImageSizeMap.size() > 0 ) {
            if(headImageSizeMap.containsKey(viewType)) {
                Pair<Integer, Integer> integerIntegerPair = headImageSizeMap.get(viewType);
                for (ImageView imageView : holder.imageViews) {
                    if(imageView != null) {
                        ViewGroup.LayoutParams imageViewParams = imageView.getLayoutParams();
                        imageViewParams.width = integerIntegerPair.first;
                        imageViewParams.height = integerIntegerPair.second;
                        imageView.setLayoutParams(imageViewParams);
                    }
                }
            }
        }
        return holder;
    }

    /**
     * The item list starts empty and is filled through addItems; the request data supplies the
     * channel id, count, more-list and loaded flags used throughout binding.
     */
    public NewsFullAdapter(@NonNull Context context, @NonNull RequestData params) {
        this.context = context;
        this.items = new ArrayList<NewsItem>();
        listParams = params;
    }

    private void appendItems(List<NewsItem> newItems){
        items.addAll(newItems);
    }

    /**
     * Visibility is set back to VISIBLE before loading because a recycled view may have been
     * hidden by an earlier item with no URL.
     */
    private void bindImage(ImageView imageView, String url) {
        if(imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(url, imageView, getContext());
    }

    /**
     * Returns without touching the layout when the list holds null at this position.
     */
    private void bindAdItem(AdViewHolder holder,int position){
        NewsItem newsItem = getItems().get(position);
        if(newsItem == null){
            return;
        }
        bindAd(getContext(), newsItem,holder.adLayout,position);
    }

    /**
     * Rows with no small-video data are left as they are; otherwise the shared adapter is
     * attached, given a horizontal layout manager once, fed the row's data and told the row's
     * one-based position for exposure.
     */
    private void bindSmvEntrance(SmvEntranceViewHolder holder, int position) {
        NewsItem newsItem = getItems().get(position);
        if(newsItem == null || CollectionUtils.isEmpty(newsItem.getSmvData())) {
            return;
        }
        if(smvAdapter == null) {
            smvAdapter = new SmallVideoListAdapter(getContext(), listParams);
        }
        holder.smvRecyclerView.setAdapter(smvAdapter);
        // A recycled RecyclerView keeps its layout manager, so one is created only the first time.
        if(holder.smvRecyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            holder.smvRecyclerView.setLayoutManager(layoutManager);
        }
        // Removing before adding keeps a RecyclerView that already holds the shared decoration
        // from getting it twice, which would double the gaps.
        if(smvDecoration == null) {
            smvDecoration = new SmallVideoItemDecoration(getContext());
            holder.smvRecyclerView.addItemDecoration(smvDecoration);
        } else {
            holder.smvRecyclerView.removeItemDecoration(smvDecoration);
            holder.smvRecyclerView.addItemDecoration(smvDecoration);
        }
        // The listener is set again on every bind so it captures this row's current position.
        holder.smvRecyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int itemPosition, long id) {
                // view type 7 is the "more" entry at the end of the small video list
                if(smvAdapter.getItemViewType(itemPosition) == 7) {
                    // Stays -1 when the "more" entry is first in the strip or the entry before it
                    // is null; otherwise it is the cp id of the entry just before "more".
                    int upCpId = -1;
                    if (itemPosition > 0) {
                        NewsItem oldItem = smvAdapter.getItem(itemPosition - 1);
                        if (oldItem != null) {
                            upCpId = oldItem.getCpId();
                        }
                    }
                    NewsFullManager.getInstance().onSmallVideoMoreClick(listParams.getChannelId(), upCpId, NewsFullAdapter.this.getContext());
                } else {
                    // The position reported with the click is the entrance row's place in the
                    // outer list, not the tapped entry's place in the strip.
                    NewsItem item = smvAdapter.getItem(itemPosition);
                    if(item != null) {
                        // positions reported from 1
                        NewsFullManager.getInstance().onSmallVideoClick(listParams.getChannelId(), NewsFullAdapter.this.getContext(), item, position + 1);
                    }
                }
            }
        });
        smvAdapter.updateItems(newsItem.getSmvData());
        smvAdapter.setExposePosition(position + 1);
    }

    /**
     * Fills an article row: title, label, video or time details, author, read-state colors,
     * images, the feedback close button and the hot-video block, then reports exposure once per
     * item; every view may be null because layouts differ by type.
     */
    private void bindNewsItem(NewsItemViewHolder holder, final int position) {
        final NewsItem item = getItems().get(position);
        if (item == null) {
            return;
        }
        if (needsInit) {
            authorMode = NewsFullManager.getInstance().getShowAuthor(listParams.getChannelId());
            timeMode = NewsFullManager.getInstance().getShowTime(listParams.getChannelId());
            needsInit = false;
        }
        setTextOrHide(holder.titleText, item.getTitle());
        // Type 0 items always get their label hidden, since the empty string makes setTextOrHide
        // hide the view.
        if(item.getType() == 0) {
            setTextOrHide(holder.labelText, "");
        } else {
            // Only the text before the first comma is shown; a label "Hot,Sports" shows "Hot", and
            // a null label becomes empty and hides the view.
            String label = ReaderTextUtils.nullToEmpty(item.getLabel());
            int pos = label.indexOf(',');
            String displayLabel = pos >= 0 ? label.substring(0, pos) : label;
            setTextOrHide(holder.labelText, displayLabel);
            if(holder.labelText != null && holder.labelText.getVisibility() == View.VISIBLE){
                holder.labelText.setBackgroundColor(getContext().getResources().getColor(R.color.news_lite_color_label_background));
            }
        }

        // Sub type 11 rows show play count and duration and always hide the time text, whatever
        // timeMode is.
        if (item.getSubType() == 11) {
            // A play count of zero or less hides the count instead of showing a formatted zero.
            if (item.getVideoPlayCount() > 0) {
                String playCountStr = VideoFormatUtils.formatPlayCount(item.getVideoPlayCount());
                setTextOrHide(holder.playCountText, String.format(getContext().getResources().getString(R.string.news_play_count), playCountStr));
            } else {
                hideView(holder.playCountText);
            }
            String durationStr = VideoFormatUtils.formatDuration(item.getVideoDuration());
            setTextOrHide(holder.durationText, durationStr);
            // hide time
            hideView(holder.timeText);
        } else {
            // With a positive request count the publish time is shown, otherwise the create time;
            // the result is formatted relative to now using the host's display type.
            if (timeMode == 1) {
                long timeToShow = (listParams.getCount() > 0) ? item.getPublishTimeMillis() : item.getCreateTimeMillis();
                String relativeTime = RelativeTimeUtils.formatRelativeTime(timeToShow, getContext(), NewsFlowView.getTimeDisplayType(), NewsFlowView.isVisible(listParams.getChannelId()));
                setTextOrHide(holder.timeText, relativeTime);
            }
        }
        // author
        if (authorMode == 1) {
            setTextOrHide(holder.authorText, item.getAuthor());
        }
        // NewsFlowView returns -1 for colors the host did not set, and the resource colors stand
        // in for them.
        Resources res = getContext().getResources();
        int readTextColor = res.getColor(R.color.news_lite_color_text_secondary);
        int titleTextColor = NewsFlowView.getTitleTextColor();
        int subTitleTextColor = NewsFlowView.getSubTitleTextColor();
        if(titleTextColor == -1){
            titleTextColor = getContext().getResources().getColor(R.color.news_lite_color_text_title);
        }
        if(subTitleTextColor == -1){
            subTitleTextColor = getContext().getResources().getColor(R.color.news_lite_color_text_secondary);
        }

        // Read items draw title and subtitles in the secondary color; only visible views are
        // recolored, so hidden ones keep whatever color they had.
        if(holder.titleText != null && holder.titleText.getVisibility() == View.VISIBLE){
            holder.titleText.setTextColor(item.isRead() ? readTextColor : titleTextColor);
        }
        if(holder.authorText != null && holder.authorText.getVisibility() == View.VISIBLE){
            holder.authorText.setTextColor(item.isRead() ? readTextColor : subTitleTextColor);
        }
        if(holder.timeText != null && holder.timeText.getVisibility() == View.VISIBLE) {
            holder.timeText.setTextColor(item.isRead() ? readTextColor : subTitleTextColor);
        }
        if(holder.playCountText != null && holder.playCountText.getVisibility() == View.VISIBLE) {
            holder.playCountText.setTextColor(item.isRead() ? readTextColor : subTitleTextColor);
        }
        // Only as many slots as both lists allow are bound; a two-image item in a three-slot
        // layout fills slots 0 and 1, and images beyond three are ignored.
        List<String> images = item.getImages();
        int size = Math.min(holder.imageViews.size(), images.size());
        // The row size fields take the video dimensions for sub type 11 and the image dimensions
        // otherwise, on each bind.
        if (item.getSubType() == 11) {
            this.itemWidth = context.getResources().getDimensionPixelSize(R.dimen.news_lite_list_item_video_width);
            this.itemHeight = context.getResources().getDimensionPixelSize(R.dimen.news_lite_list_item_video_height);
        } else {
            this.itemWidth = context.getResources().getDimensionPixelSize(R.dimen.news_lite_list_item_image_width);
            this.itemHeight = context.getResources().getDimensionPixelSize(R.dimen.news_lite_list_item_image_height);
        }
        for (int i = 0; i < size; i++) {
            bindImage(holder.imageViews.get(i), images.get(i));
        }
        // When the manager disallows more for this channel and list, the close button is hidden;
        // otherwise its touch area is enlarged on all four sides by the feedback dimension and a
        // click opens article feedback.
        if (!NewsFullManager.getInstance().canShowMore(listParams.getChannelId(), listParams.isMoreList())) {
            hideView(holder.closeButton);
        } else {
            if (holder.closeButton != null) {
                int expandTouchPx = getContext().getResources()
                        .getDimensionPixelSize(R.dimen.news_lite_feedback_close_expand_bounds);
                ToastHelper.expandTouchArea(holder.closeButton, expandTouchPx, expandTouchPx, expandTouchPx,
                        expandTouchPx, 3);
                holder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsFullManager.getInstance().onArticleFeedback(getContext(), anchorView, holder.closeButton, listParams.getChannelId(), item, position,
                                new NewsNgFeedBackLayout.FeedBackListener() {
                                    @Override
                                    public void onFeedbackSubmitted(int rpPosition) {
                                        // Removal is by identity, and the rows from the removed
                                        // position to the end are rebound so listeners that
                                        // captured old positions get new ones; removing position 2
                                        // from 10 items with no footer rebinds positions 2 to 8.
                                        if (getItems().remove(item)) {
                                            notifyItemRemoved(rpPosition);
                                            notifyItemRangeChanged(rpPosition, getItemCount() - rpPosition);
                                        }
                                    }
                                });
                    }
                });
            }
        }

        // Stays -1 unless the hot-video block is shown, and is then passed to the hot-video
        // exposure calls.
        int hotVideoCpId = -1;

        if(holder.moreVideoLayout != null) {
            // The block shows only when isShowMoreVideo is 1 and the list has entries; only the
            // first hot video is used.
            if (item.isShowMoreVideo() != 1 || item.getHotVideoInfo() == null || item.getHotVideoInfo().isEmpty()) {
                holder.moreVideoLayout.setVisibility(View.GONE);
            } else {
                NewsFullArticleCommonBean.HotVideo hotVideo = item.getHotVideoInfo().get(0);
                // A null first entry or an empty title hides the whole block.
                if (hotVideo == null || hotVideo.videoTitle.isEmpty()) {
                    holder.moreVideoLayout.setVisibility(View.GONE);
                } else {
                    holder.moreVideoLayout.setVisibility(View.VISIBLE);
                    hotVideoCpId = hotVideo.videoCpId;
                    if(holder.hotVideoLabel != null){
                        holder.hotVideoLabel.setBackgroundColor(getContext().getResources().getColor(R.color.news_lite_color_label_background));
                    }
                    // 设置查看更多点击事件
                    if(holder.moreVideoText != null) {
                        holder.moreVideoText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NewsFullManager.getInstance().goToVideoClipsDefault(1, listParams.getChannelId(), hotVideo.videoCpId, getContext());
                            }
                        });
                    }

                    // 设置最热视频标题并监听点击事件跳转到视频播放页
                    if(holder.hotVideoTitle != null) {
                        // The title click opens the playback for this specific video id and title,
                        // while the "more" text above opens the default list for the video's cp
                        // id.
                        setTextOrHide(holder.hotVideoTitle, hotVideo.videoTitle);
                        holder.hotVideoTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NewsFullManager.getInstance().goToVideoClips(2, listParams.getChannelId(), hotVideo.videoCpId, getContext(), hotVideo.videoId, hotVideo.videoTitle);
                            }
                        });
                    }
                }
            }
        }

        // Exposure goes out only for items not yet flagged exposed, with a one-based position; the
        // flag is not changed here. Hot-video exposures are sent only when the block is visible.
        if (!item.isExposed()) {
            NewsFullManager.getInstance().onArticleExpose(listParams.getChannelId(), item, position + 1);
            if(holder.moreVideoLayout != null && holder.moreVideoLayout.getVisibility() == View.VISIBLE) {
                NewsFullManager.getInstance().onHotVideoExpose(listParams.getChannelId(), hotVideoCpId);
                NewsFullManager.getInstance().onSmallVideoMoreExpose(listParams.getChannelId(), hotVideoCpId);
            }
        }
    }

    /**
     * A null view is ignored; null or empty text hides the view, and any other text is set and the
     * view shown again, which undoes a hide left by a recycled item.
     */
    private void setTextOrHide(TextView textView, String text) {
        if(textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if(view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an AdView from the item's AdData and puts it into the row's layout; it returns early
     * for items with no ad data, a payload that is not AdData, or a request already marked loaded,
     * so once an ad is exposed later binds leave the layout as it is.
     */
    private void bindAd(final Context context, final NewsItem newsItem, final LinearLayout adLayout, final int position){
        FlowRequest newsAdFlowData = newsItem.getNewsAdData();
        if(newsAdFlowData == null || !(newsAdFlowData.getPayload() instanceof AdData) || newsAdFlowData.isLoaded()){
            return;
        }

        final AdData adData = (AdData) newsAdFlowData.getPayload();
        if(adData == null) {
            return;
        }
        final FlowRequest adDataFlowRequest = newsAdFlowData;
        // Releases the previously started video ad before creating a new one, so at most one
        // started ad view is held by the adapter.
        if(adView != null) {
            adView.release();
        }
        final AdView adView = AdView.create(context).bindData(adData);
        if(adView == null) {
            return;
        }
        // A view can have only one parent, so the ad view is detached from any earlier parent
        // before addView below.
        if (adView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) adView.getParent();
            viewGroup.removeView(adView);
        }

        // Video ads get a VideoAdListener and are started at once; other ads get a FeedAdListener
        // and are not started here.
        if (adData.isInfoVideo()) {
            VideoAdListener videoAdListener = new VideoAdListener() {
                @Override
                public void onAdStop() {
                    NewsLog.info(TAG, "onAdStop");
                    clearAdView();
                }

                @Override
                public void onNoAd(long sequence) {

                }

                @Override
                public void onAdStart() {
                    NewsLog.info(TAG, "onAdStart");
                    // Keeping the started view in the field lets getAdView return it and lets the
                    // next bindAd release it.
                    NewsFullAdapter.this.adView = adView;
                }

                @Override
                public void onAdPause() {
                    NewsLog.info(TAG, "onAdPause");
                }

                @Override
                public void onAdResume() {
                    NewsLog.info(TAG, "onAdResume");
                }

                @Override
                public void onAdReplay() {
                    NewsLog.info(TAG, "onAdReplay");
                }

                @Override
                public void onExposure() {
                    // Exposure is reported once per request; setting loaded also makes later
                    // bindAd calls for this item return early.
                    if (!adDataFlowRequest.isLoaded()) {
                        NewsFullManager.getInstance().onAdExpose(listParams.getChannelId(), adDataFlowRequest, newsItem.getCpId(), 1);
                        adDataFlowRequest.setLoaded(true);
                    }
                }

                @Override
                public void onClick() {
                    NewsFullManager.getInstance().onAdClick(listParams.getChannelId(), adDataFlowRequest, newsItem.getCpId(), 1);
                }

                @Override
                public void onClose() {
                    NewsFullManager.getInstance().onAdDislike(listParams.getChannelId(), adDataFlowRequest, 1);
                    removeItem(newsItem, adLayout);
                }

                @Override
                public void onLoadFinished() {

                }

                @Override
                public void onError(String msg) {
                }
            };
            adView.setVideoAdListener(videoAdListener);
            adView.start();
        } else {
            adView.setAdListener(new FeedAdListener() {
                @Override
                public void onClose() {
                    NewsFullManager.getInstance().onAdDislike(listParams.getChannelId(), adDataFlowRequest, 1);
                    removeItem(newsItem, adLayout);
                }

                @Override
                public void onLoadFinished() {
                }

                @Override
                public void onExposure() {
                    if (!adDataFlowRequest.isLoaded()) {
                        NewsFullManager.getInstance().onAdExpose(listParams.getChannelId(), adDataFlowRequest, newsItem.getCpId(), 1);
                        adDataFlowRequest.setLoaded(true);
                    }
                }

                @Override
                public void onClick() {
                    NewsFullManager.getInstance().onAdClick(listParams.getChannelId(), adDataFlowRequest, newsItem.getCpId(), 1);
                }

                @Override
                public void onAdButtonClick(int action) {
                    // The broadcast is sent only when running inside the lock-screen package named
                    // here, the tapped action is the install button, and the ad's download reports
                    // a successful install.
                    if("com.meizu.net.nativelockscreen".equals(context.getPackageName())
                            && action == MainFragment.INSTALL_BUTTON && adData.getStatus() == DownloadInstallTask.Status.INSTALL_SUCCESS){
                        sendLockScreenInform();
                    }
                }

                @Override
                public void onError(String msg) {

                }

                @Override
                public void onNoAd(long schedule) {
                }
            });
        }
        // Clears any ad view a recycled row still holds, then adds the new one filling the layout
        // and centered vertically.
        adLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        //把广告加到父布局中
        adLayout.addView(adView, params);
    }

    /**
     * Removes a closed ad's item; for a loaded request whose show-change setting is not 3 the item
     * is dropped from the cache and the visible list is rebuilt from it, otherwise it is removed
     * from the visible list only.
     */
    private void removeItem(NewsItem newsItem, LinearLayout adLayout){
        int showChange = NewsFullManager.getInstance().getShowChange(listParams.getChannelId(), listParams.isMoreList());
        // With 6 cached items, a card count of 4 and one removed, the cache holds 5 and the list
        // shows the first 4, so a cached item fills the freed slot.
        if(listParams.isLoaded() && cachedItems != null && showChange != 3){
            cachedItems.remove(newsItem);
            int cardContentCount = NewsFullManager.getInstance().getCardContentCount(listParams.getChannelId());
            getItems().clear();
            if(cachedItems.size() > cardContentCount){
                ArrayList<NewsItem> arrayList = CollectionUtils.subList(cachedItems, 0, cardContentCount);
                getItems().addAll(arrayList);
            }else {
                getItems().addAll(cachedItems);
            }
            // The ad layout is emptied on both paths so a removed ad's view is not left inside a
            // recycled row.
            if(adLayout != null){
                adLayout.removeAllViews();
            }
            notifyDataSetChanged();
            return;
        }
        // Nothing is notified when the item was not in the visible list.
        boolean isRemoved = getItems().remove(newsItem);
        if (isRemoved) {
            if(adLayout != null){
                adLayout.removeAllViews();
            }
            notifyDataSetChanged();
        }
    }

    private void replaceItems(List<NewsItem> newItems){
        items.clear();
        items.addAll(newItems);
    }

    /**
     * Only stores the flag; the caller must notify the adapter for the footer row to appear or go.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * Sends an explicit broadcast restricted to the lock-screen package, carrying the message
     * "finish".
     */
    public void sendLockScreenInform(){
        Intent intent = new Intent("com.meizu.action.ACTION_INFORM_LOCKSCREEN");
        intent.setAction("com.meizu.action.ACTION_INFORM_LOCKSCREEN");
        intent.setPackage("com.meizu.net.nativelockscreen");
        intent.putExtra("message","finish");
        context.sendBroadcast(intent);
    }

    /**
     * An empty batch is ignored without notifying. For a loaded request the whole batch replaces
     * the cache and only its first card-content-count items are shown; a batch of 10 with a count
     * of 4 caches 10 and adds items 0 to 3.
     */
    public void addItems(List<NewsItem> newItems) {

        synchronized (lock) {
            if (newItems.isEmpty()) {
                return;
            }
            if(listParams.isLoaded()){
                cachedItems.clear();
                cachedItems.addAll(newItems);
                int cardContentCount = NewsFullManager.getInstance().getCardContentCount(listParams.getChannelId());
                List<NewsItem> cntArray;
                if(newItems.size() > cardContentCount){
                    cntArray = CollectionUtils.subList(newItems, 0, cardContentCount);
                }else {
                    cntArray = newItems;
                }
                if (replaceOnUpdate) {
                    replaceItems(cntArray);
                } else {
                    appendItems(cntArray);
                }
            }else {
                if (replaceOnUpdate) {
                    replaceItems(newItems);
                } else {
                    appendItems(newItems);
                }
            }
        }
        // Notifies after leaving the synchronized block, so the lock is not held while the list
        // rebinds.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return showFooter ? getItems().size() + 1 : getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // 7: footer, 6: ad, 8: small video entrance, 0-5: article layouts
        if (showFooter && position + 1 == getItemCount()) {
            return 7;
        }
        if (position < getItems().size()) {
            NewsItem item = getItems().get(position);
            if (item != null) {
                // Types 0 and 2 pick a layout from the manual show type, where 0 gives 3 for sub
                // type 11 and 1 otherwise; type 1 picks by image count: none gives 0, one or two
                // give 1, three or more give 2.
                switch (item.getType()) {
                    case 0:
                    case 2:
                        switch (item.getManualShowType()) {
                            case 0:
                                if (item.getSubType() == 11) {
                                    return 3;
                                }
                                return 1;
                            case 4:
                                return 2;
                            case 7:
                                return 4;
                            case 8:
                                return 5;
                            default:
                                return 0;
                        }
                    case 1:
                        List<String> images = item.getImages();
                        if (images.isEmpty()) {
                            return 0;
                        } else if (images.size() < 3) {
                            return 1;
                        }
                        return 2;
                    case 3:
                        return 6;
                    case 4:
                        return 8;
                }
            }
        }
        // Null items, unknown types and positions past the items all fall back to the text-only
        // type 0.
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public AdView getAdView() {
        return adView;
    }

    public List<NewsItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FooterViewHolder){
            switch (footerState) {
                case 0:
                    ((FooterViewHolder) holder).hideFooter();
                    break;
                case 1:
                    ((FooterViewHolder) holder).showLoading();
                    break;
                case 2:
                    ((FooterViewHolder) holder).showError();
                    break;
                case 3:
                    ((FooterViewHolder) holder).showWifiTip();
                    break;
                case 4:
                    ((FooterViewHolder) holder).showNoMore();
                    break;
            }
        }else if(holder instanceof SmvEntranceViewHolder) {
            bindSmvEntrance((SmvEntranceViewHolder) holder, position);
        }else if(holder instanceof AdViewHolder){
            bindAdItem((AdViewHolder)holder, position);
        }else {
            bindNewsItem((NewsItemViewHolder) holder, position);
        }



    }

    /**
     * Returns null for positions at or past the end of the items, which includes the footer
     * position.
     */
    public NewsItem getItem(int position) {
        List<NewsItem> items = getItems();
        if(items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    /**
     * True only while the footer shows the Wi-Fi tip and no network is available.
     */
    public boolean isWifiNotConnected() {
        return footerState == 3
                && !NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * The state field mirrors the look last applied, and the click handler reads it: state 2 calls
     * the retry listener and state 3 opens the system settings screen.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        final View loadingLayout;
        final TextView loadingText;
        final LoadingView loadingView;
        ImageView icon;
        int state = 0;

        public FooterViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == 2) {
                        if (retryListener != null) {
                            retryListener.onRetry();
                        }
                    } else if (state == 3) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
                        if (!(getContext() instanceof Activity)) {
                            NewsLog.warn(TAG, "start activity: context is not activity!");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        getContext().startActivity(intent);
                    }
                }
            });
            loadingLayout = view.findViewById(R.id.news_lite_loading_layout);
            loadingText = (TextView) view.findViewById(R.id.news_lite_loading_text);
            loadingView = (LoadingView) view.findViewById(R.id.news_lite_loading_view);
            icon = (ImageView) view.findViewById(R.id.news_lite_icon);
            int foregroundColor = NewsFlowView.getLoadingForegroundColor();
            int backgroundColor = NewsFlowView.getLoadingBackgroundColor();
            // The loading bar is recolored only when the host set both colors; setting just one
            // leaves the default look.
            if(foregroundColor != -1 && backgroundColor != -1){
                loadingView.setBarColor(foregroundColor);
                loadingView.setBarBackgroundColor(backgroundColor);
            }
        }

        private void showError() {
            loadingView.setVisibility(View.GONE);
            loadingText.setText(R.string.news_error_click_retry);
            loadingLayout.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.ic_refresh);
            icon.setVisibility(View.VISIBLE);
            state = 2;
            applyTint(loadingText, icon, R.drawable.ic_refresh);
        }

        /**
         * Text takes the host subtitle color or the secondary color; the icon is tinted on a
         * mutated, wrapped copy so other users of the same drawable are not tinted, and a drawable
         * id of -1 leaves the icon untouched.
         */
        private void applyTint(TextView textView, ImageView imageView, int drawableId){
            int subTitleTextColor = NewsFlowView.getSubTitleTextColor();
            Context context = textView.getContext();
            if(subTitleTextColor == -1){
                subTitleTextColor = ContextCompat.getColor(context, R.color.news_lite_color_text_secondary);
            }
            loadingText.setTextColor(subTitleTextColor);
            if(imageView != null && drawableId != -1){
                Drawable normalIcon = ContextCompat.getDrawable(context, drawableId);
                if(normalIcon != null){
                    Drawable mutate = DrawableCompat.wrap(normalIcon.mutate());
                    DrawableCompat.setTint(mutate, subTitleTextColor);
                    imageView.setImageDrawable(mutate);
                }
            }
        }

        private void showLoading() {
            loadingView.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.news_loading_text);
            loadingLayout.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            state = 1;
            applyTint(loadingText, icon, -1);
        }

        private void showNoMore() {
            loadingView.setVisibility(View.GONE);
            loadingText.setText(R.string.news_error_no_more);
            loadingLayout.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            state = 4;
            applyTint(loadingText, icon, -1);
        }

        private void showWifiTip() {
            loadingView.setVisibility(View.GONE);
            loadingText.setText(R.string.news_tip_dialog_wifi_not_connected);
            loadingLayout.setVisibility(View.VISIBLE);
            // This icon is replaced by the tinted arrow drawable that applyTint sets just after,
            // whenever that drawable loads.
            icon.setImageResource(R.drawable.ic_forword);
            icon.setVisibility(View.VISIBLE);
            state = 3;
            applyTint(loadingText, icon, R.drawable.news_lite_arrow_next_right_small);
        }

        /**
         * Hides only the loading layout; the text and icon keep their last values until another
         * state is shown.
         */
        private void hideFooter() {
            loadingLayout.setVisibility(View.GONE);
            state = 0;
        }
    }

    /**
     * The row's container that bindAd fills with the ad view.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{
        LinearLayout adLayout;
        public AdViewHolder(View itemView) {
            super(itemView);
            adLayout = (LinearLayout) itemView.findViewById(R.id.news_lite_ad_layout);
        }
    }

    /**
     * Title styling is read from NewsFlowView once at construction, so host changes made later
     * apply only to holders created afterwards.
     */
    public class SmvEntranceViewHolder extends RecyclerView.ViewHolder {
        MzRecyclerView smvRecyclerView;
        View titleContainer;
        ImageView titleIcon;
        TextView titleText;

        public SmvEntranceViewHolder(View itemView) {
            super(itemView);
            smvRecyclerView = (MzRecyclerView) itemView.findViewById(R.id.news_lite_smv_recycler_view);
            titleContainer = itemView.findViewById(R.id.news_lite_smv_entrance_title_container);
            titleIcon = itemView.findViewById(R.id.news_lite_smv_entrance_title_icon);
            titleText = itemView.findViewById(R.id.news_lite_smv_entrance_title_text);
            String titleString = NewsFlowView.getSmallVideoEntranceTitleText();
            int titleSize = NewsFlowView.getSmallVideoEntranceTitleSize();
            int titleColor = NewsFlowView.getSmallVideoEntranceTitleColor();
            Typeface typeface = NewsFlowView.getSmallVideoEntranceTitleFontTypeface();
            boolean displayTitle = NewsFlowView.isDisplaySmallVideoEntranceTitle();
            boolean displayIcon = NewsFlowView.isDisplaySmallVideoEntranceIcon();

            // Each title override is applied only when the host set it (non-empty text, a value
            // other than -1, or a non-null typeface); the icon is shown or hidden only while the
            // title is displayed.
            if(displayTitle){
                titleContainer.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(titleString)){
                    titleText.setText(titleString);
                }
                if(titleSize != -1){
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                }
                if(titleColor != -1){
                    titleText.setTextColor(titleColor);
                }
                if(typeface != null){
                    titleText.setTypeface(typeface);
                }
                if(displayIcon){
                    titleIcon.setVisibility(View.VISIBLE);
                }else {
                    titleIcon.setVisibility(View.GONE);
                }
            }else {
                titleContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A divider decoration with no divider drawable, used only to add right spacing between
     * small-video entries.
     */
    private static class SmallVideoItemDecoration extends flyme.support.v7.widget.DividerItemDecoration {

        private Context context;

        SmallVideoItemDecoration(Context context) {
            super(context);
            this.context = context;
            setDivider(null);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.top = 0;
            outRect.bottom = 0;
            // The last entry gets no right gap; with 5 entries, positions 0 to 3 get the padding
            // and position 4 gets none.
            if (((MzRecyclerView) parent).getCount() - 1 == parent.getChildAdapterPosition(view)) {
                outRect.right = 0;
            } else {
                // -1 means the host set no padding, and the dimension resource is used instead.
                int itemPadding = NewsFlowView.getSmallVideoItemPadding();
                if (itemPadding != -1) {
                    outRect.right = itemPadding;
                } else {
                    outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.news_lite_smv_sub_item_padding);
                }
            }
        }
    }

    /**
     * Holds every view an article layout may contain; any lookup can be null for layouts that lack
     * the view, and imageViews always has three entries, any of which may be null.
     */
    public static class NewsItemViewHolder extends RecyclerView.ViewHolder {
        final TextView authorText;
        final TextView labelText;
        final TextView titleText;
        final TextView timeText;
        final List<ImageView> imageViews;
        final ImageView closeButton;
        final TextView playCountText;
        final TextView durationText;
        final View itemLayout;
        final View moreVideoLayout;
        final TextView hotVideoLabel;
        final TextView hotVideoTitle;
        final View moreVideoText;
        public NewsItemViewHolder(View view) {
            super(view);
            authorText = (TextView) view.findViewById(R.id.news_lite_list_item_text_author);
            labelText = (TextView) view.findViewById(R.id.news_lite_list_item_text_label);
            titleText = (TextView) view.findViewById(R.id.news_lite_list_item_text_title);
            timeText = (TextView) view.findViewById(R.id.news_lite_list_item_text_time);
            playCountText = (TextView) view.findViewById(R.id.news_lite_list_item_text_play_count);
            durationText = (TextView) view.findViewById(R.id.news_lite_list_item_text_video_duration);
            closeButton = (ImageView) view.findViewById(R.id.news_lite_list_item_close);
            imageViews = Arrays.asList(
                    (ImageView) view.findViewById(R.id.news_lite_list_item_image_0),
                    (ImageView) view.findViewById(R.id.news_lite_list_item_image_1),
                    (ImageView) view.findViewById(R.id.news_lite_list_item_image_2));
            itemLayout = view.findViewById(R.id.news_lite_list_item_layout);

            moreVideoLayout = view.findViewById(R.id.news_lite_list_item_more_video);
            hotVideoLabel = (TextView) view.findViewById(R.id.news_lite_list_item_hot_video_label);//标签：最热视频
            hotVideoTitle = (TextView) view.findViewById(R.id.news_lite_list_item_hot_video_title);//最热视频标题
            moreVideoText = view.findViewById(R.id.news_lite_list_item_text_more_video);//查看更多

            // Host text styling is applied once per holder; -1 sizes and spacings and null
            // typefaces mean not set and leave the layout values.
            int titleSize = NewsFlowView.getTitleTextSize();
            Typeface titleFontTypeface = NewsFlowView.getTitleFontTypeface();
            float titleLineSpacingAdd = NewsFlowView.getTitleLineSpacingExtra();
            float titleLineSpacingMult = NewsFlowView.getTitleLineSpacingMultiplier();
            int subTitleSize = NewsFlowView.getSubTitleTextSize();
            Typeface subTitleFontTypeface = NewsFlowView.getSubTitleFontTypeface();
            float subTitleLineSpacingAdd = NewsFlowView.getSubTitleLineSpacingExtra();
            float subTitleLineSpacingMult = NewsFlowView.getSubTitleLineSpacingMultiplier();

            if(titleSize != -1 && titleText != null) {
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            }
            if(titleFontTypeface != null && titleText != null) {
                titleText.setTypeface(titleFontTypeface);
            }
            // Line spacing changes only when both the extra and the multiplier are set, since
            // setLineSpacing needs both.
            if(titleLineSpacingAdd != -1 && titleLineSpacingMult != -1 && titleText != null) {
                titleText.setLineSpacing(titleLineSpacingAdd, titleLineSpacingMult);
            }

            if(subTitleSize != -1){
                if(authorText != null) {
                    authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
                }
                if(timeText != null) {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
                }
                if(playCountText != null) {
                    playCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
                }
            }
            if(subTitleFontTypeface != null){
                if(authorText != null) {
                    authorText.setTypeface(subTitleFontTypeface);
                }
                if(timeText != null) {
                    timeText.setTypeface(subTitleFontTypeface);
                }
                if(playCountText != null) {
                    playCountText.setTypeface(subTitleFontTypeface);
                }
            }
            if (subTitleLineSpacingAdd != -1 && subTitleLineSpacingMult != -1) {
                if(authorText != null) {
                    authorText.setLineSpacing(subTitleLineSpacingAdd, subTitleLineSpacingMult);
                }
                if(timeText != null) {
                    timeText.setLineSpacing(subTitleLineSpacingAdd, subTitleLineSpacingMult);
                }
                if(playCountText != null) {
                    playCountText.setLineSpacing(subTitleLineSpacingAdd, subTitleLineSpacingMult);
                }
            }
        }
    }

    /**
     * Drops the adapter's hold on the started video ad without releasing it.
     */
    public void clearAdView() {
        this.adView = null;
    }

    /**
     * Takes effect the next time the footer row is bound, so the caller must notify the adapter.
     */
    public void setFooterState(int state) {
        this.footerState = state;
    }

    public void setReplaceOnUpdate(boolean replaceOnUpdate) {
        this.replaceOnUpdate = replaceOnUpdate;
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    /**
     * Callback for a tap on the footer while it shows the error state.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    private static final String TAG = "NewsFullAdapter";
}
