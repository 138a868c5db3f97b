/*
 * Computes a 64-bit average-hash fingerprint of a bitmap and counts differing bits to decide
 * whether two images look alike. checkBitmapValid separately rejects images whose bottom two rows,
 * after downscaling, are pure black.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;

public class SimilarBitmapUtils {

    static final String TAG = "SimilarBitmapUtils";

    /**
     * At most 12 of the 64 fingerprint bits may differ for two bitmaps to count as similar.
     */
    private static final int similarResult = 12;

    public static long calculateFingerPrint(@NonNull Bitmap bitmap) {
        // extractThumbnail centre-crops to the square before scaling, so edges of non-square
        // images do not affect the fingerprint.
        Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(bitmap, 8, 8);
        return getFingerPrint(smallBitmap);
    }

    public static boolean checkBitmapValid(Bitmap bitmap) {
        float ratio = (float)bitmap.getHeight() / bitmap.getWidth();
        // Keeps the 8-pixel width in proportion, with at least 2 rows so both bottom rows exist;
        // 1080x1920 gives ratio 1.78 and 14 rows.
        int dstHeight = Math.max(2, (int)(8 * ratio));

        Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(bitmap, 8, dstHeight);
        int lastRawPos = smallBitmap.getHeight() - 1;
        int lastsecondRawPos = smallBitmap.getHeight() - 2;

        int colorSummary = 0x0;
        for (int i = 0; i < smallBitmap.getWidth(); i++) {
            // Alpha is masked off and every term is non-negative, so the sum is 0 only when all 16
            // pixels are exactly black; 16 times 0xffffff stays within int range.
            colorSummary += smallBitmap.getPixel(i, lastRawPos) & 0xffffff;
            colorSummary += smallBitmap.getPixel(i, lastsecondRawPos) & 0xffffff;
        }

        // 黑色背景
        if (colorSummary == 0x0) {
            return false;
        }

        return true;
    }

    /**
     * 产生图片的指纹
     */
    private static long getFingerPrint(Bitmap bitmap) {
        final int hashValueNumber = 8 * 8;
        int[] hashValues = new int[hashValueNumber];
        int averageHashValue = 0;
        int sum = 0;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                // Indexes as i * 8 + j with i as the x coordinate, matching the bit order
                // getFingerPrint(int[], int) uses.
                int newHashValue = computeGrayValue(bitmap.getPixel(i, j));
                hashValues[i * 8 + j] = newHashValue;
                sum += newHashValue;
            }
        }
        // Integer division drops the remainder.
        averageHashValue = sum / hashValueNumber;
        return getFingerPrint(hashValues, averageHashValue);
    }

    public static boolean isSimilarBitmap(long fingerprint1, long fingerprint2) {
        return compareFingerPrint(fingerprint1, fingerprint2) <= similarResult;
    }

    public static boolean checkBitmapValid(String srcImage) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcImage);

        // An undecodable path yields null and counts as invalid.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        } else {
            return checkBitmapValid(bitmap);
        }

    }

    /**
     * 产生图片的指纹
     */
    private static long getFingerPrint(int[] arr, int average) {
        long fingerprint = 0L;
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                int indexValue = i * 8 + j;
                // A bit is set for each pixel at or above the mean, so at least one bit is always
                // set and a uniform image sets all 64.
                if (arr[indexValue] >= average) {
                    long temp = 1L << indexValue;
                    fingerprint |= temp;
                }
            }
        }
        return fingerprint;
    }

    private static int compareFingerPrint(long fingerprint1, long fingerprint2) {

        // XOR leaves 1 where the fingerprints differ; the loop counts equal bits and subtracting
        // from 64 gives the Hamming distance, from 0 to 64.
        long temp = fingerprint1 ^ fingerprint2;
        int pos = 0;
        int totalBit = 8 * 8;
        for (int i = 0; i < totalBit; i++) {
            long flag = 1L << i;
            if ((temp & flag) == 0) // 相等
            {
                pos++;
            }
        }
        int similarValue = totalBit - pos;
        return similarValue;
    }

    private static int computeGrayValue(int color) {
        int grayPiexl = 0;
        // Weighted luminance of the red, green and blue bytes, ignoring alpha, truncated toward
        // zero; pure red gives 76.
        grayPiexl = (int)(0.3 * ((color >> 16) & 0x000000FF) + 0.59 * ((color >> 8) & 0x000000FF) + 0.11
            * (color & 0x000000FF));
        return grayPiexl;
    }
}
