package model;

/** The envelope of the news servers' replies: code (200 on success) and message; subclasses add value. */
public class BaseResponse extends JsonBean {
    public int code;
    public String message;
}
