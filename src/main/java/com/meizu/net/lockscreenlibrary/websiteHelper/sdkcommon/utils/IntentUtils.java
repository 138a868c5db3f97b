/*
 * Turns URL strings, mostly carried by IntentUriBean, into Android actions: starting activities or
 * services, sending broadcasts, or loading a page. handleIntentUriBean checks the package and SDK
 * version limits, then dispatches through actionUrl by type. On failure it shows an error dialog
 * or runs the error URL. Intents are built with IntentConverter.parseUri, and the activity paths
 * share getAvailableActivityIntent.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.WebSiteActivity;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.crossprocess.SdkVersionData;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.IntentUriBean;

public class IntentUtils {
    /**
     * Type codes: 1 activity, 2 activity with campaign extras, 3 activity for result (needs an
     * Activity context), 4 service, 5 broadcast, 6 local broadcast, 7 web page. Unknown types
     * return false, and type 7 always returns true.
     */
    private static boolean actionUrl(final Context context, int type, final String url, final IntentUriBean intentUriBean, final WebView webView) {
        boolean result = false;
        switch(type) {
            case 1:
                result = startActivity(context, url);
                break;
            case 2:
                if (intentUriBean != null) {
                    result = startTaskActivity(context, url, intentUriBean.getCompaignType(), intentUriBean.getCompaignParam(), intentUriBean.getActionType());
                }
                break;
            case 3:
                if (intentUriBean != null && context instanceof Activity) {
                    result = startActivityForResult((Activity)context, url, intentUriBean.getRequestCode());
                } else {
                    Log.e("IntentUtils", "actionUrl: startActivityForResult with error params");
                }
                break;
            case 4:
                result = startService(context, url);
                break;
            case 5:
                result = sendBroadcast(context, url);
                break;
            case 6:
                result = sendLocalBroadcast(context, url);
                break;
            case 7:
                if (webView != null) {
                    // Posting runs loadUrl on the WebView's own thread.
                    webView.post(new Runnable() {
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });
                } else {
                    WebSiteActivity.actionMe(context, url, (String)null, (String)null, (String)null, (String)null);
                }

                result = true;
        }

        return result;
    }

    /**
     * If the parsed intent matches no activity, the URL is treated as a package name and that
     * package's launch intent is used, with its MAIN action cleared. The result is null if nothing
     * works. Callers use it inside try blocks, so a null makes them return false.
     */
    public static Intent getAvailableActivityIntent(Context context, String url) {
        try {
            Intent intent = IntentConverter.parseUri(url);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(url);
                if (intent != null && Intent.ACTION_MAIN.equals(intent.getAction())) {
                    intent.setAction((String) null);
                }
            }

            if (intent != null) {
                // Tags the intent with the caller's package name.
                intent.putExtra("come_from_package_name", context.getPackageName());
            }

            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void handleIntentUriBean(final Context context, final WebView webView, final IntentUriBean intentUriBean) {
        if (intentUriBean != null) {
            int limitVersionCode = intentUriBean.getLimitPackageVersion();
            int limitSdkVersion = intentUriBean.getLimitSdkVersion();
            String limitPackageName = intentUriBean.getLimitPackageName();
            int packageVersionCode = 0;
            int packageSdkVersion = 0;
            // With no limit package both values stay 0, so the action runs only if both limits are
            // at most 0. For example, a version limit of 300 against an installed 250 takes the
            // error path.
            if (!TextUtils.isEmpty(limitPackageName)) {
                packageVersionCode = AppInfoUtils.getPackageVersionCode(context, limitPackageName);
                packageSdkVersion = SdkVersionData.getPackageSdkVersionCode(context, limitPackageName);
            }

            if (packageVersionCode >= limitVersionCode && packageSdkVersion >= limitSdkVersion && actionUrl(context, intentUriBean.getType(), intentUriBean.getUrl(), intentUriBean, webView)) {
                return;
            }

            final String errorMessage = intentUriBean.getErrorMessage();
            final String errorUrl = intentUriBean.getErrorUrl();
            final int errorType = intentUriBean.getErrorType();
            // With a message, a dialog is shown: its positive button runs the error URL if one
            // exists, and a negative button is added only in that case. Without a message, the
            // error URL is run directly.
            if (!TextUtils.isEmpty(errorMessage)) {
                ActivityDialog.Builder builder = new ActivityDialog.Builder(context);
                builder.setMessage(errorMessage);
                builder.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(errorUrl)) {
                            actionUrl(context, errorType, errorUrl, intentUriBean, webView);
                        }
                    }
                });
                if (!TextUtils.isEmpty(errorUrl)) {
                    builder.setNegativeButton(17039360, (DialogInterface.OnClickListener) null);
                }

                builder.show();
            } else if (!TextUtils.isEmpty(errorUrl)) {
                actionUrl(context, errorType, errorUrl, intentUriBean, webView);
            }
        }

    }

    public static boolean sendBroadcast(Context context, String url) {
        try {
            Intent intent = IntentConverter.parseUri(url);
            // Sends only when at least one receiver matches, so true means the broadcast had a
            // receiver to go to.
            if (context.getPackageManager().queryBroadcastReceivers(intent, 0).size() > 0) {
                context.sendBroadcast(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean sendLocalBroadcast(Context context, String url) {
        try {
            Intent intent = IntentConverter.parseUri(url);
            // LocalBroadcastManager returns true only when a registered receiver matched.
            return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivity(Context context, String url) {
        try {
            Intent intent = getAvailableActivityIntent(context, url);
            // NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivityForResult(Activity activity, String url, int requestCode) {
        try {
            Intent intent = getAvailableActivityIntent(activity, url);
            // No NEW_TASK flag here, so the result is delivered back to this activity.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startService(Context context, String url) {
        try {
            Intent intent = IntentConverter.parseUri(url);
            // Returns true once startService returns without throwing.
            context.startService(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startTaskActivity(Context context, String url, int compaignType, String compaignParam, int actionType) {
        try {
            Intent intent = getAvailableActivityIntent(context, url);
            intent.putExtra("compaignType", compaignType);
            // The campaign parameter is URL-decoded before it is attached as an extra.
            intent.putExtra("compaignParam", Uri.decode(compaignParam));
            intent.putExtra("actionType", actionType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
