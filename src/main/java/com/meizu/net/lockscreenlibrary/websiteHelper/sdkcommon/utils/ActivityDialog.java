package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The message dialog that IntentUtils shows over the page when a page's intent cannot be done.
 */
public class ActivityDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
