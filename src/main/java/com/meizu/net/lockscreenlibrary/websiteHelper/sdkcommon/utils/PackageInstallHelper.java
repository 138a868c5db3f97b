package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs a downloaded APK through a PackageInstaller session and tells the observer how it
 * ended (the user may be asked to confirm first).
 */
public class PackageInstallHelper {
    private static final String TAG = "PackageInstallHelper";
    private static final String ACTION_INSTALL_RESULT = "com.meizu.net.lockscreenlibrary.websiteHelper.INSTALL_RESULT";

    public interface InstallObserver {
        void installed(File apkFile, boolean success);
    }

    public static void installPackage(final Context context, final File apkFile, final InstallObserver observer) {
        final Context appContext = context.getApplicationContext();
        PackageInstaller installer = appContext.getPackageManager().getPackageInstaller();
        int sessionId;
        PackageInstaller.Session session = null;
        InputStream in = null;
        try {
            sessionId = installer.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
            session = installer.openSession(sessionId);
            in = new FileInputStream(apkFile);
            OutputStream out = session.openWrite(apkFile.getName(), 0, apkFile.length());
            boolean copied = IOUtil.readWriteStream(in, out);
            if (!copied) {
                throw new IOException("can not copy " + apkFile);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "installPackage: " + e);
            CommonUtils.safeClose(in);
            if (session != null) {
                session.abandon();
            }
            observer.installed(apkFile, false);
            return;
        }

        final String action = ACTION_INSTALL_RESULT + "." + sessionId;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    // The system asks the user; the final status comes in a second broadcast.
                    Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (confirm != null) {
                        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(confirm);
                    }
                    return;
                }
                appContext.unregisterReceiver(this);
                observer.installed(apkFile, status == PackageInstaller.STATUS_SUCCESS);
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, sessionId,
                new Intent(action).setPackage(appContext.getPackageName()), flags);
        session.commit(pendingIntent.getIntentSender());
        session.close();
    }
}
