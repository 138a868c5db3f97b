/*
 * Encrypts and decrypts bytes or text with AES in CBC mode with PKCS5 padding, using two Cipher
 * objects built once in the constructor from a key string. The key string's platform-default bytes
 * are cut or zero-padded to 16 bytes, and those same bytes serve as both the AES key and the IV.
 * The string methods add a hex layer: encrypt turns text into bytes, ciphers them and hex-encodes
 * the result, and decrypt reverses each step. Each doFinal call returns its Cipher to its
 * initialized state, so encrypt and decrypt calls can repeat in any order.
 */
package com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils;

import android.annotation.SuppressLint;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具类
 */
public class AESUtils {
    private static final String ALGORITHM = "AES";
    /**
     * Key string the no-argument constructor passes on to AESUtils(String).
     */
    private static String strDefaultKey = "<default-aes-key>";
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * 对一组字节数组进行16进制字符串编码
     *
     * @param byteArr 要编码的字符数组
     * @return 编码后的16进制字符串
     */
    private static String byteArr2HexStr(byte[] byteArr) {
        int length = byteArr.length;
        StringBuilder builder = new StringBuilder(length * 2);
        // Each byte becomes exactly two lowercase hex digits, so the output is always twice the
        // input length.
        for (int i = 0; i < length; i++) {
            int intValue = byteArr[i];
            // Negative bytes are lifted into 0..255, so -1 becomes 255 and is written as "ff".
            while (intValue < 0) {
                intValue = intValue + 256;
            }
            // Values below 16 get a leading zero, so 10 is written as "0a" rather than "a".
            if (intValue < 16) {
                builder.append("0");
            }
            builder.append(Integer.toString(intValue, 16));
        }
        return builder.toString();
    }

    /**
     * 将字符串转换为密钥类型
     *
     * @param arrBTmp 构成该字符串的字节数组
     * @return 生成的密钥
     */
    private Key getKey(byte[] arrBTmp) {
        byte[] arrB = getKeyBytes(arrBTmp);
        return new SecretKeySpec(arrB, "AES");
    }

    /**
     * 对原始秘钥进行处理，截断或补零为16字节
     *
     * @return 秘钥
     */
    private byte[] getKeyBytes(byte[] arrBTmp) {
        // The result is always 16 bytes, which gives a 128-bit key: a 5-byte key fills bytes 0 to
        // 4 and leaves bytes 5 to 15 zero, while a 20-byte key keeps only its first 16 bytes.
        byte[] arrB = new byte[16];
        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            arrB[i] = arrBTmp[i];
        }
        return arrB;
    }

    /**
     * 将一组16进制字符转换成字符数组
     *
     * @param hexStr 16进制字符串
     * @return 转换后的字符数组
     */
    private static byte[] hexStr2ByteArr(String hexStr) {
        byte[] bytes = hexStr.getBytes();
        int nBytes = bytes.length;
        byte[] byteArr = new byte[nBytes / 2];
        // Each pair of characters is parsed in base 16 and cast to a byte, so "ff" gives 255 and
        // then -1. An odd-length string makes the final two-character read run past the array and
        // throw, and a non-hex character makes parseInt throw NumberFormatException.
        for (int i = 0; i < nBytes; i += 2) {
            String tmp = new String(bytes, i, 2);
            byteArr[i / 2] = (byte) Integer.parseInt(tmp, 16);
        }
        return byteArr;
    }

    /**
     * 解密
     *
     * @param src 获得加密后的字符数组
     * @return 解密后的字符数组
     * @throws Exception
     */
    public byte[] decrypt(byte[] src) throws Exception {
        return decryptCipher.doFinal(src);
    }

    /**
     * 加密
     *
     * @param src 要加密的字符数组
     * @return 加密后的字符数组
     * @throws Exception
     */
    public byte[] encrypt(byte[] src) throws Exception {
        return encryptCipher.doFinal(src);
    }

    /**
     * 默认密钥创建加密解密类
     *
     * @throws Exception 创建加密解密对象是发生异常
     */
    public AESUtils() throws Exception {
        this(strDefaultKey);
    }

    /**
     * 构造方法
     * 通过AES密钥创建加密解密对象
     *
     * @param strKey 密钥字符串，该密钥字符串长度不够时将在尾部补零
     * @throws Exception 创建加密解密对象时发生异常
     */
    @SuppressLint("GetInstance")
    public AESUtils(String strKey) throws Exception {
        Key key = getKey(strKey.getBytes());
        // 设置偏移量
        IvParameterSpec iv = new IvParameterSpec(getKeyBytes(strKey.getBytes()));

        // Each mode gets its own Cipher, so encrypt and decrypt calls never disturb each other's
        // state.
        encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, iv);
        decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, key, iv);
    }

    /**
     * 将加密后的字符串解密为字符串
     *
     * @param strSrc 加密后的字符串
     * @return 解密后的字符串
     * @throws Exception 解密时异常、解密失败
     */
    public String decrypt(String strSrc) throws Exception {
        // The input must be the hex form that encrypt(String) produces. With a wrong key or
        // damaged data, doFinal throws a padding exception, which propagates.
        return new String(decrypt(hexStr2ByteArr(strSrc)));
    }

    /**
     * 将字符串进行AES加密
     *
     * @param strSrc 要加密的字符串
     * @return 加密后的字符串
     * @throws Exception 加密失败、加密时发生异常
     */
    public String encrypt(String strSrc) throws Exception {
        // Text is encoded with the platform default charset, and decrypt(String) uses the same
        // charset to rebuild it.
        return byteArr2HexStr(encrypt(strSrc.getBytes()));
    }
}
