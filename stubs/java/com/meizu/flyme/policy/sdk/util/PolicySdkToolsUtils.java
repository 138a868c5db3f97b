// Stand-in for the vendor privacy-policy SDK's PolicySdkToolsUtils (a Kotlin class; the app calls its companion):
// the device language in the form the SDK's requests take, e.g. "zh_CN".
package com.meizu.flyme.policy.sdk.util;

import java.util.Locale;

public class PolicySdkToolsUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public String getLanguage() {
            Locale locale = Locale.getDefault();
            return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
        }
    }
}
