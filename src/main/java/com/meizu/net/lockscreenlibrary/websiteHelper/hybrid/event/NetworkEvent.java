/*
 * Exposes network state from the shared SdkNetworkManager to pages, both as direct queries and as
 * change events. Each query returns the manager's answer unchanged. When a page listens, it
 * receives a NetworkBean with the current type, name and mode at once, and a new one on each
 * change the manager reports. Both removeListen and onDestroy unregister from the manager.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event;

import androidx.annotation.Keep;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.utils.SdkNetworkManager;

public class NetworkEvent extends EventBase implements SdkNetworkManager.INetworkChangeListener {

    @HandlerMethod
    public boolean isMobileNetwork() {
        return SdkNetworkManager.getInstance().isMobileNetwork();
    }

    @HandlerMethod
    public boolean isWlanNetwork() {
        return SdkNetworkManager.getInstance().isWlanNetwork();
    }

    @HandlerMethod
    public boolean isNetworkAvailable() {
        return SdkNetworkManager.getInstance().isNetworkAvailable();
    }


    @HandlerMethod
    public String getNetworkName() {
        return SdkNetworkManager.getInstance().getNetworkName();
    }


    @HandlerMethod
    public String getNetworkMode() {
        return SdkNetworkManager.getInstance().getNetworkMode();
    }


    @HandlerMethod
    public String getShortNetworkMode() {
        return SdkNetworkManager.getInstance().getShortNetworkMode();
    }


    @HandlerMethod
    public int getNetworkType() {
        return SdkNetworkManager.getInstance().getNetworkType();
    }


    @Override
    public void onChange(int type, String name, String mode) {
        // Each change is wrapped in a NetworkBean so the page gets type, name and mode as one
        // object. The bean is built even when no page is listening, and onEvent then discards it.
        onEvent(new NetworkBean(type, name, mode));
    }

    @Override
    protected void onListen() {
        SdkNetworkManager instance = SdkNetworkManager.getInstance();
        // Sending the current state before addListener lets the page show its first state without
        // waiting for a change.
        onEvent(new NetworkBean(instance.getNetworkType(), instance.getNetworkName(), instance.getNetworkMode()));
        instance.addListener(this);
    }

    @Override
    protected void onRemoveListen() {
        SdkNetworkManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        SdkNetworkManager.getInstance().removeListener(this);
    }


    /**
     * Keep tells code shrinking not to strip or rename this class, so its field and accessor names
     * stay as written for any reflective use.
     */
    @Keep
    static class NetworkBean {
        private int networkType;
        private String networkName;
        private String networkMode;


        public NetworkBean(int networkType, String networkName, String networkMode) {
            this.networkType = networkType;
            this.networkName = networkName;
            this.networkMode = networkMode;
        }

        public String getNetworkMode() {
            return networkMode;
        }

        public String getNetworkName() {
            return networkName;
        }

        public int getNetworkType() {
            return networkType;
        }

        public void setNetworkMode(String networkMode) {
            this.networkMode = networkMode;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        public void setNetworkType(int networkType) {
            this.networkType = networkType;
        }

    }
}
