/*
 * Shows the prompt to install a downloaded package and runs the install through the component
 * service. buildDialogParams returns the dialog texts and a callback that records analytics and,
 * on the positive choice, calls startInstall. That shows a progress dialog unless silent and
 * requests the install. Install results arrive on the response stub, are posted to a main-looper
 * handler, and handleInstallResult closes the progress dialog and branches on the result code; the
 * context, update info, silent flag, title and message come from the base controller.
 */
package com.meizu.update.display;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.install.InstallHelper;
import com.meizu.update.iresponse.IMzUpdateResponse;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.util.AppUtils;
import com.meizu.update.util.DialogUtils;

import listener.UpdateCallback;
import analytics.Analytics;

public class InstallDisplayManager extends DefaultWebController {
    private Handler handler;

    /**
     * Always non-empty, because the constructor rejects a null or empty path.
     */
    private String apkPath;
    private ProgressDialog progressDialog;
    /**
     * Download results are ignored here. Install results are posted because AIDL stub methods can
     * run on a binder thread, while the dialog work needs the main thread.
     */
    private IMzUpdateResponse responseCallback = new IMzUpdateResponse.Stub() {
        @Override
        public void onDownloadResult(int i, Bundle bundle) throws RemoteException {

        }

        @Override
        public void onInstallResult(final int resultCode, Bundle bundle) throws RemoteException {
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    handleInstallResult(resultCode);
                }
            });
        }
    };

    @Override
    protected boolean isAutoInstall() {
        return false;
    }

    public InstallDisplayManager(Context context, UpdateCallback updateCallback, UpdateInfo updateInfo,
                                 String apkPath) {
        super(context, updateInfo);
        if(TextUtils.isEmpty(apkPath)){
            throw new IllegalArgumentException("params cant be null!");
        }
        this.apkPath = apkPath;
        // The main looper keeps result handling and the delayed tip on the UI thread, whatever
        // thread builds this object.
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * Used for result code 3: it cancels the pending install at once, then shows the tip dialog
     * 1000 ms later; both pressing its button and cancelling it end in onCancelled.
     */
    private void scheduleInstallCancelTip(){
        InstallHelper.cancelInstall(context, apkPath, updateInfo);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showAlertDialog(context, context.getString(R.string.mzuc_install_cancel_tip),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onCancelled();
                            }
                        },
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onCancelled();
                            }
                        });
            }
        }, 1000);
    }

    private void dismissProgressDialog(){
        // Any exception from dismissing is swallowed, so handleInstallResult still reaches its
        // switch.
        try{
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch (Exception e){

        }
    }

    private void onCancelled() {

    }

    private void onInstallFailed() {

    }

    /**
     * Example: code 2 goes to onInstallFailed, 1 to onCancelled and 3 to the cancel tip; any other
     * code only closes the progress dialog.
     */
    private void handleInstallResult(int resultCode){
        dismissProgressDialog();
        switch (resultCode){
            case 2:
                onInstallFailed();
                break;
            case 1:
                onCancelled();
                break;
            case 3:
                scheduleInstallCancelTip();
                break;
        }
    }

    private void postToHandler(Runnable runnable){
        handler.post(runnable);
    }

    private void showProgressDialog(){
        try{
            // Created once and reused by later installs through this manager.
            if(progressDialog == null){
                progressDialog = new ProgressDialog(context);
            }
            if(progressDialog != null){
                progressDialog.show();
            }
        }catch (Exception e){

        }

    }

    @Override
    public DialogParams buildDialogParams() {
        String appName = AppUtils.getAppLabel(context);
        // A non-empty title from the base controller wins; otherwise the download-finished text is
        // filled with the app label, then the version name.
        String title = TextUtils.isEmpty(getTitle())
                ? String.format(context.getString(R.string.mzuc_download_finish_s), appName, updateInfo.mVersionName)
                        : getTitle();
        String msg = TextUtils.isEmpty(getMessage()) ? null : getMessage();
        String positive = context.getString(R.string.mzuc_install_immediately);
        String negative = context.getString(R.string.mzuc_install_later);

        // Recorded each time the params are built, before the user makes any choice.
        Analytics.getInstance(context)
                .record(Analytics.Event.Download_Done, updateInfo.mVersionName);
        DialogParams dp = new DialogParams(title, null, msg, positive, negative,
                null, new DialogParams.Callback() {

            @Override
            public void onResult(Result res) {
                switch (res) {
                    case POSITIVE:
                        Analytics.getInstance(context)
                                .record(Analytics.Event.Install_Yes, updateInfo.mVersionName);
                        startInstall();
                        break;
                    case NEGATIVE:
                        Analytics.getInstance(context)
                                .record(Analytics.Event.Install_No, updateInfo.mVersionName);
                        onCancelled();
                        break;
                    case CANCELED:
                        Analytics.getInstance(context)
                                .record(Analytics.Event.Install_No, updateInfo.mVersionName);
                        onCancelled();
                        break;
                    default:
                        break;
                }
            }
        });
        return dp;
    }

    protected void startInstall() {
        if (!silent) {
            showProgressDialog();
        }
        // In silent mode no callback is passed, so no result reaches handleInstallResult and no
        // progress dialog is shown or dismissed.
        MzUpdateComponentService.requestInstall(context, updateInfo, apkPath, silent ? null : responseCallback);
    }
}
