/*
 * Shows the privacy settings screen above the keyguard, where three rows open policy web pages
 * through PolicySdkManager, each with a title string and a short category code. The withdraw row
 * runs PolicySdkManager's withdrawal dialog. Its confirm callback restores the user's earlier
 * wallpaper only when varied wallpaper is allowed and no festival wallpaper is showing. It then
 * turns off auto change, unregisters daily push and disables the screen-off receiver. Finally it
 * shows a loading dialog for 1500 ms, kills lock-screen activities and clears the app's data. The
 * single loading dialog is state owned by the activity and shared by the show, hide and onStop
 * paths.
 */
package com.meizu.net.lockscreenlibrary.view.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.StringRes;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.databinding.ActivityPolicySettingsBinding;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.LockScreenPosterManager;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.pushhelper.LockScreenPushManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils;
import com.meizu.net.lockscreenlibrary.view.BaseActivity;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;

import flyme.support.v7.app.ActionBar;

import dialog.LoadingDialog;

/**
 * 隐私设置
 */
public class PolicySettingsActivity extends BaseActivity {
    private ActivityPolicySettingsBinding binding;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate so the window is allowed to appear over the lock
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        binding = ActivityPolicySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListener();
        setActionBarTitle();
        NavigationBarUtils.setNavigationBarTran(this);
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // After acting on the up button, control still falls through to the superclass, whose
            // result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 中途退出页面隐藏dialog
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The task posted by showLoadingAndDelayCancel is not removed here, so it still runs after
        // its delay. Because the field is now null, that task's hide call builds a new dialog
        // without showing it.
        shouldHideLoading();
    }

    public void setActionBarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.policy_settings));
            UiUtils.adaptActionBarForSoleStar(actionBar);
        }
    }

    /**
     * 是否显示的节日壁纸
     */
    private boolean isShowingFestival(LockScreenPosterManager manager) {
        // Both conditions must hold: the user permits festival wallpaper, and one is currently
        // displayed.
        return manager.isUserAllowDisplayFestivalWallpaper() && manager.isShowingFestivalWallpaper();
    }

    /**
     * Clearing the reference makes the next shouldShowLoading build a new dialog. A dialog that is
     * not showing keeps its reference.
     */
    private void shouldHideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Lazily builds one non-cancelable dialog and then reuses it, updating only the message on
     * each call. Passing false hides the dialog but keeps the instance.
     */
    private void shouldShowLoading(@StringRes int strId, boolean shouldShow) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            if (mLoadingDialog.getWindow() != null) {
                mLoadingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }
        mLoadingDialog.setMessage(getResources().getString(strId));
        if (shouldShow) {
            mLoadingDialog.show();
        } else {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * The Handler binds to the calling thread's looper, which is the main thread when called from
     * a click listener. After 1500 ms the order is: hide the dialog, run the given task, then wipe
     * the app's user data.
     */
    private void showLoadingAndDelayCancel(@StringRes int strId, Runnable runnable) {
        shouldShowLoading(strId, true);
        Context context = this;
        new Handler().postDelayed(() -> {
            shouldShowLoading(strId, false);
            runnable.run();
            ActivityManager am = null;
            am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            Log.d("Javine", "withdraw policy start clear app data =================================");
            if(am != null){
                // clearApplicationUserData erases this app's own stored data, so every setting
                // changed in the confirm callback is gone afterwards.
                am.clearApplicationUserData();
            }

        }, 1500);
    }

    public void initListener() {
        PolicySettingsActivity context = this;
        binding.userPotocalView.setOnClickListener(v -> PolicySdkManager.openWebViewByCategory(context, getString(R.string.user_potocal), "up"));
        binding.policyView.setOnClickListener(v -> PolicySdkManager.openWebViewByCategory(context, getString(R.string.policy_rule), "pp"));
        binding.withdrawView.setOnClickListener(v -> {
            PolicySdkManager.onClickShowWithdrawalDialogRecord(context, () -> {
                LockScreenPosterManager lockScreenPosterManager = LockScreenApplicationInit.getLockScreenPosterManager();
                // This block restores the pre-lock wallpaper only while varied wallpaper is on and
                // not overridden by a festival wallpaper, so a festival wallpaper is left
                // untouched.
                if (lockScreenPosterManager.isUserAllowDisplayVariedWallpaper() && !isShowingFestival(lockScreenPosterManager)) {//用户开在显示炫酷壁纸开关，需要恢复用户的壁纸信息
                    lockScreenPosterManager.restoreUserBeforeLockWallpaperInThread();
                    lockScreenPosterManager.notifyCloseLockScreenPosterIfNeed(false);
                }
                // These two calls run whichever branch was taken, so auto change is always
                // switched off and the queued next image URL is dropped.
                lockScreenPosterManager.switchAutoChangeStatus(false, false);
                lockScreenPosterManager.clearNextImageUrlWhenClose();
                //解除每日推送
                LockScreenPushManager.unRegister();
                //关闭本地广播接收器的开关
                LockScreenApplicationInit.getInstance().setEnableScreenOffBroadcastReceiver(false);
                // Killing the lock-screen activities runs as the delayed task, after the dialog
                // hides and before app data is cleared.
                showLoadingAndDelayCancel(R.string.close_varied_wallpaper, ActivityManagerUtils::killAllLockScreenActivity);
            });
        });
        binding.childProtectionView.setOnClickListener(v -> PolicySdkManager.openWebViewByCategory(context, getString(R.string.child_info_protection_rule), "pcpi"));
    }
}
