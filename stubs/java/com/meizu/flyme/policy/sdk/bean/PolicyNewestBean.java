// Stand-in for the vendor privacy-policy SDK's answer to PolicySdk.checkNewestPolicy: the request's code (0 = done),
// whether the version the user agreed to is the newest, and whether the user must grant the policy again.
package com.meizu.flyme.policy.sdk.bean;

public class PolicyNewestBean {
    private final int code;
    private final boolean policyNewest;
    private final boolean policyRegrantFlag;

    public PolicyNewestBean(int code, boolean policyNewest, boolean policyRegrantFlag) {
        this.code = code;
        this.policyNewest = policyNewest;
        this.policyRegrantFlag = policyRegrantFlag;
    }

    public int getCode() {
        return code;
    }

    public boolean getPolicyNewest() {
        return policyNewest;
    }

    public boolean getPolicyRegrantFlag() {
        return policyRegrantFlag;
    }
}
