/*
 * Plays a paste video ad in a dedicated full-screen activity. onCreate requests a titleless
 * full-screen window, initialises AdManager with the intent's appId, binds the intent's data
 * string and position to the PasteView, and registers CloseReceiver, which finishes the activity
 * on any of three close actions. The view's playback listener switches between a landscape
 * MATCH_PARENT layout with immersive flags and a portrait layout at the saved height; it shares
 * savedHeight, isFullScreen and savedUiVisibility with onConfigurationChanged and
 * enterImmersiveMode. Resume and pause drive playback and set or clear this activity as
 * AdManager's offline notice factory, and onDestroy broadcasts a full-screen-closed intent,
 * unregisters the receiver and releases the view.
 */
package com.meizu.adplatform.api.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.common.advertise.plugin.views.style.NormalPaste;
import com.meizu.advertise.R;
import com.meizu.advertise.api.AdManager;
import com.meizu.advertise.api.DownloadDialogFactory;
import com.meizu.advertise.api.OfflineNoticeFactory;
import com.meizu.advertise.api.OfflineNoticeHelper;
import com.meizu.advertise.api.PasteView;
import com.meizu.advertise.api.PlaybackControllListener;
import com.meizu.advertise.log.AdLog;

public class AdFullScreenActivity extends AppCompatActivity implements DownloadDialogFactory,
        OfflineNoticeFactory {
    public static String adClosedAction = "ACTION_PASTE_AD_CLOSED";
    public static String normalAdClosedAction = "ACTION_PASTE_NORMAL_AD_CLOSED";
    public static String fullScreenCancelAction = "ACTION_PASTE_FULLSCREEN_CANCEL";

    private PasteView pasteView;
    private OfflineNoticeHelper noticeHelper;
    private CloseReceiver closeReceiver;
    /**
     * Registers one reused CloseReceiver for the three close actions plus the custom scheme. From
     * API 26 the overload with a flags argument is used, passing RECEIVER_EXPORTED; older versions
     * use the two-argument form.
     */
    private void registerCloseReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(adClosedAction);
        filter.addAction(fullScreenCancelAction);
        filter.addAction(normalAdClosedAction);
        filter.addDataScheme("custom");
        if (closeReceiver == null) {
            closeReceiver = new CloseReceiver();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
    }

    /**
     * Does nothing until showNotice has created the helper.
     */
    @Override
    public void cancelNotice() {
        if (noticeHelper != null) {
            noticeHelper.cancelNotice();
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument it receives
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    @Override
    public Dialog createDialog(String title, String positiveButton, String negativeButton, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(this)
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setTitle(title) // 自定义标题
                .setPositiveButton(positiveButton, listener) // 自定义确定按钮
                .setNegativeButton(negativeButton, listener) // 自定义取消按钮
                .create();
    }

    /**
     * Height of pasteView, captured just before it is stretched to MATCH_PARENT and written back
     * on return to portrait. If nothing has been captured yet, the height restored is 0.
     */
    private int savedHeight = 0;
    /**
     * True while the playback listener holds the view in full-screen mode. It keeps
     * onConfigurationChanged from overwriting savedHeight with the already stretched height.
     */
    private boolean isFullScreen = false;
    /**
     * Stores the decor view's current flags in savedUiVisibility before replacing them, so the
     * listener's exit branch can restore them. With a null window or decor view nothing is saved
     * or changed.
     */
    public void enterImmersiveMode(Window window){
        if(window == null || window.getDecorView() == null){
            return;
        }
        savedUiVisibility = window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Repeats the listener's resizing on rotation. Landscape fills the window, saving the height
     * first only when not already full-screen, and portrait restores savedHeight; other
     * orientation values leave the layout alone. pasteView must still be non-null, because
     * onDestroy clears it.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检测是否为横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                savedHeight = pasteView.getHeight();
            }
            ViewGroup.LayoutParams layoutParams = pasteView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            pasteView.setLayoutParams(layoutParams);
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = pasteView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = savedHeight;
            pasteView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and FLAG_FULLSCREEN come before super.onCreate and setContentView,
        // since window features must be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        setContentView(R.layout.mz_ad_full_screen_activity);

        String appId = getIntent().getStringExtra("appId");
        AdManager.init(getApplicationContext(), appId);
        AdLog.d("AdFullScreenActivity init: appId = "+appId);

        String data = getIntent().getStringExtra("data");
        // A missing "position" extra defaults to 0 and is passed with the data to bindData.
        int length = getIntent().getIntExtra("position", 0);

        pasteView = findViewById(R.id.paste_video_view);
        pasteView.setPlaybackControllListener(new PlaybackControllListener() {

            @Override
            public void onFullScreenChange(boolean isFullscreen) {
                if (isFullscreen) {
                    isFullScreen = true;
                    // The height is read before the layout params change; reading it afterwards
                    // would record the full-screen size, and portrait could not shrink back.
                    savedHeight = pasteView.getHeight();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    ViewGroup.LayoutParams layoutParams = pasteView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    pasteView.setLayoutParams(layoutParams);
                    enterImmersiveMode(getWindow());
                } else {
                    // Undoes the entry steps: restores the height, requests portrait, then
                    // reapplies the flags saved by enterImmersiveMode (0 if it never ran).
                    isFullScreen = false;
                    ViewGroup.LayoutParams layoutParams = pasteView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = savedHeight;
                    pasteView.setLayoutParams(layoutParams);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    getWindow().getDecorView().setSystemUiVisibility(
                            savedUiVisibility
                    );
                }
            }

            @Override
            public void onVisibilityChange(int visibility) {
            }
        });
        pasteView.bindData(data, length);
        pasteView.setFullScreen(true);
        // Registered last; onDestroy unregisters only when closeReceiver is non-null, which this
        // call ensures.
        registerCloseReceiver();
    }

    private int savedUiVisibility = 0;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mz_ad_web_menus, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(NormalPaste.fullScreenClosedAction);
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        sendBroadcast(intent);
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
        if (pasteView != null) {
            pasteView.release();
            pasteView = null;
        }
    }

    /**
     * The back key is swallowed here and onBackPressed is empty, so back never closes this screen.
     * CloseReceiver's close broadcasts call finish() instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pasteView != null) {
            pasteView.pause();
        }
        // Only the resumed activity serves as AdManager's offline notice factory: pause clears it
        // and onResume sets it again.
        AdManager.setOfflineNoticeFactory(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pasteView != null) {
            pasteView.resume();
        }
        AdManager.setOfflineNoticeFactory(AdFullScreenActivity.this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showNotice(String text) {
       if (noticeHelper == null) noticeHelper = OfflineNoticeHelper.from(AdFullScreenActivity.this);
       noticeHelper.showNotice(text);
    }

    /**
     * Calls finish() on any of the three close actions, after checking for a null intent and
     * repeating the filter's action check.
     */
    private class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null){
                String action = intent.getAction();
                if (adClosedAction.equals(action) || fullScreenCancelAction.equals(action) || normalAdClosedAction.equals(action)) {
                    finish();
                }
            }
        }
    }
}
