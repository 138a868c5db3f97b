/*
 * Drives an androidx manual-update preference row from an integer update code. setState records
 * the code and posts its render to a handler, where updateSummary maps the code to a summary
 * string. onProgress reposts a refresh of the downloading text while the recorded code is 4. A
 * pause flag set by code 11 persists between renders, so codes 1 and 3 do not replace the paused
 * text until code 2, 5, 6 or 7 clears it; onBindViewHolder toggles the new-version indicator from
 * the recorded code.
 */
package com.meizu.update.component.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.util.AppUtils;

import store.UpdateInfoUtils;

import java.lang.ref.WeakReference;

import listener.UpdateStateListener;

public class ManualUpdatePreference2 extends Preference implements UpdateStateListener {
    private WeakReference<Activity> activityRef = null;
    /**
     * Uses the looper of the constructing thread, so posted renders run there one after another in
     * the order they were posted.
     */
    private Handler handler = new Handler();

    /**
     * Cached after the first successful UpdateInfoUtils lookup; while it is null, the downloading
     * text carries an empty version name.
     */
    private UpdateInfo updateInfo;
    /**
     * Set synchronously by setState, ahead of the render it posts, and read by onProgress and
     * onBindViewHolder.
     */
    private int updateState = 0;
    /**
     * Raised by a code-11 render and lowered by renders of codes 2, 5, 6 and 7.
     */
    private boolean downloadPaused = false;

    public ManualUpdatePreference2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(R.layout.manual_update_preference_widget_layout);
        setTitle(R.string.mzuc_manual_update_title);
    }

    public ManualUpdatePreference2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.manual_update_preference_widget_layout);
        setTitle(R.string.mzuc_manual_update_title);
    }

    /**
     * The same task is reposted for every progress event; the progress number is not used, so each
     * run rewrites the downloading text with only the version name.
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
     * Returns without change when there is no context; an unknown code leaves the summary as it
     * was.
     */
    private void updateSummary(int state, boolean isLatestVersion) {
        if(getContext() == null) {
            return;
        }
        // Example: setState(11) then setState(3) still shows the paused text, because code 3 is
        // skipped while the flag is up.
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
                // True shows the installed app's own version name; false shows the fixed
                // latest-version text.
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
                // False selects the download failure text, true the found-new-version text; code 9
                // picks between install failure and install-new-version the same way.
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
                // A local that shadows the field, so code 11 reloads the info each time and leaves
                // the cached field untouched.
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
        // Reads the recorded code, so a progress event just after setState(4) triggers a refresh
        // before that state's render runs.
        if (updateState == 4) {
            postToHandler(downloadingSummaryTask);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The indicator is set before super.onBindViewHolder runs, and only when a holder is given
        // and its view has an indicator.
        if(holder != null) {
            ImageView mNewVersionIndicator = (ImageView) holder.findViewById(R.id.indicator);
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
        super.onBindViewHolder(holder);
    }
}
