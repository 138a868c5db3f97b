package com.meizu.net.lockscreenlibrary.model;

import static org.junit.Assert.assertEquals;

import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.manager.NetManager;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.PapUtility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.HttpUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.internet.VariedWallpaperValue;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.LockScreenServer;

/**
 * The poster list as the app requests it (the varied-wallpaper request of LockScreenPosterManager) from the stand-in
 * server, read by the app's network layer into the models by their JSON names (papers, big, lock_text, cp_name, ...).
 */
@RunWith(RobolectricTestRunner.class)
public class PosterJsonTest {
    private static String base;

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
        base = System.getProperty(LockScreenServer.HOST_PROPERTY);
    }

    @Test
    public void postersOfACategoryAreReadIntoTheModels() {
        List<List<VariedWallpaperValue>> answers = new ArrayList<>();
        NetManager.getRequest(NetManager.buildINetParamsBuilder()
                        .buildUrl(HttpUtils.generatePostUrl(true, "/cc/public/lockpaper/category/content/loop"))
                        .buildParams(PapUtility.getVariedWallpaperListParameter(RuntimeEnvironment.getApplication(),
                                "2", "", "0", "1"))
                        .buildPublic(true)
                        .buildPost()
                        .build(),
                new INetCallBack<List<VariedWallpaperValue>>() {
                    @Override
                    public void success(List<VariedWallpaperValue> response, boolean isCache) {
                        answers.add(response);
                    }

                    @Override
                    public void fail(NetError error) {
                        answers.add(null);
                    }
                }).request();
        Start.waitFor(() -> !answers.isEmpty(), 10000);

        VariedWallpaperValue value = answers.get(0).get(0);
        assertEquals(2, value.getLockScreenPosterInfoList().size());
        assertEquals(0, value.getAdInfoList().size());
        assertEquals("103,104", value.getTodayIds());
        assertEquals("0", value.getOldIndex());
        LockScreenPosterInfo poster = value.getLockScreenPosterInfoList().get(0);
        assertEquals(103, poster.getId());
        assertEquals(2, poster.getCategoryId());
        assertEquals("City lights", poster.getTitle());
        assertEquals("The old town lit up at night.", poster.getDescription());
        assertEquals(base + "/images/poster-103.png", poster.getUrl());
        assertEquals("Stand-in gallery", poster.getCpName());
        assertEquals(1, poster.getCpId());
    }
}
