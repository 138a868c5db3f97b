package com.quadetia.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.quadetia.impl.RenderActivityImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The wrapper activities load their implementation by class name and forward the callbacks to it;
 * the implementation's key result -1 defers to the framework, 0 or less is unhandled, above 0 handled.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWrapperActivityTest {

    @Test
    public void forwardsToTheImplementationLoadedByName() {
        RenderActivity activity = Robolectric.buildActivity(RenderActivity.class).setup().get();
        RenderActivityImpl impl = RenderActivityImpl.last;

        assertSame(activity, impl.activity);
        assertEquals(Arrays.asList("onCreate true", "onResume"), impl.calls);

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        RenderActivityImpl.keyDownResult = 1;
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
        RenderActivityImpl.keyDownResult = 0;
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
    }
}
