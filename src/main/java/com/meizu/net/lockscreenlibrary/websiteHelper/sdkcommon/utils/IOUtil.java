package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtil {
    private static final int BUFFER_SIZE = 4096;

    /**
     * Copies the input to the output and closes both; false when reading or writing failed.
     */
    public static boolean readWriteStream(InputStream inputStream, OutputStream outputStream) {
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            CommonUtils.safeClose(inputStream);
            CommonUtils.safeClose(outputStream);
        }
    }
}
