/*
 * Downloads wallpaper images over HTTP into a storage directory, names each file after the
 * wallpaper id plus ".jpg", and reports the outcome to a DownloadWallpaperListener. Each public
 * entry point picks a target directory and calls downloadWallpaper. That method creates the
 * directories and returns early when the file already exists, storage is unavailable or the image
 * URL is empty; otherwise it enqueues an OkHttp call. DownloadCallback then streams the body to
 * the file, checks its size, may record it in the database, and reports through
 * notifyDownloadWallpaperResult. One lazily created instance holds the application context and a
 * shared OkHttpClient.
 */
package com.meizu.net.lockscreenlibrary.manager.managermodules.wallpaper.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.admin.constants.PapConstants;
import com.meizu.net.lockscreenlibrary.admin.exception.LockScreenException;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.FileUtils;
import com.meizu.net.lockscreenlibrary.manager.utilstool.baseutils.Utility;
import com.meizu.net.lockscreenlibrary.manager.utilstool.ioutils.Log2FileUtil;
import com.meizu.net.lockscreenlibrary.model.info.home.LockScreenPosterInfo;
import com.meizu.net.lockscreenlibrary.model.info.wallpaper.WallpaperInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WallpaperDownloadManager {

    public static final String TAG = "DownloadWallpaper";

    public final static int BYTE_BUFFER = 1024;

    /**
     * The stored context is the application context (see the constructor), so this static instance
     * does not keep an activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static WallpaperDownloadManager mInstance;

    @SuppressLint("StaticFieldLeak")
    private Context mContext;
    private OkHttpClient mOkClient;

    public static final int DOWNLOAD_BITMAP_BROKEN = 1;
    public static final int DOWNLOAD_ERROR = 0;

    /**
     * Creates the instance on the first call only; the context passed to later calls is ignored
     * and the first instance is returned.
     */
    public static WallpaperDownloadManager getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new WallpaperDownloadManager(mContext);
        }
        return mInstance;
    }

    /**
     * Marks every request no-cache and no-store, so OkHttp always goes to the network and keeps no
     * copy of the image in its HTTP cache.
     */
    private CacheControl mNoCacheControl = new CacheControl.Builder().noCache().noStore().build();

    /**
     * Builds the client on first use and reuses it for all later downloads, so they share one
     * connection pool and dispatcher.
     */
    private OkHttpClient getOkHttpClient() {
        if (mOkClient == null) {
            mOkClient = new OkHttpClient().newBuilder().build();
        }
        return mOkClient;
    }

    private WallpaperDownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * OkHttp runs these callbacks on its own background thread, so listener calls made from here
     * arrive off the caller's thread, unlike the early results that downloadWallpaper reports
     * synchronously.
     */
    class DownloadCallback implements Callback {
        private final WallpaperInfo wallpaperInfo;
        private final String saveWallpaperPath;
        private final DownloadWallpaperListener downloadWallpaperListener;

        public DownloadCallback(WallpaperInfo wallpaperInfo, String saveWallpaperPath, DownloadWallpaperListener listener) {
            this.wallpaperInfo = wallpaperInfo;
            this.saveWallpaperPath = saveWallpaperPath;
            this.downloadWallpaperListener = listener;
            Log.d("Javine", "start download wallpaper id = " + wallpaperInfo.getId());
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (downloadWallpaperListener != null) {
                // A leftover file is removed on network failure only for the lock-screen poster
                // directory; files in other directories are left in place.
                if (PapConstants.LOCK_WALLPAPER_PATH.equals(saveWallpaperPath)) {
                    FileUtils.delete(getCompletePath(saveWallpaperPath, wallpaperInfo.getId() + ".jpg"));
                }
                // Failures reported here carry DOWNLOAD_ERROR (0), which differs from the negative
                // codes used in onResponse.
                downloadWallpaperListener.onFail(DOWNLOAD_ERROR);
                Log2FileUtil.appendLog(TAG, "download wallpaper error message == " + e.getMessage(), false);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            InputStream is = response.body().byteStream();
            try {
                // A non-2xx status is turned into an IOException so that it reaches the catch
                // below, which deletes the target file and reports -4.
                if (!response.isSuccessful()) {
                    throw new IOException("download wallpaper response code == " + response.code());
                }
                String destFileFullName = getCompletePath(saveWallpaperPath, wallpaperInfo.getId() + ".jpg");
                // contentLength() is -1 when the server sends no length; in that case the size
                // check in convertInputStream2File can only reject an empty file.
                long fileLength = response.body().contentLength();
                convertInputStream2File(is, destFileFullName, fileLength);
                // Only downloads into the user wallpaper directory are inserted into the wallpaper
                // database.
                if (isDownloadToUserWalpaperPath(saveWallpaperPath)) {
                    LockScreenApplicationInit.getDatabaseHelper().insertWallpaperFileIntoDB(destFileFullName);
                }
                Log.d("Javine", "download wallpaper success id = " + wallpaperInfo.getId() + " body length = " + (fileLength/1024));
                notifyDownloadWallpaperResult(destFileFullName, true, 13, downloadWallpaperListener);
            } catch (LockScreenException e) {
                Log2FileUtil.appendLog(TAG, "download wallpaper error message == " + e.getMessage(), false);
                e.printStackTrace();
                notifyDownloadWallpaperResult("", false, -3, downloadWallpaperListener);
            } catch (IOException e) {
                Log2FileUtil.appendLog(TAG, "download wallpaper error message == " + e.getMessage(), false);
                e.printStackTrace();
                FileUtils.delete(getCompletePath(saveWallpaperPath, wallpaperInfo.getId() + ".jpg"));
                notifyDownloadWallpaperResult("", false, -4, downloadWallpaperListener);
            } finally {
                // The body stream is closed on every path, including the early throw for a
                // non-success status.
                Utility.closeIOStream(is);
            }
        }
    }

    /**
     * Writes the stream to the file and then validates the result. The file must exist, must not
     * be empty, and may be no more than 2 * BYTE_BUFFER (2048) bytes shorter than the declared
     * length. For example, a declared length of 500000 with 497000 bytes written differs by 3000,
     * so the file is deleted and LockScreenException is thrown; 499000 bytes written differs by
     * 1000 and is kept.
     */
    private void convertInputStream2File(InputStream is, String destFilesName, long fileLength) throws IOException, LockScreenException {
        File destFile = new File(destFilesName);
        convertInputStream2File(is, destFile);
        if (destFile.exists()) {
            long fileLengths = destFile.length();
            if (fileLengths == 0 || (fileLength - fileLengths) > 2 * BYTE_BUFFER) {
                FileUtils.delete(destFile);
                throw new LockScreenException("file save fail");
            }
        } else {
            FileUtils.delete(destFile);
            throw new LockScreenException("file save fail");
        }
    }

    /**
     * Existence is the only test, so any file already at the path counts as downloaded regardless
     * of its size.
     */
    public boolean isWallpaperDownloaded(String saveWallpaperPath, String wallpaperFileName) {
        final String completePath = getCompletePath(saveWallpaperPath, wallpaperFileName);
        return FileUtils.isFileExists(completePath);
    }

    /**
     * 动态壁纸下载
     */
    public void dowloadVariedWallpaper(LockScreenPosterInfo variedWallpaperInfo, WallpaperInfo wallpaperInfo, DownloadWallpaperListener listener) {
        downloadWallpaper(variedWallpaperInfo, wallpaperInfo,PapConstants.SDCARD_VARIED_WALLPAPER_PATH, listener);
    }

    /**
     * 锁屏海报壁纸下载
     */
    public void downloadLockScreenPosterWallpaper(WallpaperInfo wallpaperInfo, DownloadWallpaperListener listener){
        downloadWallpaper(null, wallpaperInfo,PapConstants.LOCK_WALLPAPER_PATH, listener);
    }

    /**
     * The steps run in a fixed order. Directories come first, so the existence check and the later
     * write have a parent. The cached-file, storage and URL checks each report synchronously and
     * return: an existing file succeeds with its path, unavailable storage fails with 10, and an
     * empty big-image URL fails with -5.
     */
    private void downloadWallpaper(LockScreenPosterInfo variedWallpaperInfo, final WallpaperInfo wallpaperInfo, String saveWallpaperPath, final DownloadWallpaperListener downloadWallpaperListener) {
        initDownloadDir(saveWallpaperPath);
        initTempDownloadDir();
        if (isWallpaperDownloaded(saveWallpaperPath, wallpaperInfo.getId() + ".jpg")) {
            notifyDownloadWallpaperResult(getCompletePath(saveWallpaperPath, wallpaperInfo.getId() + ".jpg"), true, 1, downloadWallpaperListener);
            return;
        }
        if (!Utility.isSDcardAvailableForDownload(mContext)) {
            notifyDownloadWallpaperResult("", false, 10, downloadWallpaperListener);
            return;
        }
        if (TextUtils.isEmpty(wallpaperInfo.getBigImageUrl())){
            notifyDownloadWallpaperResult("", false, -5, downloadWallpaperListener);
            Log2FileUtil.appendLog(TAG, "wallpaperImageUrl is empty", false);
            return;
        }
        String imgUrl = wallpaperInfo.getBigImageUrl();
        final Request request = new Request.Builder().url(imgUrl).cacheControl(mNoCacheControl).build();
        Call call = getOkHttpClient().newCall(request);
        call.enqueue(new DownloadCallback(wallpaperInfo, saveWallpaperPath, downloadWallpaperListener));
    }

    @NonNull
    private String getCompletePath(String saveWallpaperPath, String wallpaperFileName) {
        return saveWallpaperPath + (saveWallpaperPath.endsWith(File.separator) ? "" : File.separator) + wallpaperFileName;
    }

    /**
     * mkdirs also creates missing parents, and its result is not checked, so a failure only shows
     * up later when the file is opened for writing.
     */
    private void initDownloadDir(String downloadDir) {
        File dirFile = new File(downloadDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    private void initTempDownloadDir() {
        File dirFile = new File(PapConstants.SDCARD_VARIED_ZK_TEMP_PATH);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    private boolean isDownloadToUserWalpaperPath(String downloadDir) {
        return PapConstants.SDCARD_WALLPAPER_PATH.equals(downloadDir);
    }

    /**
     * Callers receive either onSuccess with the full file path or onFail with a code chosen by
     * this class.
     */
    public interface DownloadWallpaperListener {
        void onProgress(float progress);

        void onFail(int error);

        void onSuccess(String moduleSavePath);
    }

    /**
     * With a null listener the result is dropped. The error code reaches only onFail; on success
     * just the path is delivered.
     */
    private void notifyDownloadWallpaperResult(String moduleSavePath, boolean isSuccess, int error, DownloadWallpaperListener downloadWallpaperListener) {
        if (downloadWallpaperListener != null) {
            if (isSuccess) {
                downloadWallpaperListener.onSuccess(moduleSavePath);
            } else {
                downloadWallpaperListener.onFail(error);
            }
        }
    }

    private void closeOutputStream(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * FileOutputStream truncates any existing file before copying. The copy runs in 1024-byte
     * chunks until end of stream, and the output is closed even if a read or write throws; the
     * input stream is left for the caller to close.
     */
    private void convertInputStream2File(InputStream is, File file) throws IOException {
        OutputStream os = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[BYTE_BUFFER];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            closeOutputStream(os);
        }
    }

}
