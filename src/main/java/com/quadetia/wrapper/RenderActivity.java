/*
 * Runs RenderActivityImpl behind the base wrapper, creating it before super.onCreate so it
 * receives onCreate.
 */
package com.quadetia.wrapper;

import android.os.Bundle;

public class RenderActivity extends BaseWrapperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        impl = createImpl(this, "com.quadetia.impl.RenderActivityImpl");
        super.onCreate(savedInstanceState);
    }
}
