/*
 * Bridges download-client status updates to any number of DownloadChangeListener objects. create
 * registers a new observer with DownloadClient for the ad's download package, keyed by its stat
 * buffer and download source. Each status change then calls onChanged on every added listener.
 */
package ad.core;

import android.text.TextUtils;

import com.common.advertise.plugin.data.material.Material;
import com.common.advertise.plugin.download.client.DownloadClient;
import com.common.advertise.plugin.download.client.DownloadStatusListener;

import java.util.HashSet;
import java.util.Set;

public class DownloadStatusObserver extends DownloadStatusListener {

    /**
     * Being a set, adding the same listener twice notifies it only once, and notification order is
     * unspecified.
     */
    private Set<DownloadChangeListener> changeListeners = new HashSet<>();

    private DownloadStatusObserver() {
    }

    public static DownloadStatusObserver create(AdData2 data2) {

        DownloadStatusObserver observer = new DownloadStatusObserver();

        Material material = data2.material;
        // With an empty package name nothing is registered, so the returned observer never
        // receives status changes.
        if (!TextUtils.isEmpty(material.downloadPackageName)) {
            DownloadClient.getInstance().registerListener(data2.statBuff, material.downloadPackageName, 0, material.downloadSource, observer);
        }

        return observer;
    }

    /**
     * 添加感知变化事件
     */
    public void addChangeListener(DownloadChangeListener changeListener) {
        changeListeners.add(changeListener);
    }

    /**
     * 移除感知变化事件
     */
    public void removeChangeListener(DownloadChangeListener changeListener) {
        changeListeners.remove(changeListener);
    }

    /**
     * 回调改变状态
     */
    @Override
    protected void onStatusChanged() {
        // Calls every listener present at this moment, on whatever thread the client delivers the
        // status change.
        for (DownloadChangeListener changeListener : changeListeners) {
            changeListener.onChanged();
        }
    }
}
