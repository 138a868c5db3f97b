/*
 * Drives the privacy-policy and user-agreement consent flow for the lock-screen app through the
 * policy SDK, and keeps the consent state in default SharedPreferences as two int bit sets. The
 * policy_mode key holds bit 1 (first policy agreed) and bit 2 (a re-grant is pending), and
 * re_grant_category holds bit 1 for "pp" and bit 2 for "up". initPolicySdk must run before the
 * other calls. checkNewestPolicy then picks either the first-consent dialog or a re-grant dialog,
 * and checkPPPolicy marks re-grants the server reports so the next check shows them. Each
 * agreement path also calls back to LockScreenApplicationInit and toggles its screen-off broadcast
 * receiver.
 */
package com.meizu.net.lockscreenlibrary.view.settings;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.preference.PreferenceManager;

import com.meizu.flyme.policy.sdk.PolicySdk;
import com.meizu.flyme.policy.sdk.dialog.PolicyPermissionDialogBuilder;
import com.meizu.flyme.policy.sdk.util.PolicySdkToolsUtils;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.manager.SystemUiEditorManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.utils.AntiShakeUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.DeviceInfoUtils;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.UiUtils;

import flyme.support.v7.app.FlymeAlertDialog;
import flyme.support.v7.app.PermissionDialogs;
import flyme.support.v7.permission.PermissionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;


public class PolicySdkManager {
    /**
     * Bit in the policy_mode preference that is set once the first combined "pp"/"up" dialog is
     * agreed to.
     */
    public static final int MASK_POLICY_MODE_POLICY = 1;
    /**
     * Bit in policy_mode set while any category in re_grant_category still needs a renewed
     * agreement.
     */
    public static final int MASK_POLICY_MODE_BIT_RE_GRANT = 2;

    public static final int MASK_CATEGORY_PP_TYPE = 1;
    public static final int MASK_CATEGORY_UU_TYPE = 2;

    /**
     * Result of a consent dialog; agree(false) follows the first-consent dialog and agree(true)
     * follows a re-grant or no-dialog path.
     */
    public interface PolicyResultCallback {
        void agree(boolean isCollectPrivacy);

        void disAgrees();
    }

    /**
     * Registers local asset pages per policy category with the SDK; the key set and assets differ
     * by the isPoleStar branch, so a category key not put here has no local page in that branch.
     */
    public static void initPolicySdk(Application application) {
        HashMap<String, String> customPolicy = new HashMap<>();
        if (DeviceInfoUtils.isPoleStar()) {
            customPolicy.put("up_jx", "file:////android_asset/up_0_pole_star.html");
            customPolicy.put("pp_jx", "file:////android_asset/pp_0_pole_star.html");
            customPolicy.put("pcpi_jx", "file:////android_asset/pcpi_0_pole_star.html");
            PolicySdk.initSDK(application, "YOUR_POLE_STAR_APP_ID",
                    "YOUR_POLE_STAR_APP_KEY", "1.0.1", customPolicy);
        } else {
            customPolicy.put("up", "file:////android_asset/up_4.html");
            customPolicy.put("pp", "file:////android_asset/pp_5.html");
            customPolicy.put("pcpi", "file:////android_asset/pcpi_0.html");
            PolicySdk.initSDK(application, "YOUR_APP_ID",
                    "YOUR_APP_KEY", "1.0.1", customPolicy);
        }
    }

    /**
     * Routes by bit 1 of policy_mode: once the first policy was agreed, only a pending re-grant
     * can still show a dialog; otherwise the first-consent dialog is shown.
     */
    public static void checkNewestPolicy(FragmentActivity activity, PolicyResultCallback callback) {
        if (hadAgreeFirstPolicy(activity)) {
            reGrantCategoryDialog(activity, callback);
        } else {
            showCustomPolicyDialogRecord(activity, callback);
        }
    }

