/*
 * Runs com.qadsdk.wpn.comp.LandingActivityImpl behind the base wrapper. It is created before
 * super.onCreate so that onCreate is forwarded to it.
 */
package com.quadetia.wrapper.ad;

import android.os.Bundle;

import com.quadetia.wrapper.BaseWrapperActivity;

public class LandingActivity extends BaseWrapperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        impl = createImpl(this, "com.qadsdk.wpn.comp.LandingActivityImpl");
        super.onCreate(savedInstanceState);
    }
}
