package com.meizu.net.nativelockscreen;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.view.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.LockScreenServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A campaign poster of the server's (category -4): fetched at screen-off, shown first the next time the lock screen
 * opens the app, and its story opens in WebActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignPosterTest {

    /** The stand-in on a copy of its data, whose config.json serves one campaign poster. */
    @BeforeClass
    public static void startServer() throws IOException {
        Path data = Start.dataCopy();
        Path config = data.resolve("config.json");
        JsonObject json = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        json.add("poster", JsonParser.parseString("{\"frequency\": 3, \"ads\": [{\"id\": 700, \"title\": \"Spring fair\","
                + " \"desc\": \"Open all week\", \"posterUrl\": \"/images/poster-101.png\", \"jumpUrl\": \"/story/700\"}]}"));
        Files.writeString(config, json.toString());
        new LockScreenServer(data.toFile()).start();
    }

    @Test
    public void aCampaignPosterShowsFirstAndOpensItsPage() throws Exception {
        Start.startMain();
        Start.screenOffsUntil(() -> LockScreenApplicationInit.getDatabaseHelper().getPosterWallpaperListFromProvider()
                .stream().anyMatch(poster -> new File(String.valueOf(poster.getLocalPath())).isFile()));
        Activity activity = Start.launch().get();
        assertEquals("Spring fair", Start.text(activity, R.id.tv_title));

        activity.findViewById(R.id.tv_title).performClick();
        Intent story = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), story.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, story).create().get();
        WebView page = web.findViewById(R.id.web_container);
        Start.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 5000);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("lockscreen.server") + "/story/700"));
    }
}
