/*
 * Checked exception for errors in handler methods; it can carry a cause, a message, or a path
 * string used as the message together with a cause.
 */
package com.meizu.net.lockscreenlibrary.websiteHelper.hybrid.exception;

public class HandlerMethodErrorException extends Exception {
	
    public HandlerMethodErrorException(Throwable throwable) {
        super(throwable);
    }

    public HandlerMethodErrorException(String detailMessage) {
        super(detailMessage);
    }
    
    public HandlerMethodErrorException(String path, Throwable throwable) {
        super(path, throwable);
    }
}
