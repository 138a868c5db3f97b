/*
 * Long-press menu drawn over the lock screen. It shows the current lock wallpaper as background,
 * slides in a bottom menu and a top cancel container, and lets the user save, dislike, restore the
 * default or open settings for the current poster. LongPressPresenter supplies the current poster,
 * its saved state and all animation sets, and carries out the actions; it reports saves back
 * through notifySaveSuccess, which is moved onto the UI thread. Touching the background or cancel
 * slides the menu out and then finishes. The status-bar clock is disabled in onCreate and
 * re-enabled in onDestroy.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.ModuleCompat;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.WallpaperManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.statshelper.UsageStatsHelper;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.FringeUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.ToastUtils;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.presenter.LongPressPresenter;

import flyme.support.v7.app.ActionBar;

import dialog.LoadingDialog;

/**
 * 长按activity
 */
public class LongPressActivity extends BaseActivity implements View.OnClickListener, ILongPressInterface {
    private LongPressPresenter mPresenter;
    private ImageView mBg;
    private LinearLayout mBottomAllView;
    private TextView mSaveView, mUnlikeView, mRestoreView;
    private ImageView mCancel;
    private FrameLayout mTopContainer;
    /**
     * Poster the actions apply to. Null means there is no current poster; onClick re-fetches it in
     * that case.
     */
    private LockScreenPosterInfo mCurWallpaper;

