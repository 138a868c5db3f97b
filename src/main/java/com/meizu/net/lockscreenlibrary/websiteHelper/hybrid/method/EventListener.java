package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.method;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the HandlerMethodInfo.EventSourceListener parameter through which an event handler notifies the page.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EventListener {
}
