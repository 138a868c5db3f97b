package com.meizu.net.nativelockscreen;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.net.lockscreenlibrary.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.LockScreenServer;

import static org.junit.Assert.assertFalse;

/** The app's start when the stand-in server answers the poster request with a non-200 code. */
@RunWith(RobolectricTestRunner.class)
public class StartFailureTest {

    /** Serves a copy of the stand-in's data whose config.json fails the poster request. */
    @BeforeClass
    public static void startFailingServer() throws IOException {
        Path data = Start.dataCopy();
        JsonObject config = JsonParser.parseString(StartTest.read("config.json")).getAsJsonObject();
        JsonObject fail = new JsonObject();
        fail.addProperty("/cc/public/lockpaper/category/content/loop", 500);
        config.add("fail", fail);
        Files.write(data.resolve("config.json"), config.toString().getBytes(StandardCharsets.UTF_8));
        new LockScreenServer(data.toFile()).start();
    }

    @Test
    public void aFailingServerLeavesNoPosters() throws IOException {
        Activity activity = Start.startMain();
        assertFalse(Start.downloaded());
        assertFalse(StartTest.titles().contains(Start.text(activity, R.id.tv_title)));
    }
}
