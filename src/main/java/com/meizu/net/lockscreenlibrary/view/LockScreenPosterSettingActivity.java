/*
 * Screen for the lock-screen wallpaper settings. It covers the varied-wallpaper master switch,
 * auto-change and its dependent rows, Wi-Fi-only download, update frequency, festival wallpaper, a
 * category grid and a freestyle preview strip. onCreate binds views and listeners, then waits for
 * the privacy-policy check; only on agreement does it build the view state and start background
 * loads, and on refusal it finishes. Each switch change goes through onCheckedChanged, which
 * writes SharedPreferences or system settings and shows or hides dependent rows, while row taps in
 * onClick only flip the matching switch. Background results reach the UI thread through mHandler,
 * and onStop saves category choices and may reapply the festival wallpaper.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.Switch;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.configapp.Feature;
import com.meizu.net.lockscreenlibrary.admin.constants.VariedWallpaperConstants;
import com.meizu.net.lockscreenlibrary.interfaces.ResultCallback;
import com.meizu.net.lockscreenlibrary.manager.FestivalWallpaperManager;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.FestivalInfoHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SettingsCacheUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.SharedPreferenceUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.WeakReferenceHandler;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.ToastUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FreestyleWallpaperInfo;
import com.meizu.net.lockscreenlibrary.model.lockscreen.FreestyleModel;
import com.meizu.net.lockscreenlibrary.model.lockscreen.database.CategoryEntity;
import com.meizu.net.lockscreenlibrary.utils.AntiShakeUtils;
import com.meizu.net.lockscreenlibrary.utils.bus.LiveEventBus;
import com.meizu.net.lockscreenlibrary.view.adapter.SettingsCategoryAdapter;
import com.meizu.net.lockscreenlibrary.view.adapter.SettingsFreeStyleAdapter;
import com.meizu.net.lockscreenlibrary.view.settings.PolicySdkManager;
import com.meizu.net.lockscreenlibrary.view.settings.SettingsActivity;
import com.meizu.net.lockscreenlibrary.view.widgets.MyRecyclerView;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.widget.MzRecyclerView;

import java.util.ArrayList;
import java.util.List;

import dialog.LoadingDialog;

/**
 * The activity is itself the listener for every switch and checkbox, for every row click and for
 * messages from its own WeakReferenceHandler, so all three callbacks branch on view id or message
 * code.
 */
public class LockScreenPosterSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, WeakReferenceHandler.WeakReferenceHandlerListener {
    private static final String TAG = "LockScreenPosterSettingActivity";
    /**
     * Intent extra read in the policy-agree callback to fill isFromLockScreenInVaried, the
     * fallback used by isFromLockScreenInVaried().
     */
    private static final String SHOW_WHEN_LOCKED = "showWhenLocked";
    /**
     * Milliseconds the loading dialog stays up when shown through showLoadingAndDealyCancel,
     * unless the close-loading event hides it sooner.
     */
    private static final int HIDE_LOADING_DELAY = 2000;
    /**
     * loadCategoryData sends the literal 1, so this value must stay 1 or
     * handleWeakReferenceMessage will stop refreshing the grid.
     */
    private static final int MSG_LOAD_CATEGORY_DATA = 1;
    private MyRecyclerView mRecyclerView;
    private MyRecyclerView mFreeStyleRV;
    private TextView mFreeStyleDesc;
    private View mFreestyleLayout;
    private SettingsCategoryAdapter mSettingsCategoryAdapter;
    private SettingsFreeStyleAdapter settingsFreeStyleAdapter;

    private View mAllVariedWallpaperOption;
    private RelativeLayout mLockScreenShowTextLayout;
    private Switch mLockScreenTextSwitch;
    private Switch mAutoChangerWallpaperSwitch;
    private Switch mVariedWallpaperSwitch;
    private Switch mDownloadInWifiSwitch;
    private Switch mSwFestivalWallpaper;
    private RelativeLayout mApplyLauncherWallpaperLayout;
    private RelativeLayout mChangeWallpaperFreqLayout;
    private RelativeLayout mVariedWallpaperLayout;
    private TextView mUpdateFrequencyTimeTV;

    private View mFestivalWallpaperContainer;
    private Switch mApplyLauncherWallpaperSwitch;
    private AlertDialog slidingMenuDialog;
    private WeakReferenceHandler mHandler;

    private LockScreenPosterManager mLockManager;
    private LockScreenPosterInfo mCurrentWallpaper;
    /**
     * The same list object is handed to SettingsCategoryAdapter, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<CategoryEntity> mCategoryList = new ArrayList<>();
    /**
     * Filled on a pool thread by loadCategoryData and copied into mCategoryList only on the UI
     * thread.
     */
    private List<CategoryEntity> mCategoryListTmp = new ArrayList<>();
    /**
     * Snapshot of the varied-wallpaper permission taken in onResume when opened from the lock
     * screen, compared in onStop by isUserChangeChoose.
     */
    private boolean isAllowVariedWallpaper;
    /**
     * Snapshot of the festival-wallpaper permission, taken and compared the same way as
     * isAllowVariedWallpaper.
     */
    private boolean isAllowFestivalWallpaper;
    /**
     * Fallback for isFromLockScreenInVaried() when the intent lacks
     * "varied_wallpaper_setting_source"; false until the policy-agree callback sets it from
     * SHOW_WHEN_LOCKED.
     */
    private boolean isFromLockScreenInVaried;
    /**
     * Set by toggleVariedWallpaperSwitch and read on back press to decide whether other opened
     * lock-screen activities are killed.
     */
    private boolean shoudFinishOtherActivity;
    private MenuItem mSettingsMenuItem;
    /**
     * Cleared when initFestivalWallpaperLayout checks the festival switch itself, so the resulting
     * onCheckedChanged skips the festival request; every festival change sets it back to true.
     */
    private boolean enableRequestFestival = true;

