/*
 * Hosts a news feed inside a FrameLayout, handing content building and data loading to a
 * NewsFlowViewDelegate, and holds process-wide static styling settings shared by every instance.
 * The constructor checks its arguments, takes a fresh id from ViewIdGenerator, builds the delegate
 * through the overridable createDelegate, calls initView, and captures the delegate's handler. The
 * delegate's root view is added as a child only in onAttachedToWindow. Loading starts when
 * setListener is called. After that, resume, pause and destroy pass lifecycle events to the
 * delegate or to the NewsFullManager singleton.
 */
package com.meizu.flyme.media.news.lite;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import callback.ActionListener;

import java.util.HashMap;

import news.util.NewsLog;
import util.ViewIdUtils.ViewIdGenerator;

public class NewsFlowView extends FrameLayout {
    /**
     * Stays null when the constructor returns early on bad arguments, which is why every instance
     * method checks it before use.
     */
    private NewsFlowViewDelegate contentDelegate;
    /**
     * Left at 0 if the constructor bails out before asking ViewIdGenerator for an id.
     */
    private int viewId;

    /**
     * These statics belong to the class, not to a view, so a value set here applies to every
     * NewsFlowView in the process; writes are not synchronized.
     */
    public static int listItemWidth = -1;//列表的宽度，默认为-1
    /**
     * The getters for this map and the two below return the live static map rather than a copy, so
     * callers fill it in place by key.
     */
    public static HashMap<Integer, Integer> listItemHeightMap = new HashMap<>();
    public static HashMap<Integer, Pair<Integer, Integer>> imageWidthAndHeightMap = new HashMap<>();
    public static HashMap<Integer, Integer> listItemLayoutMap = new HashMap<>();
    public static int listItemDividerHeight = -1;//列表页分割线高度，默认为-1
    public static Drawable listItemDivider = null;//列表页，默认无，可以随时为null
    public static int listItemStartEndMargin = -1;//列表页整体两端留白，默认为-1
    public static int titleTextSize = -1;//标题字体大小，默认为-1
    public static int titleTextColor = -1;//标题字体颜色，默认为-1
    public static Typeface titleFontTypeface = null;//标题字体，默认为null
    public static float titleLineSpacingExtra = -1;//标题的行间距，默认为-1
    public static float titleLineSpacingMultiplier = -1;//标题的行间距，默认为-1
    public static int subTitleTextSize = -1;//子标题字体大小，默认为-1
    public static int subTitleTextColor = -1;//子标题字体颜色，默认为-1
    public static Typeface subTitleFontTypeface = null;//子标题字体，默认为null
    public static float subTitleLineSpacingExtra = -1;//子标题的行间距，默认为-1
    public static float subTitleLineSpacingMultiplier = -1;//子标题的行间距，默认为-1
    public static int timeDisplayType = 0;//时间显示类型，默认为0
    /**
     * Looked up by isVisible, where a tab id with no entry counts as hidden.
     */
    public static HashMap<Integer, Boolean> visibilityMap = new HashMap<>();
    public static int loadingPaddingTop = -1;//loading的顶部间距，默认为-1
    public static int loadingBackgroundColor = -1;//loading的背景色，默认为-1
    public static int loadingForegroundColor = -1;//loading的圈圈颜色，默认为-1
    public static boolean ngFeedBackOpen = true;//负反馈，默认开
    public static boolean displaySmallVideoEntranceTitle = true;//小视频入口标题，默认显示
    public static boolean displaySmallVideoEntranceIcon = true;//小视频入口图标，默认显示
    public static String smallVideoEntranceTitleText = null;//小视频入口标题内容，默认null
    public static int smallVideoEntranceTitleSize = -1;//小视频入口标题字体大小，默认-1
    public static int smallVideoEntranceTitleColor = -1;//小视频入口标题字体颜色，默认-1
    public static Typeface smallVideoEntranceTitleFontTypeface = null;//小视频入口标题字体型，默认null
    public static int smallVideoItemPadding = -1;//小视频条目内边距，默认-1
    /**
     * Like most numeric settings here, -1 is the default; it has no inline marker comment.
     */
    public static int themeColor = -1;
    public static int ttAdWidth = -1;
    /**
     * Assigned only after the null check and delegate setup succeed, so getRequestData returns
     * null for a view whose construction bailed out.
     */
    private RequestData requestData;
    /**
     * Snapshot of the delegate's dataHandler, returned by getHandler.
     */
    private NewsFullManager.CardResultHandler handler;

