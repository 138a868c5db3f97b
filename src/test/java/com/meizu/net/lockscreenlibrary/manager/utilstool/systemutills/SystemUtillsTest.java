package com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.activitylifeutils.ActLifeListener;
import com.meizu.net.lockscreenlibrary.manager.utilstool.systemutills.activitylifeutils.LifeAttchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SystemUtillsTest {

    @Test
    public void messagesSentByWhatReachTheListenerOnTheMainThread() {
        final List<Integer> received = new ArrayList<>();
        WeakReferenceHandler handler = new WeakReferenceHandler(new WeakReferenceHandler.WeakReferenceHandlerListener() {
            @Override
            public void handleWeakReferenceMessage(Message msg) {
                received.add(msg.what);
            }
        });

        handler.sendMessage(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals(1, (int) received.get(0));
    }

    @Test
    public void anObservedScreenReportsItsDestroyOnce() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        final List<String> events = new ArrayList<>();
        LifeAttchManager.getInstance().ObserveAct(controller.get(), new ActLifeListener() {
            @Override public void onCreate(Bundle savedInstanceState) { events.add("create"); }
            @Override public void onResume() { events.add("resume"); }
            @Override public void onStart() { events.add("start"); }
            @Override public void onStop() { events.add("stop"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onDestroy() { events.add("destroy"); }
        });

        controller.pause().stop().destroy();
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();

        assertEquals("[pause, stop, destroy]", events.toString());
    }
}