    /**
     * 状态变更策略-隐私政策
     */
    public static void onClickShowWithdrawalDialogRecord(Context context, Runnable callback) {
        // Exceptions from building or showing the dialog are swallowed and printed, so a failure
        // leaves the stored consent state untouched.
        try {
            // The anti-shake check and the timestamp update must stay paired; without the update,
            // repeated taps would open stacked dialogs.
            if (AntiShakeUtils.canResponseClick()) {
                AntiShakeUtils.updateLastClickTime();
                Dialog mPermissionDialog = PolicySdk.showWithdrawalDialogRecord(context,
                        context.getString(R.string.permission_withdrawal_title),
                        getPPContentTerms(context),
                        context.getString(R.string.permission_exit), context.getString(R.string.permission_withdrawal),
                        new String[]{"pp"}, "", new PermissionDialogs.OnPermissionClickListener() {
                            @Override
                            public void onPermissionClick(DialogInterface dialog, boolean enterBasicMode, boolean isAgree) {
                                // Only a confirmed withdrawal acts; dismissing or cancelling
                                // leaves consent in place and never runs the callback.
                                if (isAgree) {
                                    // Writing false stores 0, which clears both the agreed bit and
                                    // any pending re-grant bit, so needPolicyOrReGrantCategory
                                    // returns true afterwards.
                                    setPolicyMode(context, false);
                                    setEnableScreenOffBroadcastReceiver(context, false);
                                    callback.run();
                                }
                            }
                        });
                // The SDK may return null, so the dialog is shown only when one exists and is not
                // already on screen.
                if (mPermissionDialog != null && !mPermissionDialog.isShowing()) {
                    mPermissionDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the newest "pp" and "up" policies once the first policy has been agreed.
     */
    public static void checkPPPolicy(Application context) {
        // Server checks run only after first consent; before that, the first-consent dialog covers
        // both categories anyway.
        if (hadAgreeFirstPolicy(context)) {
            checkNewestPolicy(context, "pp");
            checkNewestPolicy(context, "up");
        }
    }


    /**
     * Asks the SDK whether the given category has a newer policy and, when the answer is
     * successful (code 0), not newest and flagged for re-grant, records a pending re-grant for it.
     * Nothing is cleared here; clearing happens only when the user agrees in a re-grant dialog.
     */
    private static void checkNewestPolicy(Context context, String category) {
        try {
            PolicySdk.checkNewestPolicy(context, true, PolicySdkToolsUtils.Companion.getLanguage(), category,
                    bean -> {
                        if (bean.getCode() == 0 && !bean.getPolicyNewest() && bean.getPolicyRegrantFlag()) {
                            setReGrantRecord(context, category, true);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load only need web
     */
    public static void openWebViewByCategory(Context context, String language,
                                             String category) {
        try {
            // Drops the call on a fast second tap so one click never opens two web views.
            if (Utility.isFastDoubleClick()) {
                return;
            }

            PolicySdk.getOnlinePolicyWebViewSetCustomFun(context,
                    PolicySdkToolsUtils.Companion.getLanguage(),
                    category, language,
                    true, (it) -> {
                        // The lambda closes the current screen and shows the keyguard; the
                        // callback type needs a returned value, and null is passed back.
                        Utility.closeSelfAndShowKeyguard(context);
                        return null;
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads only bit 1 of policy_mode; a missing key counts as 0, so a fresh install reports
     * false.
     */
    public static boolean hadAgreeFirstPolicy(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (sharedPreferences.getInt(context.getString(R.string.policy_mode), 0) & MASK_POLICY_MODE_POLICY) > 0;
    }

    /**
     * Overwrites the whole policy_mode value: true stores only bit 1 (dropping any re-grant bit),
     * false stores 0.
     */
    private static void setPolicyMode(Context context, boolean isPassword) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(context.getString(R.string.policy_mode), isPassword ? MASK_POLICY_MODE_POLICY : 0).apply();
    }

    /**
     * Runs after first consent. With the re-grant bit set, re_grant_category picks the dialog: 1
     * shows the "pp" dialog, 2 the "up" dialog, 3 both in one dialog. Without the bit, the
     * receiver is enabled and the caller is told agree(true) at once.
     */
    private static void reGrantCategoryDialog(FragmentActivity context, PolicyResultCallback callback) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int policyMode = sharedPreferences.getInt(context.getString(R.string.policy_mode), 0);
        if ((policyMode & MASK_POLICY_MODE_BIT_RE_GRANT) > 0) {
            int policyCategory = sharedPreferences.getInt(context.getString(R.string.re_grant_category), 0);
            // A re-grant bit with no category bits is treated as nothing to ask: the online check
            // runs and the caller gets agree(true) without a dialog.
            if (policyCategory == 0) {
                LockScreenApplicationInit.getInstance().checkOnlinePolicy();
                callback.agree(true);
                return;
            }
            FlymeAlertDialog alertDialog = null;
            // Any value other than 1 to 3 leaves alertDialog null, so no dialog is shown and the
            // callback is not called on this path.
            switch (policyCategory) {
                case 1:
                    alertDialog = showSingleReGrantDialog(context, "pp", callback);
                    break;
                case 2:
                    alertDialog = showSingleReGrantDialog(context, "up", callback);
                    break;
                case 3:
                    alertDialog = showReGrantTwoPolicyDialog(context, callback);
                    break;
            }
            if (alertDialog != null && !alertDialog.isShowing()) {
                // Caps height at three quarters of the screen; the multiply comes first in int
                // math, so a 2400 px screen gives 2400*3/4 = 1800 rather than 0.
                alertDialog.setMaxHeight(Utility.getScreenHeight() * 3 / 4);
                alertDialog.show();
            }
            // The lambda needs an effectively final copy because alertDialog is reassigned in the
            // switch.
            FlymeAlertDialog finalAlertDialog = alertDialog;
            // Dismisses the dialog when the activity is destroyed so it does not outlive its
            // window.
            observerDestroyLifecycle(context, () -> {
                if (finalAlertDialog != null) {
                    finalAlertDialog.dismiss();
                }
            });
        } else {
            setEnableScreenOffBroadcastReceiver(context, true);
            LockScreenApplicationInit.getInstance().checkOnlinePolicy();
            callback.agree(true);
        }
    }

    /***
     * permission alert
     * @param context Activity
     */
    private static void showCustomPolicyDialogRecord(Activity context, PolicyResultCallback callback) {
        // Shows the first-consent dialog for both "pp" and "up"; if the SDK call or the height cap
        // throws, the exception is printed and the dialog may not be shown.
        FlymeAlertDialog alertDialog = null;
        try {
            String appName = context.getString(R.string.app_name);
            CharSequence mPPUUContentTerms = getPPUUContentTerms(context);
            final String[] mPpUu = new String[]{"pp", "up"};
            alertDialog = PolicySdk.showCustomPolicyDialogRecord(context,
                    false,
                    null,
                    null,
                    appName,
                    null,
                    mPPUUContentTerms, mPpUu, "", new PolicyPermissionDialogBuilder.OnPermissionClickListener() {
                        @Override
                        public void onPermissionClick(DialogInterface dialog, boolean enterBasicMode, boolean isAgree) {
                            // Order on agree: store bit 1, start the online policy check, enable
                            // the receiver, then report agree(false) to mark this as the first
                            // consent rather than a re-grant.
                            if (isAgree) {
                                setPolicyMode(context, true);
                                LockScreenApplicationInit.getInstance().checkOnlinePolicy();
                                setEnableScreenOffBroadcastReceiver(context, true);
                                callback.agree(false);
                            } else {
                                callback.disAgrees();
                            }
                        }
                    });
            alertDialog.setMaxHeight(Utility.getScreenHeight() * 3 / 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /***
     * basic mode alert
     * @param context Activity
     * @param categoryKey recode record type （such as PP_TYPE）
     * @param permissionArrays permission type (such as Storage)
     */
    private static void showBasicModeDialog(FragmentActivity context, String categoryKey[], String permissionArrays[]) {
        // Builds the basic-mode dialog; the choice is uploaded as "1" for agree and "0" otherwise,
        // with the same category keys the dialog was built with.
        FlymeAlertDialog alertDialog = PolicySdk.showBasicDialogRecord(context,
                context.getString(R.string.basic_mode),
                basicCustomTerms(context, permissionArrays),
                context.getString(R.string.enter_basic_mode),
                context.getString(R.string.permission_exit),
                categoryKey, "", new PermissionDialogs.OnPermissionClickListener() {
                    @Override
                    public void onPermissionClick(DialogInterface dialog, boolean enterBasicMode, boolean isAgree) {
                        String basicModel = isAgree ? "1" : "0";
                        autoUploadRecord(context, categoryKey, basicModel);
                    }
                });
        // The dialog is dismissed when the activity is destroyed; a null dialog from the SDK is
        // skipped.
        observerDestroyLifecycle(context, () -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
    }

    /***
     * observer life cycle
     * @param lifecycleOwner FragmentActivity
     * @param runnable callback
     */
    private static void observerDestroyLifecycle(FragmentActivity lifecycleOwner, Runnable runnable) {
        // The observer reacts only to ON_DESTROY and ignores all other lifecycle events.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            switch (event) {
                case ON_DESTROY:
                    runnable.run();
            }
        });
    }

    /**
     * Re-grant dialog for one category; the title resource is policy_rule for "pp" and
     * user_potocal for any other category.
     */
    private static FlymeAlertDialog showSingleReGrantDialog(FragmentActivity context, String category, PolicyResultCallback callback) {
        boolean isPP = category.equals("pp");
        return PolicySdk.showReGrantDialog(context, false,
                "", true, true,
                context.getString(R.string.app_name),
                context.getString(isPP ? R.string.policy_rule : R.string.user_potocal),
                category, new PermissionDialogs.OnPermissionClickListener() {
                    @Override
                    public void onPermissionClick(DialogInterface dialog, boolean rejectBasicMode, boolean isAgree) {
                        if (isAgree) {
                            LockScreenApplicationInit.getInstance().checkOnlinePolicy();
                            // Agreeing clears only this category's pending bit; the application
                            // context is used because the preference write does not need the
                            // activity.
                            setReGrantRecord(context.getApplicationContext(), category, false);
                            callback.agree(true);
                        } else {
                            callback.disAgrees();
                        }
                    }
                });
    }

    /**
     * Re-grant dialog covering both categories, "up" listed first and "pp" second, used when
     * re_grant_category is 3.
     */
    private static FlymeAlertDialog showReGrantTwoPolicyDialog(FragmentActivity context, PolicyResultCallback callback) {
        return PolicySdk.showReGrantTwoPolicyDialog(context, false,
                "", true, true,
                context.getString(R.string.app_name),
                context.getString(R.string.user_potocal),
                "up",
                context.getString(R.string.policy_rule),
                "pp", new PermissionDialogs.OnPermissionClickListener() {
                    @Override
                    public void onPermissionClick(DialogInterface dialog, boolean rejectBasicMode, boolean isAgree) {
                        if (isAgree) {
                            LockScreenApplicationInit.getInstance().checkOnlinePolicy();
                            // An empty category makes setReGrantRecord reset both the re-grant bit
                            // and the category flags in one step.
                            setReGrantRecord(context.getApplicationContext(), "", false);
                            callback.agree(true);
                        } else {
                            callback.disAgrees();
                        }
                    }
                });
    }

    /**
     * Uploads the record with an empty collect value; the result callback does nothing.
     */
    private static void autoUploadRecord(Activity context, String categoryKey[], String basicModel) {
        String collect = "";
        PolicySdk.autoUploadRecord(context, categoryKey, collect, basicModel, it -> {
        });
    }

    /**
     * Builds the basic-mode message: a fixed leading text, the secondary-confirmation summary
     * followed by the joined permission names, then a fixed trailing text. Links are attached to
     * the bracketed title literals found in the full text.
     */
    private static CharSequence basicCustomTerms(Context context, String permissionArrays[]) {
        String withDrawalTwo = context.getString(R.string.mz_permission_inform_secondary_confirmation_summary);
        withDrawalTwo = withDrawalTwo + getAllPermissionName(context, permissionArrays);
        String fullText = "\u5982\u679c\u4f60\u4e0d\u540c\u610f\u300a\u9690\u79c1\u653f\u7b56\u300b\u548c\u300a\u7528\u6237\u534f\u8bae\u300b\uff0c\u6211\u4eec\u4ec5\u80fd\u5411\u4f60\u63d0\u4f9b\u57fa\u7840\u670d\u52a1\u3002"
                + withDrawalTwo
                + "\n\n\u8fdb\u5165\u57fa\u7840\u6a21\u5f0f\u9700\u8981\u83b7\u53d6\u4f60\u7684\u90e8\u5206\u5fc5\u8981\u4e2a\u4eba\u4fe1\u606f\uff0c\u4f60\u53ef\u67e5\u9605\u300a\u9690\u79c1\u653f\u7b56\u300b\u4e2d\u201c\u6211\u4eec\u5982\u4f55\u6536\u96c6\u548c\u4f7f\u7528\u4f60\u7684\u4e2a\u4eba\u4fe1\u606f\u201d\u4e00\u7ae0\u4e86\u89e3\u6211\u4eec\u6536\u96c6\u3001\u4f7f\u7528\u4e2a\u4eba\u4fe1\u606f\u7684\u7c7b\u578b\u53ca\u76ee\u7684\u3002\u8bf7\u4f60\u653e\u5fc3\uff0c\u4f60\u9009\u62e9\u8fdb\u5165\u57fa\u7840\u6a21\u5f0f\u5e76\u4e0d\u4ee3\u8868\u4f60\u540c\u610f\u4e86\u9690\u79c1\u653f\u7b56\u7684\u5168\u90e8\u5185\u5bb9";
        SpannableStringBuilder spClickable = new SpannableStringBuilder();
        spClickable.append(fullText);
        int services = fullText.indexOf("《服务协议》");

        // Every occurrence of this title gets its own span that opens the "pp" policy; fullText is
        // non-empty here, so the index list is never null.
        List<Integer> targetLists = searchAllIndex(fullText, "《隐私政策》");
        for (int index : targetLists) {
            spClickable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        PolicySdk.openPolicyByMethod(context, true, "隐私政策", "pp");
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);
                                        ds.setColor(UiUtils.getPolicyLinkColor(context));
                                    }
                                }, index, index + "《隐私政策》".length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Only the first occurrence of this title is linked, and it opens the "up" policy.
        spClickable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PolicySdk.openPolicyByMethod(context, true, "服务协议", "up");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(UiUtils.getPolicyLinkColor(context));
            }
        }, services, services + "《服务协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spClickable;
    }

    /**
     * Formats the withdrawal text with the policy title in both placeholders and links the first
     * and last occurrence. If the formatted text contains the title only once, both spans cover
     * the same range.
     */
    private static CharSequence getPPContentTerms(Context context) {
        SpannableStringBuilder contentTerms = new SpannableStringBuilder();
        String policyRule = addBookTitleMarkIfNeed(context.getString(R.string.policy_rule));
        String withdrawalPP = String.format(context.getString(R.string.permission_withdrawal_content), policyRule, policyRule);
        contentTerms.append(withdrawalPP);
        int firstStart = withdrawalPP.indexOf(policyRule);
        int lastStart = withdrawalPP.lastIndexOf(policyRule);
        setPPClickableSpan(context, contentTerms, firstStart);
        setPPClickableSpan(context, contentTerms, lastStart);
        return contentTerms;
    }

    /**
     * Recomputes the title the same way getPPContentTerms does, so the span length matches the
     * text that was searched.
     */
    private static void setPPClickableSpan(Context context, SpannableStringBuilder contentTerms, int start) {
        String privacyPolicy = context.getString(R.string.mz_privacy_policy);
        String policyRule = addBookTitleMarkIfNeed(context.getString(R.string.policy_rule));
        contentTerms.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(View widget) {
                                     PolicySdk.openPolicyByMethod(context, true, privacyPolicy, "pp");
                                 }

                                 @Override
                                 public void updateDrawState(@NonNull TextPaint ds) {
                                     super.updateDrawState(ds);
                                     ds.setUnderlineText(false);
                                     ds.setColor(UiUtils.getPolicyLinkColor(context));
                                 }
                             }, start, start + policyRule.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Builds the first-consent message with three links: the permission statement opens the
     * permission activity with the intent prepared here, the policy title opens "pp" and the
     * agreement title opens "up". Each link is placed at the first occurrence of its title in the
     * formatted text.
     */
    private static CharSequence getPPUUContentTerms(Context context) {
        String[] PERMISSION_TITLE_VALUES = context.getResources().getStringArray(R.array.dialog_permission_summary_value);
        String PERMISSION_TITLE[] = {
                context.getString(R.string.read_storage_permission),
                context.getString(R.string.read_picture_video)};
        String headTitle = context.getString(R.string.policy_sdk_permission_usage_instructions);
        String bannerTitle = context.getString(R.string.app_name) + headTitle;
        String listHeadTitle = context.getString(R.string.mz_permission_policy_description_s1);

        // The intent carries the titles and the two parallel arrays of permission names and
        // summaries, which the permission activity reads by these extra keys.
        Intent intent = new Intent();
        intent.putExtra("banner_title", headTitle);
        intent.putExtra("head_title", bannerTitle);
        intent.putExtra("list_head_title", listHeadTitle);
        intent.putExtra("permission_key", PERMISSION_TITLE);
        intent.putExtra("permission_summary", PERMISSION_TITLE_VALUES);

        SpannableStringBuilder spClickable = new SpannableStringBuilder();
        String privacyPolicy = context.getString(R.string.mz_privacy_policy);
        String servicePolicy = context.getString(R.string.user_potocal);
        String policyRule = addBookTitleMarkIfNeed(context.getString(R.string.policy_rule));
        String servicePolicyAdd = addBookTitleMarkIfNeed(context.getString(R.string.user_potocal));
        String ppUuPermissionTitle = addBookTitleMarkIfNeed(context.getString(R.string.permissions_statement));
        // All three titles go through addBookTitleMarkIfNeed before formatting, so the later
        // indexOf searches look for the same marked strings that were inserted.
        String contentText = String.format(context.getString(R.string.mz_permission_policy_description_f10), policyRule,
                ppUuPermissionTitle, servicePolicyAdd);
        spClickable.append(contentText);
        int start = contentText.indexOf(policyRule);
        int start1 = contentText.indexOf(ppUuPermissionTitle);
        int start2 = contentText.indexOf(servicePolicyAdd);
        spClickable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PolicySdk.showPermissionActivity(context, intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(UiUtils.getPolicyLinkColor(context));
            }
        }, start1, start1 + ppUuPermissionTitle.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spClickable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PolicySdk.openPolicyByMethod(context, true, privacyPolicy, "pp");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(UiUtils.getPolicyLinkColor(context));
            }
        }, start, start + policyRule.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spClickable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PolicySdk.openPolicyByMethod(context, true, servicePolicy, "up");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(UiUtils.getPolicyLinkColor(context));
            }
        }, start2, start2 + servicePolicyAdd.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spClickable;
    }

    /**
     * True only when the default locale's language code is exactly "zh"; the country part is
     * ignored.
     */
    private static boolean isZh() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if (language.equals("zh")) {
            return true;
        }
        return false;
    }

    /***
     *get all permission
     * @param context
     * @param permissionArrays
     */
    private static String getAllPermissionName(Context context, String permissionArrays[]) {
        // Joins the display name of each permission with the ideographic comma, for example two
        // permissions named A and B give "A、B"; an empty array gives "".
        StringBuilder permissionTitle = new StringBuilder();
        for (int i = 0; i < permissionArrays.length; i++) {
            String permissionElement = PermissionManager.getInstance(context)
                    .getPermissionName(context, permissionArrays[i]);
            if (i > 0) {
                permissionTitle.append("、");
                permissionTitle.append(permissionElement);
            } else {
                // The first element starts a new builder, so no separator comes before it.
                permissionTitle = new StringBuilder(permissionElement);
            }
        }
        return permissionTitle.toString();
    }

    /**
     * Lists every start index of str1 in str; it advances by one, not by the match length, so
     * overlapping matches count, for example "aa" in "aaa" gives [0, 1]. A null or empty str gives
     * null rather than an empty list.
     */
    private static List<Integer> searchAllIndex(String str, String str1) {
        List<Integer> list = new ArrayList<>();
        if (str != null && str.length() > 0) {
            int index = str.indexOf(str1);
            while (index != -1) {
                list.add(index);
                index = index + 1;
                index = str.indexOf(str1, index);
            }
            return list;
        } else
            return null;
    }

    /**
     * Wraps the title in corner brackets only in a Chinese locale; other locales get the title
     * unchanged.
     */
    private static String addBookTitleMarkIfNeed(String title) {
        if (!isZh()) {
            return title;
        }
        return "《" + title + "》";
    }

    /**
     * Sets (callRetrofitGrant true) or clears (false) the pending flag for "pp" (bit 1) or "up"
     * (bit 2), then keeps bit 2 of policy_mode in step with whether any category flag remains. An
     * empty category clears everything at once.
     */
    private static void setReGrantRecord(Context context, String category, boolean callRetrofitGrant) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String policyMode = context.getString(R.string.policy_mode);
        String reGrantCategory = context.getString(R.string.re_grant_category);
        int reGrantCategoryFlags = sharedPreferences.getInt(reGrantCategory, 0);
        int policyModeFlags = sharedPreferences.getInt(policyMode, 0);
        // Example: policy_mode 3 and any category flags become policy_mode 1 and flags 0, and the
        // receiver is re-enabled.
        if (category.isEmpty()) {
            editor.putInt(policyMode, policyModeFlags & ~MASK_POLICY_MODE_BIT_RE_GRANT);
            editor.putInt(reGrantCategory, 0);
            editor.apply();
            setEnableScreenOffBroadcastReceiver(context, true);
            return;
        }
        // The receiver is turned off while a re-grant is being recorded and back on when one is
        // cleared.
        setEnableScreenOffBroadcastReceiver(context, !callRetrofitGrant);
        // A category other than "pp" or "up" changes no flag but still syncs the re-grant bit with
        // the existing flags.
        if (category.equals("pp")) {
            if (callRetrofitGrant) {
                reGrantCategoryFlags |= 1;
            } else {
                reGrantCategoryFlags &= ~1;
            }
        } else if (category.equals("up")) {
            if (callRetrofitGrant) {
                reGrantCategoryFlags |= 2;
            } else {
                reGrantCategoryFlags &= ~2;
            }
        }
        // Example: flags 3 with "pp" cleared leave 2, so bit 2 stays set; clearing "up" next
        // leaves 0, which clears it.
        if (reGrantCategoryFlags > 0) {
            policyModeFlags |= MASK_POLICY_MODE_BIT_RE_GRANT;
        } else {
            policyModeFlags &= ~MASK_POLICY_MODE_BIT_RE_GRANT;
        }
        editor.putInt(policyMode, policyModeFlags);
        editor.putInt(reGrantCategory, reGrantCategoryFlags);
        editor.apply();
    }

    /**
     * The receiver is enabled only when enable is true and the device lacks the screen-off
     * service; otherwise it is disabled.
     */
    private static void setEnableScreenOffBroadcastReceiver(Context context, boolean enable) {
        boolean checkEnable = !SystemUiEditorManager.isSupportScreenOffSerivce(context) && enable;
        LockScreenApplicationInit.getInstance().setEnableScreenOffBroadcastReceiver(checkEnable);
    }

    /**
     * Same check using the application context; a null app context yields false.
     */
    public static boolean needPolicyOrReGrantCategory() {
        return needPolicyOrReGrantCategory(LockScreenApplicationInit.getAppContext());
    }

    /**
     * True when the first policy is not yet agreed or a re-grant is pending, e.g. policy_mode 0 →
     * true, 1 → false, 3 → true.
     */
    public static boolean needPolicyOrReGrantCategory(Context context) {
        if (context == null) {
            return false;
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int policyMode = sharedPreferences.getInt(context.getString(R.string.policy_mode), 0);
        return (policyMode & MASK_POLICY_MODE_POLICY) == 0 || (policyMode & MASK_POLICY_MODE_BIT_RE_GRANT) != 0;
    }
}
