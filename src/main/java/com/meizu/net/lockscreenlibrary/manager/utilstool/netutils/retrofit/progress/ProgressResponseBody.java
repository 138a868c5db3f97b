/*
 * Wraps a response body so that reading it reports the bytes received. source() lazily wraps the
 * delegate's source in a counting source and caches it, so every caller shares one stream and one
 * running total. The listener runs on the reading thread after each read.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    // 包装完成的BufferedSource
    private BufferedSource bufferedSource;
    // 进度Listener
    private final ProgressListener progressListener;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Caching matters: a second wrapper would restart the count at 0 over the same underlying
        // stream.
        if (bufferedSource == null)
            bufferedSource = Okio.buffer(source(responseBody.source()));

        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // 当前读取字节长度
            long totalBytesRead = 0l;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // A read of -1 marks the end and adds nothing. Example: a 500-byte body read as
                // 300, then 200, then -1 reports (300, 500, false), (500, 500, false) and (500,
                // 500, true). Done comes only from the end-of-stream read, and the total is -1
                // when the length is unknown.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                if (progressListener != null)
                    progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
