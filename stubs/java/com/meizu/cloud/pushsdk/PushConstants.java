// Stand-in for the vendor push SDK's constants: the broadcast action a push intent is delivered with (declare
// MzPushMessageReceiver subclasses for it) and the extras it carries.
package com.meizu.cloud.pushsdk;

public class PushConstants {
    public static final String MZ_PUSH_ON_MESSAGE_ACTION = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_PLATFORM_EXTRA = "platform_extra";
    public static final String EXTRA_MESSAGE_SIGN = "messageSign";
    public static final String METHOD_MESSAGE = "message";
}
