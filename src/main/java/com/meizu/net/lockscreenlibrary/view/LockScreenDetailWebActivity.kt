/*
 * Shows a poster image above a draggable bottom sheet that holds a web page and a news feed, and
 * closes itself when the sheet is hidden. In onCreate, launches from the keyguard or from a push
 * first rewrite the intent's extras; the rest of setup then reads the poster info and web settings
 * from those extras. The web page loads through a WebSitePresenter, which is created only once
 * network and location permission is present or granted in a dialog. Until then mPresenter stays
 * null and every lifecycle call forwarded to it does nothing. The sheet callback and
 * startDetailImageAnimation both move the poster image, and hiding the sheet finishes the
 * activity.
 */
package com.meizu.net.lockscreenlibrary.view

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.preference.PreferenceManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meizu.advertise.api.AdManager
import com.meizu.flyme.media.news.lite.NewsFullManager
import com.meizu.flyme.media.news.lite.NewsFlowView
import com.meizu.flyme.media.news.lite.RequestData
import com.meizu.net.lockscreenlibrary.R
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants
import com.meizu.net.lockscreenlibrary.broacast.AdCloseReceiver
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentHelper
import com.meizu.net.lockscreenlibrary.manager.utilshelper.html5helper.CCHybird
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.StringUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.DensityUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.FringeUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.SystemUtil
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarUtils
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.glide.GlideHelper
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo
import com.meizu.net.lockscreenlibrary.utils.BroadcastReceiverCompat
import com.meizu.net.lockscreenlibrary.view.widgets.CustomScrollView
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.app.WebSitePresenter

import flyme.support.v7.app.PermissionDialogBuilder

/**
 * Full-screen detail page; it implements View.OnClickListener so the two back icons and the poster
 * image share the single onClick handler.
 */
class LockScreenDetailWebActivity : BaseActivity(), View.OnClickListener {

    private var mPresenter: WebSitePresenter? = null
    private var mWebView: WebView? = null
    private var mTitleBarLayout: RelativeLayout? = null
    private var mBackView: ImageView? = null
    private var mBackWhiteView: ImageView? = null
    private var mDetailImage: ImageView? = null
    /**
     * Sentinel returned by getCurrentWallpaperId when neither the preference nor the system
     * setting holds an id; getCurrentLockScreenPosterInfo then returns null.
     */
    private val INVAILD_ID = -999
    /**
     * Read from the "from_wallpaper_info" extra, which the generateIntentFrom methods fill in
     * before onCreate reads it; it stays null when that extra is missing.
     */
    private var mCurWallpaperInfo: LockScreenPosterInfo? = null
    private var mCustomScrollView: CustomScrollView? = null
    private var mBottomDetailBehavior: BottomSheetBehavior<View>? = null
    private var mNewsFlowView: NewsFlowView? = null
    private var mDetailContainerLayout: FrameLayout? = null
    private var mNewsLiteContainer: LinearLayout? = null
    /**
     * Copied from the poster info in onCreate, and false when the info or the extra is absent.
     */
    private var needNativeAd: Boolean = false
    /**
     * When set, back opens MainActivity instead of only closing this page.
     */
    private var mIsFromPush: Boolean = false

    /**
     * When set, back is ignored unless ModuleCompat.needFinishActivityCompat allows finishing.
     */
    private var mIsFromKeyGuard: Boolean = false

    private var mAdCloseReceiver: AdCloseReceiver? = null


