package app.news.util;

import android.content.Context;
import android.widget.ImageView;

import com.meizu.flyme.media.news.lite.R;

import java.io.File;

import news.util.NewsLog;

public class ImageUtils {
    public static e0.h_2 requestOptions;

    public ImageUtils() {
    }

    /**
     * The first call runs on the calling thread. The second runs on a new background thread.
     */
    public static void clearGlideCache(final Context context) {
        com.bumptech.glide.b_2.d(context).c();
        (new Thread(new Runnable() {
            public void run() {
                com.bumptech.glide.b_2.d(context).b();
            }
        })).start();
    }

    public static void fixGlideCacheDir(final Context context) {
        // Recreates the image cache directory only when it is missing, and logs the mkdirs result.
        File glideDir = new File(context.getCacheDir(), "image_manager_disk_cache");
        if (!glideDir.exists()) {
            NewsLog.log("NewsImageUtils", "fixGlideCacheDirAsync, glide cache directory is not exist, need to fix it");
            NewsLog.log("NewsImageUtils", "fixGlideCacheDirAsync, mkdirs result=%b", new Object[]{glideDir.mkdirs()});
            (new Thread(new Runnable() {
                public void run() {
                    com.bumptech.glide.b_2.d(context).b();
                }
            })).start();
        }
    }

    public static e0.h_2 getPlaceholderOptions() {
        // Built lazily once and shared by every loadImage call.
        if (requestOptions == null) {
            requestOptions = (new e0.h_2()).T(R.color.news_lite_color_placeholder);
        }

        return requestOptions;
    }

    public static void loadImage(String url, ImageView imageView, Context context) {
        com.bumptech.glide.b_2.u(context).q(getPlaceholderOptions()).l(url).s0(imageView);
    }

}
