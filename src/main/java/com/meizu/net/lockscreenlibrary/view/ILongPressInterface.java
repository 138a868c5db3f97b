/*
 * Callbacks a long-press screen offers: save-success notice and its context.
 */
package com.meizu.net.lockscreenlibrary.view;

import android.content.Context;

/**
 * 长按界面
 */
public interface ILongPressInterface {

    void notifySaveSuccess();
    Context getViewContext();

}
