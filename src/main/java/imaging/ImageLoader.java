/*
 * Loads ad images through one process-wide instance that tries the disk image cache first and
 * falls back to a network download. It decodes with ImageProcessor and reports timing, size and
 * failures to AdPreloader. Synchronous loads run a FetchTask inside a BackgroundTask and wait up
 * to a timeout, and the async variants wrap those calls in ImageTask or ViewImageTask on the
 * shared executor. View loads also keep a splash copy of the image and its ad data in the
 * MzSplashFile folder. When such a wait times out, the request id goes into timedOutIds so that a
 * fetch completing afterwards saves the file, and the caller is served the previously saved splash
 * image and ad data if they exist. A blocked flag makes both timed load methods fail at once.
 */
package imaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;

import com.common.advertise.plugin.net.Network;
import com.common.advertise.plugin.net.NetworkException;
import com.common.advertise.plugin.net.Request;
import com.common.advertise.plugin.net.Response;
import com.common.advertise.plugin.views.style.BaseAdView;

import ad.core.AdData2;
import app.AppContext;
import cache.ImageCache;
import concurrency.ExecutorManager;
import diskcache.DiskImageCache;
import logging.AdLog2;
import preload.AdPreloader;
import util.AdDataStore;
import util.BackgroundTask;
import util.LoadOptions;
import util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

public class ImageLoader {
    private static String cacheKey = "";
    /**
     * Created eagerly during class initialization, so the constructor's reads of AppContext and
     * AdPreloader happen on first use of ImageLoader, and getInstance always returns this one
     * object.
     */
    private static ImageLoader INSTANCE = new ImageLoader();
    private ImageCache diskCache;
    private ImageProcessor decoder;
    private Executor executor;
    private Network network;
    /**
     * While true, loadImage and loadImageForView throw ImageLoadException before timing or
     * reporting anything; it changes through setBlocked.
     */
    private boolean blocked;
    /**
     * Notified by setBlocked whenever blocked actually changes.
     */
    private Set<VisibilityListener> listeners;
    /**
     * Request ids of view loads whose wait timed out. Only the keys matter and each is stored with
     * 0. FetchTask.fetchFromNetwork checks this map after its request finishes to decide whether
     * it must save the splash file itself.
     */
    public HashMap<String, Integer> timedOutIds = new HashMap();

