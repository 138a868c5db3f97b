package com.quadetia.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/** The implementation that RenderActivity loads by name; records what the shell forwards. */
public class RenderActivityImpl {
    public static RenderActivityImpl last;
    public static int keyDownResult = -1;

    public final Activity activity;
    public final List<String> calls = new ArrayList<>();

    public RenderActivityImpl(Activity activity) {
        this.activity = activity;
        last = this;
    }

    public void onCreate(Bundle b) {
        calls.add("onCreate " + (b != null));
    }

    public void onResume() {
        calls.add("onResume");
    }

    public int onKeyDown(int keyCode, KeyEvent event) {
        return keyDownResult;
    }
}
