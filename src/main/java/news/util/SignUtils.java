package news.util;

import android.util.Base64;

import app.news.util.Md5Util;
import app.news.util.RsaEncryptor;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing of the stats reports (NewsFullMarkingReport): a per-request key (rkey) encrypts the body
 * and travels RSA-encrypted; the URL carries a signature of nonce, timestamp and encoded key.
 */
public final class SignUtils {

    // Placeholder: the real secret is not part of this project.
    private static final String SECRET = "YOUR_SIGN_SECRET";
    private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)*[A-Za-z]?");
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignUtils() {
    }

    /** The version number in a build's display string ("Flyme 10.5.0.1A" gives "10.5.0.1A"); "" without one. */
    public static String formatOsVersion(String display) {
        if (display == null) {
            return "";
        }
        Matcher m = VERSION.matcher(display);
        return m.find() ? m.group() : "";
    }

    /** 16 random hex characters. */
    public static String generateNonce() {
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        return Md5Util.bytesToHex(bytes);
    }

    /** The key as it leaves the device: encrypted with the server's public key. */
    public static String encodeRKey(String rkey) {
        return RsaEncryptor.encrypt(rkey);
    }

    /** key=value pairs sorted by key, joined with '&'. */
    public static String buildSignString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }

    /** The body encrypted with the key (AES-128, the key's 16 characters as key and IV), in Base64. */
    public static String sign(String body, String rkey) {
        try {
            byte[] key = rkey.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Base64.encodeToString(cipher.doFinal(body.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            NewsLog.e(e, "SignUtils", "sign");
            return "";
        }
    }

    /** The signature of a sign string with the shared secret. */
    public static String encodeSign(String signString) {
        return Md5Util.md5(signString + ":" + SECRET, "utf-8");
    }
}
