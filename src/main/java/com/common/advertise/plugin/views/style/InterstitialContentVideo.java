/*
 * Plays an interstitial video ad and sends its tracking reports, on top of BaseVideoAdView.
 * Construction calls initViews, which inflates the layout and wires the fixed listeners. bindData
 * then fills the views from the ad, sizes the container, starts playback and reports the play
 * start. Player callbacks move the view between the playing state (showFunctionState) and the
 * ended end-card state (finishVideo(1)), while the close buttons end the video early. The
 * startReported and endReported flags limit the start and end reports to one each per instance.
 * macroReplacements lets later macro passes over the same tracking URLs start again from their
 * unsubstituted form. A network listener, registered only while attached, pauses the video and
 * shows an error layer when the connection drops, and retries when it returns.
 */
package com.common.advertise.plugin.views.style;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.advertise.R;
import com.common.advertise.plugin.data.style.Alpha;
import com.common.advertise.plugin.data.style.Background;
import com.common.advertise.plugin.data.style.CloseIconConfig;
import com.common.advertise.plugin.data.style.Color;
import com.common.advertise.plugin.data.style.FeedAdConfig;
import com.common.advertise.plugin.data.style.FunctionButtonConfig;
import com.common.advertise.plugin.data.style.InstallButtonConfig;
import com.common.advertise.plugin.data.style.InterstitialConfig;
import com.common.advertise.plugin.data.style.Padding;
import com.common.advertise.plugin.data.style.Size;
import com.common.advertise.plugin.data.style.TextConfig;
import com.common.advertise.plugin.utils.NetworkUtils;
import com.common.advertise.plugin.views.widget.IconInstallButton;
import com.common.advertise.plugin.views.widget.LabelView;
import com.common.advertise.plugin.views.widget.NetworkImageView;
import com.common.advertise.plugin.views.widget.VideoFunButton;
import com.common.advertise.plugin.views.widget.VideoInstallButton;

import java.util.ArrayList;
import java.util.HashMap;

import ad.core.ClickButtonSetting;
import ad.core.AdData2;
import ad.core.AdLayoutConfig;
import ad.core.AdLayout;

import tracking.AdStatusEvent;
import tracking.AdEventType;
import tracking.ExposureRecord;
import tracking.TrackingUrl;

import util.ViewFinder;
import util.HashUtils;
import util.FormatUtils;

import report.AdEventReporter;
import stats.AdPreloader;
import log.AdLog2;
import action.AdActionManager;
import graphics.RankBackground;

/**
 * Most methods read the bound ad through getData() or the adData field, so they assume bindData
 * has already run.
 */
public class InterstitialContentVideo extends BaseVideoAdView {

    /**
     * Container whose size comes from the ad's interstitialConfig; taps on it go to onAdClick.
     */
    private FrameLayout interstitialLayout;
    private FrameLayout videoLayout;

    /**
     * Both close buttons share one listener; bindData picks which of them is visible from
     * closeIconConfig.
     */
    private ImageView closeTopButton;
    private ImageView closeBottomButton;

    private LabelView labelView;

    private LinearLayout rightTopLayout;
    private TextView sourceText;
    private View videoMask;
    private TextView videoTimeText;
    private TextView videoReplayText;

    private LinearLayout rightBottomLayout;
    private TextView functionTextView;
    private ImageView soundSwitch;
    /**
     * Set once the user taps the sound switch and never cleared here; it stops
     * onPlayerStateChanged from forcing mute when playback becomes ready again.
     */
    private boolean mutedByUser = false;

    /**
     * Small install button in the bottom-right group, shown only for app-download ads while the
     * video plays.
     */
    private IconInstallButton iconInstallButton;

    /**
     * End-card group with icon, title and buttons, made visible when playback reaches the ended
     * state.
     */
    private LinearLayout centerLayout;
    private NetworkImageView bigIcon;
    private TextView centerTitle;
    private VideoInstallButton centerInstallButton;
    private VideoFunButton videoFunButton;

    /**
     * Error layer shown by setErrorVisible(true); showErrorView sets its text and click action to
     * match the connection state.
     */
    private LinearLayout errorLayout;
    private TextView errorMessage;
    private TextView errorButton;
    private RankBackground backgroundDrawable;

    /**
     * Null when built from XML, so initViews and getLayoutId fall back to
     * AdLayout.INTERSTITIAL_VIDEO.
     */
    private AdLayout layoutType;
    private AdData2 adData;

