/*
 * Answers the page's console messages, geolocation requests and JavaScript alert, confirm and
 * prompt calls with native logging and dialogs. The activity and web view are taken from the
 * hybrid once, when the client is built. In every dialog, each button and a cancel settle the
 * page's pending request. When the activity is finishing, the request is refused at once and no
 * dialog is shown.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meizu.net.lockscreenlibrary.R;

public class HybridChromeClient extends WebChromeClient {

    private Activity activity;
    private WebView webview;

    /**
     * The finishing checks below use this captured activity, while the JavaScript dialogs are
     * built on the calling view's context.
     */
    public HybridChromeClient(AbsHybrid hybrid) {
        this.activity = hybrid.getActivity();
        this.webview = hybrid.getWebView();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        int lineNumber = consoleMessage.lineNumber();
        String sourceID = consoleMessage.sourceId();
        String log = String.format("[%s] sourceID: %s lineNumber: %d message: %s", consoleMessage.messageLevel(), sourceID, lineNumber, message);
        DebugHybrid.log(webview, "[console]" + log, Color.RED);
        // The line is logged through DebugHybrid in red with a console prefix, and the parent's
        // result is returned unchanged.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // A finishing activity cannot host a dialog, so the request is denied; retain is false, so
        // the denial is not remembered for the origin.
        if (activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(origin + activity.getString(R.string.location_request_message));

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.remember_prefer_layout, null);
        // The checkbox state becomes the retain argument for both Share and Reject, so a checked
        // box makes the choice stick for this origin.
        final CheckBox mPreferCheckbox = (CheckBox) view.findViewById(R.id.prefer_checkbox);
        builder.setView(view);
        builder.setPositiveButton(R.string.location_share_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, true, mPreferCheckbox.isChecked());
            }
        });
        builder.setNeutralButton(R.string.location_reject_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.invoke(origin, false, mPreferCheckbox.isChecked());
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog denies the request without retaining the choice.
                callback.invoke(origin, false, false);
            }
        });
        // The activity state is checked again right before show, after the dialog has been
        // assembled, so the callback is still answered if the activity began finishing meanwhile.
        if (activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        builder.show();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Context context = view.getContext();
        // Returning false leaves the alert to the web view's default handling.
        if (context == null) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        if (activity.isFinishing()) {
            result.cancel();
        } else {
            builder.show();
        }
        // Returning true tells the web view that this client settles the result, which each path
        // above does through confirm or cancel.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        Context context = view.getContext();
        if (context == null) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        // The Cancel button and a cancel of the dialog both call result.cancel, so the page's
        // confirm call yields false.
        builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        if (activity.isFinishing()) {
            result.cancel();
        } else {
            builder.show();
        }
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        Context context = view.getContext();
        if (context == null) {
            return false;
        }
        // The field is prefilled with the page's default value; OK returns whatever text is in it,
        // possibly empty.
        final EditText editText = new EditText(context);
        editText.setText(defaultValue);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setView(editText);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm(editText.getText().toString());
            }
        });
        builder.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });

        // A finishing activity cancels the prompt, so the page receives no text.
        if (activity.isFinishing()) {
            result.cancel();
        } else {
            builder.show();
        }
        return true;
    }
}
