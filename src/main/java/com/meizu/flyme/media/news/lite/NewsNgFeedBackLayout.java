/*
 * Shows a two-page feedback popup pointing at a tapped feed item, switched by a ViewFlipper with
 * short slide animations. Page one offers dislike and report, and page two shows a wall of
 * selectable report labels with a commit button. The constructor builds both pages. showFeedback
 * must then be called to store the article, scene and position, choose the labels, bind clicks,
 * measure the popup, place it above or below the item and fade it in. Dislike and commit both
 * dismiss the popup and then go through reportFeedback, which logs stats, sends the report when
 * the network is up and notifies FeedBackListener.
 */
package com.meizu.flyme.media.news.lite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meizu.flyme.media.news.widget.NewsFeedbackReportWallView;

import news.util.NewsLog;
import news.util.ThemeUtils;
import news.util.ToastHelper;
import json.JsonUtils;
import app.news.util.AppLauncher;
import app.news.util.NetworkUtils;
import app.news.util.SdkUtils;
import app.news.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Listens both to its own click targets and to label choices from the report wall. popupRoot is
 * its only child, added in the constructor and removed when an uncancelled hide animation ends.
 */
public class NewsNgFeedBackLayout extends FrameLayout implements NewsFeedbackReportWallView.TipItemChooseListener,
        View.OnClickListener {
    /**
     * Set when the space under the item is too small for the popup. placePopup then puts the popup
     * above the item, or centers it without an arrow when the space above is too small as well.
     */
    private boolean popupBelowAnchor;
    private boolean nightMode = false;
    /**
     * Position passed to showFeedback, handed back unchanged to
     * FeedBackListener.onFeedbackSubmitted.
     */
    private int feedbackPosition;
    /**
     * Scene passed to showFeedback, sent with every stats event and feedback report.
     */
    private int feedbackScene;
    private NewsItem article;
    /**
     * Reason payloads for the current article, paired by index with reasonLabels. It refers to one
     * of the two shared static lists rather than a copy.
     */
    private List<NewsItem.TextDataBean> reasonItems;
    /**
     * Built once by the static block and shared by every instance; this class never changes either
     * list after that.
     */
    private static List<NewsItem.TextDataBean> articleReasons = new ArrayList<>();
    private static List<NewsItem.TextDataBean> videoReasons = new ArrayList<>();
    /**
     * Label indexes last reported by the label wall, in the order the wall gave them. submitReport
     * uses each one to pick both a label and a payload.
     */
    private List<Integer> selectedIndexes;
    private FeedBackListener feedBackListener;
    private DismissListener dismissListener;
    private Interpolator defaultInterpolator;
    private RelativeLayout popupRoot;
    private View anchorView;
    private RelativeLayout popupContent;
    private ImageView superscriptArrow;
    private ViewFlipper flipper;
    private ImageView backButton;
    private NewsFeedbackReportWallView labelWall;
    private TextView commitButton;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    private AnimatorSet reportPageAnimator;
    private AnimatorSet backAnimator;
    /**
     * Display texts of the current report labels, loaded from a string array in setReportData. It
     * stays empty until showFeedback runs.
     */
    private List<String> reasonLabels;
    /**
     * Orientation at construction time. Once the current orientation differs, onLayout removes
     * this view from its parent.
     */
    private int orientation;
    static {
        // Each code string becomes one reason entry. Its text is the string, and its data is the
        // JSON of a ResultStatus with code 0, type 0 and the string as message. The article list
        // gets five entries and the video list six, in the order written here, and that order is
        // what label indexes are matched against.
        ArrayList<String> strArr = new ArrayList(Arrays.asList("1", "2", "3", "4", "5"));
        ArrayList<String> videoStrArr = new ArrayList(Arrays.asList("3", "1", "2", "6", "4", "5"));
        for (String str : strArr) {
            NewsItem.ResultStatus resultStatus = new NewsItem.ResultStatus();
            resultStatus.setCode(0);
            resultStatus.setType(0);
            resultStatus.setMsg(str);
            NewsItem.TextDataBean textDataBean = new NewsItem.TextDataBean();
            textDataBean.setData(JsonUtils.toJson(resultStatus));
            textDataBean.setText(str);
            articleReasons.add(textDataBean);
        }
        for (String str : videoStrArr) {
            NewsItem.ResultStatus resultStatus = new NewsItem.ResultStatus();
            resultStatus.setCode(0);
            resultStatus.setType(0);
            resultStatus.setMsg(str);
            NewsItem.TextDataBean textDataBean = new NewsItem.TextDataBean();
            textDataBean.setData(JsonUtils.toJson(resultStatus));
            textDataBean.setText(str);
            videoReasons.add(textDataBean);
        }
    }

    private View pageOne;
    private LinearLayout reasonList;
    private View dislikeLayout;
    private View reportLayout;


    private View pageTwo;
    private View reportList;

    /**
     * Heights from unconstrained measuring, recorded in showFeedback and measureReportPage.
     */
    private int pageOneHeight;
    private int pageTwoHeight;

    public NewsNgFeedBackLayout(Context context) {
        this(context, null);
    }

    public NewsNgFeedBackLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsNgFeedBackLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One interpolator shared by both page-slide animations; the show and hide animations
        // build their own.
        defaultInterpolator = ToastHelper.createInterpolator(0.06f, 0.36f, 0.36f, 1f);
        selectedIndexes = new ArrayList<>();
        reasonLabels = new ArrayList<>();

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // 根布局
        popupRoot = (RelativeLayout) layoutInflater.inflate(R.layout.news_lite_feedback_delete_reason_select_layout, this,
                false);
        // 删除理由控制器
        flipper = popupRoot.findViewById(R.id.news_lite_view_flipper);
        // 判断是夜间还是日间
        nightMode = ThemeUtils.isNightMode(context);
        // Only the flipper background follows night mode here; the arrow and the flipper's
        // children are themed at the end of the constructor.
        flipper.setBackgroundResource(nightMode ? R.drawable.news_lite_feedback_bg_night
                : R.drawable.news_lite_feedback_bg);
        // 上三角球
        superscriptArrow = popupRoot.findViewById(R.id.news_lite_superscript);
        // 整个控件
        popupContent = popupRoot.findViewById(R.id.news_lite_popwindow_content_layout);

        // Inflated with the flipper as parent so it gets the flipper's layout params, but it is
        // attached only by the addView below.
        pageOne = layoutInflater.inflate(R.layout.news_lite_feedback_flipper_page_one, flipper, false);
        reasonList = pageOne.findViewById(R.id.news_lite_feedback_list);
        dislikeLayout = pageOne.findViewById(R.id.news_lite_dislike_layout);
        reportLayout = pageOne.findViewById(R.id.news_lite_report_layout);
        float fontScale = ToastHelper.getFontScale(context);
        // With enlarged system fonts the fixed row heights grow by the same factor. For example, a
        // 48 px row at scale 1.3 becomes (int) 62.4 = 62 px. At scale 1 or less the XML heights
        // are kept.
        if (fontScale > 1f) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dislikeLayout.getLayoutParams();
            lp.height = (int) (lp.height * fontScale);
            dislikeLayout.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) reportLayout.getLayoutParams();
            lp.height = (int) (lp.height * fontScale);
            reportLayout.setLayoutParams(lp);
        }
        flipper.addView(pageOne);

        pageTwo = layoutInflater.inflate(R.layout.news_lite_feedback_flipper_page_two, flipper, false);
        reportList = pageTwo.findViewById(R.id.news_lite_report_list);
        // 返回箭头按钮
        backButton = pageTwo.findViewById(R.id.news_lite_ic_back);
        // 原因
        labelWall = pageTwo.findViewById(R.id.news_lite_label_layout);
        ConstraintLayout layout = pageTwo.findViewById(R.id.news_lite_report_title_layout);
        // Same scaling for the label wall and the report title bar on page two.
        if (fontScale > 1f) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) labelWall.getLayoutParams();
            lp.height = (int) (lp.height * fontScale);
            labelWall.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) layout.getLayoutParams();
            lp.height = (int) (lp.height * fontScale);
            layout.setLayoutParams(lp);
        }
        commitButton = pageTwo.findViewById(R.id.news_lite_commit_btn);
        // Commit stays disabled until onTipItemChoose receives a non-empty selection.
        commitButton.setEnabled(false);
        labelWall.setOnTipItemChooseListener(this);
        // The label wall stays hidden until the report row is tapped; it then receives the labels
        // and becomes visible.
        labelWall.setVisibility(GONE);
        flipper.addView(pageTwo);
        // popupRoot is attached only now, after both pages are in the flipper.
        addView(popupRoot);
        orientation = getResources().getConfiguration().orientation;
        if (nightMode) {
            ThemeUtils.applyViewTheme(superscriptArrow,2);
            ThemeUtils.applyGroupTheme(flipper, 2, false);
        }
    }


    /**
     * Slides the page-one reason list in from 250 px to the left over 240 ms after flipping back.
     * A call while the previous slide is still running is ignored rather than restarting it.
     */
    private void slideInReasonList() {
        if (null != backAnimator && backAnimator.isRunning()) {
            return;
        }
        Animator hide = ObjectAnimator.ofFloat(reasonList, "translationX", -250, 0).setDuration(240);
        hide.setInterpolator(defaultInterpolator);
        backAnimator = new AnimatorSet();
        backAnimator.playTogether(hide);
        backAnimator.start();

    }

    /**
     * Places the popup next to item and returns the Y for popupContent. Space below = anchor's
     * screen top + visible height − item bottom − status bar. Example: anchor top 0, visible
     * height 2000, item bottom 1500 and status bar 80 give 420, so a 500 px popup does not fit
     * below. Trying above, item top 1300 − 500 = 800 ≥ visible top 0, so it returns 800 with a
     * downward arrow at the popup's bottom edge. If the popup fits neither way, it returns 0,
     * centers the content vertically and hides the arrow.
     */
    private int placePopup(View item, int popupHeight, ImageView superscript) {
        int[] sLocation = new int[2];
        item.getLocationOnScreen(sLocation);
        //上边屏幕Y坐标
        int top = sLocation[1];
        int bottom = top + item.getHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Rect bounds = new Rect();
        anchorView.getGlobalVisibleRect(bounds);
        // 整个view预留状态栏高度
        int statusBarHeight = StatusBarUtils.getBarHeight(getContext() instanceof Activity ? (Activity) getContext() : null);
        int bottomSpace = location[1] + bounds.height() - bottom - statusBarHeight;
        boolean enoughToBottom = bottomSpace >= popupHeight;
        popupBelowAnchor = !enoughToBottom;
        int popupTop;
        if (popupBelowAnchor) {
            int aboveSpace = top - popupHeight;
            boolean enoughToTop = aboveSpace >= bounds.top;
            if (enoughToTop) {
                popupTop = aboveSpace;
                superscript.setBackgroundResource(nightMode ? R.drawable.news_lite_ic_superscript_down_night
                        : R.drawable.news_lite_ic_superscript_down);
                superscript.setY(popupHeight - getResources().getDimensionPixelOffset(R.dimen.news_lite_feedback_popwindow_superscript_down_y));
            } else {
                // No room above either. The content is centered vertically, the arrow is hidden,
                // and the early return leaves the arrow's X unchanged.
                popupTop = 0;
                RelativeLayout.LayoutParams popupContentLayoutParams = (RelativeLayout.LayoutParams) popupContent.getLayoutParams();
                popupContentLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                popupContent.setLayoutParams(popupContentLayoutParams);
                superscript.setVisibility(GONE);
                return popupTop;
            }
        } else {
            // Enough room below: the popup starts at the item's bottom, and the upward arrow sits
            // just above its top edge.
            superscript.setBackgroundResource(nightMode ? R.drawable.news_lite_ic_superscript_up_night
                    : R.drawable.news_lite_ic_superscript_up);
            superscript.setY(-getResources().getDimensionPixelOffset(R.dimen.news_lite_feedback_popwindow_superscript_up_y));
            popupTop = bottom;
        }
        // In landscape the arrow is shifted by the content's right margin. updateLayoutParams sets
        // that margin, so it must run before this method, as it does in showFeedback.
        if (isLandscape()) {
            RelativeLayout.LayoutParams anchorContentLayoutParams = (RelativeLayout.LayoutParams) popupContent.getLayoutParams();
            int superX = sLocation[0] + anchorContentLayoutParams.rightMargin - getResources().getDimensionPixelOffset(R.dimen.news_lite_feedback_popwindow_superscript_x_landscape);
            superscript.setX(superX);
        } else {
            superscript.setX(sLocation[0] - getResources().getDimensionPixelOffset(R.dimen.news_lite_feedback_popwindow_superscript_x));
        }
        return popupTop;
    }

    /**
     * Cancelling makes the hide listener skip removing popupRoot. The field is cleared so a later
     * dismiss builds a fresh hide.
     */
    private void cancelHideAnimation() {
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
    }

    /**
     * Only a running show is cancelled. A finished one stays in the field, which does no harm
     * because animateShow checks isRunning.
     */
    private void cancelShowAnimation() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
            showAnimator = null;
        }
    }


    /**
     * Checks only network availability. With no network it shows the error dialog and returns
     * false, so reportFeedback skips the server report.
     */
    private boolean ensureLoggedIn() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            NetworkUtils.showNetworkErrorDialog(getContext());
            return false;
        }
        return true;
    }


    /**
     * 文章不喜欢了   cpId和contentId
     */
    private void submitDislike() {
        if (null == article) {
            NewsLog.log("NewsNgFeedBackLayout", "dealDislikeData: article is null!");
            return;
        }
        // The payload is the article's content id in an IdBean, serialized and then used as the
        // data of a TextDataPair with empty text. The reason text is empty, and type 4 marks a
        // dislike.
        NewsItem.IdBean idBean = new NewsItem.IdBean();
        idBean.setId(String.valueOf(article.getContentId()));

        NewsItem.TextDataPair textDataPair = new NewsItem.TextDataPair();
        textDataPair.setData(JsonUtils.toJson(idBean));
        textDataPair.setText("");
        reportFeedback("", JsonUtils.toJson(textDataPair), 4);
    }

    /**
     * 反馈理由   反馈信息list
     */
    private void submitReport() {
        // Walks the selected indexes in order, joining the matching labels with commas and
        // collecting the payload at the same index. For example, indexes [0, 2] over labels [A, B,
        // C] give "A,C" plus the first and third payloads. An index past the end of a list is
        // skipped for that list only.
        StringBuilder reasonBuilder = new StringBuilder();
        List<NewsItem.TextDataBean> reasonData = new ArrayList<>();
        for (int i = 0; i < selectedIndexes.size(); i++) {
            int nowIndex = selectedIndexes.get(i);
            if (nowIndex < reasonLabels.size()) {
                if (reasonBuilder.length() > 0) {
                    reasonBuilder.append(',');
                }
                reasonBuilder.append(reasonLabels.get(nowIndex));
            }
            if (nowIndex < reasonItems.size()) {
                NewsItem.TextDataBean nowData = reasonItems.get(nowIndex);
                reasonData.add(nowData);
            }
        }
        String resData = JsonUtils.toJson(reasonData);
        // Type 3 marks a report. The joined labels go to stats, and the JSON of the payload list
        // goes to the server.
        reportFeedback(reasonBuilder.toString(), resData, 3);
    }

    private void reduceRecommendation() {
        // The toast appears only while the activity is alive; the popup is dismissed either
        // way.
        if (AppLauncher.isActivityAlive(getContext())) {
            ToastHelper.show(getContext(), getContext().getResources().getString(R.string.news_reduce_recommendation),
                    ToastHelper.bottomSpace(getContext(), anchorView));
        }
        dismiss();
    }

    /**
     * Mirror of slideInReasonList: the report list slides in from 250 px to the right over 240 ms,
     * and repeated calls during the slide are ignored.
     */
    private void slideInReportPage() {
        if (null != reportPageAnimator && reportPageAnimator.isRunning()) {
            return;
        }
        Animator hide = ObjectAnimator.ofFloat(reportList, "translationX", 250, 0).setDuration(240);
        hide.setInterpolator(defaultInterpolator);
        reportPageAnimator = new AnimatorSet();
        reportPageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        reportPageAnimator.playTogether(hide);
        reportPageAnimator.start();

    }


    /**
     * Reads the current configuration on every call, unlike the orientation field captured in the
     * constructor.
     */
    public boolean isLandscape() {
        Configuration cfg = getContext().getResources().getConfiguration();
        return cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Called right after flipping to page two, so the height reflects the labels just set on the
     * wall.
     */
    private void measureReportPage() {
        pageTwo.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        pageTwoHeight = pageTwo.getMeasuredHeight();
    }

    /**
     * Fades popupRoot from 1 to 0 over 333 ms. Meanwhile the view passed in (dismiss passes
     * popupContent) shrinks to 0.9 and fades out over 128 ms, scaling about the pivot given by the
     * arrow's position. A second call while hiding is ignored. popupRoot is removed only if the
     * set ends without being cancelled.
     */
    private void animateHide(View anchorView, float superX, float superY) {
        if (anchorView == null) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        anchorView.setPivotX(superX);
        anchorView.setPivotY(superY);
        Interpolator opacityInterpolator = ToastHelper.createInterpolator(0.33f, 0f, 0.4f, 1f);
        Animator opacityAnim = ObjectAnimator.ofFloat(popupRoot, "alpha", 1f, 0f).setDuration(333);
        opacityAnim.setInterpolator(opacityInterpolator);
        Interpolator scaleInterpolator = ToastHelper.createInterpolator(0.08f, 0.0f, 0.83f, 1.0f);
        Animator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                anchorView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f)
        ).setDuration(128);
        scaleAnim.setInterpolator(scaleInterpolator);
        Interpolator arrowOpacityInterpolator = ToastHelper.createInterpolator(0.3f, 0f, 0.7f, 1f);
        Animator arrowOpacityAnim = ObjectAnimator.ofFloat(anchorView, "alpha", 1f, 0f).setDuration(128);
        arrowOpacityAnim.setInterpolator(arrowOpacityInterpolator);
        hideAnimator = new AnimatorSet();
        // Tracks cancellation because onAnimationEnd also fires after a cancel.
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!cancelled) {
                    removeView(popupRoot);
                }
            }
        });
        hideAnimator.playTogether(opacityAnim, scaleAnim, arrowOpacityAnim);
        hideAnimator.start();
    }


    /**
     * Reverse of animateHide: popupRoot fades in over 333 ms, while the view passed in grows from
     * 0.9 to full size over 384 ms and fades in over 64 ms, pivoting at the arrow position. A call
     * while a show is running is ignored.
     */
    private void animateShow(View anchorView, float superX, float superY) {
        if (anchorView == null) {
            return;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        anchorView.setPivotX(superX);
        anchorView.setPivotY(superY);
        Interpolator opacityInterpolator = ToastHelper.createInterpolator(0.33f, 0f, 0.4f, 1f);
        Animator opacityAnim = ObjectAnimator.ofFloat(popupRoot, "alpha", 0f, 1f).setDuration(333);
        opacityAnim.setInterpolator(opacityInterpolator);
        Interpolator scaleInterpolator = ToastHelper.createInterpolator(0.0f, 0.54f, 0.11f, 1.0f);
        Animator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                anchorView,
                PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f)
        ).setDuration(384);
        scaleAnim.setInterpolator(scaleInterpolator);
        Interpolator arrowOpacityInterpolator = ToastHelper.createInterpolator(0.3f, 0f, 0.7f, 1f);
        Animator arrowOpacityAnim = ObjectAnimator.ofFloat(anchorView, "alpha", 0f, 1f).setDuration(64);
        arrowOpacityAnim.setInterpolator(arrowOpacityInterpolator);
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(opacityAnim, scaleAnim,  arrowOpacityAnim);
        showAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After a rotation the popup removes itself from its parent instead of laying out, so a
        // placement computed for the old orientation is never laid out in the new one.
        if (orientation != getResources().getConfiguration().orientation) {
            ((ViewGroup) NewsNgFeedBackLayout.this.getParent()).removeView(NewsNgFeedBackLayout.this);
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    /**
     * 文章其他信息上报
     */
    private void reportFeedback(String reason, String data, int type) {
        // With no article, nothing is logged to stats, sent to the server or reported to the
        // listener.
        if (null == article) {
            NewsLog.log("NewsNgFeedBackLayout", "reportNgFeedBack: article is null!");
            return;
        }
        // Type 4 (dislike) and type 3 (report) each log their own stats event; any other type logs
        // none.
        if (type == 4) {
            NewsFullUsageStats.reportDislikeReasonConfirm(feedbackScene, article.getContentId(), article.getCpId());
        } else if (type == 3) {
            NewsFullUsageStats.reportComplainConfirmClick(feedbackScene, article.getContentId(), article.getCpId(), reason);
        }
        // The server report is skipped when the network is down, but the listener below is still
        // notified with the position.
        if (ensureLoggedIn()) {
            NewsFullManager.getInstance().onReportNgFeedback(data, article, type, feedbackScene);
        }
        if (null != feedBackListener) {
            feedBackListener.onFeedbackSubmitted(feedbackPosition);
        }
    }

    /**
     * Called on every showFeedback. Setting a click listener replaces the previous one, so
     * repeated calls add nothing. A tapped view whose id matches no branch in onClick does
     * nothing.
     */
    private void bindClickListeners() {
        popupRoot.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        reportList.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * In landscape the content is aligned to the end edge with a fixed width. Its right margin is
     * the anchor's right padding in full screen, otherwise the status bar height. In portrait the
     * content is centered horizontally at full width. Rules are added to the existing params, not
     * replaced.
     */
    private void updateLayoutParams() {
        if (popupContent == null) {
            return;
        }
        if (isLandscape()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupContent.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            if (anchorView != null && StatusBarUtils.isFullScreen(getContext())) {
                layoutParams.rightMargin = anchorView.getPaddingRight();
            } else {
                int statusBarHeight = StatusBarUtils.getBarHeight(getContext() instanceof Activity ? (Activity) getContext() : null);
                layoutParams.rightMargin = statusBarHeight;
            }
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.news_lite_feedback_popwindow_width);
            popupContent.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupContent.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            popupContent.setLayoutParams(layoutParams);
        }
    }


    // article和video的原因列表对应文案
    private void setReportData(boolean isVideo) {
        // Labels come from a string-array resource and payloads from the shared static list, and
        // submitReport pairs them by index. showFeedback passes true for subtype 11, which picks
        // the video array and the six-entry list. Otherwise the article array and the five-entry
        // list are used.
        int txtRes = isVideo ? R.array.news_tip_report_video_array : R.array.news_tip_report_article_array;
        reasonLabels = Arrays.asList(getResources().getStringArray(txtRes));
        reasonItems = isVideo ? videoReasons : articleReasons;
    }

    public void setDialogListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setFeedBackListener(FeedBackListener listener) {
        this.feedBackListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the hide runs, so a popup that is being dismissed cannot submit
        // again.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.news_lite_dislike_popwindow_bg) {
            dismiss();
        } else if (id == R.id.news_lite_dislike_layout) {
            // dismiss runs first, but article stays set, so submitDislike still finds it.
            reduceRecommendation();
            submitDislike();
        } else if (id == R.id.news_lite_report_layout) {
            // Opening page two refills the wall and resets commit to disabled, dimmed to half
            // alpha in night mode.
            labelWall.setData(reasonLabels);
            labelWall.setVisibility(VISIBLE);
            commitButton.setEnabled(false);
            if (nightMode) {
                commitButton.setAlpha(0.5f);
            }
            flipper.showNext();
            measureReportPage();
            slideInReportPage();
            if (article != null) {
                NewsFullUsageStats.reportComplainButtonClick(feedbackScene, article.getContentId(), article.getCpId());
            }
        } else if (id == R.id.news_lite_ic_back) {
            // Going back clears the wall's chosen tips before flipping to page one.
            labelWall.clearTipItems();
            flipper.showPrevious();
            slideInReasonList();
        } else if (id == R.id.news_lite_commit_btn) {
            // Commit dismisses first, then reports the selected reasons.
            reduceRecommendation();
            submitReport();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onTipItemChoose(List<String> reasons, List<String> selectedIndexesStr) {
        // Replaces rather than appends, so the indexes mirror the wall's current selection; any
        // string that cannot be parsed is stored as -1.
        selectedIndexes.clear();
        for (int i = 0; i < selectedIndexesStr.size(); i++) {
            selectedIndexes.add(SdkUtils.toIntOrDefault(selectedIndexesStr.get(i), -1));
        }
        // Commit is enabled only while at least one reason is chosen. In night mode the disabled
        // state is also shown at half alpha.
        commitButton.setEnabled(!SdkUtils.isEmpty(reasons));
        if (nightMode) {
            if (!commitButton.isEnabled()) {
                commitButton.setAlpha(0.5f);
            } else {
                commitButton.setAlpha(1f);
            }
        }
    }

    public interface DismissListener {
        /**
         * Called when the dialog has been dismissed.
         */
        void onDismiss();
    }

    /**
     * Notified after each dislike or report with the position given to showFeedback, whether or
     * not the network report was sent.
     */
    public interface FeedBackListener {
        void onFeedbackSubmitted(int position);
    }

    public void dismiss() {
        // A pending show is cancelled first so it cannot overlap the hide. popupRoot is removed
        // when the hide finishes, and the listener is told right after the hide starts.
        cancelShowAnimation();
        if (popupContent != null && superscriptArrow != null) {
            animateHide(popupContent, superscriptArrow.getX(), superscriptArrow.getY());
        } else {
            // Without the content or the arrow there is nothing to animate, so popupRoot is
            // removed at once.
            removeView(popupRoot);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Precondition: article must be non-null, since its subtype is read at once. The fields are
     * stored before anything else because layout, placement, reporting and click handling all read
     * them.
     */
    public void showFeedback(View anchorView, View item, int feedbackScene, NewsItem article, int position) {
        this.anchorView = anchorView;
        this.feedbackPosition = position;
        this.article = article;
        this.feedbackScene = feedbackScene;
        updateLayoutParams();
        setReportData(this.article.getSubType() == 11);
        bindClickListeners();
        // Both views are measured with unconstrained specs before layout, so the popup's height is
        // known for placement.
        pageOne.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        popupContent.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int popupHeight = popupContent.getMeasuredHeight();
        pageOneHeight = pageOne.getMeasuredHeight();
        // placePopup also moves and styles the arrow, and the arrow's position then becomes the
        // pivot for the show animation.
        popupContent.setY(placePopup(item, popupHeight, superscriptArrow));
        // A hide still running from an earlier dismiss is cancelled, which keeps popupRoot
        // attached while it fades back in.
        cancelHideAnimation();
        animateShow(popupContent, superscriptArrow.getX(), superscriptArrow.getY());
    }


}
