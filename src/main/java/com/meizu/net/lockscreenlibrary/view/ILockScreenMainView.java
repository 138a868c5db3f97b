/*
 * Contract that a lock-screen poster main page fulfils so its caller can drive the loading
 * indicator, permission dialog and page, the paged poster list, CPD views, the bottom view and
 * closing. Poster slots are addressed by a topPosition/bottomPosition pair of indices.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;

import java.util.List;

/**
 * 锁屏图文主页面的view
 */
public interface ILockScreenMainView {

    //设置是否显示进度条
    void shouldShowLoading(@StringRes int loadingStringResId, boolean isShow);

    //隐藏授权弹窗
    void hidePermissionRequestDialog();

    //依据底部显示的壁纸来改变主界面上下滑动时显示的壁纸
    void changeMainViewPage();

    //更新主界面左右滑动的列表
    void updatePageList(List<LockScreenPosterInfo> lockScreenPosterInfos);

    //更新权限View
    void updatePermissionView();

    //显示主界面
    void showMainView();

    //显示授权弹窗
    void showPermissionRequestDialog();

    //显示授权页面
    void showPermissionPage(boolean is4GNetwork);

    //更新CPD
    void updateCpdView(int topPosition, int bottomPosition);

    // 初始化主页面的左右滑动的列表
    void initPageList(List<LockScreenPosterInfo> lockScreenPosterInfos, int defaultGroupIndex);

    // 在锁屏上显示了CPD杂志页中的一页，则要移除掉
    void removeMagazineView(int topPosition, int bottomPosition);

    /**
     * Called once a poster has been saved, so the page can reflect the saved state.
     */
    void notifySaveSuccess();

    //延迟关闭主界面
    void finishActivityDelay();

    /**
     * Refreshes the bottom view for the given poster at the given top and bottom indices.
     */
    void updateBottomView(LockScreenPosterInfo info, int topPosition, int bottomPosition);

    //设置主页面显示位置，前后左右下标
    void setCurrentPageItem(int position);

    //显示自动切换的指引
    void showAutoSwitchGuide();

    /**
     * Hosting Activity, for callers that need a context or window.
     */
    Activity getActivity();

}