    private boolean isNeedToRestoreUserBeforeWallpaper;
    /**
     * Makes the window-insets padding change happen once, because the insets listener can be
     * called many times.
     */
    private boolean isScrollContainerInit = false;
    /**
     * Created lazily by shouldShowLoading and reused for every later loading message.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * The poster manager is fetched at construction, so it is ready before onCreate and every
     * lifecycle callback that uses it.
     */
    public LockScreenPosterSettingActivity() {
        mLockManager = LockScreenApplicationInit.getLockScreenPosterManager();
    }

    /**
     * Called from onBackPressed before the activity closes, so the kill happens only when the last
     * varied-switch change left shoudFinishOtherActivity true.
     */
    private void checkIfNeedFinishOtherActivity() {
        if (shoudFinishOtherActivity) {
            ActivityManagerUtils.killAllOpenedLockScreenActivity();
        }
    }

    private void checkPolicyBeforeSW(boolean isChecked, final Switch sw, final ResultCallback<Boolean> callback) {
        if (isChecked) {
            sw.setOnCheckedChangeListener(null);
            sw.setChecked(false);
            PolicySdkManager.checkNewestPolicy(this, new PolicySdkManager.PolicyResultCallback() {
                @Override
                public void agree(boolean allowContinue) {
                    // 用户接受最新的隐私政策

                    sw.setChecked(true);
                    callback.result(true);
                    sw.setOnCheckedChangeListener(LockScreenPosterSettingActivity.this);
                }

                @Override
                public void disAgrees() {
                    //用户拒绝最新的隐私政策
                    callback.disagree();
                    sw.setOnCheckedChangeListener(LockScreenPosterSettingActivity.this);
                }
            });
        } else {
            callback.result(false);
        }
    }

    /**
     * Must run after setContentView; it binds views and wires listeners but sets no checked
     * states, which initView fills in after the policy check.
     */
    private void init() {
        RelativeLayout freestyleWallpaperLayout = findViewById(R.id.auto_change_wallpaper_layout);
        RelativeLayout onlyInWifiLayout = findViewById(R.id.download_only_in_wifi_layout);
        mAllVariedWallpaperOption = findViewById(R.id.all_varied_wallpaper_option);
        mVariedWallpaperLayout = findViewById(R.id.varied_wallpaper_layout);
        mVariedWallpaperSwitch = findViewById(R.id.varied_wallpaper_switch);
        mAutoChangerWallpaperSwitch = findViewById(R.id.auto_change_wallpaper_switch);
        mLockScreenShowTextLayout = findViewById(R.id.lockscreen_show_text_layout);
        mLockScreenTextSwitch = findViewById(R.id.show_text_switch);
        mApplyLauncherWallpaperLayout = findViewById(R.id.apply_launcher_wallpaper);
        mChangeWallpaperFreqLayout = findViewById(R.id.wallpaper_update_frequency);
        mUpdateFrequencyTimeTV = findViewById(R.id.wallpaper_update_frequency_time);
        mApplyLauncherWallpaperSwitch = findViewById(R.id.apply_launcher_wallpaper_switch);
        mDownloadInWifiSwitch = findViewById(R.id.download_only_in_wifi_switch);
        mRecyclerView = findViewById(R.id.recyclerview_category);
        mFreeStyleRV = findViewById(R.id.recyclerview_freestyle);
        mFreestyleLayout = findViewById(R.id.freestyle_layout);
        mFestivalWallpaperContainer = findViewById(R.id.container_festival_wallpaper);
        mSwFestivalWallpaper = findViewById(R.id.sw_festival_wallpaper);
        mFreeStyleDesc = findViewById(R.id.freestyle_desc);

        // Created with an empty list here so initFreeStyleViews can attach it before
        // loadFreeStyleWallpaperData delivers the real items.
        settingsFreeStyleAdapter = new SettingsFreeStyleAdapter(this, new ArrayList<>());

        mVariedWallpaperSwitch.setOnCheckedChangeListener(this);
        mAutoChangerWallpaperSwitch.setOnCheckedChangeListener(this);
        mLockScreenTextSwitch.setOnCheckedChangeListener(this);
        mApplyLauncherWallpaperSwitch.setOnCheckedChangeListener(this);

        mDownloadInWifiSwitch.setOnCheckedChangeListener(this);
        // These five switches ignore direct taps; their rows handle the tap in onClick and flip
        // the switch, and the flip calls onCheckedChanged.
        mVariedWallpaperSwitch.setClickable(false);
        mAutoChangerWallpaperSwitch.setClickable(false);
        mLockScreenTextSwitch.setClickable(false);
        mApplyLauncherWallpaperSwitch.setClickable(false);
        mDownloadInWifiSwitch.setClickable(false);

        // The festival switch gets the listener but stays clickable, so it can change either by
        // direct tap or through its container row.
        mSwFestivalWallpaper.setOnCheckedChangeListener(this);

        mVariedWallpaperLayout.setOnClickListener(this);
        mChangeWallpaperFreqLayout.setOnClickListener(this);
        mLockScreenShowTextLayout.setOnClickListener(this);
        mApplyLauncherWallpaperLayout.setOnClickListener(this);
        mFreestyleLayout.setOnClickListener(this);
        mFestivalWallpaperContainer.setOnClickListener(this);

        // Unlike the other views, these two rows are null-checked before a listener is attached;
        // the first is the auto-change row handled by id in onClick.
        if (freestyleWallpaperLayout != null) {
            freestyleWallpaperLayout.setOnClickListener(this);
        }
        if (onlyInWifiLayout != null) {
            onlyInWifiLayout.setOnClickListener(this);
        }
    }