    /**
     * Couples the poster image and the title bar to the sheet position, and caps the sheet height
     * on each state change.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(view: View, slideOffset: Float) {
            // A negative offset means the sheet is between collapsed (0) and hidden (-1). At
            // density 3, 280dp is 840px, so an offset of -0.5 gives translationY -420. Collapsed
            // gives -840, the end value of startDetailImageAnimation, and hidden gives 0.
            if (slideOffset < 0) {
                mDetailImage?.let {
                    it.translationY =
                        -(DensityUtils.dip2px(this@LockScreenDetailWebActivity, 280f).toFloat()) * (1 + slideOffset)
                }
            } else {
                // Above collapsed, the offset runs from 0 to 1, fading the title bar from the
                // alpha 0 set in onCreate to opaque when fully expanded.
                if (mTitleBarLayout != null) {
                    mTitleBarLayout?.alpha = slideOffset
                }
            }
        }

        override fun onStateChanged(view: View, newState: Int) {

            val layoutParams = view.layoutParams
            // Keeps the sheet at least 64dp below the top of the screen. For example, a 2340px
            // screen at density 3 caps the height at 2340 - 192 = 2148px.
            if (view.height > Utility.getScreenHeight() - DensityUtils.dip2px(this@LockScreenDetailWebActivity, 64f)) {
                layoutParams.height =
                    Utility.getScreenHeight() - DensityUtils.dip2px(this@LockScreenDetailWebActivity, 64f)
                view.layoutParams = layoutParams
            }

            // The sheet is set hideable, so a swipe down or onClick hiding it ends here and closes
            // the page.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                this@LockScreenDetailWebActivity.finish()
            }
        }
    }

    /**
     * Order matters: the intent must be rewritten before the extras are read, and the web layout
     * must be inflated before the news view and the presenter use its children.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("LockScreenDetailWebActivity", "onCreate")
        initFullScreen()
        setContentView(R.layout.activity_lock_screen_detail)
        UsageStatsHelper.instance()
        // The keyguard action takes precedence, so the push flag is checked only for other
        // launches.
        if (StringUtils.equals(ModuleCompat.getStartWebFromKeyguardAction(), intent.action)) {
            mIsFromKeyGuard = true
            generateIntentFromKeyguard()
        } else {
            if (StringUtils.equals(intent.getStringExtra("fromPush"), "1")) {
                mIsFromPush = true
                generateIntentFromPush()
            }
        }

        if (intent.hasExtra("from_wallpaper_info")) {
            mCurWallpaperInfo = intent.getSerializableExtra("from_wallpaper_info") as LockScreenPosterInfo?
            needNativeAd = mCurWallpaperInfo?.isNeedNativeAd ?: false
        }
        mDetailImage = findViewById(R.id.detail_image)
        if (mDetailImage != null) {
            if (mCurWallpaperInfo?.localPath != null) {
                GlideHelper.showImageNoDiskCache(
                    this,
                    mDetailImage,
                    "file://" + mCurWallpaperInfo?.localPath
                )
            } else {
                GlideHelper.showImage(this, mDetailImage, mCurWallpaperInfo?.url)
            }
        }
        mDetailImage?.setOnClickListener(this)
        mTitleBarLayout = findViewById(R.id.title_bar_layout)
        mTitleBarLayout?.alpha = 0f
        mBackWhiteView = findViewById(R.id.iv_back_white)
        mBackWhiteView?.setOnClickListener(this)
        mBackView = findViewById(R.id.iv_back_dark)
        mBackView?.setOnClickListener(this)
        mCustomScrollView = findViewById(R.id.detail_ad_layout)
        mDetailContainerLayout = findViewById(R.id.detail_container_layout)
        // Inflated without a parent and then added to the container. The web view and the news
        // container come from this inflated layout.
        val inflaterView = layoutInflater.inflate(R.layout.web_site_native_ad_layout, null)
        mWebView = inflaterView.findViewById(R.id.web_container)
        mNewsLiteContainer = inflaterView.findViewById(R.id.ad_container)
        mDetailContainerLayout?.addView(inflaterView)
        initNewsLiteView()
        // Long presses on the page are consumed without any action
        mWebView?.let { webView ->
            webView.isHapticFeedbackEnabled = false
            webView.setOnLongClickListener { true }
            webView.isLongClickable = true
        }

        fixWebViewDarkInTIRAMISU()

        // Without permission, the page waits for the dialog, and mPresenter is created only if the
        // user allows.
        if (!Utility.isGotNetworkAndLocationPermission(this)) {
            if (intent.getBooleanExtra("varied_wallpaper_setting_source", false)) {
                // Lets the permission dialog appear over the lock screen when the page was opened
                // from the wallpaper setting.
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
            showPermissionDialog()
        } else {
            initWebViewAndLoadUrl()
        }
        // Must run after setContentView so that detail_ad_layout exists to carry the sheet
        // behavior.
        fixBottomSheetPeekHeight()
        startDetailImageAnimation()
        registerReciver()
    }

    /**
     * A push launch returns to MainActivity. A keyguard launch may swallow back entirely. Every
     * other case uses the default handling.
     */
    override fun onBackPressed() {
        if (mIsFromPush) {
            startMainActivity()
            finish()
            return
        }
        if (mIsFromKeyGuard && !ModuleCompat.needFinishActivityCompat(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        NavigationBarUtils.hideNavigationBar(window)
        mPresenter?.onResume()
    }

    /**
     * Releases the presenter and the news view. The receiver is removed from the application
     * context, the same context it was registered with. The exception is caught, because
     * unregisterReceiver throws if the receiver is no longer registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
        mPresenter = null
        mWebView = null
        mNewsFlowView?.destroy()
        // 退出时，取消广告关闭广播的监听
        try {
            if (mAdCloseReceiver != null) {
                applicationContext.unregisterReceiver(mAdCloseReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBottomDetailBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    override fun onPause() {
        mPresenter?.onPause()
        super.onPause()
    }


    /**
     * Results go only to the presenter and are dropped while it is null, for example before
     * permission is granted.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        mPresenter?.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Sets up the sheet once: it is hideable, starts collapsed, and its peek height is fitted to
     * the space below the action bar and status bar.
     */
    private fun fixBottomSheetPeekHeight() {

        // BottomSheetBehavior.from requires the view's layout params to carry a
        // BottomSheetBehavior. The lookup happens only when no behavior is held yet.
        if (mBottomDetailBehavior == null) {
            val bottomSheet = findViewById<View?>(R.id.detail_ad_layout)
            if (bottomSheet != null) {
                mBottomDetailBehavior = BottomSheetBehavior.from(bottomSheet)
            }
        }
        if (mBottomDetailBehavior != null) {
            mBottomDetailBehavior?.setHideable(true)
            // Added once per call; onDestroy removes it again.
            mBottomDetailBehavior?.addBottomSheetCallback(bottomSheetCallback)
            mBottomDetailBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
            mBottomDetailBehavior?.setPeekHeight(
                (DensityUtils.dip2px(
                    this@LockScreenDetailWebActivity,
                    600.toFloat()
                )).toInt()
            )

            // The peek height is 600dp unless the height left after the action bar and
            // status bar is smaller. In that case it is that height minus 100dp. For example, 1920
            // - 168 - 72 = 1680px is below 600dp = 1800px at density 3, so 1580px is used.
            if (Utility.getScreenHeight() - Utility.getActionBarHeight(this@LockScreenDetailWebActivity) - StatusbarUtils.getStatusBarHeight()
                < (DensityUtils.dip2px(this@LockScreenDetailWebActivity, 600.toFloat()))
            ) {
                mBottomDetailBehavior?.setPeekHeight(
                    Utility.getScreenHeight() - Utility.getActionBarHeight(this@LockScreenDetailWebActivity) - StatusbarUtils.getStatusBarHeight()
                            - DensityUtils.dip2px(this, 100f).toInt()
                )
            } else {
                mBottomDetailBehavior?.setPeekHeight(
                    (DensityUtils.dip2px(
                        this@LockScreenDetailWebActivity,
                        600.toFloat()
                    )).toInt()
                )
            }
        }
    }

    /**
     * On API 33 and above, the web view darkens content only while the system is in night mode;
     * this is re-applied on configuration changes.
     */
    private fun fixWebViewDarkInTIRAMISU() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mWebView?.settings?.isAlgorithmicDarkeningAllowed = SystemUtil.isNightMode()
        }
    }

