package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/** An upload body written twice, as on a retried connection: each write carries the whole body. */
public class ProgressRequestBodyTest {

    @Test
    public void aSecondWriteReachesItsOwnSink() throws Exception {
        ProgressRequestBody body = ProgressHelper.addProgressRequestListener(
                RequestBody.create(MediaType.parse("text/plain"), "wallpaper"), null);
        Buffer first = new Buffer();
        body.writeTo(first);
        Buffer retry = new Buffer();
        body.writeTo(retry);
        assertEquals("wallpaper", first.readUtf8());
        assertEquals("wallpaper", retry.readUtf8());
    }
}
