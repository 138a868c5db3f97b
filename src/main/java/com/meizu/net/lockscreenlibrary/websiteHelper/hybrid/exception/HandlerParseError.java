/*
 * Subtype of HandlerMethodErrorException whose constructors only forward message, cause, or path
 * and cause to it, so code catching the parent also catches this.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.exception;

public class HandlerParseError extends HandlerMethodErrorException {

    public HandlerParseError(String detailMessage) {
        super(detailMessage);
    }

    public HandlerParseError(Throwable throwable) {
        super(throwable);
    }
    
    public HandlerParseError(String path, Throwable throwable) {
        super(path, throwable);
    }
}