    // 加载进度条
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_press);
        // The presenter must exist before initView, which queries it and posts an animation run
        // that uses it.
        mPresenter = new LongPressPresenter(this);
        initView();
        initFullScreen();
        showLockScreenImage();
    }


    /**
     * Finishing is gated by ModuleCompat; when it says no, the activity simply stays open.
     */
    private void finishCompat() {
        if (ModuleCompat.needFinishActivityCompat(this)) {
            this.finish();
        }
    }

    private void initFullScreen() {
        // 禁用状态栏时间显示
        Utility.disableStatusBarClock(this);
        FringeUtils.handleFullScreenActivityOnFringeDevice(this);
        NavigationBarUtils.setActivitySupportFullScreen(this);
        // The action bar is hidden so the menu sits directly on the full-screen wallpaper.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void initView() {
        mBg = (ImageView) findViewById(R.id.view_bg);
        // Any touch on the background starts the slide-out and, through it, the delayed finish.
        // Returning false leaves the event unconsumed.
        mBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                translateViewOut();
                return false;
            }
        });
        mBottomAllView = (LinearLayout) findViewById(R.id.menu_layout);
        mTopContainer = (FrameLayout) findViewById(R.id.topContainer);
        // Called after the two containers are found. The run is posted 200 ms later, so the
        // remaining views are bound before anything becomes visible.
        translateViewIn();

        mCancel = (ImageView) findViewById(R.id.btn_cancel);//取消按钮
        mCancel.setOnClickListener(this);
        mSaveView = (TextView) findViewById(R.id.save_wallpaper);
        mSaveView.setOnClickListener(this);
        mUnlikeView = (TextView) findViewById(R.id.unlike);
        mRestoreView = (TextView) findViewById(R.id.restore);
        mUnlikeView.setOnClickListener(this);
        mRestoreView.setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        // Exactly one of Unlike and Restore is shown: Unlike when auto-change is allowed, Restore
        // otherwise.
        if (LockScreenApplicationInit.getLockScreenPosterManager().isUserAllowAutoChangeWallpaper()) {
            //用户允许自动更换壁纸时显示不喜欢按钮
            mUnlikeView.setVisibility(View.VISIBLE);
            mRestoreView.setVisibility(View.GONE);
        } else {
            //用户未允许自动更换壁纸时隐藏不喜欢
            mUnlikeView.setVisibility(View.GONE);
            //显示恢复默认
            mRestoreView.setVisibility(View.VISIBLE);
        }
        // An already-saved poster gets the "view" label and the "see" icon instead of "save".
        // setBounds is required because setCompoundDrawables draws at the drawable's own bounds.
        if (mPresenter.isWallpaperSaved(mPresenter.getCurrentLockScreenPosterInfo())) {
            mSaveView.setText(R.string.view_wallpaper_name);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.see, null);
            if (null != drawable) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSaveView.setCompoundDrawables(null, drawable, null, null);
            }
        }
        mCurWallpaper = mPresenter.getCurrentLockScreenPosterInfo();
        // With no poster, save and unlike are made invisible but keep their space, and restore is
        // removed, overriding the choice made above.
        if (mCurWallpaper == null) {
            mSaveView.setVisibility(View.INVISIBLE);
            mUnlikeView.setVisibility(View.INVISIBLE);
            mRestoreView.setVisibility(View.GONE);
        } else {
            // Posters with category id 0 cannot be saved, so the save button is removed from the
            // layout.
            if (mCurWallpaper.getCategoryId() == 0) {
                mSaveView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Adds the show-when-locked flag 100 ms after each resume, posted on the background view's
     * queue.
     */
    private void realShowActivityOnLock() {
        mBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }, 100);
    }

    /**
     * If reading the lock wallpaper throws, bitmap stays null and setImageBitmap(null) leaves the
     * background empty.
     */
    private void showLockScreenImage() {
        Bitmap bitmap = null;
        try {
            bitmap = WallpaperManagerUtils.getLockWallpaperBitmap();
        } catch (LockScreenException e) {
            e.printStackTrace();
        }
        mBg.setImageBitmap(bitmap);
    }

    /**
     * Waits 200 ms, then reveals both containers and starts their in-animations.
     */
    private void translateViewIn() {//加载动画效果
        mBottomAllView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBottomAllView.setVisibility(View.VISIBLE);
                mBottomAllView.startAnimation(mPresenter.getBottomViewInAnimationSet());
                mTopContainer.setVisibility(View.VISIBLE);
                mTopContainer.startAnimation(mPresenter.getCancelViewInAnimationSet());
            }
        }, 200);
    }

    /**
     * Only the bottom animation has a listener. Its end posts finishCompat 100 ms later, so the
     * top container's out-animation is expected to end by then.
     */
    private void translateViewOut() {//弹出动画效果
        Animation bottomViewOutAnimationSet = mPresenter.getBottomViewOutAnimationSet();
        bottomViewOutAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBottomAllView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishCompat();
                    }
                }, 100);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mBottomAllView.startAnimation(bottomViewOutAnimationSet);
        mTopContainer.startAnimation(mPresenter.getCancelViewOutAnimationSet());
    }

    /**
     * Every finish path, including finishCompat, closes with no exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void notifySaveSuccess() {
        // May be called off the UI thread, so the view update and toast are posted there. This
        // repeats the saved-state look set in initView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSaveView != null) {
                    mSaveView.setText(R.string.view_wallpaper_name);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.see, null);
                    if (null != drawable) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mSaveView.setCompoundDrawables(null, drawable, null, null);
                    }
                }
                ToastUtils.showKeyguardCompleteToast(LongPressActivity.this, R.string.save_success, Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Back is ignored entirely when ModuleCompat does not allow finishing.
     */
    @Override
    public void onBackPressed() {
        if (ModuleCompat.needFinishActivityCompat(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {
        // Covers a poster that was missing when initView ran.
        if (mCurWallpaper == null) {
            mCurWallpaper = mPresenter.getCurrentLockScreenPosterInfo();
        }
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            translateViewOut();
        } else if (id == R.id.save_wallpaper) {
            mPresenter.saveWallpaper(this, mCurWallpaper);
        } else if (id == R.id.unlike) {
            mPresenter.unlike();
            UsageStatsHelper.instance().onEvent("click_dislike_paper", "main_activity", "type", "lock_screen_page", mCurWallpaper);
            // 展示loading动画, 2s后结束后关闭
            shouldShowLoading(true);
            // Loading shows for 2 * 1000 = 2000 ms, then is hidden before the activity finishes.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shouldShowLoading(false);
                    finishCompat();
                }
            }, 2 * 1000);
        } else if (id == R.id.setting) {
            IntentHelper.startSettingActivity(this, mCurWallpaper);
            if (!ModuleCompat.isNativeLockScreenApp()) {
                // Gives the settings screen an enter animation only when not running as the native
                // lock-screen app; -1 is passed as the exit animation id.
                overridePendingTransition(R.anim.mz_activity_to_next_open_enter, -1);
            }
            UsageStatsHelper.instance().onEvent("click_setteing_page", "main_activity", "type", "lock_screen_page", mCurWallpaper);
        } else if (id == R.id.restore) {
            mPresenter.restoreWallpaper();
            UsageStatsHelper.instance().onEvent("click_restore_paper", "main_activity", "type", "lock_screen_page", mCurWallpaper);
            // Restore closes after 300 ms and shows no loading dialog.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishCompat();
                }
            }, 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setBgTransparentAndHide(getWindow());
        // Re-applied on every resume, each time through its own 100 ms delay.
        realShowActivityOnLock();
    }

    @Override
    protected void onDestroy() {
        // This creates the dialog if none exists yet, then dismisses it only if it is showing.
        shouldShowLoading(false);
        // 恢复状态栏时间显示
        Utility.enableStatusBarClock(this);
        mCurWallpaper = null;
        super.onDestroy();
    }

    // 设置是否显示进度条
    public void shouldShowLoading(boolean shouldShow) {
        // Created lazily and flagged show-when-locked so it can appear over the keyguard.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            Window window = mLoadingDialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
        if (shouldShow) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else {
            // After dismissing, the navigation bar is set transparent and hidden again, as in
            // onResume.
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                NavigationBarUtils.setBgTransparentAndHide(getWindow());
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

}
