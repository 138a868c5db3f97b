/*
 * Builds the error panel for the video player from one layout whose image, message and button are
 * chosen at build time. With no network the button opens Wi-Fi settings; otherwise it retries by
 * calling removeMediaSource on the owning ExoPlayerView. The image is visible only when the
 * player's control view reports full screen, and a configuration change rebuilds the whole panel.
 */
package com.common.advertise.plugin.views.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.common.advertise.R;
import com.common.advertise.plugin.utils.NetworkUtils;

public class PlayExceptionView extends LinearLayout {
    private ExoPlayerView playerView;
    public PlayExceptionView(Context context, ExoPlayerView v) {
        super(context);
        playerView = v;
        buildView();
    }

    private void buildView() {
        // Inflating into this view appends children, which is why onConfigurationChanged clears
        // them first.
        LayoutInflater.from(getContext()).inflate(R.layout._ad_play_exception, this);

        android.widget.ImageView img = (android.widget.ImageView) findViewById(R.id.ex_img);
        android.widget.TextView content = (android.widget.TextView) findViewById(R.id.ex_content);
        android.widget.TextView button = (android.widget.TextView) findViewById(R.id.ex_btn);

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            button.setText(R.string.set_network);
            img.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_network));

            content.setText(R.string.error_network_content);

            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 直接进入手机中的WiFi设置界面
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    // The view's context need not be an Activity, and starting an activity from
                    // another kind of context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
        } else {
            img.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_failed_load));
            content.setText(R.string.error_videoplay);
            button.setText(R.string.retry);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playerView.removeMediaSource();
                }
            });
        }

        // A missing control view counts as not full screen, so the image is hidden.
        PlaybackControlView controlView = playerView.getPlayControlView();
        if (controlView != null && controlView.isFullScreen()) {
            img.setVisibility(VISIBLE);
        } else {
            img.setVisibility(GONE);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilding rechecks the network and full-screen state. Without removeAllViews a second
        // copy of the layout would be added.
        removeAllViews();
        buildView();
    }
}