    /**
     * Rewrites the keyguard intent into the extras the rest of onCreate expects. The link gets an
     * app-version parameter and the title comes from a system setting. The current poster info is
     * stored as "from_wallpaper_info", which may be null, and the same info goes into the click
     * event.
     */
    private fun generateIntentFromKeyguard() {
        var linkUrl = intent.getStringExtra("detail_link")
        linkUrl = IntentHelper.addUrlApkVer(linkUrl)
        val loc = getCurrentLockScreenPosterInfo()
        val builder = LockScreenWebSiteActivity.CCIntentBuilder(this)
        val appName =
            SettingsCacheUtils.getString(contentResolver, "settings_lockscreen_poster_title")
        builder.setH5Id("web_url:$linkUrl")
            .setShowWhenLocked(true)
            .setIsFromLockScreen(true)
            .setUrl(linkUrl)
            .setHybridClassName(CCHybird::class.java.name)
            .setShow("true")
            .setTitle(appName)
        intent.putExtras(builder.create())
        intent.putExtra("setActionBar", false)
        intent.putExtra("from_wallpaper_info", loc)
        LockScreenApplicationInit.getUsageStatsHelper().onEvent(
            "click_check_paper_detail",
            "main_activity", "type", "lock_screen_page", loc
        )
    }

