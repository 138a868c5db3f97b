// Stand-in for the vendor privacy-policy SDK's entry point (com.meizu.flyme.policy.sdk.PolicySdk). It does the
// consent work on the device: it shows the consent, withdrawal, basic-mode and re-grant dialogs and the policy pages
// (the app's own pages given to initSDK, shown by PolicyWebViewActivity), records in the preferences file
// "policy_sdk_record" which version of each policy category the user agreed to, and answers checkNewestPolicy from
// that record. A category's version is the number in its page's file name ("pp_5.html" is version 5), else the
// version given to initSDK. No policy server exists here: nothing is uploaded, and nothing counts as agreed that the
// user did not agree to in one of these dialogs.
package com.meizu.flyme.policy.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.meizu.flyme.policy.sdk.activity.PolicyWebViewActivity;
import com.meizu.flyme.policy.sdk.bean.PolicyNewestBean;
import com.meizu.flyme.policy.sdk.dialog.PolicyPermissionDialogBuilder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import flyme.support.v7.app.FlymeAlertDialog;
import flyme.support.v7.app.PermissionDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PolicySdk {
    public static final int CODE_OK = 0;
    private static final String RECORD = "policy_sdk_record";
    private static final Pattern PAGE_VERSION = Pattern.compile("_(\\d+)(?:_|\\.)");

    private static Application sApplication;
    private static String sAppId;
    private static String sAppKey;
    private static String sVersion;
    private static final Map<String, String> sPolicyPages = new HashMap<>();

    public interface NewestPolicyCallback {
        void onResult(PolicyNewestBean bean);
    }

    public interface UploadRecordCallback {
        void onResult(boolean success);
    }

    public static void initSDK(Application application, String appId, String appKey, String version,
                               Map<String, String> customPolicy) {
        sApplication = application;
        sAppId = appId;
        sAppKey = appKey;
        sVersion = version;
        synchronized (sPolicyPages) {
            sPolicyPages.clear();
            if (customPolicy != null) {
                sPolicyPages.putAll(customPolicy);
            }
        }
    }

    /**
     * The consent dialog. Agreeing records the current version of each category; refusing removes their record.
     */
    public static FlymeAlertDialog showCustomPolicyDialogRecord(Activity activity, boolean showBasicMode, String title,
                                                                String summary, String appName,
                                                                Drawable appIcon,
                                                                CharSequence content, String[] categories,
                                                                String extra,
                                                                PolicyPermissionDialogBuilder.OnPermissionClickListener listener) {
        return new PolicyPermissionDialogBuilder(activity)
                .setTitle(title != null ? title : appName)
                .setMessage(content)
                .setButtons(text("同意", "Agree"), text("不同意", "Disagree"), false)
                .setOnPermissionClickListener((dialog, enterBasicMode, isAgree) -> {
                    record(activity, categories, isAgree);
                    listener.onPermissionClick(dialog, enterBasicMode, isAgree);
                })
                .create();
    }

    /**
     * The withdrawal dialog. Confirming the withdrawal removes the record of each category.
     */
    public static Dialog showWithdrawalDialogRecord(Context context, String title, CharSequence content,
                                                    String negativeText, String positiveText, String[] categories,
                                                    String extra, PermissionDialogs.OnPermissionClickListener listener) {
        return new PolicyPermissionDialogBuilder(context)
                .setTitle(title)
                .setMessage(content)
                .setButtons(positiveText, negativeText, false)
                .setOnPermissionClickListener((dialog, enterBasicMode, isAgree) -> {
                    if (isAgree) {
                        record(context, categories, false);
                    }
                    listener.onPermissionClick(dialog, enterBasicMode, isAgree);
                })
                .create();
    }

    /**
     * The basic-mode dialog. It records nothing itself: the caller records the choice with autoUploadRecord.
     */
    public static FlymeAlertDialog showBasicDialogRecord(Activity activity, String title, CharSequence content,
                                                         String positiveText, String negativeText,
                                                         String[] categories, String extra,
                                                         PermissionDialogs.OnPermissionClickListener listener) {
        return new PolicyPermissionDialogBuilder(activity)
                .setTitle(title)
                .setMessage(content)
                .setButtons(positiveText, negativeText, true)
                .setOnPermissionClickListener(listener::onPermissionClick)
                .create();
    }

    /**
     * The dialog asking to agree again to one category's new version; agreeing records that version.
     */
    public static FlymeAlertDialog showReGrantDialog(Activity activity, boolean showBasicMode, String title,
                                                     boolean showIcon, boolean cancelExit, String appName,
                                                     String policyName, String category,
                                                     PermissionDialogs.OnPermissionClickListener listener) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        appendPolicyLink(activity, message, policyName, category);
        message.append(text("已更新，请阅读并同意后继续使用。", " has been updated. Please read it and agree to go on."));
        return reGrantDialog(activity, appName, message, new String[]{category}, listener);
    }

    /**
     * The dialog asking to agree again to the new versions of two categories; agreeing records both.
     */
    public static FlymeAlertDialog showReGrantTwoPolicyDialog(Activity activity, boolean showBasicMode, String title,
                                                              boolean showIcon, boolean cancelExit, String appName,
                                                              String firstPolicyName, String firstCategory,
                                                              String secondPolicyName, String secondCategory,
                                                              PermissionDialogs.OnPermissionClickListener listener) {
        SpannableStringBuilder message = new SpannableStringBuilder();
        appendPolicyLink(activity, message, firstPolicyName, firstCategory);
        message.append(text("和", " and "));
        appendPolicyLink(activity, message, secondPolicyName, secondCategory);
        message.append(text("已更新，请阅读并同意后继续使用。", " have been updated. Please read them and agree to go on."));
        return reGrantDialog(activity, appName, message, new String[]{firstCategory, secondCategory}, listener);
    }

    private static FlymeAlertDialog reGrantDialog(Activity activity, String appName, CharSequence message,
                                                  String[] categories,
                                                  PermissionDialogs.OnPermissionClickListener listener) {
        return new PolicyPermissionDialogBuilder(activity)
                .setTitle(appName)
                .setMessage(message)
                .setButtons(text("同意", "Agree"), text("不同意", "Disagree"), false)
                .setOnPermissionClickListener((dialog, enterBasicMode, isAgree) -> {
                    if (isAgree) {
                        record(activity, categories, true);
                    }
                    listener.onPermissionClick(dialog, enterBasicMode, isAgree);
                })
                .create();
    }

    /**
     * Answers at once from the record: code 0; newest when the agreed version is the current one; a re-grant is
     * asked for when the user agreed to an older version. A category never agreed to is neither.
     */
    public static void checkNewestPolicy(Context context, boolean online, String language, String category,
                                         NewestPolicyCallback callback) {
        String agreed = records(context).getString(versionKey(category), null);
        String current = currentVersion(category);
        boolean newest = agreed != null && agreed.equals(current);
        boolean regrant = agreed != null && !agreed.equals(current);
        callback.onResult(new PolicyNewestBean(CODE_OK, newest, regrant));
    }

    /**
     * Records the basic-mode choice (and what the user allowed to be collected) for each category.
     */
    public static void autoUploadRecord(Context context, String[] categories, String collect, String basicModel,
                                        UploadRecordCallback callback) {
        SharedPreferences.Editor editor = records(context).edit();
        for (String category : categories) {
            editor.putString("basic_mode_" + category, basicModel);
            editor.putString("collect_" + category, collect);
        }
        editor.apply();
        callback.onResult(true);
    }

    public static void openPolicyByMethod(Context context, boolean local, String title, String category) {
        context.startActivity(pageIntent(context, title, category));
    }

    /**
     * Opens the category's page, then runs customFun (given the context) so that the caller can make way for it.
     */
    public static void getOnlinePolicyWebViewSetCustomFun(Context context, String language, String category,
                                                          String title, boolean local,
                                                          Function1<Context, Unit> customFun) {
        context.startActivity(pageIntent(context, title, category));
        if (customFun != null) {
            customFun.invoke(context);
        }
    }

    /**
     * Opens the permission statement that the intent's extras describe (see PolicyWebViewActivity).
     */
    public static void showPermissionActivity(Context context, Intent intent) {
        Intent page = new Intent(intent);
        page.setClass(context, PolicyWebViewActivity.class);
        if (!(context instanceof Activity)) {
            page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(page);
    }

    private static Intent pageIntent(Context context, String title, String category) {
        Intent intent = new Intent(context, PolicyWebViewActivity.class);
        intent.putExtra(PolicyWebViewActivity.EXTRA_TITLE, title);
        intent.putExtra(PolicyWebViewActivity.EXTRA_URL, pageUrl(category));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void appendPolicyLink(Context context, SpannableStringBuilder text, String policyName,
                                         String category) {
        String title = isZh() ? "《" + policyName + "》" : policyName;
        int start = text.length();
        text.append(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openPolicyByMethod(context, true, policyName, category);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void record(Context context, String[] categories, boolean agree) {
        SharedPreferences.Editor editor = records(context).edit();
        for (String category : categories) {
            if (agree) {
                editor.putString(versionKey(category), currentVersion(category));
            } else {
                editor.remove(versionKey(category));
            }
        }
        editor.apply();
    }

    private static SharedPreferences records(Context context) {
        return context.getApplicationContext().getSharedPreferences(RECORD, Context.MODE_PRIVATE);
    }

    private static String versionKey(String category) {
        return "version_" + category;
    }

    /**
     * The page of a category; the keys of some page sets carry a "_jx" suffix.
     */
    static String pageUrl(String category) {
        synchronized (sPolicyPages) {
            String url = sPolicyPages.get(category);
            return url != null ? url : sPolicyPages.get(category + "_jx");
        }
    }

    private static String currentVersion(String category) {
        String url = pageUrl(category);
        if (url != null) {
            Matcher m = PAGE_VERSION.matcher(url.substring(url.lastIndexOf('/') + 1));
            if (m.find()) {
                return m.group(1);
            }
        }
        return sVersion;
    }

    private static boolean isZh() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    private static String text(String zh, String en) {
        return isZh() ? zh : en;
    }
}
