/*
 * Hosts a see-through activity that shows one of four prompts, chosen by the integer extra
 * key_business_type, and finishes the activity when that prompt goes away. onCreate reads the type
 * and dispatches. Type 1 attaches a feedback layout built from static data that setFeedBackData
 * must store before launch. Type 2 offers system settings, type 3 offers an app store page built
 * from message, button text and package extras, and type 4 reports a network error. A missing
 * intent, an unknown type, or a type-1 launch without feedback data finishes the activity at once.
 */
package com.meizu.flyme.media.news.lite;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.flyme.media.news.base.ActivityDelegate;

import news.util.NewsLog;
import app.news.util.StatusBarUtils;

/**
 * 全透明 activity 的代理，按业务类型显示负反馈布局或对应的弹窗
 */
public class NewsFullTransparentDelegate extends ActivityDelegate {

    /**
     * Read from the key_business_type extra. It is 0 when the extra is absent, which falls to the
     * default branch and finishes the activity.
     */
    private int businessType;

    /**
     * Set only for type 3, from the message, positiveBtnText and go_to_store_pkgname extras; read
     * when the store dialog is built and when its positive button is pressed.
     */
    private String message;
    private String positiveText;
    private String storePackageName;

    private NewsNgFeedBackLayout feedBackLayout;
    /**
     * The window's decor view, which the feedback layout is added to so that it draws over the
     * transparent activity.
     */
    private ViewGroup decorContainer;
    /**
     * These static fields are the only way feedback data reaches the type 1 flow. setFeedBackData
     * writes them before launch, and showNgFeedBackDialog clears them once it has read them.
     */
    private static View topView;
    private static View bottomView;
    private static int position;
    private static NewsItem feedItem;
    private static int contentType;
    private static NewsNgFeedBackLayout.FeedBackListener feedBackListener;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        activity.setContentView(R.layout.news_full_transparent_activity);
        StatusBarUtils.setTransparentStatusBar(activity);
        Intent intent = activity.getIntent();
        if (intent != null) {
            businessType = intent.getIntExtra("key_business_type", 0);
        } else {
            NewsLog.warn("NewsFullTransparentDelegate", "onCreate, intent is null, finish activity");
            activity.finish();
            return;
        }
        switch (businessType) {
            case 1:
                showNgFeedBackDialog(activity);
                break;
            case 2:
                showWifiSettingDialog(activity);
                break;
            case 3:
                // These extras must be read before showGoToStoreDialog, because the builder and
                // its click listener take them from the fields.
                message = intent.getStringExtra("message");
                positiveText = intent.getStringExtra("positiveBtnText");
                storePackageName = intent.getStringExtra("go_to_store_pkgname");
                showGoToStoreDialog(activity);
                break;
            case 4:
                showNetworkErrorDialog(activity);
                break;
            default:
                NewsLog.warn("NewsFullTransparentDelegate", "onCreate, unknown business type, finish activity");
                activity.finish();
                break;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

    /**
     * Opens the store detail page by appending the package name to the query string. setPackage
     * limits the intent to that one app, and NEW_TASK lets it start from any Context. If no such
     * app is installed, startActivity throws ActivityNotFoundException, which is caught and
     * printed, so the click has no visible effect.
     */
    private void goToStore(Context context, String storePackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("http://app.store.example/apps/public/detail?package_name=" + storePackageName);
        intent.setData(uri);
        intent.setPackage("com.meizu.mstore");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel listener does nothing itself. Leaving the screen relies on the dismiss listener,
     * which finishes the activity however the dialog is dismissed.
     */
    private void showGoToStoreDialog(final Activity activity) {
        final flyme.support.v7.app.AlertDialog.Builder builder = new flyme.support.v7.app.AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToStore(activity, storePackageName);
            }
        });
        builder.setNegativeButton(R.string.news_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        builder.create().show();
    }

    private void showWifiSettingDialog(final Activity activity) {
        final flyme.support.v7.app.AlertDialog.Builder builder = new flyme.support.v7.app.AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.mz_wif_setting_dialog_message));
        builder.setPositiveButton(R.string.mz_wif_setting_dialog_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the top-level system settings screen. The activity is finished by the
                // dismiss listener, not here.
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        builder.setNegativeButton(R.string.news_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Public and static, so other code can show this prompt on any activity. That activity is
     * finished when the dialog is dismissed, so pass only one that should close with it.
     */
    public static void showNetworkErrorDialog(final Activity activity) {
        final flyme.support.v7.app.AlertDialog.Builder builder = new flyme.support.v7.app.AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.news_network_error));
        builder.setPositiveButton(R.string.news_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        builder.create().show();
    }

    /**
     * Only the two views and the item are checked. Position, contentType and the listener may be 0
     * or null and still pass.
     */
    private boolean hasNgFeedBackData() {
        return (topView != null && bottomView != null && feedItem != null);
    }

    /**
     * Must be called before the activity is started with type 1, because onCreate reads these
     * fields. Each call overwrites the previous values.
     */
    public static void setFeedBackData(View top_view, View bottom_view, int position, NewsItem feedItem, int type,
                                       NewsNgFeedBackLayout.FeedBackListener feedBackListener) {

        topView = top_view;
        bottomView = bottom_view;
        NewsFullTransparentDelegate.position = position;
        NewsFullTransparentDelegate.feedItem = feedItem;
        contentType = type;
        NewsFullTransparentDelegate.feedBackListener = feedBackListener;
    }

    private void showNgFeedBackDialog(final Activity activity) {
        if (hasNgFeedBackData()) {
            feedBackLayout = new NewsNgFeedBackLayout(activity);
            feedBackLayout.showFeedback(topView, bottomView, position, feedItem, contentType);
            feedBackLayout.setFeedBackListener(feedBackListener);
            // The layout's own dismiss callback ends the activity, in the same way the dialogs do.
            feedBackLayout.setDialogListener(new NewsNgFeedBackLayout.DismissListener() {
                @Override
                public void onDismiss() {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            decorContainer = (ViewGroup) activity.getWindow().getDecorView();
            decorContainer.addView(feedBackLayout);
        } else {
            NewsLog.warn("NewsFullTransparentDelegate", "showNgFeedBackDialog, data is invalid, finish activity");
            activity.finish();
        }
        // Cleared on both branches. The static fields then stop holding the views and the item,
        // and a later type-1 launch without a fresh setFeedBackData call finishes immediately.
        setFeedBackData(null, null, 0, null, 0, null);
    }
}
