package com.meizu.net.lockscreenlibrary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.net.lockscreenlibrary.model.info.home.BlockInfo;
import com.meizu.net.lockscreenlibrary.model.info.home.ValueInfo;
import com.meizu.net.lockscreenlibrary.model.internet.BaseResponse;

import org.junit.Test;

public class ServerJsonTest {

    @Test
    public void serverEnvelopeIsReadIntoTheModelsByTheirJsonNames() {
        String json = "{\"code\":200,\"message\":\"ok\",\"redirect\":\"\",\"value\":{\"more\":true,\"blocks\":["
                + "{\"id\":7,\"name\":\"Daily\",\"show_name\":true,\"bg_img\":\"a.jpg\",\"bg_img_width\":720,"
                + "\"type\":\"poster\",\"product_type\":\"wallpaper\",\"content_config\":{}},"
                + "{\"id\":8,\"product\":\"theme\"}]}}";

        BaseResponse<ValueInfo> response = new Gson().fromJson(json,
                new TypeToken<BaseResponse<ValueInfo>>() {}.getType());

        assertEquals(200, response.code);
        assertEquals("ok", response.message);
        assertTrue(response.value.isMore());
        BlockInfo first = response.value.getBlocks().get(0);
        assertEquals(7, first.getModuleId());
        assertEquals("Daily", first.getName());
        assertEquals("a.jpg", first.getBgImg());
        assertEquals(720, first.getBgImgWidth());
        assertEquals("poster", first.getType());
        assertEquals("wallpaper", first.getProductType());
        // "product" is the older name of product_type.
        assertEquals("theme", response.value.getBlocks().get(1).getProductType());
    }
}
