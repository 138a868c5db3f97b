// Stand-in for the vendor app-update SDK's UpdateStateListener (listener.UpdateStateListener): the state of a manual
// update (checking, found, downloading, installing, ...) and the download's progress, as the SDK reports them.
package listener;

public interface UpdateStateListener {
    void setState(int state, boolean isLatestVersion);

    void onProgress(int progress);
}