    private void initActionBarView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(this.getResources().getString(R.string.account_varied_wallpaper));
            UiUtils.adaptActionBarForSoleStar(actionBar);
        }
    }

    /**
     * Called from every onResume, so the switch matches the manager's stored auto-change setting
     * after returning from other screens.
     */
    private void initAutoChangeLayout() {
        if (mAutoChangerWallpaperSwitch != null) {
            boolean isAutoChange = LockScreenPosterManager.getInstance().isUserAllowAutoChangeWallpaper();
            mAutoChangerWallpaperSwitch.setChecked(isAutoChange, false);
        }
    }

    /**
     * Three-column grid inside the page's scroll container; nested scrolling is off so the outer
     * container scrolls the whole page.
     */
    private void initCategoryRecycleView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setOverScrollEnable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps mCategoryList itself, so handleWeakReferenceMessage can update it in
        // place and just notify.
        mSettingsCategoryAdapter = new SettingsCategoryAdapter(this, mCategoryList);
        mRecyclerView.setAdapter(mSettingsCategoryAdapter);
        mRecyclerView.addItemSpaceDivider((int) getResources().getDimension(R.dimen.fd_sys_margin_small),
                (int) getResources().getDimension(R.dimen.fd_sys_margin_small));
    }

    private void initDownloadOnlyInWifiLayout() {
        boolean wifi = LockScreenPosterManager.getInstance().isOnlyAllowDownloadWallpaperInWifi();
        mDownloadInWifiSwitch.setChecked(wifi, false);
    }

    /**
     * Shows the festival row only when FestivalWallpaperManager allows it. If the feature is
     * enabled, enableRequestFestival is cleared first so the programmatic setChecked does not send
     * a festival wallpaper request from onCheckedChanged.
     */
    private void initFestivalWallpaperLayout() {
        if (mFestivalWallpaperContainer != null && mSwFestivalWallpaper != null) {
            boolean shouldShow = FestivalWallpaperManager.showFestivalWallpaperViewInLockScreen();
            mFestivalWallpaperContainer.setVisibility(shouldShow ?
                    View.VISIBLE : View.GONE);
            if (shouldShow) {
                boolean enableFestival =
                        FestivalWallpaperManager.enableFestivalWallpaper(this);
                if (enableFestival) {
                    enableRequestFestival = false;
                }
                mSwFestivalWallpaper.setChecked(enableFestival);

                // The festival event is pushed only when no policy or category re-grant is
                // pending.
                if (!PolicySdkManager.needPolicyOrReGrantCategory()) {
                    FestivalWallpaperManager.pushFestivalEvent(this, TAG, enableFestival);
                }
            }
        }
    }

    /**
     * Builds the freestyle preview strip: a horizontal list that cannot scroll, with a right gap
     * after each item.
     */
    private void initFreeStyleViews() {
        CheckBox checkBox = findViewById(R.id.freestyle_check);

        mFreeStyleRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mFreeStyleRV.setOverScrollEnable(false);
        mFreeStyleRV.setNestedScrollingEnabled(false);
        mFreeStyleRV.setAdapter(settingsFreeStyleAdapter);
        mFreeStyleRV.addItemDecoration(new FreeStyleSpaceItemDecoration(
                (int) getResources().getDimension(R.dimen.fd_sys_margin_small)));

        // Any item click opens FreestyleWallpaperActivity, whatever the position.
        mFreeStyleRV.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position,
                                    long itemId) {
                ActivityManagerUtils.setupActivityWithWallpaper(LockScreenPosterSettingActivity.this, FreestyleWallpaperActivity.class);
            }
        });

        boolean allowFreeStyleWallpaperShow = LockScreenPosterManager.getInstance().isAllowFreeStyleWallpaperShow();
        // The listener is attached after the initial setChecked, so restoring the saved value does
        // not write the preference back.
        if (checkBox != null) {
            checkBox.setChecked(allowFreeStyleWallpaperShow);
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * The whole block of varied-wallpaper options is shown only while the user allows varied
     * wallpaper.
     */
    private void initSettingPreference() {
        if (mLockManager.isUserAllowDisplayVariedWallpaper()) {
            mAllVariedWallpaperOption.setVisibility(View.VISIBLE);
        } else {
            mAllVariedWallpaperOption.setVisibility(View.GONE);
        }
    }

    /**
     * Without the feature the row is hidden and its switch keeps its default state.
     */
    private void initVariedWallpaperLayout() {
        if (!Feature.getInstance().hasFeatureVariedWallpaper) {
            mVariedWallpaperLayout.setVisibility(View.GONE);
            return;
        }
        boolean isShowVariedWallpaper = mLockManager.isUserAllowDisplayVariedWallpaper();
        mVariedWallpaperSwitch.setChecked(isShowVariedWallpaper, false);
    }

    /**
     * Run only after policy agreement. The text, launcher and frequency rows read
     * mAutoChangerWallpaperSwitch.isChecked(), so they reflect whatever state that switch holds
     * when this runs.
     */
    private void initView() {
        initFestivalWallpaperLayout();
        initSettingPreference();
        initActionBarView();
        initVariedWallpaperLayout();
        updateLockScreenShowTextLayout();
        updateApplyLauncherWallpaperLayout();
        initDownloadOnlyInWifiLayout();
        updateChangeFrequency();
        initCategoryRecycleView();
        initFreeStyleViews();

        // Reduces the scroll container's bottom padding by the system-bar bottom inset once. With
        // padding 120 px and a 48 px bar inset the new bottom padding is 72 px. The insets are
        // returned unchanged so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(),
                new OnApplyWindowInsetsListener() {
                    @NonNull
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v,
                                                                  @NonNull WindowInsetsCompat insets) {
                        View scrollContainer =
                                LockScreenPosterSettingActivity.this.findViewById(R.id.ll_scroll_container);
                        if (scrollContainer != null && !isScrollContainerInit) {
                            int pLeft = scrollContainer.getPaddingStart();
                            int pRight = scrollContainer.getPaddingEnd();
                            int pBottom = scrollContainer.getPaddingBottom();
                            int barInsetsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                            scrollContainer.setPadding(pLeft, scrollContainer.getPaddingTop(),
                                    pRight, pBottom - barInsetsBottom);
                            isScrollContainerInit = true;
                        }
                        return insets;
                    }
                });
    }

    /**
     * True only when festival wallpaper is allowed and is the one shown now;
     * toggleVariedWallpaperSwitch uses it to choose how to restore the wallpaper on close.
     */
    private boolean isShowingFestival() {
        // 用户允许节日壁纸且当前正在展示节日壁纸
        return mLockManager.isUserAllowDisplayFestivalWallpaper() && mLockManager.isShowingFestivalWallpaper();
    }

    /**
     * True if either the varied or the festival permission differs from the onResume snapshot.
     */
    private boolean isUserChangeChoose() {
        return isAllowVariedWallpaper != mLockManager.isUserAllowDisplayVariedWallpaper()
                || isAllowFestivalWallpaper != mLockManager.isUserAllowDisplayFestivalWallpaper();
    }

    /**
     * Reads categories from the database on the shared thread pool. An empty result is replaced by
     * the single default category so the grid is never empty. Message 1 then hands the list to
     * handleWeakReferenceMessage on the UI thread.
     */
    private void loadCategoryData() {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mCategoryListTmp = mLockManager.getCategoryListFromDb();
                if (mCategoryListTmp.size() == 0) {
                    mCategoryListTmp.add(mLockManager.getDefaultCategory());
                }
                mHandler.sendMessage(1);
            }
        });
    }

    /**
     * Loads freestyle wallpapers on the thread pool and keeps at most the first five: sizes 0 to 5
     * are copied whole, and a list of 8 gives subList(0, 5), that is 5 items. The copy is posted
     * to the UI thread, where an empty list shows the description text instead of the strip.
     */
    private void loadFreeStyleWallpaperData() {
        LockScreenApplicationInit.mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<FreestyleWallpaperInfo> freestyleInfoListByDec =
                        FreestyleModel.Companion.getInstance().getFreestyleInfoListByDec();

                List<FreestyleWallpaperInfo>  temp = new ArrayList<>();
                if (freestyleInfoListByDec.size() < 6) {
                    temp.addAll(freestyleInfoListByDec);
                } else {
                    temp.addAll(freestyleInfoListByDec.subList(0, 5));
                }

                //界面更新在主线程执行
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (temp.isEmpty()) {
                            mFreeStyleDesc.setVisibility(View.VISIBLE);
                            mFreeStyleRV.setVisibility(View.GONE);
                            settingsFreeStyleAdapter.setData(temp);
                        } else {
                            mFreeStyleDesc.setVisibility(View.GONE);
                            mFreeStyleRV.setVisibility(View.VISIBLE);
                            settingsFreeStyleAdapter.setData(temp);
                        }

                    }
                });
            }
        });
    }

    /**
     * Turns on the system flag for screen-off broadcasts and copies the stored update interval (0
     * if never chosen) into the matching system setting.
     */
    private void openScreenOffBroadcast() {
        Settings.System.putInt(getContentResolver(), "is_need_send_cc_screen_off_broadcast", 1);
        long time = SharedPreferenceUtils.readSthPreferenceLong(this, "update_wallpaper_interval", 0);
        Settings.System.putLong(getContentResolver(), "send_cc_screen_off_broadcast_min_time_interval", time);
    }

    /**
     * Runs in onCreate before super.onCreate, while the fallback field is still false, so only the
     * "varied_wallpaper_setting_source" extra decides it.
     */
    private void recyclerSettingsNonFromLockScreen() {
        if (isFromLockScreenInVaried()) {
            ActivityManagerUtils.killActivitiesNonFromLockScreen();
        }
    }

    /**
     * Maps the dialog index to an interval: 1 is a quarter hour, 2 half an hour, 3 one hour, 4
     * three hours, 5 one day, and 0 or any other value gives 0. The interval goes to the system
     * setting and to preferences, and the raw index is stored for preselecting the dialog and
     * labelling the row.
     */
    private void saveUserWallpaperUpdateFrequency(int userSelectValue) {
        long interval;
        switch (userSelectValue) {
            case 0:
            default:
                interval = 0;
                break;
            case 1:
                interval = VariedWallpaperConstants.QUARTER_HOUR;
                break;
            case 2:
                interval = VariedWallpaperConstants.HALF_HOUR;
                break;
            case 3:
                interval = VariedWallpaperConstants.ONE_HOUR;
                break;
            case 4:
                interval = VariedWallpaperConstants.THREE_HOUR;
                break;
            case 5:
                interval = VariedWallpaperConstants.ONE_DAY;
                break;
        }
        Settings.System.putLong(getContentResolver(), "send_cc_screen_off_broadcast_min_time_interval", interval);
        SharedPreferenceUtils.writeSthPreference(this, "update_wallpaper_interval", interval);
        SharedPreferenceUtils.writeSthPreferenceInt(this, "update_wallpaper_frequency_position", userSelectValue);
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling it from onStop or from the
     * close-loading event is harmless when nothing is shown.
     */
    private void shouldHideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use as non-cancelable and able to show over the lock screen,
     * then updates its message on each call. With status false it only dismisses, and only if it
     * is showing.
     */
    private void shouldShowLoading(@StringRes int stringRes, boolean status) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            if (mLoadingDialog.getWindow() != null) {
                mLoadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
        mLoadingDialog.setMessage(getResources().getString(stringRes));

        if (status) {
            mLoadingDialog.show();
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Shows the loading dialog, then posts its dismissal through mHandler after dealyMile
     * milliseconds.
     */
    private void showLoadingAndDealyCancel(@StringRes int stringRes, int dealyMile) {
        shouldShowLoading(stringRes, true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shouldShowLoading(stringRes, false);
            }
        }, dealyMile);
    }

    /**
     * Builds a new dialog only when none is showing, which blocks duplicates on repeated taps. The
     * dismiss listener clears the field so the next tap rebuilds the dialog. The preselected
     * choice is the stored index, default 0.
     */
    private void showSlidingMenuDialog() {
        if (slidingMenuDialog == null || !slidingMenuDialog.isShowing()) {
            slidingMenuDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.wallpaper_update_frequency)
                    .setSingleChoiceItems(R.array.update_wallpaper_frequency, SharedPreferenceUtils.readSthPreferenceInt(this, "update_wallpaper_frequency_position", 0), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saves first, then logs and updates the row label from the same
                            // string array, so the label matches the stored index.
                            saveUserWallpaperUpdateFrequency(which);
                            LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_setting_frequency",
                                    TAG, "status", String.valueOf(which), mCurrentWallpaper);
                            String[] allUpdateFrequencyTime = getResources().getStringArray(R.array.update_wallpaper_frequency);
                            mUpdateFrequencyTimeTV.setText(allUpdateFrequencyTime[which]);
                            dialog.dismiss();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            slidingMenuDialog = null;
                        }
                    }).create();

            slidingMenuDialog.show();
            slidingMenuDialog.getListView().setSelection(0);
        }
    }

    /**
     * Turning on from a disallowed state is refused, with the switch reverted, over a dynamic
     * wallpaper or without network. Otherwise it starts varied wallpaper and auto-change and
     * applies a varied wallpaper. Turning off restores the previous wallpaper and stops
     * auto-change. In both cases the choice is written to system settings and preferences.
     */
    private void toggleVariedWallpaperSwitch(boolean isChecked) {
        if (isChecked) {
            if (!mLockManager.isUserAllowDisplayVariedWallpaper()) {
                if (mLockManager.isUsingDynamicWallpaper()) {
                    mVariedWallpaperSwitch.setChecked(false);
                    String currentDMtitle = getResources().getString(R.string.open_varied_wallpaper_fail);
                    String notifyMsg = getResources().getString(R.string.copy_that);
                    ToastUtils.showMessageDialog(this, currentDMtitle, notifyMsg);
                    return;
                }

                if (!NetworkUtility.isNetworkAvailable(LockScreenPosterSettingActivity.this)) {
                    mVariedWallpaperSwitch.setChecked(false);
                    ToastUtils.showNoNetDialog(LockScreenPosterSettingActivity.this);
                    return;
                }

                showLoadingAndDealyCancel(R.string.starting_varied_wallpaper, HIDE_LOADING_DELAY);

                // 用户选择开启动态壁纸时，默认开启自动切换。
                mAutoChangerWallpaperSwitch.setChecked(true);

                // Clears the poster shutdown flag so the system setting matches the switch being
                // turned on.
                SettingsCacheUtils.INSTANCE.putInt(getContentResolver(), "settings_lock_screen_poster_shutdown", 0);
                mLockManager.switchAutoChangeStatus(true, false);
                LockScreenPosterManager.getInstance().cancelCloseVariedWallpaperNotificationIfHas();
                mLockManager.saveUserCurrentLockScreenAndApplyVariedWallpaper();
            }
            // Runs even when varied wallpaper was already allowed, so the options block and
            // screen-off broadcast are restored on every enable.
            mAllVariedWallpaperOption.setVisibility(View.VISIBLE);
            openScreenOffBroadcast();
        } else {
            final boolean isFestivalWallpaper = isShowingFestival();
            // Restores the previous lock wallpaper on a worker thread only when varied and
            // auto-change were both on and no festival wallpaper is showing; otherwise the reset
            // goes through SystemUiEditorManager.
            if (mLockManager.isUserAllowDisplayVariedWallpaper() && mLockManager.isUserAllowAutoChangeWallpaper() && isFestivalWallpaper == false) {
                showLoadingAndDealyCancel(R.string.close_varied_wallpaper, HIDE_LOADING_DELAY);
                isNeedToRestoreUserBeforeWallpaper = true;
                mLockManager.restoreUserBeforeLockWallpaperInThread();
            } else {
                SystemUiEditorManager.resetWallpaperBySUE(LockScreenPosterSettingActivity.this, null, 4);
            }
            // Auto-change is switched off in both close paths, and the pending next image URL is
            // dropped.
            mLockManager.switchAutoChangeStatus(false, false);
            mLockManager.clearNextImageUrlWhenClose();
            mAllVariedWallpaperOption.setVisibility(View.GONE);
        }
        // 如果从开启锁屏界面进来的，并且还进行了切换操作，且状态是关闭，这么需要销毁其他已经打开的界面。
        if (isFromLockScreenInVaried()) {
            // Only when opened from the lock screen: turning off marks other screens to be killed
            // on back, and turning back on cancels that.
            shoudFinishOtherActivity = !isChecked;
        }
        SettingsCacheUtils.INSTANCE.putInt(getContentResolver(), "settings_varied_wallpaper_switch", isChecked ? 1 : 0);
        // Records that the user changed the switch by hand, separately from the switch value
        // itself.
        SettingsCacheUtils.INSTANCE.putInt(getContentResolver(), "settings_is_user_operated_varied_switch", 1);
        SettingsCacheUtils.INSTANCE.putInt(getContentResolver(), "SETTINGS_SHOW_LOCK_SCREEN_POSTER_ICON", isChecked ? 1 : 0);
        SharedPreferenceUtils.writeSthPreference(
                LockScreenPosterSettingActivity.this, "varied_wallpaper", isChecked);
        // 记录用户曾经操作过该开关
        SharedPreferenceUtils.writeSthPreference(this, "has_ever_opened_varied_wallpaper_switch", true);
    }

    /**
     * The launcher-wallpaper row shows only when SystemUiEditor is not installed and auto-change
     * is on; its switch is then filled from the manager.
     */
    private void updateApplyLauncherWallpaperLayout() {
        if (!SystemUiEditorManager.installed(this) && mAutoChangerWallpaperSwitch.isChecked()) {
            mApplyLauncherWallpaperLayout.setVisibility(View.VISIBLE);
            boolean isNeedApply = LockScreenPosterManager.getInstance().isNeedApplyLauncherWallpaper();
            mApplyLauncherWallpaperSwitch.setChecked(isNeedApply, false);
        } else {
            mApplyLauncherWallpaperLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The row label is the stored index looked up in the frequency string array, so the stored
     * index must stay within that array.
     */
    private void updateChangeFrequency() {
        if (!mAutoChangerWallpaperSwitch.isChecked()) {
            mChangeWallpaperFreqLayout.setVisibility(View.GONE);
        } else {
            mChangeWallpaperFreqLayout.setVisibility(View.VISIBLE);
            String[] allUpdateFrequencyTime = getResources().getStringArray(R.array.update_wallpaper_frequency);
            int currentFrequencyPosition = SharedPreferenceUtils.readSthPreferenceInt(this, "update_wallpaper_frequency_position", 0);
            mUpdateFrequencyTimeTV.setText(allUpdateFrequencyTime[currentFrequencyPosition]);
        }
    }

    /**
     * The show-text row follows the auto-change switch; its value is read from the manager only
     * when the row is visible.
     */
    private void updateLockScreenShowTextLayout() {
        if (!mAutoChangerWallpaperSwitch.isChecked()) {
            mLockScreenShowTextLayout.setVisibility(View.GONE);
        } else {
            mLockScreenShowTextLayout.setVisibility(View.VISIBLE);
            boolean isAllowDisplayText = LockScreenPosterManager.getInstance().isAllowLockScreenDisplayText();
            mLockScreenTextSwitch.setChecked(isAllowDisplayText, false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!ModuleCompat.isNativeLockScreenApp()) {
            // The custom exit animation is skipped inside the native lock-screen app.
            overridePendingTransition(-1, R.anim.mz_activity_to_next_close_exit);
        }
    }

    /**
     * Refills the adapter's list in place from the background result and refreshes the whole grid;
     * nothing is done once the activity is destroyed.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void handleWeakReferenceMessage(Message msg) {
        if (isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case MSG_LOAD_CATEGORY_DATA:
                mCategoryList.clear();
                mCategoryList.addAll(mCategoryListTmp);
                mSettingsCategoryAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The intent extra wins; the field is used only when the extra is missing.
     */
    public boolean isFromLockScreenInVaried() {
        return getIntent().getBooleanExtra("varied_wallpaper_setting_source", isFromLockScreenInVaried);
    }

    @Override
    public void onBackPressed() {
        checkIfNeedFinishOtherActivity();
        super.onBackPressed();
    }

    /**
     * One handler for every switch and checkbox, branching on view id; each branch persists its
     * own value and refreshes dependent views.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = buttonView.getId();
        if (i == R.id.varied_wallpaper_switch) {
            if (mVariedWallpaperSwitch != null) {
                mVariedWallpaperSwitch.setChecked(isChecked);
            }
            // The settings menu entry is shown only while varied wallpaper is on; it may be null
            // before the menu is created.
            if (mSettingsMenuItem != null) {
                mSettingsMenuItem.setVisible(isChecked);
            }
            // On enable the festival row is evaluated again, because its visibility can depend on
            // the varied-wallpaper state.
            if (isChecked) {
                initFestivalWallpaperLayout();
            }
            toggleVariedWallpaperSwitch(isChecked);
        } else if (i == R.id.show_text_switch) {
            SharedPreferenceUtils.writeSthPreference(this, "lockscreenposter_show_text", isChecked);
            SettingsCacheUtils.INSTANCE.putInt(getContentResolver(), "settings_is_allow_show_text_in_lockscreen", isChecked ? 1 : 0);
        } else if (i == R.id.download_only_in_wifi_switch) {
            SharedPreferenceUtils.writeSthPreference(this, "download_only_in_wifi", isChecked);
        } else if (i == R.id.apply_launcher_wallpaper_switch) {
            SharedPreferenceUtils.writeSthPreference(this, "apply_launcher_wallpaper", isChecked);
        } else if (i == R.id.auto_change_wallpaper_switch) {
            // Enabling auto-change is refused over a dynamic wallpaper unless auto-change was
            // already allowed; the switch is reverted and a message dialog is shown.
            if (isChecked && !mLockManager.isUserAllowAutoChangeWallpaper() && mLockManager.isUsingDynamicWallpaper()) {
                mAutoChangerWallpaperSwitch.setChecked(false);
                String currentDMtitle = getResources().getString(R.string.open_varied_wallpaper_fail);
                String notifyMsg = getResources().getString(R.string.copy_that);
                ToastUtils.showMessageDialog(this, currentDMtitle, notifyMsg);
                return;
            }
            mLockManager.switchAutoChangeStatus(isChecked, false);
            // The frequency, text and launcher rows all depend on the new auto-change state, so
            // they are refreshed after the manager is updated.
            updateChangeFrequency();
            updateLockScreenShowTextLayout();
            updateApplyLauncherWallpaperLayout();
            if (isChecked) {
                // 未安装 SystemUiEditor 时直接应用壁纸并显示加载框
                if (!SystemUiEditorManager.installed(this)) {
                    LockScreenPosterManager.getInstance().applyWallpaperDisableLive(
                            () -> showLoadingAndDealyCancel(R.string.applying_wallpapr, HIDE_LOADING_DELAY));
                }
                mLockManager.checkAndOpenScreenOffBroadcast();
                LockScreenPosterManager.getInstance().cancelCloseVariedWallpaperNotificationIfHas();
            }
        } else if (i == R.id.sw_festival_wallpaper) {
            if (mSwFestivalWallpaper != null) {
                mSwFestivalWallpaper.setChecked(isChecked);
            }
            // Requests today's festival wallpaper only on a user change to on, not on the
            // programmatic check from initFestivalWallpaperLayout.
            if (enableRequestFestival && isChecked) {
                FestivalInfoHelper.enableFestivalInfo();
                LockScreenApplicationInit.getLockScreenPosterManager().requestTodayFestivalWallpaper();
            }
            enableRequestFestival = true;
            FestivalWallpaperManager.setFestivalWallpaperSettings(this, isChecked);
        } else if (i == R.id.freestyle_check) {
            SharedPreferenceUtils.writeSthPreference(this, "all_allow_freestyle_wallpaper_show", isChecked);
        }
    }

    /**
     * Rows flip their switch with haptic feedback, and the switch listener does the work. Each
     * usage event is logged after the flip, so it reports the new state; mCurrentWallpaper is null
     * unless the intent carried it.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.varied_wallpaper_layout) {
            // Only the varied-wallpaper row is debounced, since its toggle starts wallpaper work
            // and loading dialogs.
            if (AntiShakeUtils.canResponseClick()) {
                mVariedWallpaperSwitch.setCheckedWithHapticFeedback(!mVariedWallpaperSwitch.isChecked());
                LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_setting_gallerylockscreen", TAG,
                        "status", mVariedWallpaperSwitch.isChecked() ? "On" : "Off", mCurrentWallpaper);
                AntiShakeUtils.updateLastClickTime();
            }
        } else if (i == R.id.auto_change_wallpaper_layout) {
            mAutoChangerWallpaperSwitch.setCheckedWithHapticFeedback(!mAutoChangerWallpaperSwitch.isChecked());
            LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_setting_autochange", TAG,
                    "status", mAutoChangerWallpaperSwitch.isChecked() ? "On" : "Off", mCurrentWallpaper);
        } else if (i == R.id.wallpaper_update_frequency) {
            showSlidingMenuDialog();
        } else if (i == R.id.lockscreen_show_text_layout) {
            mLockScreenTextSwitch.setCheckedWithHapticFeedback(!mLockScreenTextSwitch.isChecked());
            LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_setting_show_text", TAG,
                    "status", mLockScreenTextSwitch.isChecked() ? "On" : "Off", mCurrentWallpaper);
        } else if (i == R.id.apply_launcher_wallpaper) {
            mApplyLauncherWallpaperSwitch.setCheckedWithHapticFeedback(!mApplyLauncherWallpaperSwitch.isChecked());
            LockScreenApplicationInit.getUsageStatsHelper().onEvent("set_cwallpaper_desktop", TAG,
                    "status", mApplyLauncherWallpaperSwitch.isChecked() ? "On" : "Off", mCurrentWallpaper);
        } else if (i == R.id.download_only_in_wifi_layout) {
            mDownloadInWifiSwitch.setCheckedWithHapticFeedback(!mDownloadInWifiSwitch.isChecked());
            LockScreenApplicationInit.getUsageStatsHelper().onEvent("click_setting_downloadonwifi", TAG,
                    "status", mDownloadInWifiSwitch.isChecked() ? "On" : "Off", mCurrentWallpaper);
        }else if (i == R.id.freestyle_layout) {
            ActivityManagerUtils.setupActivityWithWallpaper(LockScreenPosterSettingActivity.this, FreestyleWallpaperActivity.class);
        } else if (i == R.id.container_festival_wallpaper) {
            mSwFestivalWallpaper.setCheckedWithHapticFeedback(!mSwFestivalWallpaper.isChecked());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so other screens are killed before this one is built.
        recyclerSettingsNonFromLockScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockscreenposter_settings);
        NavigationBarUtils.setNavigationBarTran(this);
        // The handler must exist before init and the policy check, because the background loads
        // started afterwards post through it.
        mHandler = new WeakReferenceHandler(this);
        init();
        // All view state, data loading and event observing wait for policy agreement; refusal
        // closes the screen without building them.
        PolicySdkManager.checkNewestPolicy(this, new PolicySdkManager.PolicyResultCallback() {
            @Override
            public void agree(boolean allowContinue) {
                initView();
                if (getIntent().hasExtra("from_wallpaper_info")) {
                    mCurrentWallpaper = (LockScreenPosterInfo) getIntent()
                            .getSerializableExtra("from_wallpaper_info");
                }
                StatusbarColorUtils.setStatusBarDarkIcon(LockScreenPosterSettingActivity.this, true);
                loadCategoryData();
                isFromLockScreenInVaried = getIntent().getBooleanExtra(SHOW_WHEN_LOCKED, false);

                // 收到事件后关闭加载对话框
                LiveEventBus.get("key_event_close_loading_dialog")
                        .observe(LockScreenPosterSettingActivity.this, new Observer<Object>() {
                            @Override
                            public void onChanged(Object o) {
                                Log.e(">==>", "key_event_close_loading_dialog; hideloading");
                                shouldHideLoading();
                            }
                        });
                loadFreeStyleWallpaperData();
            }

            @Override
            public void disAgrees() {
                finish();
            }
        });
    }

    /**
     * The settings entry starts visible only if varied wallpaper is already allowed;
     * onCheckedChanged updates it later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        mSettingsMenuItem = menu.findItem(R.id.action_setting);
        if (mSettingsMenuItem != null) {
            mSettingsMenuItem.setVisible(mLockManager.isUserAllowDisplayVariedWallpaper());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button goes through onBackPressed so the kill-other-activities check also runs.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_setting) {
            ActivityManagerUtils.setupActivityWithWallpaper(LockScreenPosterSettingActivity.this, SettingsActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When opened from the lock screen the window shows over it, and the permission snapshots are
     * taken for the onStop comparison. The auto-change switch and freestyle list are refreshed on
     * every resume, such as after returning from FreestyleWallpaperActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFromLockScreenInVaried()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            isAllowFestivalWallpaper = mLockManager.isUserAllowDisplayFestivalWallpaper();
            isAllowVariedWallpaper = mLockManager.isUserAllowDisplayVariedWallpaper();
        }
        initAutoChangeLayout();
        loadFreeStyleWallpaperData();
    }

    /**
     * Hides any loading dialog, then saves the grid's category choices while varied wallpaper is
     * allowed and reports them only if the adapter says a report is needed. The festival wallpaper
     * is reapplied in the background only when it should show, the screen came from the lock
     * screen and the user changed a permission since onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        shouldHideLoading();
        if (mLockManager.isUserAllowDisplayVariedWallpaper() && mSettingsCategoryAdapter != null) {
            String categoryNames = mLockManager.updateCategoryCheckedStatus(mSettingsCategoryAdapter.getCategoryInfoList());
            if (mSettingsCategoryAdapter.isNeedReport()) {
                LockScreenApplicationInit.getUsageStatsHelper().onEvent("category_choose", TAG, "category",
                        categoryNames);
            }
        }

        if (mLockManager.isUserAllowDisplayFestivalWallpaper()) {
            if (mLockManager.isFestivalWallpaperShouldShow() && isFromLockScreenInVaried() && isUserChangeChoose()) {
                SharedPreferenceUtils.writeSthPreference(this, "is_applied_festival_wallpaper", false);
                mLockManager.applyFestivalWallpaperInThread();
            }
        }
    }

    /**
     * Adds a fixed gap to the right of every freestyle item; the gap is the small system margin
     * passed in by initFreeStyleViews.
     */
    private static class FreeStyleSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int spanCount;

        FreeStyleSpaceItemDecoration(int v) {
            space = v;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State st) {
            outRect.right = space;
        }
    }
}
