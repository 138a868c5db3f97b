/*
 * Performs blocking HTTP GET and POST requests with HttpURLConnection and streams the response
 * body into a caller's OutputStream, or into a byte array through the *Bytes variants. Each
 * request opens a fresh connection, applies fixed timeouts and the optional headers, and turns any
 * status other than 200 into a SignException carrying that status. The connection is disconnected
 * in a finally block. For POST, writeRequest first copies the body from an InputStream, and
 * readResponse then copies the response out. Failures on the local side use the code -100.
 */
package news.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpHelper {

    /**
     * Copies in chunks of up to 4092 bytes until end of stream, then flushes the output. Neither
     * stream is closed here, so the callers stay responsible for closing them.
     */
    private static void copyStream(@NonNull InputStream input, @NonNull OutputStream output) throws IOException {

        final byte[] buffer = new byte[4096 - 4];
        int read;

        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }

        output.flush();
    }

    public static void httpGet(@NonNull String url, @Nullable Map<String, String> headers,
                               @NonNull OutputStream output) throws SignException {

        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) (new URL(url).openConnection());

            connection.setRequestMethod("GET");
            // Allows 10 s to connect and 5 s between reads. A slow server shows up as an
            // exception, which the catch below wraps with code -100.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.setUseCaches(false);
            connection.setDoInput(true);

            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            connection.connect();

            int responseCode = connection.getResponseCode();

            // Only 200 counts as success. Other 2xx codes, such as 204, are rejected with their
            // status as the error code.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw SignException.of(responseCode, "httpGet: url = [" + url + "]");
            }

            // When reading fails, output may already hold part of the body, because copying writes
            // as it goes.
            if (!readResponse(connection, output)) {
                throw SignException.of(-100, "httpGet: unable to read " + url);
            }

        } catch (Exception e) {
            throw SignException.wrap(-100, "httpGet: url = [" + url + "]", e);

        } finally {
            // Also runs when new URL(url) throws, in which case no connection was ever assigned.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static byte[] httpGetBytes(@NonNull String url, @Nullable Map<String, String> headers)
            throws SignException {

        // The whole response body is held in memory, so a large download grows this buffer with
        // it.
        ByteArrayOutputStream obs = new ByteArrayOutputStream();
        httpGet(url, headers, obs);
        return obs.toByteArray();
    }

    public static void httpPost(@NonNull String url, @Nullable Map<String, String> headers,
                                @NonNull InputStream input, @NonNull OutputStream output) throws SignException {

        HttpURLConnection connection = null;
        boolean written = false;

        try {
            connection = (HttpURLConnection) (new URL(url).openConnection());

            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            // The body is streamed before connect(). getOutputStream already opens the connection,
            // so the later connect() has nothing left to do. If the upload fails, written stays
            // false, no response is read, and the check after finally reports the failure.
            written = writeRequest(connection, input);

            if (written) {
                connection.connect();

                int responseCode = connection.getResponseCode();

                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw SignException.of(responseCode, "httpPost: url = [" + url + "]");
                }

                if (!readResponse(connection, output)) {
                    throw SignException.of(-100, "httpPost: unable to read " + url);
                }
            }

        } catch (Exception e) {
            throw SignException.wrap(-100, "httpPost: url = [" + url + "]", e);

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // A failed request body upload is reported without being wrapped.
        if (!written) {
            throw SignException.of(-100, "httpPost: url = [" + url + "]");
        }
    }

    public static byte[] httpPostBytes(@NonNull String url, @Nullable Map<String, String> headers,
                                       @NonNull InputStream input) throws SignException {

        ByteArrayOutputStream obs = new ByteArrayOutputStream();
        httpPost(url, headers, input, obs);
        return obs.toByteArray();
    }

    /**
     * Returns false instead of throwing when opening or copying the response fails, and logs the
     * cause. The stream is closed whenever it was opened, and a failure to close is only logged.
     */
    private static boolean readResponse(@NonNull HttpURLConnection connection,
                                        @NonNull OutputStream output) {

        InputStream input = null;
        boolean written = true;

        try {
            input = connection.getInputStream();
            copyStream(input, output);

        } catch (Exception e) {
            written = false;
            NewsLog.error("NewsRequestHelper", "writeConnection: " + e);

        } finally {
            if (null != input) {
                try {
                    input.close();
                } catch (Exception e) {
                    NewsLog.error("NewsRequestHelper", "writeConnection: " + e);
                }
            }
        }
        return written;
    }

    /**
     * Mirrors readResponse for the request body. It closes the connection's output stream, which
     * ends the body, and leaves the caller's input stream open.
     */
    private static boolean writeRequest(@NonNull HttpURLConnection connection, @NonNull InputStream input) {

        OutputStream output = null;
        boolean written = true;

        try {
            output = connection.getOutputStream();
            copyStream(input, output);

        } catch (Exception e) {
            written = false;
            NewsLog.error("NewsRequestHelper", "writeConnection: " + e);

        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (Exception e) {
                    NewsLog.error("NewsRequestHelper", "writeConnection: " + e);
                }
            }
        }
        return written;
    }
}
