package webview;

/** Work that a WebViewController runs later, given the ticks it was scheduled under. */
public interface DelayedTask {
    void onFire(long currentTicks);
}
