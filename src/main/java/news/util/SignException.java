package news.util;

/**
 * A failed request of the news SDK: the HTTP status or the server's code (negative for a local
 * failure: -100 the connection, -102 no more data) and a message.
 */
public class SignException extends Exception {

    public final int code;

    public SignException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public static SignException of(int code, String message) {
        return new SignException(code, message, null);
    }

    public static SignException ofCode(int code) {
        return new SignException(code, "code=" + code, null);
    }

    public static SignException ofCodeWithMessage(int code, String message) {
        return new SignException(code, message, null);
    }

    /** Wraps a cause; one that is already a SignException is passed on as it is. */
    public static SignException wrap(int code, String message, Throwable cause) {
        if (cause instanceof SignException) {
            return (SignException) cause;
        }
        return new SignException(code, message + ": " + cause, cause);
    }
}
