// Stand-in for the vendor push SDK's PushConfigHolder: the app id and key of the last request of each kind,
// against which the signed replies are checked.
package com.meizu.cloud.pushsdk.config;

public class PushConfigHolder {
    private static final PushConfigHolder INSTANCE = new PushConfigHolder();

    private final Config registerStatusConfig = new Config();
    private final Config unRegisterStatusConfig = new Config();
    private final Config pushSwitchStatusConfig = new Config();
    private final Config subTagsStatusConfig = new Config();
    private final Config subAliasStatusConfig = new Config();

    public static PushConfigHolder getInstance() {
        return INSTANCE;
    }

    public Config getRegisterStatusConfig() {
        return registerStatusConfig;
    }

    public Config getUnRegisterStatusConfig() {
        return unRegisterStatusConfig;
    }

    public Config getPushSwitchStatusConfig() {
        return pushSwitchStatusConfig;
    }

    public Config getSubTagsStatusConfig() {
        return subTagsStatusConfig;
    }

    public Config getSubAliasStatusConfig() {
        return subAliasStatusConfig;
    }

    public static class Config {
        private volatile String appId;
        private volatile String appKey;

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void set(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }
}
