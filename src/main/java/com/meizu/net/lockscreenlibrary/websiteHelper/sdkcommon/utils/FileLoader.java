/*
 * Runs file downloads and optional APK installs as a process-wide singleton, tracking each job in
 * a concurrent map of LoadState keyed by package or file name. The load methods add a PREPARING
 * entry. For app installs without a URL, requestAppAddress first resolves the download URL from a
 * JSON response. downloadFile then turns network progress callbacks into status and progress
 * changes, and installApp runs once a required download completes. Every real change to a
 * LoadState calls updateAppState, which hands the whole map to the listeners and then prunes
 * finished entries.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Keep;

import com.meizu.net.lockscreenlibrary.admin.application.LockScreenApplicationInit;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.NetworkRequester;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data.FreeAppBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;

public final class FileLoader  {

    /**
     * Positive statuses mean a job is in progress or complete; negative ones are terminal
     * failures.
     */
    public static final int NONE = 0;
    public static final int PREPARING = 1;
    public static final int LOADING = 2;
    public static final int LOAD_COMPLETE = 3;
    public static final int INSTALLING = 4;
    public static final int INSTALL_COMPLETE = 5;

    public static final int LOAD_ERROR = -1;
    public static final int LOAD_CANCELED = -2;
    public static final int INSTALL_ERROR = -3;

    private static final String TAG = "FileLoader";
    /**
     * Download target directory under the external cache; it is emptied each time the singleton is
     * created.
     */
    private final String TEMP_DIR;
    private Context context = null;
    /**
     * Keys are package names or file names; an existing key blocks a second load of the same item.
     */
    private ConcurrentHashMap<String, LoadState> stateMap;
    private List<IFileLoaderListener> listeners;

    private FileLoader() {
        this.stateMap = new ConcurrentHashMap();
        this.listeners = new ArrayList();
        this.context = LockScreenApplicationInit.getAppContext();
        this.TEMP_DIR = this.context.getExternalCacheDir() + "/autoloadTemp/";
        // The cleanup runs asynchronously on the NetworkRequester looper, not on the thread that
        // first calls getInstance.
        new Handler(NetworkRequester.getInstance().getLooper()).post(new Runnable() {
            public void run() {
                CommonUtils.clearFolder(new File(FileLoader.this.TEMP_DIR));
            }
        });
    }

    public static FileLoader getInstance() {
        return FileLoader.SingletonContainer.instance;
    }

    private static void log(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Exits quietly if the entry was removed before the request is made.
     */
    private void requestAppAddress(final String packageName, String appUrl) {
        final LoadState state = stateMap.get(packageName);
        if (state == null) {
            return;
        }
        NetworkRequester.getInstance().requestString(appUrl, new ResultCallback<String>(null) {
            protected void onResult(String data) {
                try {
                    Gson jsonParser = new Gson();
                    FreeAppBean appInfo = jsonParser.fromJson(data, FreeAppBean.class);
                    // The URL is nested under "value" in the JSON. A missing object throws inside
                    // the try, which also ends in LOAD_ERROR.
                    String download_url = appInfo.getValue().getDownload_url();

                    if (!TextUtils.isEmpty(download_url)) {
                        downloadFile(packageName, download_url);
                    } else {
                        state.setStatus(LOAD_ERROR);
                    }

                } catch (Exception e) {
                    FileLoader.log("requestAppAddress: " + e);
                    state.setStatus(LOAD_ERROR);
                }
            }
        });
    }

    /**
     * Listeners see the map before pruning, so they observe each final status once before the
     * entry disappears.
     */
    private void updateAppState() {
        synchronized (this.listeners) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                IFileLoaderListener listener = (IFileLoaderListener) iterator.next();
                listener.onUpdate(this.stateMap);
            }
        }

        // Removing entries while iterating is allowed because ConcurrentHashMap iterators are
        // weakly consistent.
        Iterator iterator1 = this.stateMap.keySet().iterator();

        while (iterator1.hasNext()) {
            String fileName = (String) iterator1.next();
            LoadState state = this.stateMap.get(fileName);
            int status = state.getStatus();
            // Statuses 1 to 4 are kept, except a LOAD_COMPLETE that needs no install. That entry
            // is dropped but its file is kept, which is how a finished loadCommonFile download is
            // handed off.
            if (status > 0 && status != INSTALL_COMPLETE) {
                if (!state.isNeedInstall() && status == LOAD_COMPLETE) {
                    this.stateMap.remove(fileName);
                }
            } else {
                // finished, failed or canceled: drop the entry and its temp file
                this.stateMap.remove(fileName);
                if (state.getFilePath() != null) {
                    File file = new File(state.getFilePath());
                    file.delete();
                }
            }
        }

    }

    /**
     * The callback pair is (received, total). A total of 0 means loading has started, a negative
     * total means error, and a negative received count means cancelled. Otherwise progress is a
     * whole percentage that only rises; for example, 512 of 2048 bytes gives 25.
     */
    private void downloadFile(final String fileName, String fileUrl) {
        final LoadState state = this.stateMap.get(fileName);
        if (state == null) {
            return;
        }

        // For install jobs setFilePath adds ".apk", so the path may differ from TEMP_DIR +
        // fileName.
        state.setFilePath(this.TEMP_DIR + fileName);
        // The returned task id is stored so that cancel can stop this download.
        state.setTaskId(NetworkRequester.getInstance().downloadFile(fileUrl, state.getFilePath(), new ResultCallback<Pair<Integer, Integer>>(null) {
            protected void onResult(Pair<Integer, Integer> data) {
                int totle = data.second;
                int recved = data.first;
                if (totle == 0) {
                    state.setStatus(LOADING);
                } else if (totle < 0) {
                    state.setStatus(LOAD_ERROR);
                } else if (recved < 0) {
                    state.setStatus(LOAD_CANCELED);
                } else if (recved >= totle) {
                    state.progress = 100;
                    state.setStatus(LOAD_COMPLETE);
                    if (state.isNeedInstall()) {
                        // setStatus(LOAD_COMPLETE) has already notified listeners, and this entry
                        // survives pruning because it needs an install.
                        FileLoader.this.installApp(fileName, state.getFilePath());
                    }
                } else {
                    // Multiplying as a long keeps recved * 100 from overflowing int once more than
                    // about 21 MB has arrived.
                    int now = (int) (recved * 100L / totle);
                    if (now > state.getProgress()) {
                        state.setProgress(now);
                    }
                }

            }
        }));


    }

    private void installApp(final String fileName, String filePath) {
        final LoadState state = this.stateMap.get(fileName);
        if (state == null) {
            return;
        }

        state.setStatus(INSTALLING);
        // The observer maps the install result to INSTALL_COMPLETE or INSTALL_ERROR. Both are
        // pruned by updateAppState, which also deletes the APK.
        PackageInstallHelper.installPackage(this.context, new File(filePath), new PackageInstallHelper.InstallObserver() {
            public void installed(File apkFile, boolean success) {
                state.setStatus(success ? INSTALL_COMPLETE : INSTALL_ERROR);
            }
        });
    }

    /**
     * Adding the same listener twice has no effect; the list is locked because updateAppState
     * iterates it.
     */
    public void addListener(IFileLoaderListener listener) {
        synchronized (this.listeners) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

        }
    }

    /**
     * Stops a running download if a task id was assigned. A job still in PREPARING is marked
     * LOAD_CANCELED directly, which prunes it. Jobs in other statuses are not changed here.
     */
    public void cancel(String packageName) {
        LoadState state = this.stateMap.get(packageName);
        if (state != null) {
            if (state.getTaskId() > 0L) {
                NetworkRequester.getInstance().cancelDownloadFile(state.getTaskId());
            }

            if (state.status == PREPARING) {
                state.setStatus(LOAD_CANCELED);
            }
        }

    }

    /**
     * Returns the live map, not a copy, so callers see later updates.
     */
    public Map<String, LoadState> getLoadStatus() {
        return this.stateMap;
    }

    /**
     * Starts only when the package is not already tracked and its installed version code is below
     * the requested one; for example, installed 100 and requested 120 starts a job. The URL is
     * resolved through requestAppAddress before downloading.
     */
    public boolean loadAndInstallApp(String packageName, int versionCode) {
        if (!this.stateMap.containsKey(packageName) && (AppInfoUtils.getPackageVersionCode(this.context, packageName) < versionCode)) {
            String url = BrowserDownloadUtils.getUrlByPackageName(0, packageName, versionCode, this.context);
            LoadState state = new LoadState(versionCode, true);
            this.stateMap.put(packageName, state);
            // 1 is PREPARING; this setStatus call already notifies listeners, and pruning keeps
            // the entry.
            state.setStatus(1);
            this.requestAppAddress(packageName, url);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same version and duplicate checks as the overload above, but downloads the given URL
     * directly and skips the address lookup.
     */
    public boolean loadAndInstallApp(String packageName, int versionCode, String url) {
        if (!this.stateMap.containsKey(packageName) && (AppInfoUtils.getPackageVersionCode(this.context, packageName) < versionCode)) {
            LoadState state = new LoadState(versionCode, true);
            this.stateMap.put(packageName, state);
            state.setStatus(1);
            this.downloadFile(packageName, url);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Plain downloads have no version check and never install. Only an existing entry with the
     * same name stops them.
     */
    public boolean loadCommonFile(String fileName, String fileUrl) {
        if (this.stateMap.containsKey(fileName)) {
            return false;
        } else {
            LoadState state = new LoadState();
            this.stateMap.put(fileName, state);
            state.setStatus(PREPARING);
            this.downloadFile(fileName, fileUrl);
            return true;
        }
    }

    public void removeListener(IFileLoaderListener listener) {
        synchronized (this.listeners) {
            if (this.listeners.contains(listener)) {
                this.listeners.remove(listener);
            }

        }
    }

    public interface IFileLoaderListener {
        void onUpdate(Map<String, LoadState> states);
    }

    /**
     * Transient fields are skipped by Gson and Java serialization, so serialized states carry only
     * the version, progress, status and path.
     */
    @Keep
    public static class LoadState {
        private int versionCode;
        private int progress;
        private int status;
        private transient boolean needInstall;
        private String filePath;
        private transient long taskId;

        public LoadState() {
            this.versionCode = 0;
            this.progress = 0;
            this.status = 0;
            this.needInstall = false;
        }

        public LoadState(int versionCode, boolean needInstall) {
            this.progress = 0;
            this.status = 0;
            this.versionCode = versionCode;
            this.needInstall = needInstall;
        }

        public String getFilePath() {
            return this.filePath;
        }

        public int getProgress() {
            return this.progress;
        }

        public int getStatus() {
            return this.status;
        }

        public long getTaskId() {
            return this.taskId;
        }

        public int getVersionCode() {
            return this.versionCode;
        }

        public boolean isNeedInstall() {
            return this.needInstall;
        }

        public void setFilePath(String path) {
            // Install jobs always get an ".apk" name; for example, "com.a.b" becomes
            // "com.a.b.apk".
            if (this.needInstall && !path.endsWith(".apk")) {
                this.filePath = path + ".apk";
            } else {
                this.filePath = path;
            }

        }

        public void setProgress(int pro) {
            // Only real changes notify, so repeated equal progress values cause no listener calls
            // or pruning.
            if (this.progress != pro) {
                this.progress = pro;
                if (FileLoader.getInstance() != null) {
                    FileLoader.getInstance().updateAppState();
                }
            }

        }

        public void setStatus(int sta) {
            // Each status change runs updateAppState synchronously on the calling thread, and that
            // may remove this state from the map.
            if (this.status != sta) {
                this.status = sta;
                if (FileLoader.getInstance() != null) {
                    FileLoader.getInstance().updateAppState();
                }
            }

        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public String toString() {
            // Produces "version-status-progress", for example "120-2-45".
            return this.versionCode + "-" + this.status + "-" + this.progress;
        }
    }

    /**
     * Holder class: the singleton is built when getInstance first touches it, and class
     * initialization makes that creation happen once.
     */
    private static class SingletonContainer {

        @SuppressLint("StaticFieldLeak")
        private static FileLoader instance = new FileLoader();

    }
}
