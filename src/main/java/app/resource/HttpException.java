package app.resource;

import androidx.annotation.Nullable;

import java.io.IOException;

/** An {@link IOException} caused by an Http failure with a specific http code. */
public final class HttpException extends IOException {
  /**
   * Holds -1 when built from a message alone, meaning no status code is known.
   */
  private final int statusCode;

  /**
   * Builds the message from the code, e.g. 404 gives "Http request failed with status code: 404".
   */
  public HttpException(int statusCode) {
    this("Http request failed with status code: " + statusCode, statusCode);
  }

  public HttpException(String message) {
    this(message, /*statusCode=*/ -1);
  }

  public HttpException(String message, int statusCode) {
    this(message, statusCode, null);
  }

  public HttpException(String message, int statusCode, @Nullable Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }


}
