/*
 * Wraps one HTTP reply and turns its body into text or JSON. The connection constructor sends the
 * request, records the status code and takes the error stream when the server sent one, else the
 * normal input stream, unwrapping gzip if the reply announces it. asString reads that stream once,
 * caches the text, then closes the stream and disconnects. asJSONObject and asJSONArray parse that
 * cached text, so after the first read the body can be fetched again and again, while asStream
 * refuses further raw access. The String constructors fill the cache up front, so no stream is
 * read for them.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.netutils;

import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenResponse {

    /**
     * 请求成功200
     */
    public static final int RESPONSE_CODE_OK = 200;
    /**
     * 用户未登录
     */
    public static final int RESPONSE_NETUNOAUTH = 401;
    /**
     * 用户未授权
     */
    public static final int RESPONSE_AUTH_FAIL = 500;
    /**
     * 请求要跳转
     */
    public static final int RESPONSE_REDIRECT = 300;
    /**
     * 账号未授权,未登录
     */
    public static final int RESPONSE_LOGIC_UNOAUTH = 198301;
    /**
     * 密码不匹配
     */
    public static final int RESPONSE_USER_PWD_NOT_MATCH = 198331;
    /**
     * 不能收藏
     */
    public static final int RESPONSE_COLLECT_FAIL = 113000;
    /**
     * 主题资源不存在
     */
    public static final int RESPONSE_THEME_UN_EXISTED = 123001;
    /**
     * 字体资源不存在
     */
    public static final int RESPONSE_FONT_UN_EXISTED = 123011;
    /**
     * 用户不允许评论
     */
    public static final int RESPONSE_USER_NOT_ALLOW_COMMENT = 123104;
    /**
     * 用户已经评论
     */
    public static final int RESPONSE_USER_HAD_COMMENTED = 123105;
    /**
     * 用户未下载
     */
    public static final int RESPONSE_USER_NOT_DOWNLOAD = 123106;
    /**
     * 用户获取优惠券失败
     */
    public static final int RESPONSE_GET_COUPON_FAIL = 123300;
    /**
     * Matches decimal character references of 3 to 5 digits, such as "&#233;", which becomes 'é'.
     * Shorter forms such as "&#65;" are left untouched.
     */
    private static Pattern escaped = Pattern.compile("&#([0-9]{3,5});");
    /**
     * Stays 0 when the object is built from text alone.
     */
    private int statusCode;
    private String responseAsString = null;
    private InputStream is;//请求返回是二进制流数据
    /**
     * Set only after asString has read the whole body; asReader neither checks nor sets it.
     */
    private boolean streamConsumed = false;
    private HttpURLConnection con;//请求连接

    public LockScreenResponse(HttpURLConnection con) throws IOException {
        this.con = con;
        con.connect();//发起请求
        this.statusCode = con.getResponseCode();//获取响应码
        // getErrorStream is non-null only for error replies that carry a body, so a 4xx/5xx body
        // is read here instead of letting getInputStream throw.
        if ((this.is = con.getErrorStream()) == null) {//是否出错
            this.is = con.getInputStream();
        }
        // The header must equal "gzip" exactly here, unlike the stream constructor below, which
        // trims and ignores case.
        if (null != this.is && "gzip".equals(con.getContentEncoding())) {
            // the response is gzipped
            this.is = new GZIPInputStream(this.is);
        }
    }

    public static String unescape(String original) {
        Matcher mm = escaped.matcher(original);
        StringBuffer unescaped = new StringBuffer();
        // Each match becomes the character with that decimal code, e.g. "&#8364;" gives '€'; text
        // between matches is copied by appendReplacement and the remainder by appendTail.
        while (mm.find()) {
            mm.appendReplacement(unescaped, Character.toString((char) Integer.parseInt(mm.group(1), 10)));
        }
        mm.appendTail(unescaped);
        return unescaped.toString();
    }

    public JSONArray asJSONArray() throws LockScreenException {
        try {
            return new JSONArray(asString());
        } catch (JSONException jsone) {
            // The message carries the cached body text, so the caller can see the input that
            // failed to parse.
            throw new LockScreenException(jsone.getMessage() + ":" + this.responseAsString, jsone);
        }
    }

    public JSONObject asJSONObject() throws LockScreenException {
        try {
            return new JSONObject(asString());
        } catch (JSONException jsone) {
            throw new LockScreenException(jsone.getMessage() + ":" + this.responseAsString, jsone);
        }
    }

    public InputStreamReader asReader() {
        try {
            // Falls back to the platform default charset if UTF-8 is reported unsupported.
            return new InputStreamReader(this.is, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            return new InputStreamReader(this.is);
        }
    }

    public InputStream asStream() {
        if (streamConsumed) {
            throw new IllegalStateException("Stream has already been consumed.");
        }
        return is;
    }

    public String asString() throws LockScreenException {
        // The cache check makes later calls return the same text without touching the stream; a
        // null stream returns null and leaves the cache empty, so the next call checks again.
        if (null == responseAsString) {
            InputStream stream = null;
            try {
                /**
                 * 从请求中读取返回数据，并转成String类型
                 */
                if (null == (stream = asStream())) {
                    return null;
                }
                BufferedReader br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                StringBuilder buf = new StringBuilder();
                String line;
                // readLine drops line endings and a "\n" is added after each line, so "a\r\nb"
                // becomes "a\nb\n" with a trailing newline.
                while ((line = br.readLine()) != null) {
                    buf.append(line).append("\n");
                }
                this.responseAsString = buf.toString();
                log(responseAsString);
                // Closing, disconnecting and marking the stream consumed happen only after a full
                // read; if reading fails, only the finally block below releases the stream.
                stream.close();
                if (con != null) {
                    con.disconnect();
                }
                streamConsumed = true;
            } catch (NullPointerException npe) {
                throw new LockScreenException(npe.getMessage(), npe);
            } catch (IOException ioe) {
                throw new LockScreenException(ioe.getMessage(), ioe);
            } finally {
                // Also reached when an exception is thrown, so the stream reaches closeIOStream on
                // every path, even after the explicit close above.
                Utility.closeIOStream(stream);
            }
        }
        return responseAsString;
    }

    public void disconnect() {
        if (con != null) {
            con.disconnect();
        }
    }

    public String getResponseHeader(String name) {
        // Returns null for instances built without a connection.
        return con != null ? con.getHeaderField(name) : null;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public LockScreenResponse(String responseAsString) {
        this.responseAsString = responseAsString;
    }

    public LockScreenResponse(int statusCode, String responseAsString) {
        this.statusCode = statusCode;
        this.responseAsString = responseAsString;
    }

    @Override
    public String toString() {
        // Once the body is cached the text alone is returned; the field dump appears only before
        // the body has been read.
        if (null != responseAsString) {
            return responseAsString;
        }
        return "LockScreenResponse{" +
                "statusCode=" + statusCode +
                ", responseString='" + responseAsString + '\'' +
                ", is=" + is +
                ", con=" + con +
                '}';
    }

    public LockScreenResponse(int statusCode, InputStream is, String encoding) throws IOException {
        this.statusCode = statusCode;
        // The encoding is trimmed and lowercased with Locale.ROOT, so " GZIP " also counts; con
        // stays null here, which makes disconnect do nothing.
        if (null != encoding && encoding.trim().toLowerCase(Locale.ROOT).equals("gzip")) {
            this.is = new GZIPInputStream(is);
        } else {
            this.is = is;
        }
    }

    private void log(String message) {
    }
}
