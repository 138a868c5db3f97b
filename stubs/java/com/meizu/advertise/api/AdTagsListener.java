// Stand-in for the vendor ad SDK's answer to AdManager.loadAdTags: the user's ad interest tags, by name.
package com.meizu.advertise.api;

public interface AdTagsListener {
    void onSuccess(String[] tags);

    void onFailure(String message);
}
