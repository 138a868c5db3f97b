package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.meizu.net.lockscreenlibrary.interfaces.interfacesimpl.INetParamsImpl;
import com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common.PapUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import keyvalue.KeyValuePair;

@RunWith(RobolectricTestRunner.class)
public class NetRequestParamsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestsAreGetUnlessBuiltAsPost() {
        INetParamsImpl get = INetParamsImpl.builder().buildUrl("/cc/public/lockpaper/loop/poster").build();
        INetParamsImpl post = INetParamsImpl.builder().buildUrl("/cc/public/lockpaper/loop/ad").buildPost().build();

        // INetRequestRetrofitImpl sends a POST only for this exact type.
        assertFalse(NetConstants.NET_TYPE_POST.equals(get.getRequestType()));
        assertEquals(NetConstants.NET_TYPE_POST, post.getRequestType());
    }

    @Test
    public void wallpaperListParametersFollowTheCommonOnesInOrder() {
        LinkedList<KeyValuePair> params =
                PapUtility.getVariedWallpaperListParameter(context, "0,3", "11,12", "4", "2");

        List<String> keys = new ArrayList<>();
        for (KeyValuePair pair : params) {
            keys.add(pair.getKey());
        }
        assertTrue(keys.contains("vc"));
        assertTrue(keys.indexOf("language") < keys.indexOf("ad_request_type"));
        assertEquals(keys.size() - 5, keys.indexOf("ad_request_type"));
        assertEquals("sdk_version", params.getLast().getKey());
        assertEquals("", params.getLast().getValue());
        assertEquals("0,3", params.get(keys.indexOf("category_ids")).getValue());
    }

    @Test
    public void serverAndTransportFailuresAreToldApart() {
        NetError server = NetError.Builder.builder().buildCode(300).buildMessage("moved").buildServerError(true)
                .buildUrl("https://service.example/x").build();
        NetError transport = NetError.Builder.builder().buildCode(0).buildNetProblem(true).build();

        assertTrue(server.isServerError());
        assertEquals(300, server.getCode());
        assertEquals("https://service.example/x", server.getUrl());
        assertFalse(transport.isServerError());
        assertTrue(transport.toString().contains("netProblem=true"));
    }
}
