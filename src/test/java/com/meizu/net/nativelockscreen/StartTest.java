package com.meizu.net.nativelockscreen;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app starts as the README's start command starts it, and shows the posters of the stand-in server. One app
 * start a class: the app keeps its managers in static singletons bound to the first Application of the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void showsTheServersPostersAndSwipesToTheNext() throws IOException {
        // Opened by the lock screen, not by a push: once opted in, the page closes after its loading.
        Start.device();
        ActivityController<MainActivity> optIn = Start.launch();
        Start.optIn(optIn.get());
        Start.waitFor(optIn.get()::isFinishing, 3000);
        assertTrue(optIn.get().isFinishing());
        optIn.pause().stop().destroy();
        Start.waitFor(Start::downloaded, 30000);

        Activity activity = Start.startMain();
        String first = Start.text(activity, R.id.tv_title);
        assertTrue(first, titles().contains(first));

        Start.swipe(activity);
        String next = Start.text(activity, R.id.tv_title);
        assertTrue(next, titles().contains(next));
        assertNotEquals(first, next);
    }

    /** The poster titles in the stand-in's data. */
    static Set<String> titles() throws IOException {
        Set<String> titles = new HashSet<>();
        for (JsonElement poster : JsonParser.parseString(read("posters.json")).getAsJsonArray()) {
            titles.add(poster.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/server-data", name).toPath()), StandardCharsets.UTF_8);
    }
}