    private ImageLoader() {
        Context context = AppContext.getContext();
        diskCache = new DiskImageCache(context, cacheKey);
        decoder = new ImageProcessor();
        executor = ExecutorManager.getInstance().getExecutor();
        network = AppContext.getNetwork();
        listeners = new HashSet<>();
        cacheKey = AdPreloader.getInstance().getName() + ".image";
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the absolute path of the first non-directory entry whose name contains "splash_img",
     * in whatever order listFiles gives. It returns "" when the folder is missing or unreadable
     * (listFiles yields null) or when nothing matches.
     */
    private String findSplashFile(String folderPath){
        File folder = new File(folderPath);
        File[] listOfFiles = folder.listFiles();
        if(listOfFiles!=null){
            for (int i = 0; i < listOfFiles.length; i++) {
                if (listOfFiles[i].isDirectory()!=true) {
                    String fileName = listOfFiles[i].getName();
                    if(fileName.contains("splash_img")){
                        return listOfFiles[i].getAbsolutePath();
                    }
                }
            }
        }
        return "";
    }

    /**
     * True when anything exists at the path, file or directory; the argument is used as a full
     * path.
     */
    public boolean fileExists(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Decodes a local file on the shared executor and calls onSuccess from that worker thread. If
     * decoding yields null, neither callback runs, and onError is not used by this method.
     */
    public void loadFile(final String path, final ImageCallback callback) {
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    ImageResult mRes = new ImageResult();
                    mRes.bitmap = bitmap;
                    callback.onSuccess(mRes);
                }
            }
        });

    }

    public boolean getBlocked() {
        return blocked;
    }

    /**
     * Blocks the caller until the fetch ends or timeoutMs passes, and reports the elapsed
     * milliseconds to AdPreloader either way. Example: a cache hit of 20000 bytes taking 15 ms
     * reports (15, url, true, 20000).
     */
    public ImageResult loadImage(
            String url, int width, int height, float radius, long timeoutMs)
            throws ImageLoadException {
        if (blocked) {
            throw new ImageLoadException("block image");
        }
        // Uses a monotonic clock, so wall-clock changes do not distort the reported duration.
        long s1 = SystemClock.elapsedRealtime();
        FetchTask fetchTask = new FetchTask(url, width, height, radius);
        BackgroundTask<ImageResult> task = new BackgroundTask<>(fetchTask);
        try {
            ImageResult ret = task.awaitWithTimeout(timeoutMs);
            final long time1 = SystemClock.elapsedRealtime() - s1;
            final String mUrl = url;
            // Network results leave fromCache false. A null result from the task makes this read
            // throw, and the catch below then reports it as a failure.
            final boolean mCache = ret.fromCache;
            final long mSize = ret.size;
            AdPreloader.getInstance().onImageLoaded(time1, mUrl, mCache, mSize);
            return ret;
        } catch (Exception e) {
            final long time = SystemClock.elapsedRealtime() - s1;
            final String url2 = url;
            final Exception error = e;
            // Stays 0 unless the network step got a response, so only network failures report a
            // real status code.
            final int code = fetchTask.statusCode;
            AdPreloader.getInstance().onImageLoadFailed(time, url2, error, code);
            // Every failure inside the wait, including a timeout, reaches the caller wrapped as
            // ImageLoadException.
            throw new ImageLoadException(e);
        }
    }

    /**
     * Does the same timed load as loadImage. On success it also persists the splash image for the
     * view's ad data. On a timeout it falls back to the splash image and ad data saved earlier.
     */
    public ImageResult loadImageForView(
            String url, int width, int height, float radius, long timeoutMs, BaseAdView adView)
            throws ImageLoadException {
        if (blocked) {
            throw new ImageLoadException("block image");
        }
        long s1 = SystemClock.elapsedRealtime();
        // The view's ad data travels into FetchTask, so network results keep their raw bytes in
        // ret.data.
        AdData2 adData = adView.getData();
        FetchTask fetchTask = new FetchTask(url, width, height, radius, adData);
        BackgroundTask<ImageResult> task = new BackgroundTask<>(fetchTask);
        try {
            ImageResult ret = task.awaitWithTimeout(timeoutMs);
            final long time1 = SystemClock.elapsedRealtime() - s1;
            final String mUrl = url;
            final boolean mCache = ret.fromCache;
            final long mSize = ret.size;
            AdPreloader.getInstance().onImageLoaded(time1, mUrl, mCache, mSize);

            // Without ad data, a successful call behaves like loadImage.
            if (adData!=null){
                Context context = AppContext.getContext();
                // 缓存开屏图片文件
                for (String imageUrl : adData.material.image) {
                    // The file name is the text after the last slash, e.g. "img/ad/pic.jpg" gives
                    // "pic.jpg". Names already present in the folder are skipped, so an existing
                    // splash file is not rewritten.
                    String fileurlName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                    String path = StorageUtils.getDirPath(context,"MzSplashFile");
                    if(fileExists(path+fileurlName)==true){
                        continue;
                    }
                    // ret.data is set only for network fetches, so a cache hit writes nothing
                    // here. Each listed name still missing receives the bytes of this one
                    // download.
                    if(ret.data!=null) {
                        try {
                            // 存储文件
                            File fSplash = new File(path);
                            if (!fSplash.exists()) {
                                if (!fSplash.mkdirs()) {
                                    return null;//目录创建失败
                                }
                            }
                            FileOutputStream mneFos = new FileOutputStream(path + fileurlName);
                            mneFos.write(ret.data, 0, ret.data.length);
                            mneFos.close();
                            AdLog2.debug("imgload cache path:" + fileurlName);
                            // The timeout branch below loads this addata file back into the view.
                            // The save time and cache_expire go to preferences named after the
                            // preloader.
                            new AdDataStore(path + "addata")
                                    .save(adData);
                            SharedPreferences prefs = context.getSharedPreferences(
                                    AdPreloader.getInstance().getName(), Context.MODE_PRIVATE);
                            prefs.edit().putLong("SplashFristFile", System.currentTimeMillis()).apply();
                            prefs.edit().putLong("cache_expire", adData.material.cache_expire).apply();
                            AdLog2.debug("imgload cache addata success");
                        } catch (Exception e) {
                            // A failed write is only printed, so the load still returns its
                            // result.
                            e.printStackTrace();
                        }
                    }
                }
            }
            return ret;
        } catch (Exception e) {
            // Only a timeout gets the cached fallback; any other failure goes straight to
            // reporting.
            if(e instanceof TimeoutException){

                // Marks this request so that fetchFromNetwork, once its response arrives, saves
                // the image and ad data itself.
                timedOutIds.put(fetchTask.requestId,0);
                AdLog2.debug("img time out requestId:"+fetchTask.requestId);
                Context context = AppContext.getContext();
                String packageName = context.getPackageName();
                String pathFile = StorageUtils.getDirPath(context,"MzSplashFile");
                String pathFileName = pathFile + "addata";
                File file = new File(pathFileName);
                if (file.exists()) {
                    AdLog2.debug("has cache addata");
                    AdDataStore fileCache = new AdDataStore(pathFileName);
                    AdData2 cachedData = fileCache.load();
                    // Cached ad data counts only when its adId is non-empty. It then replaces the
                    // view's data even if no bitmap is found below.
                    if(cachedData!=null && !TextUtils.isEmpty(cachedData.adId)) {
                        adView.setData(cachedData);
                        AdLog2.debug("imgload update data");
                        // The first file with "splash_img" in its name is decoded. A bitmap-only
                        // result, with no url, a size of 0 and fromCache false, is returned, and
                        // no failure is reported to AdPreloader.
                        String fileName = findSplashFile(StorageUtils.getDirPath(context,"MzSplashFile"));
                        if(!TextUtils.isEmpty(fileName)){
                            final Bitmap bitmap = BitmapFactory.decodeFile(fileName);
                            if (bitmap != null) {
                                ImageResult mRes = new ImageResult();
                                mRes.bitmap = bitmap;
                                AdLog2.debug("imgload udpate data");
                                return mRes;
                            }
                        }
                    }
                }
            }
            final long time = SystemClock.elapsedRealtime() - s1;
            final String url2 = url;
            final Exception error = e;
            final int code = fetchTask.statusCode;
            AdPreloader.getInstance().onImageLoadFailed(time, url2, error, code);
            throw new ImageLoadException(e);
        }
    }


    /**
     * Runs loadImage on the shared executor and returns the task, so the caller can clearCallback
     * or poll isFinished.
     */
    public ImageTask loadAsync(
            String url, int width, int height, float radius,
            long timeoutMs, ImageCallback callback) {
        ImageTask task = new ImageTask(url, width, height, radius, timeoutMs, callback);
        this.executor.execute(task);
        return task;
    }

    /**
     * View-bound counterpart of loadAsync; the task calls loadImageForView, which may replace
     * adView's data on a timeout.
     */
    public ViewImageTask loadAsyncForView(
            String url, int width, int height, float radius,
            long timeoutMs, ImageCallback callback, BaseAdView adView) {
        ViewImageTask task = new ViewImageTask(url, width, height, radius, timeoutMs, callback, adView);
        this.executor.execute(task);
        return task;
    }

    /**
     * Listeners hear only real changes; setting the current value again notifies nobody.
     */
    public void setBlocked(boolean blocked) {
        if (blocked != this.blocked) {
            this.blocked = blocked;
            for (VisibilityListener listener : listeners) {
                listener.onBlockChanged(blocked);
            }
        }
    }

    /**
     * Work unit run by BackgroundTask: it checks the cache first and uses the network on a miss.
     * After the wait ends, the loader reads statusCode and requestId from it.
     */
    private class FetchTask implements Callable<ImageResult> {
        private String url;
        private int width;
        private int height;
        private float radius;
        /**
         * 0 until a network response arrives, so it stays 0 for cache hits.
         */
        private int statusCode;
        // 请求标识
        private String requestId = "";
        /**
         * Set only for view loads; it enables splash saving after a timeout and keeps the raw
         * bytes in ret.data.
         */
        private AdData2 adData;

        FetchTask(String url, int width, int height, float radius) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.radius = radius;
        }

        FetchTask(String url, int width, int height, float radius, AdData2 adData) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.radius = radius;
            this.adData = adData;
        }

        /**
         * Returns null on a cache miss so that call() falls through to the network. Only when both
         * sizes are 0 is raw decoding used at the image's own size; otherwise decode stretches the
         * image to exactly width by height.
         */
        private ImageResult decodeCached(
                String url, int width, int height, float radius) throws Exception {
            byte[] data = diskCache.get(url);
            if (data != null) {
                long size = data.length;
                AdLog2.debug("load image from cache: size = " + size + " bytes"
                        + ", width = " + width + ", height = " + height
                        + ", radius = " + radius + " url = " + url);
                Bitmap bitmap;
                if (width == 0 && height == 0) {
                    bitmap = decoder.decodeRaw(data);
                } else {
                    bitmap = decoder.decode(data, width, height, radius);
                }
                ImageResult ret = new ImageResult();
                ret.url = url;
                ret.bitmap = bitmap;
                // Size here is the cached byte count, whereas the network path uses the response's
                // content length.
                ret.size = size;
                ret.fromCache = true;
                return ret;
            }
            return null;
        }

        private ImageResult fetchFromNetwork(
                String url, int width, int height, float radius) throws Exception {
            // A fresh id is made for each request before the call, so a timeout during the request
            // can be matched against timedOutIds.
            requestId = LoadOptions.newRequestId();
            Request request = new Request();
            request.setUrl(url);
            request.setMethod(1);

            Response response = network.performRequest(request);
            // Stored before the check, so a non-200 failure is reported with its code.
            statusCode = response.getStatusCode();
            if (statusCode != 200) {
                throw new NetworkException("response code is " + statusCode);
            }
            Bitmap bitmap;
            // The declared content length, which may differ from data.length.
            long size = response.getContentLength();
            byte[] data = response.getData();

            // 已超时的请求：网络请求完成后写入开屏图片文件和addata
            if (this.adData != null) {
                // This task writes the splash file and ad data only when the waiting caller has
                // already timed out.
                if(timedOutIds.containsKey(requestId)==true){
                    Context context = AppContext.getContext();
                    String pathFile = StorageUtils.getDirPath(context,"MzSplashFile");
                    String fileurlName = url.substring(url.lastIndexOf("/") + 1);
                    String temp = fileurlName + ".temp";

                    try {
                        // 存储文件
                        File fSplash = new File(pathFile);
                        if(!fSplash.exists()){
                            if (!fSplash.mkdirs()) {
                                return null;
                            }
                        }
                        // Bytes go to a ".temp" name and are then renamed, e.g. "pic.jpg.temp" to
                        // "pic.jpg".
                        FileOutputStream mneFos = new FileOutputStream(pathFile + temp);
                        mneFos.write(data, 0, data.length);

                        new File(pathFile + temp).renameTo(new File(pathFile + fileurlName));
                        mneFos.close();

                        AdLog2.debug("imgload cache path:" + fileurlName);
                        new AdDataStore(pathFile + "addata")
                                .save(this.adData);
                        SharedPreferences prefs = context.getSharedPreferences(AdPreloader.getInstance().getName(), Context.MODE_PRIVATE);
                        prefs.edit().putLong("SplashFristFile", System.currentTimeMillis()).apply();
                        prefs.edit().putLong("cache_expire", this.adData.material.cache_expire).apply();

                        AdLog2.debug("imgload cache addata success");
                    } catch (Exception e) {
                        // A failed save is only printed; the bytes are still cached and decoded
                        // below.
                        e.printStackTrace();

                    }
                }
            }

            AdLog2.debug("load image from network: size = " + size + " bytes"
                    + ", width = " + width + ", height = " + height
                    + ", radius = " + radius + " url = " + url);

            // The bytes are cached before decoding, so a decode failure still leaves them for the
            // cache path of the next call.
            diskCache.put(url, data);

            if (width == 0 && height == 0) {
                bitmap = decoder.decodeRaw(data);
            } else {
                bitmap = decoder.decode(data, width, height, radius);
            }
            ImageResult ret = new ImageResult();
            ret.url = url;
            ret.bitmap = bitmap;
            ret.size = size;
            // Raw bytes are kept only for view loads, which write them to the splash folder.
            if (this.adData != null) {
                ret.data = data;
            }
            return ret;
        }


        /**
         * Exceptions from the cache step propagate instead of falling back to the network.
         */
        public ImageResult call() throws Exception {
            ImageResult imageResult = decodeCached(url, width, height, radius);
            if (imageResult == null) {
                imageResult = fetchFromNetwork(url, width, height, radius);
            }
            return imageResult;
        }
    }

    /**
     * Called synchronously on the thread that calls setBlocked, with the new value.
     */
    public interface VisibilityListener {
        void onBlockChanged(boolean blocked);
    }
}