    /**
     * Rebuilds a push launch into the same extras, with a poster info assembled from the push
     * fields.
     */
    private fun generateIntentFromPush() {
        val linkUrl = IntentHelper.addUrlApkVer(intent.getStringExtra("detailLink"))
        // The cpId falls back to -1 when missing or not numeric: "12" gives 12, and "abc" or no
        // extra gives -1.
        val cpId = try {
            intent.getStringExtra("cpId")?.toInt() ?: -1
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            -1
        }

        // Only the exact string "1" enables the native ad flag.
        val needNativeAd = StringUtils.equals(intent.getStringExtra("nativeAd"), "1")
        val titleStr = intent.getStringExtra("title")
        val posterInfo = LockScreenPosterInfo()
        posterInfo.cpId = cpId
        posterInfo.link = linkUrl
        posterInfo.isNeedNativeAd = needNativeAd
        posterInfo.id = -100
        posterInfo.title = titleStr
        val builder = LockScreenWebSiteActivity.CCIntentBuilder(this)
        builder.setH5Id("web_url:$linkUrl")
            .setShowWhenLocked(true)
            .setIsFromLockScreen(true)
            .setUrl(linkUrl)
            .setHybridClassName(CCHybird::class.java.name)
            .setShow("true")
            .setTitle(titleStr)
        intent.putExtras(builder.create())
        intent.putExtra("setActionBar", false)
        intent.putExtra("from_wallpaper_info", posterInfo)
        LockScreenApplicationInit.getUsageStatsHelper()
            .onEvent("start_from_push", "LockScreenDetailWebActivity", "start_page", "1")
    }

    /**
     * Returns null for the sentinel id. A database record with id 0 is treated as not found and
     * replaced by the festival wallpaper info.
     */
    private fun getCurrentLockScreenPosterInfo(): LockScreenPosterInfo? {
        val wallpaperId = getCurrentWallpaperId()
        if (wallpaperId == INVAILD_ID) {
            return null
        }
        val info = LockScreenApplicationInit.getDatabaseHelper().getLockScreenPosterInfo(wallpaperId)
        return if (info.id == 0) {
            LockScreenApplicationInit.getLockScreenPosterManager().festivalWallpaperInfo
        } else info
    }

    /**
     * The stored preference wins; the system setting is consulted only when no preference value
     * exists.
     */
    private fun getCurrentWallpaperId(): Int {
        var wallpaperId = SharedPreferenceUtils.readSthPreferenceInt(
            applicationContext, VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, INVAILD_ID
        )
        // Falls back to the system settings value when no preference is stored
        if (wallpaperId == INVAILD_ID) {
            wallpaperId = SettingsCacheUtils.getInt(
                applicationContext.contentResolver,
                VariedWallpaperConstants.SETTINGS_APPLY_VARIED_WALLPAPER_ID, INVAILD_ID
            )
        }
        return wallpaperId
    }

    private fun hideNewsLiteContainer() {
        mNewsLiteContainer?.visibility = View.GONE
    }

    private fun initFullScreen() {
        Utility.setFullScreen(this, true)
        FringeUtils.handleFullScreenActivityOnFringeDevice(this)
        NavigationBarUtils.setActivitySupportFullScreen(this)
        NavigationBarUtils.refreshSaveIsHaveNavigationBar(this)
        StatusbarUtils.translucentStatusBar(this, true)
        StatusbarUtils.initWindow(this)
        StatusbarColorUtils.setStatusBarDarkIcon(this, intent.getIntExtra("TEXT_COLOR", Color.WHITE))
        val actionBar = supportActionBar
        actionBar?.hide()
    }

    /**
     * Builds the news feed for channel 1602 and adds it to the ad container. Personal
     * recommendation is passed as 1 when the preference is on or unset, and 0 otherwise. Ad night
     * mode follows the system.
     */
    private fun initNewsLiteView() {
        NewsFullManager.builder(this).build()
        val requestData = RequestData()
        requestData.setQueryFromPush(true)
        requestData.setChannelId(1602)
        val prec: Int
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getBoolean(getString(R.string.content_personal_recommend), true)
        ) {
            prec = 1
        } else {
            prec = 0
        }
        requestData.setPrec(prec)
        mNewsFlowView = NewsFlowView(this, requestData)

