/*
 * Argument-free callback fired when a tracked download's status changes.
 */
package ad.core;

/**
 * 下载变化监听
 */

public interface DownloadChangeListener {
    void onChanged();
}