    /**
     * Created lazily by getVideoMacroHandler from the bound data, so the first use has to come
     * after bindData.
     */
    private VideoMacroHandler macroHandler;
    /**
     * One config object shared by every report. initViews fixes its scene, full-screen, play-mode
     * and behavior values, and bindData sets the duration. Each report rewrites begin time, end
     * time, play type and play status before passing it on.
     */
    private AdLayoutConfig videoAdConfig = new AdLayoutConfig();
    /**
     * Keeps reportPlayStart to one start report, however many times bindData or showFunctionState
     * call it.
     */
    private boolean startReported = false;
    /**
     * Set by the first finishVideo call; later calls skip the end tracking and also stop the
     * third-party progress updates in onPlayProgress.
     */
    private boolean endReported = false;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so network events
     * only reach an attached view.
     */
    private final NetworkUtils.NetworkListener networkListener = new NetworkUtils.NetworkListener() {
        @Override
        public void onNetworkChanged(int networkType) {
            // Connectivity is checked again here instead of trusting the networkType argument.
            boolean isConnected = NetworkUtils.isConnected(getContext());
            if (isConnected) {
                setErrorVisible(false);
                retryPlay();
            } else {
                // A video that is playing is paused; in any other state it is stopped.
                boolean isPlaying = getPlayer().isPlaying();
                if (isPlaying) {
                    pausePlay();
                } else {
                    stopPlay();
                }
                setErrorVisible(true);
                showErrorView();
                // The error report uses code 1 while time remains and code 0 once none does; it
                // reads the adData field assigned in bindData.
                long currentTime = getRemainTime();
                if (currentTime > 0) {
                    AdPreloader.getInstance().reportError(adData.adId, 1, "network error");
                } else {
                    AdPreloader.getInstance().reportError(adData.adId, 0, "network error");
                }
            }
        }
    };

    public InterstitialContentVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InterstitialContentVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * layoutType must be set before initViews, which picks the layout to inflate from it.
     */
    public InterstitialContentVideo(Context context, AdLayout layoutType) {
        super(context);
        this.layoutType = layoutType;
        initViews();
    }


