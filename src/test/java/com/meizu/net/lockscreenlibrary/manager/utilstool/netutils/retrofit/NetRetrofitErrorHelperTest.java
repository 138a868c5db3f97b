package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.interfaces.interfaces.INetCallBack;
import com.meizu.net.lockscreenlibrary.manager.NetManager;
import com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.NetError;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.FestivalWallpaperInfo;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.LockScreenServer;

/**
 * How a failed request reaches INetCallBack.fail, as the festival request of LockScreenPosterManager makes it:
 * the NetError's code, message and kind for each way a request fails on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetRetrofitErrorHelperTest {
    private static String base;

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
        base = System.getProperty(LockScreenServer.HOST_PROPERTY);
    }

    @Test
    public void failedRepliesAreMappedToTheErrorTheCallersRead() throws Exception {
        // HTTP status other than 200: the status, the server-error text, not a server answer.
        NetError notFound = request(base + "/images/missing.png");
        assertEquals(404, notFound.getCode());
        assertEquals(text(R.string.server_request_error), notFound.getMessage());
        assertFalse(notFound.isServerError());
        assertEquals(base + "/images/missing.png", notFound.getUrl());

        // A body that is no JSON reads as an empty reply: failed with the HTTP status it came with.
        NetError page = request(base + "/story/101");
        assertEquals(200, page.getCode());
        assertEquals(text(R.string.server_request_error), page.getMessage());

        // The server's own refusal keeps its code and message.
        NetError unknown = request(base + "/cc/public/lockpaper/none");
        assertTrue(unknown.isServerError());
        assertEquals(404, unknown.getCode());
        assertEquals("unknown path /cc/public/lockpaper/none", unknown.getMessage());

        // Nobody listening: no network.
        NetError refused = request("http://127.0.0.1:" + freePort() + "/cc/public/lockpaper/festival_lockpaper");
        assertEquals(0, refused.getCode());
        assertEquals(text(R.string.no_internet_error), refused.getMessage());
        assertTrue(refused.toString().contains("netProblem=true"));
    }

    @Test
    public void timeoutsAndRefusedAuthorisationAreToldApart() {
        assertEquals(text(R.string.socket_timeout),
                NetRetrofitErrorHelper.getMessage(new SocketTimeoutException("read"), context));
        assertEquals(text(R.string.unknown_error),
                NetRetrofitErrorHelper.getMessage(new IOException("reset"), context));

        NetRetrofitException unauthorised = new NetRetrofitException(401, "");
        assertTrue(NetRetrofitErrorHelper.isServerUnOauth(unauthorised));
        assertFalse(NetRetrofitErrorHelper.isNetworkProblem(unauthorised));
        assertTrue(NetRetrofitErrorHelper.isNetworkProblem(new NetRetrofitException(500, "")));
        assertFalse(NetRetrofitErrorHelper.isServerUnOauth(new NetRetrofitException(500, "")));
    }

    private String text(int id) {
        return context.getString(id);
    }

    private static NetError request(String url) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        NetError[] error = new NetError[1];
        NetManager.getRequest(NetManager.buildINetParamsBuilder().buildUrl(url).build(),
                new INetCallBack<FestivalWallpaperInfo>() {
                    @Override
                    public void success(FestivalWallpaperInfo response, boolean isCache) {
                        done.countDown();
                    }

                    @Override
                    public void fail(NetError e) {
                        error[0] = e;
                        done.countDown();
                    }
                }).request();
        assertTrue("no answer from " + url, done.await(10, TimeUnit.SECONDS));
        return error[0];
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
