/*
 * Host for the lock-screen main page. It goes full screen, tints the status-bar icons from the
 * "TEXT_COLOR" intent extra, and adds MainFragment into the content container unless a fragment
 * with its tag already exists. It also registers, on the application context, a receiver for the
 * ad-close action and unregisters it in onDestroy. MainFragment calls back into it to open
 * CategoryFragment with a shared-element transition and a back-stack entry, and to post a fragment
 * result and pop back. Back presses go only to a content fragment implementing
 * IBackPressedListener, and memory-trim levels are forwarded to Glide.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.meizu.net.lockscreenlibrary.broacast.NewsAdCloseReceiver;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.IBackPressedListener;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.FringeUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarUtils;
import com.meizu.net.lockscreenlibrary.utils.BroadcastReceiverCompat;

import flyme.support.v7.app.ActionBar;

/*
 * 锁屏主Activity,负责Fragment的显示(Fragment包括MainFragment,CategoryFragment)
 */
public class MainActivity extends BaseActivity {
    /**
     * Defaults to white when the launching intent carries no "TEXT_COLOR".
     */
    private int mTimeTextColor;
    //信息流广告收到的广播
    private NewsAdCloseReceiver mNewsAdCloseReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFullScreen();
        fillFragment();
        //信息流广告手动关闭收到的广播
        registerReciver();
    }

    @Override
    protected void onDestroy() {
        // Unregistering runs after super.onDestroy. Any exception it throws, for example when the
        // receiver is not registered, is printed and swallowed.
        super.onDestroy();
        try {
            if (null != mNewsAdCloseReceiver) {
                getApplicationContext().unregisterReceiver(mNewsAdCloseReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void fillFragment() {
        // After recreation the FragmentManager restores the old MainFragment under this tag;
        // returning early avoids stacking a second one.
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName());
        if (oldFragment instanceof MainFragment)
            return;
        Fragment mainFragment = new MainFragment();
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, mainFragment, MainFragment.class.getSimpleName()).commit();
        // Set right after commit, which is asynchronous, so it applies to the instance before it
        // is attached.
        mainFragment.setUserVisibleHint(true);
    }

    private void initFullScreen() {
        Utility.setFullScreen(this, true);
        FringeUtils.handleFullScreenActivityOnFringeDevice(this);
        NavigationBarUtils.setActivitySupportFullScreen(this);
        NavigationBarUtils.refreshSaveIsHaveNavigationBar(this);
        StatusbarUtils.translucentStatusBar(this, true);
        StatusbarUtils.initWindow(this);
        //改变时间的颜色
        mTimeTextColor = getIntent().getIntExtra("TEXT_COLOR", Color.WHITE);
        StatusbarColorUtils.setStatusBarDarkIcon(this, mTimeTextColor);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }
    }

    //信息流广告手动关闭收到的广播
    private void registerReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meizu.action.ACTION_INFORM_LOCKSCREEN");
        // The receiver instance is reused across calls and registered as exported on the
        // application context, matching where onDestroy unregisters it.
        if (null == mNewsAdCloseReceiver) {
            mNewsAdCloseReceiver = new NewsAdCloseReceiver();
        }
        BroadcastReceiverCompat.registerReceiverWithExported(getApplicationContext(), mNewsAdCloseReceiver, intentFilter, true);
    }

    //接收到信息流广告自动播放关闭广播后，如果在首页
    //则执行到下一张的操作
    public void forceSaveNextUrlFirst() {
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName());
        // Casts whatever is found under MainFragment's tag, which only fillFragment assigns.
        if (oldFragment != null) {
            ((MainFragment) oldFragment).forceSaveNextUrlFirst();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does nothing unless the fragment in the
        // content container handles it.
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (contentFragment instanceof IBackPressedListener) {
            ((IBackPressedListener) contentFragment).handleBackPressed();
        }
    }

    //为MainFragment提供设置返回值的方法
    public void setFragmentResult(Bundle result) {
        // The result is published under "key_fragment_result" before popping. If popping throws,
        // for instance after state is saved, the error is printed and the result stays set.
        this.getSupportFragmentManager().setFragmentResult("key_fragment_result", result);
        try {
            getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //为MainFragment提供打开CategoryFragment的方法
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void startCategoryFragment(String recommedUrl, String categoryUrl, int categoryId, View sharedElementView) {
        Fragment categoryFragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_recommed_url", recommedUrl);
        bundle.putString("key_category_url", categoryUrl);
        bundle.putInt("key_category_id", categoryId);
        // The view's transition name is passed both as an argument and as the shared-element name,
        // so CategoryFragment can assign the same name to its target view.
        bundle.putString("key_transition_name", sharedElementView.getTransitionName());
        categoryFragment.setArguments(bundle);
        // Reordering is enabled for the shared-element transition. replace takes MainFragment out
        // of the container, and addToBackStack(null) lets a pop bring it back.
        getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(true)
                .addSharedElement(sharedElementView, sharedElementView.getTransitionName())
                .replace(android.R.id.content, categoryFragment, CategoryFragment.class.getSimpleName())
                .addToBackStack(null)
                .commit();
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide caches are trimmed at the same level the system reports.
        Glide.get(getApplicationContext()).trimMemory(level);
    }

}
