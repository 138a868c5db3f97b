package com.meizu.net.lockscreenlibrary.admin.exception;

/**
 * 自定义运行时异常，用于包装反射、SSL 等初始化中出现的受检异常
 */
public class LockRuntimeException extends RuntimeException {

    public LockRuntimeException(String msg) {
        super(msg);
    }

    public LockRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public LockRuntimeException(Throwable cause) {
        super(cause);
    }
}