    /**
     * Sets the error text and click behavior by connection state, then interrupts playback only
     * when getRemainTime is positive, so a video that has already run out is not interrupted.
     */
    private void showErrorView() {
        if (!NetworkUtils.isConnected(getContext())) {
            //show no network layout
            errorMessage.setText(R.string.error_network_content);
            // The offline button gets a minimum width of 70dp; the retry case below uses 60dp.
            errorButton.setMinWidth(ViewFinder.dp2px(getContext(), 70));
            errorLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The offline action depends on the ad's style type. For 1008 it opens Wi-Fi
                    // settings, using FLAG_ACTIVITY_NEW_TASK because getContext() need not be an
                    // Activity. For 1009 it retries. Any other type does nothing on tap.
                    if (adData.style.type == 1008) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } else if (adData.style.type == 1009) {
                        setErrorVisible(false);
                        retryPlay();
                    }
                }
            });
        } else {
            errorMessage.setText(R.string.error_videoplay);
            errorButton.setText(R.string.retry);
            errorButton.setMinWidth(ViewFinder.dp2px(getContext(), 60));
            errorLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setErrorVisible(false);
                    retryPlay();
                }
            });
        }
        long currentTime = getRemainTime();
        if (currentTime > 0) {
            onPlayInterrupted();
        }
    }

    /**
     * Puts the view in its playing state. reportPlayStart runs first, and the startReported flag
     * makes repeat calls harmless. It then hides the mask, error and end card, and shows the timer
     * with the install button or the function text, depending on the ad's action type.
     */
    private void showFunctionState() {
        reportPlayStart();
        videoMask.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        rightTopLayout.setVisibility(View.VISIBLE);
        videoTimeText.setVisibility(View.VISIBLE);
        videoReplayText.setVisibility(View.GONE);

        rightBottomLayout.setVisibility(View.VISIBLE);
        centerLayout.setVisibility(View.GONE);
        if (getData().isAppDownload()) {
            functionTextView.setVisibility(View.GONE);
            iconInstallButton.setVisibility(View.VISIBLE);
        } else {
            iconInstallButton.setVisibility(View.GONE);
            functionTextView.setVisibility(View.VISIBLE);
            // Third-party ads show functionButtonText as it is, even when empty. Otherwise an
            // empty text falls back to buttonSetting.text, and if both are missing the label keeps
            // its previous text.
            if (AdEventReporter.getInstance().isThirdParty()) {
                functionTextView.setText(getData().material.functionButtonText);
            } else {
                if (!TextUtils.isEmpty(getData().material.functionButtonText)) {
                    functionTextView.setText(getData().material.functionButtonText);
                } else {
                    ClickButtonSetting buttonSetting =
                            adData.material.buttonSetting;
                    if (buttonSetting != null) {
                        functionTextView.setText(buttonSetting.text);
                    }
                }

            }
        }
    }

    /**
     * Maps the hash of a URL after substitution to the URL it came from, so replaceMacros can undo
     * an earlier substitution.
     */
    private HashMap<String, String> macroReplacements = new HashMap<>();

    /**
     * Rewrites, in place on adData, every tracking URL recorded for the given event. For example,
     * a template "...t={timePoint}" replaced with 0 becomes "...t=0", and hash("...t=0") is stored
     * mapping back to the template. A later call with 5 finds that hash, restores the template and
     * produces "...t=5". Any exception is swallowed and the result is always true.
     */
    private boolean replaceMacros(AdData2 adData, Enum method, HashMap<String, String> macro) {
        try {
            String fixedUrl;
            if (adData != null && adData.trackInfo != null && adData.trackInfo.records != null) {
                ArrayList<ExposureRecord> eventRecords;
                if ((eventRecords = adData.trackInfo.getRecords(method)) != null) {
                    for (ExposureRecord exposureRecord : eventRecords) {
                        if (exposureRecord.urls != null) {
                            for (TrackingUrl element : exposureRecord.urls) {
                                fixedUrl = element.url;
                                String fixedUrlKey = HashUtils.hash(element.url);
                                // When the URL is not a known substituted one, fixedUrl stays at
                                // its current value, which is treated as the template.
                                if (macroReplacements.containsKey(fixedUrlKey)) {
                                    element.url = macroReplacements.get(fixedUrlKey);//先反向宏替换
                                    fixedUrl = element.url;
                                }
                                element.url = FormatUtils.replaceKeys(element.url, macro);//再宏替换
                                String newFixedUrlKey = HashUtils.hash(element.url);
                                // Only the first source seen for a given substituted URL is kept.
                                if (!macroReplacements.containsKey(newFixedUrlKey)) {
                                    macroReplacements.put(newFixedUrlKey, fixedUrl);
                                }
                                AdLog2.debug(element.url);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * true shows the mask and error layer and hides every other overlay. false restores the
     * top-right and bottom-right groups but leaves videoMask and videoTimeText alone;
     * showFunctionState resets those two when playback is ready.
     */
    private void setErrorVisible(boolean visible) {
        if (visible) {
            videoMask.setVisibility(View.VISIBLE);
            videoTimeText.setVisibility(View.GONE);
            videoReplayText.setVisibility(View.GONE);
            rightBottomLayout.setVisibility(View.GONE);
            centerLayout.setVisibility(View.GONE);
            rightTopLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            videoReplayText.setVisibility(View.GONE);
            rightBottomLayout.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.GONE);
            rightTopLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Built once from the data bound at the time of the first call, then reused.
     */
    private VideoMacroHandler getVideoMacroHandler() {
        if (macroHandler == null) {
            macroHandler = new VideoMacroHandler(getData());
        }
        return macroHandler;
    }

    /**
     * Finds the child views and sets listeners that do not depend on the ad. A view that is
     * missing from the inflated layout would fail at the casts or the listener calls below.
     */
    private void initViews() {
        if (layoutType != null) {
            LayoutInflater.from(getContext()).inflate(layoutType.getLayoutId(), this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(AdLayout.INTERSTITIAL_VIDEO.getLayoutId(), this, true);
        }
        // init  layout
        interstitialLayout = (FrameLayout) findViewById(R.id._ad_interstitial_layout);
        videoLayout = (FrameLayout) findViewById(R.id._ad_interstitial_video_layout);

        closeTopButton = (ImageView) findViewById(R.id._ad_interstitial_close_top);
        closeBottomButton = (ImageView) findViewById(R.id._ad_interstitial_close_bottom);
        // When getRemainTime is positive, the end is reported with reason 0 before the ad closes.
        // Otherwise the ad just closes.
        OnClickListener closeOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRemainTime() > 0) {
                    finishVideo(0);
                }
                closeAd();
            }
        };
        closeTopButton.setOnClickListener(closeOnClickListener);
        closeBottomButton.setOnClickListener(closeOnClickListener);

        rightTopLayout = (LinearLayout) findViewById(R.id._ad_right_top_layout);
        labelView = (LabelView) ViewFinder.findView(this, R.string._ad_label_view);
        sourceText = (TextView) findViewById(R.id._ad_source);
        videoMask = findViewById(R.id._ad_video_mask);
        videoTimeText = (TextView) findViewById(R.id._ad_video_time);
        videoReplayText = (TextView) findViewById(R.id._ad_video_replay);

        rightBottomLayout = (LinearLayout) findViewById(R.id._ad_right_bottom_layout);
        iconInstallButton = (IconInstallButton) findViewById(R.id._ad_download_button_layout);
        // Works out the button centre twice, first in window coordinates and then in screen
        // coordinates, reusing xy. For example, a 80x30 view at window (100,200) gives in
        // (140,215). Both pairs go to z.
        iconInstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] xy = {0, 0};

                view.getLocationInWindow(xy);
                int inX = xy[0] + view.getWidth() / 2;
                int inY = xy[1] + view.getHeight() / 2;
                view.getLocationOnScreen(xy);
                int outX = xy[0] + view.getWidth() / 2;
                int outY = xy[1] + view.getHeight() / 2;
                z(inX, inY, outX, outY);
            }
        });
        functionTextView = (TextView) findViewById(R.id._ad_function_button);
        soundSwitch = (ImageView) findViewById(R.id._ad_sound_switch);

        centerLayout = (LinearLayout) findViewById(R.id._ad_center_layout);
        bigIcon = (NetworkImageView) findViewById(R.id._ad_big_icon);
        centerTitle = (TextView) findViewById(R.id._ad_center_title);
        // Looked up through ViewFinder by a string resource id instead of a view id.
        videoFunButton = (VideoFunButton) ViewFinder.findView(this, R.string._ad_function_button);
        videoFunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick();
            }
        });
        centerInstallButton = (VideoInstallButton) findViewById(R.id._ad_center_button);
        centerInstallButton.setButtonSize(82, 25);
        centerInstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] xy = {0, 0};

                view.getLocationInWindow(xy);
                int inX = xy[0] + view.getWidth() / 2;
                int inY = xy[1] + view.getHeight() / 2;
                view.getLocationOnScreen(xy);
                int outX = xy[0] + view.getWidth() / 2;
                int outY = xy[1] + view.getHeight() / 2;
                z(inX, inY, outX, outY);
            }
        });

        errorLayout = (LinearLayout) findViewById(R.id._ad_error_layout);
        errorMessage = (TextView) findViewById(R.id._ad_error_msg);
        errorButton = (TextView) findViewById(R.id._ad_error_button);

        backgroundDrawable = new RankBackground();
        backgroundDrawable.setColor(0xffebebeb);

        // These four settings stay fixed for the life of the view; the report methods change only
        // the time, type and status fields.
        videoAdConfig.setScene(1);
        videoAdConfig.setFullScreen(0);
        videoAdConfig.setPlayMode(1);
        videoAdConfig.setBehavior(1);
    }


    /**
     * Used when replay is tapped. It sends a play report with type 3 through AdPreloader.
     */
    private void reportClickEvent() {
        AdData2 data = getData();
        AdPreloader.getInstance().reportPlay(data, 3, 0);
    }


    /**
     * Formats whole seconds as mm:ss with zero padding. For example, 5 gives "00:05", 75 gives
     * "01:15" and 600 gives "10:00". Minutes are not capped, so 6000 gives "100:00", and a
     * negative input such as -3 gives "00:-3".
     */
    public String formatTime(int time) {
        String timeStr = null;
        int minute = 0;
        int second = 0;
        if (time >= 60) {
            minute = time / 60;
            time = time % 60;
            second = time;
            if (minute < 10) {
                if (second < 10) {
                    timeStr = "0" + minute + ":0" + second;
                } else {
                    timeStr = "0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    timeStr = minute + ":0" + second;
                } else {
                    timeStr = minute + ":" + second;
                }
            }
        } else {
            if (time >= 0 && time < 10) {
                timeStr = "00:0" + time;
            } else {
                timeStr = "00:" + time;
            }
        }
        return timeStr;
    }

    /**
     * Returns a new function-button config on each call. It has a 52dp corner radius, a 208x68dp
     * size, zero padding, null margins, 10 text size with unit 1, a single line of
     * sans-serif-medium and -1 text color in day and night. Solid color, stroke color and stroke
     * width are all 0.
     */
    public FunctionButtonConfig createFunctionButtonConfig() {
        Context context = this.getContext();

        // 使用自定义配置创建 FunctionButtonConfig
        FunctionButtonConfig config = new FunctionButtonConfig();

        config.alpha = new Alpha(1.0f, 1.0f);

        Background background;
        background = new Background();

        Color solidColor = new Color();
        solidColor.day = (0);
        solidColor.night = (0);
        background.solidColor = (solidColor);

        Color strokeColor = new Color();
        strokeColor.day = (0);
        strokeColor.night = (0);
        background.strokeColor = (strokeColor);

        background.strokeWidth = (0);
        background.cornerRadius = (ViewFinder.dp2px(context, 52));
        config.background = background;

        Size size = new Size();
        size.width = (ViewFinder.dp2px(context, 208));
        size.height = (ViewFinder.dp2px(context, 68));

        config.size = size;

        Padding padding = new Padding();
        padding.left = (0);
        padding.top = (0);
        padding.right = (0);
        padding.bottom = (0);
        config.padding = padding;

        config.btnMargin = null;

        config.textSize = (10f);
        config.textUnit = (1);

        config.maxLines = (1);
        config.fontFamily = ("sans-serif-medium");

        config.margin = null;

        Color textColor = new Color();
        textColor.day = (-1);      // 普通白
        textColor.night = (-1);    // 夜晚模式同白色
        config.textColor = (textColor);
        return config;
    }

    /**
     * 创建插屏视频的默认安装按钮配置
     */
    public InstallButtonConfig createInstallButtonConfig() {
        // Builds a new config on each call, 208x78dp with a 52dp corner radius and a "ROUND"
        // stroke cap. text is left null; bindData stores createInstallTextConfig, which carries
        // installButtonText, next to it.
        Context context = this.getContext();

        // 透明度
        Alpha alpha = new Alpha(1.0f, 1.0f);
        // 外层背景
        Background bg = new Background();
        Color day = new Color();
        day.day = (-14652161);
        day.night = (-14652161);
        Color night = new Color();
        night.day = (0);
        night.night = (0);
        bg.solidColor = (day);
        bg.strokeColor = (night);
        bg.strokeWidth = (0);
        bg.cornerRadius = (ViewFinder.dp2px(context, 52));

        // Day and night values are equal for every color except the indicator background.
        Color indicatorColor = new Color();
        indicatorColor.day = (-15375123);
        indicatorColor.night = (-15375123);
        Color indicatorBgColor = new Color();
        indicatorBgColor.day = (436207616);
        indicatorBgColor.night = (318767103);
        Color textColor = new Color();
        textColor.day = (-1);
        textColor.night = (-1);
        Color downloadIconColor = new Color();
        downloadIconColor.day = (-15233299);
        downloadIconColor.night = (-15233299);

        Size size = new Size(ViewFinder.dp2px(context, 208),
                ViewFinder.dp2px(context, 78));
        InstallButtonConfig config = new InstallButtonConfig();
        config.alpha = (alpha);
        config.background = (bg);
        config.indicatorColor = (indicatorColor);
        config.indicatorBgColor = (indicatorBgColor);
        config.textSize = (10f);
        config.textUnit = (1);
        config.stokeCap = ("ROUND");
        config.size = (size);
        config.textColor = (textColor);
        config.maxLines = (1);
        config.fontFamily = ("sans-serif-medium");

        config.downloadIconColor = (downloadIconColor);
        // 默认无按钮边距
        config.buttonMargin = (null);
        // 文案留空
        config.text = (null);
        // 默认无外边距
        config.margin = (null);

        return config;
    }

    /**
     * Stores the data first, since createInstallTextConfig reads adData.material. It then
     * configures the views, replaces data.style.feedAdConfig, sizes the container and starts
     * playback. It expects non-null style, interstitialConfig and material.
     */
    @Override
    protected void bindData(AdData2 data) {
        this.adData = data;

        // Show the close button at the top or the bottom according to the config
        CloseIconConfig closeIconConfig = data.style.closeIconConfig;
        // closeIconLayout 1 shows only the bottom button and 2 only the top one. Any other value,
        // or a null config, leaves the layout's own visibility. INVISIBLE keeps the hidden
        // button's space.
        if (closeIconConfig != null) {
            int closeIconLayout = closeIconConfig.closeIconLayout;
            if (closeIconLayout == 1) {
                closeTopButton.setVisibility(View.INVISIBLE);
                closeBottomButton.setVisibility(View.VISIBLE);
            } else if (closeIconLayout == 2) {
                closeTopButton.setVisibility(View.VISIBLE);
                closeBottomButton.setVisibility(View.INVISIBLE);
            }
        }

        labelView.bindData(data);
        // Each of the three button blocks installs a new FeedAdConfig before binding its button,
        // so every button binds against its own config. The order matters: after the
        // videoFunButton block, feedAdConfig holds only the function-button config, and that
        // object is the one read again further down.
        if (iconInstallButton != null) {
            data.style.feedAdConfig = new FeedAdConfig();
            data.style.feedAdConfig.installButtonConfig = createInstallButtonConfig();
            data.style.feedAdConfig.installTextConfig = createInstallTextConfig();
            iconInstallButton.bindData(data);
            // Hidden until showFunctionState shows it for app-download ads during playback.
            iconInstallButton.setVisibility(View.GONE);
        }

        if (centerInstallButton != null) {
            data.style.feedAdConfig = new FeedAdConfig();
            data.style.feedAdConfig.installButtonConfig = createInstallButtonConfig();
            data.style.feedAdConfig.installTextConfig = createInstallTextConfig();
            centerInstallButton.bindData(data);
        }

        if (videoFunButton != null) {
            data.isAppDownload();
            data.style.feedAdConfig = new FeedAdConfig();
            data.style.feedAdConfig.functionButtonConfig = createFunctionButtonConfig();
            videoFunButton.bindData(data);
        }

        InterstitialConfig interstitialConfig = data.style.interstitialConfig;
        boolean subtitleShow = interstitialConfig.subtitleShow;
        // When shown, the source line uses subTitle for third-party ads and dsp_source otherwise.
        if (subtitleShow) {
            if (AdEventReporter.getInstance().isThirdParty()) {
                sourceText.setText(data.material.subTitle);
            } else {
                sourceText.setText(data.material.dsp_source);
            }
        } else {
            sourceText.setVisibility(View.GONE);
        }

        final Size size = interstitialConfig.size;
        ViewGroup.LayoutParams layoutParams = interstitialLayout.getLayoutParams();
        // The F11 layout fills its parent's width (-1 is MATCH_PARENT); every other layout uses
        // the configured width. Height always comes from the config.
        if (layoutType != null && layoutType == AdLayout.INTERSTITIAL_VIDEO_F11) {
            layoutParams.width = -1;
        } else {
            layoutParams.width = size.width;
        }
        layoutParams.height = size.height;
        interstitialLayout.setLayoutParams(layoutParams);
        AdLog2.debug("updateView: width = " + size.width + ", height = " + size.height);
        interstitialLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onAdClick();
            }
        });
        interstitialLayout.setOnTouchListener(touchListener);

        // Only ads that are not third-party make the container's clickability follow
        // isImageClickable.
        if (!AdEventReporter.getInstance().isThirdParty()) {
            FeedAdConfig feedAdConfig = data.style.feedAdConfig;
            if (feedAdConfig != null) {
                interstitialLayout.setEnabled(feedAdConfig.isImageClickable);
            }
        }

        AdLog2.debug("loadvideo url: " + data.material.videoUrl);
        // 根据动作类型变化填充额外视图
        boolean isAppDownload = data.isAppDownload();
        if (isAppDownload) {
            setButtonView(iconInstallButton);
        } else {
            setButtonView(functionTextView);
        }
        centerTitle.setText(data.material.title);
        // Third-party ads take the icon from appicon and others from icon. The icon loads only for
        // app-download ads with at least one entry, and is hidden otherwise.
        if (AdEventReporter.getInstance().isThirdParty()) {
            if (data.material.appicon.size() > 0 && isAppDownload) {
                bigIcon.loadImage(data.material.appicon.get(0), ViewFinder.dp2px(getContext(), 8f));
            } else {
                bigIcon.setVisibility(View.GONE);
            }
        } else {
            if (data.material.icon.size() > 0 && isAppDownload) {
                bigIcon.loadImage(data.material.icon.get(0), ViewFinder.dp2px(getContext(), 8f));
            } else {
                bigIcon.setVisibility(View.GONE);
            }
        }

        soundSwitch.setVisibility(View.VISIBLE);
        soundSwitch.setImageResource(getMuteMode() ? R.drawable._ad_interstitial_sound_off : R.drawable._ad_interstitial_sound_on);
        soundSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before toggling, so later ready events keep the user's choice.
                mutedByUser = true;
                setMuteMode(!getMuteMode());
                soundSwitch.setImageResource(getMuteMode() ? R.drawable._ad_interstitial_sound_off : R.drawable._ad_interstitial_sound_on);
            }
        });
        videoReplayText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryPlay();
                // Below API 26 the playing state is restored here directly; from API 26 on, this
                // handler leaves it to the player callbacks. The replay is then reported through
                // reportClickEvent.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    showFunctionState();
                }
                reportClickEvent();
            }
        });
        // The cast comes before the division, so a videoDuration of 15500 becomes 15.
        videoAdConfig.setDuration((int) data.material.videoDuration / 1000);

        // 开始播放视频
        startPlay();
        reportPlayStart();
    }


    /**
     * Reads adData.material.installButtonText, so it must run after bindData has assigned adData.
     */
    public TextConfig createInstallTextConfig() {
        TextConfig config = new TextConfig();

        config.textSize = (10f);
        config.textUnit = (1);
        config.maxLines = (1);
        config.fontFamily = ("sans-serif-medium");

        // 默认无外边距
        config.margin = null;

        // 文案
        config.text = adData.material.installButtonText;

        Color textColor = new Color();
        textColor.day = (-1);      // 普通白
        textColor.night = (-1);    // 夜晚模式同白色
        config.textColor = (textColor);

        return config;
    }

    /**
     * Writes the button's screen bounds into the ad data, doing nothing when either is null. For
     * example, a 200x60 button at (50,900) gives left 50, top 900, right 250 and bottom 960.
     */
    protected void recordButtonPosition(View buttonLayout) {
        if (getData() != null && buttonLayout != null) {
            int[] xy = {0, 0};
            buttonLayout.getLocationOnScreen(xy);
            getData().buttonLeft = (xy[0]);
            getData().buttonTop = (xy[1]);
            getData().buttonRight = (xy[0] + buttonLayout.getWidth());
            getData().buttonBottom = (xy[1] + buttonLayout.getHeight());

        }
    }


    /**
     * The player is created before this view registers as its playback listener.
     */
    public void initPlayback() {
        initPlayer();
        setPlaybackControllListener(this);
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3: ready, 4: ended
        if (playbackState == 3) {
            // A ready state with playWhenReady false changes nothing. When ready and playing, the
            // video is muted unless the user has already used the sound switch.
            if (playWhenReady) {
                showFunctionState();
                // 静音视频
                if (!mutedByUser) {
                    setMuteMode(true);
                    soundSwitch.setImageResource(getMuteMode() ? R.drawable._ad_interstitial_sound_off : R.drawable._ad_interstitial_sound_on);
                }
            }
        } else if (playbackState == 4) {
            // On the ended state the timer and buttons are hidden and the replay text, mask and
            // end card are shown. finishVideo(1) then reports the natural end.
            videoTimeText.setVisibility(View.GONE);
            videoReplayText.setVisibility(View.VISIBLE);
            iconInstallButton.setVisibility(View.GONE);
            functionTextView.setVisibility(View.GONE);
            rightBottomLayout.setVisibility(View.GONE);
            centerLayout.setVisibility(View.VISIBLE);
            videoMask.setVisibility(View.VISIBLE);
            finishVideo(1);
        }
    }

    @Override
    public void onAdReleased() {
        // do nothing
    }

    @Override
    public void onPause() {
        // do nothing
    }

    /**
     * progress is in milliseconds and is truncated to whole seconds for the label. Third-party
     * progress updates stop once the end is reported or no time remains.
     */
    @Override
    public void onPlayProgress(long progress) {
        long duration = progress;
        int second = (int) (duration / 1000);
        videoTimeText.setText(formatTime(second));
        if (AdEventReporter.getInstance().isThirdParty()) {
            if (!endReported && getRemainTime() != 0) {
                videoAdConfig.setBeginTime(0);
                videoAdConfig.setEndTime(0);
                videoAdConfig.setPlayType(1);
                videoAdConfig.setPlayStatus(0);
                getVideoMacroHandler().onProgress(getPlayer().getDuration(), getPlayer().getCurrentPosition(), videoAdConfig);
            }
        }
    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {
        // do nothing
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // do nothing
    }

    @Override
    public void onTimeChanged() {
        // Shows the total duration, not the elapsed time, truncated to whole seconds.
        long duration = getPlayer().getDuration() / 1000;
        videoTimeText.setText(formatTime((int) duration));
    }

    @Override
    public void onAdPrepared() {
        // do nothing
    }

    @Override
    public void onFullScreenChange(boolean isFullScreen) {
        // do nothing
    }

    /**
     * Returns 0 when there is no player; otherwise the millisecond position is cast to int.
     */
    @Override
    public int getCurrentPosition() {
        int currentPosition = 0;
        if (getPlayer() != null) {
            currentPosition = (int) getPlayer().getCurrentPosition();
        }
        return currentPosition;
    }

    @Override
    public int getLayoutId() {
        // Uses the same fallback as initViews, so both agree on the layout.
        if (layoutType == null) {
            return AdLayout.INTERSTITIAL_VIDEO.getLayoutId();
        }
        return layoutType.getLayoutId();
    }

    @Override
    public int getTimePoint() {
        // Elapsed seconds are (videoDuration − getRemainTime) / 1000, clamped at 0. For example, a
        // duration of 15000 with 6000 remaining gives 9.
        int timePoint = (int) ((adData.material.videoDuration - getRemainTime())
                / 1000);
        AdLog2.debug("getTimePoint:" + timePoint);
        if (timePoint > 0) {
            return timePoint;
        } else {
            return 0;
        }
    }

    @Override
    protected void recordViewPosition(View view) {
        // Same pattern as recordButtonPosition, but the view must not be null.
        if (getData() != null) {
            int[] xy = {0, 0};
            view.getLocationOnScreen(xy);
            getData().viewLeft = (xy[0]);
            getData().viewTop = (xy[1]);
            getData().viewRight = (xy[0] + view.getWidth());
            getData().viewBottom = (xy[1] + view.getHeight());
        }
    }

    @Override
    protected void clearClickListener() {
        setOnClickListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registers for network changes and marks the view attached before checkPlay, so the check
        // sees the attached flag.
        super.onAttachedToWindow();
        NetworkUtils.register(networkListener);
        attached = true;
        checkPlay(true, true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters first, then stops playback, so no network event can restart a detached view.
        super.onDetachedFromWindow();
        NetworkUtils.unregister(networkListener);
        attached = false;
        stopPlay();
    }

    @Override
    public void onScrollChanged() {
        // Skipped until data is bound and the container has been laid out with a non-zero width.
        if (getData() == null || interstitialLayout.getWidth() <= 0) {
            return;
        }
        recordViewPosition(interstitialLayout);
        // The exposure check uses whichever button matches the ad's action type, and the listener
        // is optional.
        if (getData().isAppDownload()) {
            recordButtonPosition(iconInstallButton);
            if (AdActionManager.getInstance().isExposed(interstitialLayout, iconInstallButton, getData())) {
                if (exposureListener != null) exposureListener.onExposed();
            }
        } else {
            recordButtonPosition(functionTextView);
            if (AdActionManager.getInstance().isExposed(interstitialLayout, functionTextView, getData())) {
                if (exposureListener != null) exposureListener.onExposed();
            }
        }
    }

    @Override
    public void onAdClick() {
        // Positions are written into the data before super.onAdClick runs. The ad closes after
        // every click that reaches here.
        recordViewPosition(interstitialLayout);
        if (getData().isAppDownload()) {
            recordButtonPosition(iconInstallButton);
        } else {
            recordButtonPosition(functionTextView);
        }
        super.onAdClick();
        closeAd();
    }

    @Override
    public void finishVideo(int playOverReason) {
        // This local copy shadows the adData field and comes from getData().
        AdData2 adData = getData();
        int timePoint = getTimePoint();

        // The end tracking runs once, but the play-over report at the end goes out on every call.
        // For each branch, the macro handler runs before replaceMacros, and report runs last, so
        // the URLs on adData are already substituted when the report receives them. For example,
        // closing at 9 seconds sends "{timePoint}"=9 and end time 9, then reportPlayOver(adData,
        // 0, 9, 1).
        if (!endReported) {
            // 上报第三方stoprequest
            HashMap<String, String> macro = new HashMap<>();
            macro.put("{timePoint}", String.valueOf(timePoint));
            videoAdConfig.setBeginTime(0);
            videoAdConfig.setEndTime(timePoint);
            videoAdConfig.setPlayType(1);
            videoAdConfig.setPlayStatus(1);
            if (AdEventReporter.getInstance().isThirdParty()) {
                getVideoMacroHandler().onEvent(AdEventType.VIDEO_END, videoAdConfig);
                replaceMacros(adData, AdEventType.VIDEO_END, macro);
                AdEventReporter.getInstance().report(AdEventType.VIDEO_END, adData);
            } else {
                // Ads that are not third-party also get the millisecond position in both progress
                // macros and in playPosition, with playState 0.
                macro.put("__PROGRESS__", String.valueOf(getCurrentPosition()));
                macro.put("__PROGRESS_1__", String.valueOf(getCurrentPosition()));

                getVideoMacroHandler().onEvent(AdStatusEvent.STOP_PLAY, videoAdConfig);
                replaceMacros(adData, AdStatusEvent.STOP_PLAY, macro);
                adData.playPosition = (getCurrentPosition());
                adData.playState = (0);
                AdEventReporter.getInstance().report(AdStatusEvent.STOP_PLAY, adData);
            }
            endReported = true;
        }

        AdPreloader.getInstance().reportPlayOver(adData, playOverReason, timePoint, 1);
    }

    @Override
    public void reportPlayStart() {
        if (startReported) {
            return;
        }

        startReported = true;
        AdData2 adData = getData();

        videoAdConfig.setBeginTime(0);
        videoAdConfig.setEndTime(0);
        videoAdConfig.setPlayType(1);
        videoAdConfig.setPlayStatus(0);

        HashMap<String, String> macro = new HashMap<>();
        macro.put("{timePoint}", String.valueOf(0));

        if (AdEventReporter.getInstance().isThirdParty()) {
            macro.put("{type}", String.valueOf(1));
            getVideoMacroHandler().onEvent(AdEventType.VIDEO_START, videoAdConfig);
            replaceMacros(adData, AdEventType.VIDEO_START, macro);
            AdEventReporter.getInstance().report(AdEventType.VIDEO_START, adData);
            AdPreloader.getInstance().reportPlay(adData, 0, 0);
        } else {
            macro.put("__PLAY_MODE__", String.valueOf(0));
            macro.put("__PLAY_MODE_1__", String.valueOf(1));
            macro.put("__FULL_SCREEN__", String.valueOf(0));
            macro.put("__PROGRESS__", String.valueOf(getCurrentPosition()));
            macro.put("__PROGRESS_1__", String.valueOf(getCurrentPosition()));

            getVideoMacroHandler().onEvent(AdStatusEvent.PLAY, videoAdConfig);
            replaceMacros(adData, AdStatusEvent.PLAY, macro);
            AdEventReporter.getInstance().report(AdStatusEvent.PLAY, adData);
            adData.startTime = (0);
            adData.playState = (1);
            adData.playPosition = (getCurrentPosition());
            AdPreloader.getInstance().reportPlay(adData, 0, 0);
        }
    }

}
