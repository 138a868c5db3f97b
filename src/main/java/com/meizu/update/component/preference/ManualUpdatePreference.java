/*
 * Shows a manual-update preference row whose summary and new-version indicator follow an integer
 * update code. setState stores the code at once and posts a render of it to a handler, where
 * updateSummary picks a summary string for that code. onProgress reposts a shared task that
 * refreshes the downloading text while the stored code is 4. A pause flag set by code 11 lasts
 * across renders, so codes 1 and 3 leave the paused text in place until a code 2, 5, 6 or 7 render
 * clears the flag.
 */
package com.meizu.update.component.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.util.AppUtils;

import store.UpdateInfoUtils;

import java.lang.ref.WeakReference;

import listener.UpdateStateListener;

public class ManualUpdatePreference extends Preference implements UpdateStateListener {
    private WeakReference<Activity> activityRef = null;
    /**
     * Bound to the looper of the thread that builds the preference, so every posted render runs on
     * that thread in post order.
     */
    private Handler handler = new Handler();

    /**
     * Loaded from UpdateInfoUtils on first need and then kept; if that lookup gives null it stays
     * null, and the summary is formatted with an empty version name.
     */
    private UpdateInfo updateInfo;
    /**
     * Written by setState at once, not when its render runs; onProgress and onBindView read it.
     */
    private int updateState = 0;
    /**
     * True from a code-11 render until a render of code 2, 5, 6 or 7.
     */
    private boolean downloadPaused = false;

    public ManualUpdatePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(R.layout.manual_update_preference_widget_layout);
        setTitle(R.string.mzuc_manual_update_title);
    }

    public ManualUpdatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.manual_update_preference_widget_layout);
        setTitle(R.string.mzuc_manual_update_title);
    }

    /**
     * One instance is posted per progress event. It ignores the progress value and rewrites the
     * same downloading text with the version name, so the summary shows no percentage.
     */
    private Runnable downloadingSummaryTask = new Runnable() {
        @Override
        public void run() {
            if(getContext() == null) {
                return;
            }
            if(updateInfo == null) {
                updateInfo = UpdateInfoUtils.getUpdateInfo(getContext());
            }

            setSummary(String.format(
                    getContext().getString(R.string.mzuc_manual_downloading_new_version),
                    updateInfo == null ? "":updateInfo.mVersionName));
        }
    };

    private void postToHandler(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Does nothing without a context; codes outside 0 to 11 match no case and keep the current
     * summary.
     */
    private void updateSummary(int state, boolean isLatestVersion) {
        if(getContext() == null) {
            return;
        }
        // Example: after setState(11), a later setState(1) keeps the paused text, and only a code
        // such as 2 restores the version text and clears the flag.
        switch (state){
            case 0:
                setSummary(String.format(getContext().getString(R.string.mzuc_manual_current_version),
                        AppUtils.getVersionName(getContext(), getContext().getPackageName())));
                break;
            case 1:
                if(!downloadPaused){
                    setSummary(getContext().getString(R.string.mzuc_manual_checking_update));
                }
                break;
            case 2:
                if (isLatestVersion) {
                    setSummary(String.format(getContext().getString(R.string.mzuc_manual_current_version),
                            AppUtils.getVersionName(getContext(), getContext().getPackageName())));
                } else {
                    setSummary(getContext().getString(R.string.mzuc_manual_latest_version));
                }
                downloadPaused = false;
                break;
            case 3:
                if(!downloadPaused){
                    setSummary(getContext().getString(R.string.mzuc_manual_found_new_version));
                }
                break;
            case 4:
                if(updateInfo == null) {
                    updateInfo = UpdateInfoUtils.getUpdateInfo(getContext());
                }

                setSummary(String.format(
                        getContext().getString(R.string.mzuc_manual_downloading_new_version),
                        updateInfo == null ? "":updateInfo.mVersionName));
                break;
            case 5:
                downloadPaused = false;
                setSummary(getContext().getResources().getString(R.string.mzuc_manual_install_new_version));
                break;
            case 6:
                downloadPaused = false;
                // A false isLatestVersion selects the failure text and true falls back to the
                // found-new-version text; code 9 follows the same pattern with the install
                // strings.
                if (!isLatestVersion) {
                    setSummary(getContext().getResources().getString(R.string.mzuc_manual_download_fail));
                } else {
                    setSummary(getContext().getString(R.string.mzuc_manual_found_new_version));
                }
                break;
            case 7:
                downloadPaused = false;
                setSummary(getContext().getString(R.string.mzuc_manual_found_new_version));
                break;
            case 8:
                setSummary(getContext().getResources().getString(R.string.mzuc_manual_installing));
                break;
            case 9:
                if (!isLatestVersion) {
                    setSummary(getContext().getResources().getString(R.string.mzuc_manual_install_fail));
                } else {
                    setSummary(getContext().getString(R.string.mzuc_manual_install_new_version));
                }
                break;
            case 10:
                setSummary(getContext().getString(R.string.mzuc_manual_install_new_version));
                break;
            case 11:
                downloadPaused = true;
                // This local shadows the field, so the info is fetched on each code-11 render and
                // is not cached for code 4 or the progress task.
                UpdateInfo updateInfo = UpdateInfoUtils.getUpdateInfo(getContext());

                setSummary(String.format(
                        getContext().getResources().getString(R.string.mzuc_manual_download_pause),
                        updateInfo == null ? "":updateInfo.mVersionName));
                break;
        }
    }

    @Override
    public void setState(int state, final boolean isLatestVersion) {
        // The posted runnable renders the state passed to this call, so quick calls are each
        // rendered in order with their own isLatestVersion.
        updateState = state;
        final int postedState = state;
        postToHandler(new Runnable() {
            @Override
            public void run() {
                updateSummary(postedState, isLatestVersion);
            }
        });
    }

    @Override
    public void onProgress(int progress) {
        // Tests the stored code, not the rendered one, so progress right after setState(4)
        // refreshes even before the state-4 render has run.
        if (updateState == 4) {
            postToHandler(downloadingSummaryTask);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ImageView mNewVersionIndicator = (ImageView) view.findViewById(R.id.indicator);
        // When the bound layout has no indicator view, only the summary shows the state.
        if (mNewVersionIndicator != null) {
            // states in which a new version waits to be downloaded or installed
            if (updateState == 3
                    || updateState == 5
                    || updateState == 10
                    || updateState == 6
                    || updateState == 7) {
                mNewVersionIndicator.setVisibility(View.VISIBLE);
            } else {
                mNewVersionIndicator.setVisibility(View.GONE);
            }
        }
    }


}
