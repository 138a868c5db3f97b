/*
 * Declares a class that implements both the closable-ad and button-ad listener interfaces and adds
 * no members.
 */
package com.meizu.flyme.media.news.lite;

import com.meizu.advertise.api.ButtonAdListener;
import com.meizu.advertise.api.ClosableAdListener;

public class FeedAdListener implements ClosableAdListener, ButtonAdListener {
}