    public NewsFlowView(@NonNull Context context, @NonNull RequestData requestData) {
        this(context, null, requestData);
    }

    public NewsFlowView(@NonNull Context context, AttributeSet attrs, @NonNull RequestData requestData) {
        this(context, attrs, 0, requestData);
    }

    /**
     * On a null context or requestData the constructor logs and returns after super has run,
     * leaving a bare FrameLayout with no delegate, handler or id.
     */
    public NewsFlowView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, @NonNull RequestData requestData) {
        super(context, attrs, defStyleAttr);
        if (context == null || requestData == null) {
            NewsLog.e("NewsFlowView", "Illegal parameters! context=%s requestData=%s", context, requestData);
            return;
        }
        // The id must exist before createDelegate, because the delegate is built with it.
        viewId = ViewIdGenerator.nextId();
        // createDelegate runs inside this constructor, so a subclass override executes before the
        // subclass's own field initializers and constructor body have run.
        contentDelegate = createDelegate(context, requestData, viewId);
        contentDelegate.initView();
        // The delegate's handler is read once, after initView(). getHandler() keeps returning
        // this reference even if the delegate replaces its own field later.
        handler = contentDelegate.dataHandler;
        this.requestData = requestData;
        // Blocks focus for the whole feed content: no descendant can take focus, only this view
        // itself.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public static int getThemeColor() {
        return themeColor;
    }

    public static void setThemeColor(int themeColor) {
        NewsFlowView.themeColor = themeColor;
    }

    public static int getListItemWidth() {
        return listItemWidth;
    }

    public static void setListItemWidth(int listItemWidth) {
        NewsFlowView.listItemWidth = listItemWidth;
    }

    public static HashMap<Integer, Pair<Integer, Integer>> getImageWidthAndHeightMap() {
        return imageWidthAndHeightMap;
    }

    public static HashMap<Integer, Integer> getListItemHeightMap() {
        return listItemHeightMap;
    }

    public static HashMap<Integer, Integer> getListItemLayoutMap() {
        return listItemLayoutMap;
    }

    public static int getListItemDividerHeight() {
        return listItemDividerHeight;
    }

    public static void setListItemDividerHeight(int listItemDividerHeight) {
        NewsFlowView.listItemDividerHeight = listItemDividerHeight;
    }

    public static Drawable getListItemDivider() {
        return listItemDivider;
    }

    public static void setListItemDivider(Drawable listItemDivider) {
        NewsFlowView.listItemDivider = listItemDivider;
    }

    public static int getListItemStartEndMargin() {
        return listItemStartEndMargin;
    }

    public static void setListItemStartEndMargin(int listItemStartEndMargin) {
        NewsFlowView.listItemStartEndMargin = listItemStartEndMargin;
    }

    public static int getTitleTextSize() {
        return titleTextSize;
    }

    public static void setTitleTextSize(int titleTextSize) {
        NewsFlowView.titleTextSize = titleTextSize;
    }

    public static int getTitleTextColor() {
        return titleTextColor;
    }

    public static void setTitleTextColor(int titleTextColor) {
        NewsFlowView.titleTextColor = titleTextColor;
    }

    public static Typeface getTitleFontTypeface() {
        return titleFontTypeface;
    }

    public static void setTitleFontTypeface(Typeface titleFontTypeface) {
        NewsFlowView.titleFontTypeface = titleFontTypeface;
    }

    /**
     * Only getters exist for the line-spacing values, so they stay at -1 unless the public fields
     * are assigned directly.
     */
    public static float getTitleLineSpacingExtra() {
        return titleLineSpacingExtra;
    }

    public static float getTitleLineSpacingMultiplier() {
        return titleLineSpacingMultiplier;
    }

    public static int getSubTitleTextSize() {
        return subTitleTextSize;
    }

    public static void setSubTitleTextSize(int subTitleTextSize) {
        NewsFlowView.subTitleTextSize = subTitleTextSize;
    }

    public static int getSubTitleTextColor() {
        return subTitleTextColor;
    }

    public static void setSubTitleTextColor(int subTitleTextColor) {
        NewsFlowView.subTitleTextColor = subTitleTextColor;
    }

    public static Typeface getSubTitleFontTypeface() {
        return subTitleFontTypeface;
    }

    public static void setSubTitleFontTypeface(Typeface subTitleFontTypeface) {
        NewsFlowView.subTitleFontTypeface = subTitleFontTypeface;
    }

    public static float getSubTitleLineSpacingExtra() {
        return subTitleLineSpacingExtra;
    }

    public static float getSubTitleLineSpacingMultiplier() {
        return subTitleLineSpacingMultiplier;
    }

    public static int getTimeDisplayType() {
        return timeDisplayType;
    }

    public static void setTimeDisplayType(int timeDisplayType) {
        NewsFlowView.timeDisplayType = timeDisplayType;
    }

    /**
     * A tab id that was never put in the map is hidden. For example, isVisible(3) on an empty map
     * returns false, and after visibilityMap.put(3, true) it returns true.
     */
    public static boolean isVisible(int tabId) {
        if (visibilityMap.containsKey(tabId)) {
            return visibilityMap.get(tabId);
        }
        return false;
    }

    public static int getLoadingPaddingTop() {
        return loadingPaddingTop;
    }

    public static void setLoadingPaddingTop(int loadingPaddingTop) {
        NewsFlowView.loadingPaddingTop = loadingPaddingTop;
    }

    /**
     * The two loading colours have getters only; callers change them through the public fields.
     */
    public static int getLoadingBackgroundColor() {
        return loadingBackgroundColor;
    }

    public static int getLoadingForegroundColor() {
        return loadingForegroundColor;
    }

    public static boolean isNgFeedBackOpen() {
        return ngFeedBackOpen;
    }

    public static void setNgFeedBackOpen(boolean ngFeedBackOpen) {
        NewsFlowView.ngFeedBackOpen = ngFeedBackOpen;
    }

    public static boolean isDisplaySmallVideoEntranceTitle() {
        return displaySmallVideoEntranceTitle;
    }

    public static void setDisplaySmallVideoEntranceTitle(boolean displaySmallVideoEntranceTitle) {
        NewsFlowView.displaySmallVideoEntranceTitle = displaySmallVideoEntranceTitle;
    }

    public static boolean isDisplaySmallVideoEntranceIcon() {
        return displaySmallVideoEntranceIcon;
    }

    public static void setDisplaySmallVideoEntranceIcon(boolean displaySmallVideoEntranceIcon) {
        NewsFlowView.displaySmallVideoEntranceIcon = displaySmallVideoEntranceIcon;
    }

    public static String getSmallVideoEntranceTitleText() {
        return smallVideoEntranceTitleText;
    }

    public static void setSmallVideoEntranceTitleText(String smallVideoEntranceTitleText) {
        NewsFlowView.smallVideoEntranceTitleText = smallVideoEntranceTitleText;
    }

    public static int getSmallVideoEntranceTitleSize() {
        return smallVideoEntranceTitleSize;
    }

    public static void setSmallVideoEntranceTitleSize(int smallVideoEntranceTitleSize) {
        NewsFlowView.smallVideoEntranceTitleSize = smallVideoEntranceTitleSize;
    }

    public static int getSmallVideoEntranceTitleColor() {
        return smallVideoEntranceTitleColor;
    }

    public static void setSmallVideoEntranceTitleColor(int smallVideoEntranceTitleColor) {
        NewsFlowView.smallVideoEntranceTitleColor = smallVideoEntranceTitleColor;
    }

    public static Typeface getSmallVideoEntranceTitleFontTypeface() {
        return smallVideoEntranceTitleFontTypeface;
    }

    public static void setSmallVideoEntranceTitleFontTypeface(Typeface smallVideoEntranceTitleFontTypeface) {
        NewsFlowView.smallVideoEntranceTitleFontTypeface = smallVideoEntranceTitleFontTypeface;
    }

    public static int getSmallVideoItemPadding() {
        return smallVideoItemPadding;
    }

    public static void setSmallVideoItemPadding(int smallVideoItemPadding) {
        NewsFlowView.smallVideoItemPadding = smallVideoItemPadding;
    }

    public static int getTTAdWidth() {
        return ttAdWidth;
    }

    /**
     * Stores a width read through getTTAdWidth; -1 marks it unset.
     */
    public static void setTTAdWidth(int adWidth) {
        ttAdWidth = adWidth;
    }

    /**
     * Detaches from the parent first, then releases the delegate's resources. The delegate
     * reference is kept, so the view cannot be rebuilt by re-attaching.
     */
    public void destroy() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (contentDelegate != null) {
            contentDelegate.destroy();
        }
    }

    /**
     * Sets the field and returns the same object. The constructor stores whatever this returns, so
     * an override that builds its own delegate replaces the default one.
     */
    protected NewsFlowViewDelegate createDelegate(@NonNull Context context, @NonNull RequestData requestData, @NonNull int viewId) {
        contentDelegate = new NewsFlowViewDelegate(context, requestData, viewId);
        return contentDelegate;
    }

    /**
     * Asks the delegate to refresh what it shows from its current data. It does nothing when
     * construction failed.
     */
    public void resume() {
        if (contentDelegate == null) {
            return;
        }
        contentDelegate.notifyDataChanged();
    }

    /**
     * Returns null when no delegate exists, so callers must check before using the result.
     */
    public View getRecyclerView() {
        if (contentDelegate != null) {
            return contentDelegate.getRecyclerView();
        }
        return null;
    }

    public RequestData getRequestData() {
        return requestData;
    }

    public int getViewId() {
        return viewId;
    }

    /**
     * Dismisses feedback on the shared NewsFullManager instance, not on this view. The delegate
     * check only skips the call for views that failed construction.
     */
    public void pause() {
        if (contentDelegate != null) {
            NewsFullManager.getInstance().dismissFeedBack();
        }
    }

    /**
     * Overrides View.getHandler with a narrower return type, which requires CardResultHandler to
     * be a Handler subtype. It returns the reference captured at construction instead of the
     * window's handler, and null if construction bailed out.
     */
    @Override
    public NewsFullManager.CardResultHandler getHandler() {
        return handler;
    }

    /**
     * Passing the listener is what makes the delegate request data, so loading does not begin
     * until this is called.
     */
    public void setListener(ActionListener listener) {
        if (contentDelegate == null) {
            return;
        }
        contentDelegate.requestData(listener);
    }

    /**
     * Runs on every attach, so the delegate's root is added lazily and guarded against duplicates.
     * On the first attach childCount is 0 and the view is added. On a later re-attach the loop
     * finds the same instance by reference and returns early.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (contentDelegate != null) {
            View view = contentDelegate.getRootView();
            final int childCount = getChildCount();
            // 内容视图已添加时不再重复添加
            for (int i = 0; i < childCount; i++) {
                if (view == getChildAt(i)) {
                    return;
                }
            }
            // Fills this layout in both dimensions so the feed takes the whole FrameLayout.
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Does no cleanup of its own: children stay attached, and teardown happens only through
     * destroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
