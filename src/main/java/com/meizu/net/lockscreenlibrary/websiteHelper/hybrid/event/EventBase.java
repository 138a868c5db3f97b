/*
 * Base for event sources that a page can subscribe to. listen stores a single listener and
 * removeListen clears it, and each then runs a hook that subclasses override to start or stop
 * their own source. Only one listener is held, so a second listen replaces the first.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.event;

import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.handler.base.BaseUrlHandler;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.EventListener;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethod;
import com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method.HandlerMethodInfo;

public class EventBase extends BaseUrlHandler {

    protected HandlerMethodInfo.EventSourceListener mListener;

    @HandlerMethod
    public final void listen(@EventListener HandlerMethodInfo.EventSourceListener listener) {
        mListener = listener;
        onListen();
    }

    @HandlerMethod
    public final void removeListen() {
        mListener = null;
        onRemoveListen();
    }

    protected void onListen() {
    }

    protected void onRemoveListen() {
    }

    /**
     * The field is copied into a local once, so the check and the call see the same listener. The
     * method returns whether a listener received the event.
     */
    protected final boolean onEvent(Object object) {
        HandlerMethodInfo.EventSourceListener listener = mListener;
        if (listener != null) {
            listener.onEvent(object);
            return true;
        }
        return false;
    }
}
