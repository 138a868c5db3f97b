/*
 * Static helpers that show toasts and the library's alert dialogs. showMessageDialog overloads
 * fill in defaults step by step and end in getMessageDialog, which gives the button a
 * cancel-on-click listener and a default OK label when none is given. showNoNetDialog builds its
 * dialog only when no network is available. Its dialog offers settings or cancel and cannot be
 * dismissed any other way. Exceptions thrown while showing a dialog are printed and dropped, so a
 * bad context shows nothing.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.viewutils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.meizu.common.widget.MzToast;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils.ReflectionUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetworkUtility;

import flyme.support.v7.app.AlertDialog;

public class ToastUtils {

    /**
     * 创建新toast
     */
    public static MzToast createToast(Context context, int text, int duration) {
        return MzToast.makeText(context, text, duration);
    }

    /**
     * 显示网络设置dialog
     *
     * @param context activity上下文
     */
    public static void showNoNetDialog(final Context context) {
        // When the network is available, nothing is shown and no dialog is built.
        if (!NetworkUtility.isNetworkAvailable(context)) {
            try {
                getNoNetAlertDialog(context).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示可在锁屏上显示的toast
     */
    public static void showKeyguardCompleteToast(Context context, int id, int duration) {
        // The application context is used so the toast does not depend on an activity's lifetime.
        Toast ft = ToastUtils.createToast(context.getApplicationContext(), id, duration);
        // getWindowParams is called by reflection on the toast. A null or non-LayoutParams result
        // skips the flag below, and the toast is still shown.
        Object params = ReflectionUtility.reflectMethod(ft, "getWindowParams");
        if (params != null && params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = ((WindowManager.LayoutParams) params);
            // The extra window flag is ORed in before show() so the toast's window carries it when
            // it is added.
            lp.flags |= 0x00080000;
        }
        ft.show();
    }

    /**
     * 展示提示dialog，确定按钮使用默认文案，点击后关闭
     *
     * @param context 上下文，activity
     * @param message 提示文案
     */
    public static void showMessageDialog(Context context, String message) {
        showMessageDialog(context, message, null);
    }

    /**
     * 展示提示dialog，确定按钮点击后关闭
     *
     * @param context 上下文，activity
     * @param message 提示文案
     * @param lable   确定按钮文案
     */
    public static void showMessageDialog(Context context, String message, String lable) {
        showMessageDialog(context, message, lable, null);
    }

    /**
     * 展示提示dialog，文案为空时不显示；未传监听时点击确定按钮关闭dialog
     *
     * @param message 提示文案
     * @param lable   确定按钮文案
     */
    public static void showMessageDialog(Context context, String message, String lable,
                                         DialogInterface.OnClickListener onClickListener) {
        // A null or empty message returns without building a dialog or calling the listener.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        try {
            AlertDialog messageDialog = getMessageDialog(context, message, lable, onClickListener);
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AlertDialog getMessageDialog(Context context, String message, String label,
                                      DialogInterface.OnClickListener onClickListener) {
        // With no listener, the positive button just cancels the dialog.
        if (onClickListener == null) {
            onClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            };
        }

        // A null or empty label is replaced with the library's OK string.
        if (TextUtils.isEmpty(label)) {
            label = context.getString(R.string.ok);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(message);
        builder.setPositiveButton(label, onClickListener);
        AlertDialog dialog = builder.create();
        // Unlike the no-network dialog, this one can also be dismissed with back or an outside
        // touch.
        dialog.setCancelable(true);
        return dialog;
    }

    private static AlertDialog getNoNetAlertDialog(final Context context) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(context,
                        R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(context.getString(R.string.mz_wif_setting_dialog_message));
        builder.setPositiveButton(R.string.mz_wif_setting_dialog_set, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The settings screen is opened before the dialog is cancelled, so the dialog
                // closes in either case.
                Utility.turnToSettingActivity(context);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        // Back and outside touches are ignored, so only the two buttons close this dialog.
        dialog.setCancelable(false);
        return dialog;
    }
}
