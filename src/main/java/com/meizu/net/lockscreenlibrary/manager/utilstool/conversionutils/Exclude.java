package com.meizu.net.lockscreenlibrary.manager.utilstool.conversionutils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that GsonUtils leaves out of JSON, in both directions: local state such as
 * selection or check flags that the server neither sends nor should receive.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Exclude {
}
