/*
 * Runs StartServiceActivityImpl behind the base wrapper, creating it before super.onCreate so that
 * onCreate reaches it.
 */
package com.quadetia.wrapper;

import android.os.Bundle;

public class StartServiceActivity extends BaseWrapperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        impl = createImpl(this, "com.quadetia.impl.StartServiceActivityImpl");
        super.onCreate(savedInstanceState);
    }
}
