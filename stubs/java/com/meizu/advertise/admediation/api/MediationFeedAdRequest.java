// Stand-in for the vendor ad-mediation SDK's feed-ad request.
package com.meizu.advertise.admediation.api;

public class MediationFeedAdRequest {
    private final int width;
    private final String codeId;

    private MediationFeedAdRequest(Builder builder) {
        width = builder.width;
        codeId = builder.codeId;
    }

    public static class Builder {
        private int width;
        private String codeId;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public MediationFeedAdRequest build() {
            return new MediationFeedAdRequest(this);
        }
    }
}
