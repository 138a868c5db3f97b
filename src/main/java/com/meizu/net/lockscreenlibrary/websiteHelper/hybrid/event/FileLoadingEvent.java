/*
 * Exposes the shared FileLoader to pages through handler methods: app download and install, plain
 * file download, a status query and cancel, all keyed by a name string. Once a page listens, it
 * receives the current status map at once and then each update that FileLoader reports. Both
 * removeListen and onDestroy unregister from FileLoader.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.Parameter;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.FileLoader;

import java.util.Map;

public class FileLoadingEvent extends EventBase implements FileLoader.IFileLoaderListener {

    @HandlerMethod
    public boolean loadInstallApp(@Parameter("packageName") String key,
                                  @Parameter("versionCode") int versionCode) {
        return FileLoader.getInstance().loadAndInstallApp(key, versionCode);
    }

    @HandlerMethod
    public boolean loadInstallAppWithAddress(@Parameter("packageName") String key,
                                             @Parameter("versionCode") int versionCode,
                                             @Parameter("address") String address) {
        return FileLoader.getInstance().loadAndInstallApp(key, versionCode, address);
    }


    @HandlerMethod
    public boolean download(@Parameter("fileName") String key,
                            @Parameter("address") String address) {
        // The fileName parameter also serves as the FileLoader key, so the page must pass the same
        // name to cancel later.
        return FileLoader.getInstance().loadCommonFile(key, address);
    }


    @HandlerMethod
    public Map<String, FileLoader.LoadState> getStatus() {
        return FileLoader.getInstance().getLoadStatus();
    }

    @HandlerMethod
    public void cancel(@Parameter("fileName") String key) {
        FileLoader.getInstance().cancel(key);
    }

    @Override
    public void onUpdate(Map<String, FileLoader.LoadState> loadStateMap) {
        onEvent(loadStateMap);
    }

    @Override
    public void onDestroy() {
        FileLoader.getInstance().removeListener(this);
    }

    @Override
    protected void onListen() {
        Map<String, FileLoader.LoadState> statusMap = FileLoader.getInstance().getLoadStatus();
        // The snapshot goes out before addListener, so the page has the present state even if no
        // change ever follows.
        onEvent(statusMap);
        FileLoader.getInstance().addListener(this);
    }

    @Override
    protected void onRemoveListen() {
        FileLoader.getInstance().removeListener(this);
    }
}
