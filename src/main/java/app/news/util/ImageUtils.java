/*
 * Wraps Glide for image loading: a shared placeholder RequestOptions is applied to every load, and
 * helpers clear or repair the disk cache.
 */
package app.news.util;

import android.content.Context;
import android.widget.ImageView;

import com.meizu.flyme.media.news.lite.R;

import java.io.File;

import news.util.NewsLog;

public class ImageUtils {
    public static com.bumptech.glide.request.RequestOptions requestOptions;

    public ImageUtils() {
    }

    public static void clearGlideCache(final Context context) {
        // Memory is cleared on the calling thread, while Glide requires clearDiskCache to run off
        // the main thread, hence the separate thread.
        com.bumptech.glide.Glide.get(context).clearMemory();
        (new Thread(new Runnable() {
            public void run() {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        })).start();
    }

    public static void fixGlideCacheDir(final Context context) {
        File glideDir = new File(context.getCacheDir(), "image_manager_disk_cache");
        // When the disk cache directory under getCacheDir() is missing, it is recreated and the
        // disk cache is cleared on a background thread; an existing directory is left alone.
        if (!glideDir.exists()) {
            NewsLog.log("NewsImageUtils", "fixGlideCacheDirAsync, glide cache directory is not exist, need to fix it");
            NewsLog.log("NewsImageUtils", "fixGlideCacheDirAsync, mkdirs result=%b", new Object[]{glideDir.mkdirs()});
            (new Thread(new Runnable() {
                public void run() {
                    com.bumptech.glide.Glide.get(context).clearDiskCache();
                }
            })).start();
        }
    }

    public static com.bumptech.glide.request.RequestOptions getPlaceholderOptions() {
        // Built lazily once and reused by every loadImage call.
        if (requestOptions == null) {
            requestOptions = (new com.bumptech.glide.request.RequestOptions()).placeholder(R.color.news_lite_color_placeholder);
        }

        return requestOptions;
    }

    public static void loadImage(String url, ImageView imageView, Context context) {
        com.bumptech.glide.Glide.with(context).applyDefaultRequestOptions(getPlaceholderOptions()).load(url).into(imageView);
    }

}
