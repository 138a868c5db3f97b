/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters, two per
 * byte.
 */
package app.news.util;

import java.security.MessageDigest;

public class Md5Util {

    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String md5(String message, String charset) {
        try {
            String resultString = new String(message);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null charset falls back to the platform default encoding; an unknown charset is
            // rethrown as a RuntimeException.
            if (charset == null) {
                resultString = bytesToHex(md.digest(resultString.getBytes()));
            } else
                resultString = bytesToHex(md.digest(resultString.getBytes(charset)));
            return resultString;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            md5str.append(byteToHex(b, true));
        }
        return md5str.toString();
    }

    private static String byteToHex(byte b, boolean lowerCase) {
        int n = b;
        // Java bytes are signed, so negatives are shifted into 0..255. For example, -1 becomes
        // 255, which gives d1 15 and d2 15 and so "ff", while 10 gives "0a".
        if (n < 0) {
            n = b + 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return lowerCase ? HEX_DIGITS[d1] + HEX_DIGITS[d2] : HEX_DIGITS[d2] + HEX_DIGITS[d1];
    }

}
