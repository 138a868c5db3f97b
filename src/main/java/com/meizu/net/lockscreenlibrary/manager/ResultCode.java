/*
 * Source-only int constants for a three-way result: UNKNOWN 0, NO 1, YES 2.
 */
package com.meizu.net.lockscreenlibrary.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResultCode {
    /**
     * 还没有确定项目
     */
    int UNKNOWN = 0;
    /**
     * 否
     */
    int NO = 1;
    /**
     * 可以
     */
    int YES = 2;
}
