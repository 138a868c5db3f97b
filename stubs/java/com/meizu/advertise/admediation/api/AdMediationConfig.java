// Stand-in for the vendor ad-mediation SDK's init configuration.
package com.meizu.advertise.admediation.api;

public class AdMediationConfig {
    private final String appId;
    private final boolean debug;

    private AdMediationConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdMediationConfig build() {
            return new AdMediationConfig(this);
        }
    }
}
