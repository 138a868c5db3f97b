/*
 * Runs SplashActivityImpl behind the base wrapper, creating it before super.onCreate so it
 * receives onCreate.
 */
package com.quadetia.wrapper;

import android.os.Bundle;

public class SplashActivity extends BaseWrapperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        impl = createImpl(this, "com.quadetia.impl.SplashActivityImpl");
        super.onCreate(savedInstanceState);
    }
}
