/*
 * Turns an HTTP response into either a file or a string.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net;

import android.util.Log;

import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.IOUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class ConnectionResultUtils {

    /**
     * Returns the file only when IOUtil.readWriteStream reports success and null otherwise, so
     * callers must check the result.
     */
    public static File getResultFile(InputStream inputStream, File file) throws IOException {
        boolean result = IOUtil.readWriteStream(inputStream, new FileOutputStream(file));
        return result ? file : null;
    }

    public static String getResultString(HttpURLConnection connection) throws IOException {
        // getErrorStream is non-null only after the server answered with an error status, so error
        // bodies are read as well. Otherwise the normal body stream is used.
        InputStream inputStream = connection.getErrorStream();
        if (inputStream == null) {
            inputStream = connection.getInputStream();
        }
        InputStreamReader isr = new InputStreamReader(inputStream);
        BufferedReader reader = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        String text;
        try {
            while ((text = reader.readLine()) != null) {
                // Lines are rejoined with "\n", so any "\r\n" endings become "\n" and a non-empty
                // body always ends in a newline.
                sb.append(text).append("\n");
            }
        } finally {
            reader.close();
        }
        String result = sb.toString();
        Log.e("ConnectionResultUtils", connection.getURL().toString() + ">>" + result);
        return result;
    }
}
