// Stand-in for the vendor push SDK's QuickManager; the app's code only names its class (as a log tag).
package com.meizu.cloud.pushsdk;

public class QuickManager {
}
