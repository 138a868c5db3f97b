/*
 * Carries the ad SDK's settings in public mutable fields that callers fill in directly, and
 * exposes four of them through the IAdConfig getters; appName can only be read as a field.
 */
package ads.config;

import ads.api.IAdConfig;

public final class AdConfig implements IAdConfig {

    public String appId;
    public String wxAppId;
    public String appName;
    public boolean bindWaivePriority;
    public boolean isDebug;

    @Override
    public boolean isDebugMode() {
        return isDebug;
    }

    @Override
    public boolean isBindWaivePriority() {
        return bindWaivePriority;
    }

    @Override
    public String getWxAppId() {
        return wxAppId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    /**
     * The lazyInit3rdSdk entry has no backing field and is always printed as false.
     */
    @Override
    public String toString() {
        return "AdConfig{" +
                "appId='" + appId + '\'' +
                ", wxAppId=" + wxAppId +
                ", isDebug=" + isDebug +
                ", bindWaivePriority=" + bindWaivePriority +
                ", lazyInit3rdSdk=" + false +
                ", appName='" + appName + '\'' +
                '}';
    }
}
