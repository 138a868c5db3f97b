/*
 * Shows the lock-screen settings list above the keyguard. Rows either open in-app screens through
 * ActivityManagerUtils.setupActivityWithWallpaper, open policy web pages by category through
 * PolicySdkManager, or send ACTION_VIEW intents to outside handlers for the two report sites and
 * the ICP registry. A window-insets listener on the decor view moves the ICP label by the bottom
 * system-bar inset. It also enlarges that label's text under large font scales.
 */
package com.meizu.net.lockscreenlibrary.view.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.databinding.ActivitySettingsBinding;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.ActivityManagerUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.NavigationBarUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils.StatusbarColorUtils;
import com.meizu.net.lockscreenlibrary.view.BaseActivity;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;

import flyme.support.v7.app.ActionBar;

/**
 * 锁屏设置列表页面
 */
public class SettingsActivity extends BaseActivity {
    private ActivitySettingsBinding binding;
    /**
     * Holds the layout's original bottom margin of the ICP label, captured on the first insets
     * pass. It stays null until that pass.
     */
    private Integer icpBaseBottomMargin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListener();
        setActionBarTitle();
        NavigationBarUtils.setNavigationBarTran(this);
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        // 按系统栏底部高度调整备案号的底部边距
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // A null lookup makes the listener a no-op, and the insets are still returned
                // unchanged.
                TextView icpView = findViewById(R.id.tv_icp);
                if (icpView != null) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) icpView.getLayoutParams();
                    Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // The base margin is captured only once, so repeated insets callbacks subtract
                    // from the original value instead of compounding. For example, a 48 px base
                    // and a 30 px bottom inset give 18 px on every pass. An inset larger than the
                    // base yields a negative margin.
                    if (icpBaseBottomMargin == null) {
                        icpBaseBottomMargin = lp.bottomMargin;
                    }
                    lp.bottomMargin = icpBaseBottomMargin - statusBars.bottom;
                    icpView.setLayoutParams(lp);
                    // Above 1.3× font scale the label is fixed at 14 dip. Nothing in this listener
                    // restores a smaller size once this has been applied.
                    if (getResources().getConfiguration().fontScale > 1.3f) {
                        icpView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }
                }
                return insets;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up closes this screen with finish instead of going through back handling.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setActionBarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.setting));
            UiUtils.adaptActionBarForSoleStar(actionBar);
        }
    }

    private void initListener() {
        SettingsActivity context = this;
        binding.personalRecommendView.setOnClickListener(v -> ActivityManagerUtils.setupActivityWithWallpaper(context, PersonalizedRecommendationsActivity.class));
        binding.policyView.setOnClickListener(v -> ActivityManagerUtils.setupActivityWithWallpaper(context, PolicySettingsActivity.class));
        binding.userInfoMenuView.setOnClickListener(v -> PolicySdkManager.openWebViewByCategory(context, getString(R.string.user_info_collect_menu), "picl"));
        binding.thirdInfoShareView.setOnClickListener(v -> PolicySdkManager.openWebViewByCategory(context, getString(R.string.third_info_share_menu), "tisl"));
        binding.settingReport.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the outside viewer start in its own task rather than inside this
            // activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://www.gdjubao.cn/jb/?harm_type=18"));
            context.startActivity(intent);
        });
        binding.settingReport2.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://www.zhjubao.cn/"));
            context.startActivity(intent);
        });
        binding.tvIcp.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://beian.miit.gov.cn"));
            context.startActivity(intent);
        });
    }
}
