/*
 * Offers a found update in a dialog and, if the user accepts, downloads it through the component
 * service and hands the result to an InstallDisplayManager. buildDialogParams builds the prompt
 * texts from the update info and records analytics for the display and for each choice. The
 * positive choice calls startUpdate, which requests a normal or a silent download. Download
 * results come back on the response stub, are posted to a main-looper handler, and
 * handleDownloadResult closes the progress dialog and branches on the code.
 */
package com.meizu.update.display;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.iresponse.IMzUpdateResponse;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.util.AppUtils;

import listener.UpdateCallback;
import recorder.UpdateRecorder;
import analytics.Analytics;

public class UpdateDisplayManager extends DefaultWebController {
    /**
     * When true, every download result ends in onUpdateDismissed and no install starts.
     */
    private boolean isForceUpdate;
    /**
     * Sent with each analytics alert and, on a negative choice, decides whether the version is
     * recorded as skipped.
     */
    private boolean isAutoCheck;
    private Handler handler;

    public UpdateDisplayManager(Context context, UpdateCallback updateCallback,
            UpdateInfo updateInfo, boolean isAutoCheck) {
        super(context, updateInfo);
        // Main looper, so posted download results are handled on the UI thread even when the stub
        // is called from a binder thread.
        handler = new Handler(context.getMainLooper());
        setAutoCheck(isAutoCheck);
    }

    private ProgressDialog progressDialog;
    /**
     * Only download results are handled; install results are left to the InstallDisplayManager
     * started after a successful download.
     */
    private IMzUpdateResponse responseCallback = new IMzUpdateResponse.Stub() {
        @Override
        public void onDownloadResult(final int result, final Bundle data)
                throws RemoteException {
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    handleDownloadResult(result, data);
                }
            });
        }

        @Override
        public void onInstallResult(int i, Bundle bundle) throws RemoteException {

        }
    };

    private void dismissProgressDialog(){
        try{
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch (Exception e){

        }
    }

    private void onDownloadCancelled() {

    }

    /**
     * Example: result 0 reads "apk_path" from the bundle and starts an install with the same
     * silent flag, so a silent download leads to a silent install; an empty path makes the
     * InstallDisplayManager constructor throw IllegalArgumentException.
     */
    private void handleDownloadResult(int result, Bundle data){
        dismissProgressDialog();
        if(isForceUpdate) {
            // a forced update only dismisses, whatever the result
            onUpdateDismissed();
            return;
        }
        switch (result){
            case 0:
                String downloadApkPath = data.getString("apk_path");
                InstallDisplayManager manager = new InstallDisplayManager(context, null, updateInfo, downloadApkPath);
                manager.setSilent(silent);
                manager.startInstall();
                break;
            case 1:
                onUpdateDismissed();
                break;
            case 2:
                onDownloadCancelled();
                break;
            default:
                break;

        }
    }

    protected void onUpdateDismissed() {

    }

    private void postToHandler(Runnable runnable){
        handler.post(runnable);
    }

    private void showProgressDialog(){
        // Created on first use and reused for later downloads.
        if(progressDialog == null){
            progressDialog = new ProgressDialog(context);
        }
        if(progressDialog != null){
            progressDialog.show();
        }
    }

    @Override
    public DialogParams buildDialogParams() {
        String title = TextUtils.isEmpty(getTitle()) ? String.format(
                context.getString(R.string.mzuc_found_update_s), updateInfo.mVersionName)
                : getTitle();
        // Default text is the version description, a newline, then the size line; a non-empty
        // custom message replaces all of it.
        String message = updateInfo.mVersionDesc + "\n"
                + String.format(
                context.getString(R.string.mzuc_new_version_notification_message_s), updateInfo.mSize);
        message = TextUtils.isEmpty(getMessage()) ? message : getMessage();
        // On Wi-Fi the button uses the plain update text; otherwise it uses the roaming text
        // formatted with the update size.
        String positive = AppUtils.isWifiNetwork(context) ? context.getResources().getString(
                R.string.mzuc_update_immediately) : String.format(
                context.getResources().getString(R.string.mzuc_update_immediately_roaming),
                updateInfo.mSize);
        String negative = context.getResources().getString(R.string.mzuc_new_version_update_later);

        Analytics.getInstance(context).recordAlert(Analytics.Event.UpdateDisplay_Alert,
                updateInfo.mVersionName, AppUtils.getVersionName(context, context.getPackageName()), isAutoCheck);
        DialogParams dp = new DialogParams(title, null, message, positive, negative, null,
                new DialogParams.Callback() {

                    @Override
                    public void onResult(Result res) {
                        switch (res) {
                            case POSITIVE:
                                Analytics.getInstance(context).recordAlert(Analytics.Event.UpdateAlert_Yes,
                                        updateInfo.mVersionName,
                                        AppUtils.getVersionName(context, context.getPackageName()), isAutoCheck);
                                startUpdate();
                                break;
                            case NEGATIVE:
                                Analytics.getInstance(context).recordAlert(Analytics.Event.UpdateAlert_No,
                                        updateInfo.mVersionName,
                                        AppUtils.getVersionName(context, context.getPackageName()), isAutoCheck);
                                // A decline is recorded as a skip of this version after a manual
                                // check or in silent mode, but not during a non-silent automatic
                                // check; cancelling the dialog never records a skip.
                                if (!isAutoCheck || silent) {
                                    UpdateRecorder.recordSkip(context, updateInfo.mVersionName);
                                }
                                onUpdateDismissed();
                                break;
                            case CANCELED:
                                Analytics.getInstance(context).recordAlert(Analytics.Event.UpdateAlert_No,
                                        updateInfo.mVersionName,
                                        AppUtils.getVersionName(context, context.getPackageName()), isAutoCheck);
                                onUpdateDismissed();
                                break;
                            default:
                                break;
                        }
                    }
                });
        return dp;
    }

    protected void startUpdate() {
        if (!silent) {
            showProgressDialog();
        }

        // Silent mode shows no dialog and requests a silent download instead. Both requests
        // pass the response callback.
        if (silent) {
            MzUpdateComponentService.requestSilentDownload(context, updateInfo, responseCallback);
        } else {
            MzUpdateComponentService.requestDownload(context, updateInfo, responseCallback);
        }

    }
}
