package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.meizu.net.lockscreenlibrary.R;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.IntentHelper;
import com.meizu.net.lockscreenlibrary.manager.utilshelper.html5helper.LockScreenJsClientInterface;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.view.LockScreenDetailWebActivity;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event.NetworkEvent;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.AppInfoUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.CommonUIUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.manager.WhiteListManager;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.SdkNetworkManager;
import com.meizu.net.nativelockscreen.Start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The web bridge of a poster's story page, driven as the WebView drives it (Robolectric's WebView runs no script):
 * a flyme:// request goes through the page's WebViewClient and is answered through FlymeJS.invokeWeb, and the
 * "ClientInterface" object serves the page; both only for a page on a host of the stand-in's whitelist.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @BeforeClass
    public static void startServer() throws IOException {
        Start.startServer();
    }

    @Test
    public void aWhitelistedPageIsAnsweredAndAnotherHostIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String story = System.getProperty("lockscreen.server") + "/story/101";
        LockScreenPosterInfo poster = new LockScreenPosterInfo();
        poster.setLink(story);
        poster.setCategoryId(1);
        poster.setTitle("Morning on the lake");
        // A tap on the poster's story opens the detail page.
        IntentHelper.startCampaignWebActivityFromLockSreen(app, "", poster);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<LockScreenDetailWebActivity> controller =
                Robolectric.buildActivity(LockScreenDetailWebActivity.class, intent).create();
        // Without the network consent of the app's first start, the page asks for it; the user allows it.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        WebView web = controller.get().findViewById(R.id.web_container);
        String page = web.getUrl();
        assertTrue(page, page.startsWith(story + "?"));
        controller.start().postCreate(null).resume().visible();
        // Robolectric's WebView takes the script calls made on resume for its URL: the page is still the story.
        web.loadUrl(page);
        // The page load asked the stand-in for the whitelist.
        Start.waitFor(() -> WhiteListManager.getInstance().isLegal(page), 5000);

        LockScreenJsClientInterface client = (LockScreenJsClientInterface) shadowOf(web).getJavascriptInterface("ClientInterface");
        fromPage(() -> {
            client.setStorage("seen", "101");
            return null;
        });
        assertEquals("101", fromPage(() -> client.getStorage("seen")));

        WebViewClient webClient = shadowOf(web).getWebViewClient();
        String call = "flyme://" + AppInfoUrlHandler.class.getName() + "/getPackageName?req_sn=7";
        assertTrue(webClient.shouldOverrideUrlLoading(web, call));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:FlymeJS.invokeWeb('7','{\"code\":0,\"value\":\"" + app.getPackageName() + "\"}')",
                shadowOf(web).getLastLoadedUrl());

        // The page hides the status bar, then shows it again (Robolectric's WebView took the answer for its URL).
        web.loadUrl(page);
        String showStatusBar = "flyme://" + CommonUIUrlHandler.class.getName() + "/showStatusBar?req_sn=8&value=";
        webClient.shouldOverrideUrlLoading(web, showStatusBar + Uri.encode("{\"on\":false}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fullScreen(controller.get()));
        webClient.shouldOverrideUrlLoading(web, showStatusBar + Uri.encode("{\"on\":true}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fullScreen(controller.get()));

        // The page makes room for the ad below it, from its script's thread.
        fromPage(() -> {
            client.showAdView();
            return null;
        });
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(String.valueOf(web.getLayoutParams().height), web.getLayoutParams().height > 0);

        // The page listens for network changes.
        assertTrue(webClient.shouldOverrideUrlLoading(web, "flyme://" + NetworkEvent.class.getName() + "/listen?req_sn=9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watchesTheNetwork(app));

        // The page goes to a host off the list: the same call gets no answer, the storage is refused.
        web.loadUrl("http://pages.example/story");
        webClient.shouldOverrideUrlLoading(web, call);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://pages.example/story", shadowOf(web).getLastLoadedUrl());
        assertEquals("unLegalUrl", fromPage(() -> client.getStorage("seen")));

        // Once the page is closed, nothing of it listens for network changes.
        controller.pause().stop().destroy();
        assertFalse(watchesTheNetwork(app));
    }

    private static boolean watchesTheNetwork(Application app) {
        return shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).stream()
                .anyMatch(receiver -> receiver.getClass().getEnclosingClass() == SdkNetworkManager.class);
    }

    private static boolean fullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** Calls the interface from another thread, as the page's script does, while the main looper runs. */
    private static <T> T fromPage(Callable<T> call) throws Exception {
        ExecutorService script = Executors.newSingleThreadExecutor();
        try {
            Future<T> result = script.submit(call);
            Start.waitFor(result::isDone, 5000);
            return result.get(1, TimeUnit.SECONDS);
        } finally {
            script.shutdown();
        }
    }
}
