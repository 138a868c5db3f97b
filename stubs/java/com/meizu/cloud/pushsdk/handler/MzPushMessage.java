// Stand-in for the vendor push SDK's MzPushMessage: a notification message handed to the receiver's
// onNotificationArrived/onNotificationClicked. The app reads none of its members.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
