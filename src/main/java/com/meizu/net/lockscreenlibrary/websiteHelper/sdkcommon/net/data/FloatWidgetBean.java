package com.meizu.net.lockscreenlibrary.websiteHelper.sdkcommon.net.data;

/**
 * Value of the activity entry answer (NetworkRequester.requestFloatWidget). Nothing in the app
 * reads its members.
 */
public class FloatWidgetBean {
}
