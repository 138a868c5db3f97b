/*
 * Answers connectivity questions and shows the news network prompts. getNetworkTypeName reads the
 * active connection and, for a mobile link, hands off to getTelephonyNetworkTypeName, which needs
 * the phone-state permission. getCarrierType maps the SIM's operator code to a small integer. The
 * two dialog methods choose a builder from the kind of Context they get: an Application context
 * gets a themed builder and a raised window type only when the NewsFullManager singleton's
 * assistant check passes, and an Activity gets a plain builder. Any other context starts
 * NewsFullTransparentActivity with a business-type extra instead.
 */
package app.news.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meizu.flyme.media.news.lite.NewsFullManager;
import com.meizu.flyme.media.news.lite.NewsFullTransparentActivity;
import com.meizu.flyme.media.news.lite.R;

import flyme.support.v7.app.AlertDialog;
import news.util.NewsLog;

public class NetworkUtils {

    /**
     * 获取网络类型
     * none - 无网络
     * wifi - Wi-Fi网络
     * 2g/3g/4g 移动网络
     * unknown 无法探测的网络类型
     *
     * @param context Context/
     * @return 网络类型
     */
    public static String getNetworkTypeName(Context context) {
        // The service is taken from the application context, so an Activity or any other Context
        // gives the same answer. The result is "none" when the service is missing, when no network
        // is active, or when the active one is not connected. A connected type other than Wi-Fi or
        // mobile gives "unknown".
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                int type = info.getType();
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        return "wifi";
                    case ConnectivityManager.TYPE_MOBILE:
                        // This call can also return "none" or "unknown", so a connected mobile
                        // network reports "none" when the phone-state permission is not granted.
                        return getTelephonyNetworkTypeName(context);
                    default:
                        return "unknown";
                }
            }
        }
        return "none";
    }

    /**
     * 运营商类型
     */
    @NonNull
    public static int getCarrierType(@NonNull Context context) {
        // Result codes are 1, 2 and 3 for the three listed operator groups and 99 for any other
        // code of five or more characters. The result is 0 when there is no telephony service,
        // when the operator string is null or shorter than five characters, or when a lookup
        // throws.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String carrier = tm.getSimOperator();
                if (carrier != null && carrier.length() >= 5) {
                    // 按SIM卡的MCC+MNC区分运营商
                    carrier = carrier.substring(0, 5);
                    // Only the first five characters are compared, so a longer operator string is
                    // matched on its five-character prefix.
                    switch (carrier) {
                        case "46000":
                        case "46002":
                        case "46007":
                        case "46008":
                        case "46004":
                            return 1;
                        case "46001":
                        case "46006":
                        case "46009":
                            return 3;
                        case "46003":
                        case "46005":
                        case "46011":
                            return 2;
                        default:
                            return 99;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return 0;
    }

    /**
     * 移动网络类型
     *
     * @param context Context/
     * @return 移动网络类型
     */
    private static String getTelephonyNetworkTypeName(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // Without READ_PHONE_STATE the network type is never read, and the method reports
            // "none", the same word the caller uses for no connection.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "none";
            }
            try {
                // LTE maps to "4g". The listed UMTS, HSPA, EVDO and eHRPD types map to "3g", and
                // GPRS, EDGE, CDMA, 1xRTT and iDEN map to "2g". Any other value, including an
                // unlisted newer type, gives "unknown".
                int type = tm.getNetworkType();
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4g";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3g";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2g";
                    default:
                        return "unknown";
                }
            } catch (Exception e) {
                // A failed read is logged and falls through to "unknown".
                NewsLog.logException(e, "NewsNetworkUtils", "getTelephonyNetworkTypeName");
            }
            return "unknown";
        }
        // This line is reached only when the telephony service itself is absent.
        return "none";
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            NetworkInfo info = null;
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
            // With no active network the answer is false. Otherwise it is the NetworkInfo
            // availability flag, which is not the same as being connected.
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * 网络故障提示
     */
    public static void showNetworkErrorDialog(Context context) {
        AlertDialog.Builder builder = null;
        // A builder is made only for an Application context whose assistant check passes, with an
        // explicit alert-dialog theme, or for an Activity. A Service or any other context leaves
        // the builder null.
        if (context instanceof Application && NewsFullManager.getInstance().isMeizuAssistant()) {
            builder = new AlertDialog.Builder(context, R.style.Base_Theme_Flyme_AppCompat_Light_Dialog_Alert);
        } else {
            if (context instanceof Activity) {
                builder = new AlertDialog.Builder(context);
            }
        }
        if (builder == null) {
            // The fallback starts the transparent activity with business type 4.
            // FLAG_ACTIVITY_NEW_TASK is required because this context is not an Activity, and
            // CLEAR_TOP brings an existing instance to the top.
            Intent intent = new Intent(context, NewsFullTransparentActivity.class);
            intent.putExtra("key_business_type", 4);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            NewsLog.logError("NewsNetworkUtils", "showNetworkErrorDialog: context is not activity or application!");
            return;
        }
        builder.setMessage(context.getString(R.string.news_network_error))
                .setPositiveButton(R.string.news_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
        Dialog dialog = builder.create();
        // The window type is raised only under the same condition that chose the themed builder,
        // so Activity dialogs keep their default window.
        if (context instanceof Application && NewsFullManager.getInstance().isMeizuAssistant()) {
            dialog.getWindow().setType(2003);
        }
        dialog.show();
    }

    /**
     * 离线提示，可跳转系统设置
     */
    public static void showOfflineDialog(Context context) {
        AlertDialog.Builder builder = null;
        if (context instanceof Application && NewsFullManager.getInstance().isMeizuAssistant()) {
            builder = new AlertDialog.Builder(context, R.style.Base_Theme_Flyme_AppCompat_Light_Dialog_Alert);
        } else {
            if (context instanceof Activity) {
                builder = new AlertDialog.Builder(context);
            }
        }
        if (builder == null) {
            NewsLog.logFormat("NewsNetworkUtils", "showOfflineDialogNotice: context is not activity or application, go to transparent activity。context=%s", context.toString());
            Intent intent = new Intent(context, NewsFullTransparentActivity.class);
            // The extra's value, 2 here and 4 in showNetworkErrorDialog, is the only difference
            // between the two fallback intents.
            intent.putExtra("key_business_type", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return;
        }
        builder.setMessage(context.getString(R.string.mz_wif_setting_dialog_message));
        builder.setPositiveButton(R.string.mz_wif_setting_dialog_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // This opens the system settings screen. NEW_TASK is added for a non-Activity
                // context, and here that can only be the Application case, because other contexts
                // never reach the dialog.
                Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                if (!(context instanceof Activity)) {
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(settingsIntent);
            }
        });
        builder.setNegativeButton(R.string.news_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        final Dialog dialog = builder.create();
        if (context instanceof Application && NewsFullManager.getInstance().isMeizuAssistant()) {
            dialog.getWindow().setType(2003);
        }
        dialog.show();
    }
}
