/*
 * Wraps a request body so that writing it reports the bytes sent. writeTo routes the delegate's
 * output through a buffer over a counting sink, which calls the listener after each chunk has
 * passed to the real sink. Length and media type come straight from the delegate, and the listener
 * runs on whichever thread writes the request.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils.retrofit.progress;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;

    // 进度Listener
    private final ProgressListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counting sink is built on each write, so a second write (a retry, or a logging
        // interceptor before the connection) reaches the sink of that call and counts from 0.
        BufferedSink bufferedSink = Okio.buffer(sink(sink));

        requestBody.writeTo(bufferedSink);
        // Flushing pushes the bytes still held in the buffer through the counting sink; without it
        // the tail of the body could go unsent and unreported.
        bufferedSink.flush();
    }

    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0l;
            long contentLength = 0l;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                // The length is fetched on the first write and kept. A length of 0 is fetched
                // again on each write, and an unknown length of -1 never equals the count, so done
                // stays false.
                if (contentLength == 0l)
                    contentLength = contentLength();

                bytesWritten += byteCount;

                // Example: a 1000-byte body written as 600 then 400 bytes gives (600, 1000, false)
                // and then (1000, 1000, true).
                if (progressListener != null)
                    progressListener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        };
    }
}
