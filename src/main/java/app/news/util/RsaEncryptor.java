/*
 * RSA-encrypts strings with a fixed public key and returns the result as Base64. One Cipher is
 * built when the class loads and is shared by all calls, with access serialised on the class lock.
 */
package app.news.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import news.util.NewsLog;

public final class RsaEncryptor {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGG0B0e/zGnGJjk0oATB8Pewt7dzwxVWkzsx0LtnwH1PD4Ci1KYeKuSbDScLp8e2N6drop182qYU/lCRXcjy9BtbF32kEbBvk6Q60JMBOZL2QZwNpVVeyP1CWNCUn7yBvVI3doSUMaYsq+1TWy0vhsqjcPmCI/KUbc7C6mt/lf/QIDAQAB";


    /**
     * If key setup fails, the IllegalStateException surfaces as an ExceptionInInitializerError on
     * first use of the class.
     */
    private static final Cipher cipher = createCipher(PUBLIC_KEY);


    private static Cipher createCipher(String key) {
        try {
            final PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(key.getBytes(), Base64.DEFAULT)));
            Cipher result = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            result.init(Cipher.ENCRYPT_MODE, pubKey);
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("Unable to create cipher", e);
        }
    }

    private static byte[] encryptBytes(byte[] data) throws Exception {
        int inputLen = data.length;
        // Input is split into chunks of at most 117 bytes, each encrypted separately, and the
        // ciphertext blocks are concatenated; 250 bytes yields chunks of 117, 117 and 16.
        int MAX_ENCRYPT_BLOCK = 117;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;

        // The shared Cipher holds state between calls, so only one thread may run the doFinal
        // sequence at a time.
        synchronized (RsaEncryptor.class) {
            byte[] cache;
            for (int i = 0; inputLen - offSet > 0; offSet = i * MAX_ENCRYPT_BLOCK) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }

                out.write(cache, 0, cache.length);
                ++i;
            }
        }
        return out.toByteArray();
    }

    public static String encrypt(String original) {
        try {
            // Uses the platform default charset and Base64.DEFAULT, which inserts line breaks; any
            // failure is logged and yields null.
            return Base64.encodeToString(encryptBytes(original.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            NewsLog.log("NewsEncryptUtils", "encrypt " + e);
            return null;
        }
    }
}