        mNewsLiteContainer?.addView(mNewsFlowView)

        if (SystemUtil.isNightMode()) {
            AdManager.setNightMode(true)
        } else {
            AdManager.setNightMode(false)
        }

        if (mNewsFlowView == null) {
            return
        }
        // Hides the container only when the listener reports code 1 together with view 0.
        mNewsFlowView?.setListener { view, code ->
            if (code == 1 && view == 0) {
                hideNewsLiteContainer()
            }
        }

        // On touch-down while the sheet is not expanded, the feed's parent is told not to
        // intercept, so the feed keeps the gesture. Returning false lets the RecyclerView still
        // handle the event.
        mNewsFlowView?.recyclerView?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val mBehavior = mBottomDetailBehavior
                if (null == mBehavior || mBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    mNewsFlowView?.recyclerView?.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            false
        }
    }

    /**
     * Creates the presenter for the inflated web view and starts loading from the intent extras.
     * Its callback makes the news container visible.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun initWebViewAndLoadUrl() {
        mPresenter = WebSitePresenter(this, mWebView)
        mPresenter?.initialize(intent) {
            showNewsLiteContainer()
        }
    }

    /**
     * Registers the ad-close receiver for one action on the application context, reusing any
     * existing instance. It is exported, so other apps may send this action.
     */
    private fun registerReciver() {
        val intentFilter = IntentFilter().apply {
            addAction("com.meizu.voiceassistant.keyguard.openapp")
        }
        if (mAdCloseReceiver == null) {
            mAdCloseReceiver = AdCloseReceiver()
        }
        BroadcastReceiverCompat.registerReceiverWithExported(
            applicationContext,
            mAdCloseReceiver,
            intentFilter,
            true
        )
    }

    private fun showNewsLiteContainer() {
        mNewsLiteContainer?.visibility = View.VISIBLE
    }

    /**
     * Asks for internet and storage permission with readable names. Allowing loads the page and
     * records "key_is_got_permission" as true. Any other answer, including always-deny, closes the
     * page.
     */
    private fun showPermissionDialog() {
        val strTitle = getString(R.string.app_name)
        val permissions = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val permissionNames = arrayOf(
            getString(R.string.permission_net),
            getString(R.string.permission_storage)
        )

        PermissionDialogBuilder(this).setAppName(strTitle)
            .setOnPermissionClickListener(object : PermissionDialogBuilder.OnPermissionClickListener {
                override fun onPermissionClick(dialog: DialogInterface, alwaysDeny: Boolean, allow: Boolean) {
                    if (allow) {
                        initWebViewAndLoadUrl()
                        SharedPreferenceUtils.writeSthPreference(
                            this@LockScreenDetailWebActivity,
                            "key_is_got_permission",
                            true
                        )
                    } else {
                        finish()
                        overridePendingTransition(-1, -1)
                    }
                }
            })
            .setPermissions(permissions, permissionNames)
            .create().show()
    }

    /**
     * Slides the poster up by 280dp over 420ms. It ends at the same offset onSlide gives for a
     * collapsed sheet, so both stay aligned once dragging begins.
     */
    private fun startDetailImageAnimation() {
        mDetailImage?.let { detailImage ->
            val animator = ValueAnimator.ofFloat(
                0f,
                -(DensityUtils.dip2px(this@LockScreenDetailWebActivity, 280f).toFloat())
            )
            animator.addUpdateListener { valueAnimator: ValueAnimator ->
                detailImage.setTranslationY(
                    valueAnimator.animatedValue as Float
                )
            }

            animator.duration = 420

            animator.start()
        }
    }

    /**
     * All three views hide the sheet, and the sheet callback then finishes the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_dark, R.id.iv_back_white, R.id.detail_image -> {
                mBottomDetailBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
    }

    /**
     * Called only from onBackPressed when mIsFromPush is set, so the extra is always true here.
     */
    private fun startMainActivity() {
        val mIntent = Intent(this, MainActivity::class.java).apply {
            putExtra("isFromPush", mIsFromPush)
        }
        startActivity(mIntent)
    }

    /**
     * Night mode may change with the configuration, so the web view darkening is applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fixWebViewDarkInTIRAMISU()
    }

}
