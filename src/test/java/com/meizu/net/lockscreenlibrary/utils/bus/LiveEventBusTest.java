package com.meizu.net.lockscreenlibrary.utils.bus;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveEventBusTest {

    private static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void startedObserverGetsLaterPostsFromAnyThreadButNotTheEarlierOne() throws Exception {
        final String key = "key_event_set_lock_wallpaper_test1";
        LiveEventBus.get(key, String.class).post("/before.jpg");
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        List<String> paths = new ArrayList<>();
        LiveEventBus.get(key, String.class).observe(owner, paths::add);

        LiveEventBus.get(key, String.class).post("/a.jpg");
        Thread worker = new Thread(() -> LiveEventBus.get(key).post("/b.jpg"));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add("/a.jpg");
        expected.add("/b.jpg");
        assertEquals(expected, paths);
    }

    @Test
    public void stoppedObserverGetsTheLatestOnStartAndNothingAfterDestroy() {
        String key = "key_event_close_loading_dialog_test2";
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        List<Object> events = new ArrayList<>();
        LiveEventBus.get(key).observe(owner, events::add);

        LiveEventBus.get(key).post("first");
        LiveEventBus.get(key).post("second");
        assertEquals(0, events.size());
        owner.registry.setCurrentState(Lifecycle.State.STARTED);
        assertEquals(1, events.size());
        assertEquals("second", events.get(0));

        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
        LiveEventBus.get(key).post("third");
        assertEquals(1, events.size());
    }
}
