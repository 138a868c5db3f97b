package typing;

/**
 * Told by TyperAnimController how its typing goes.
 */
public interface TypingListener {

    /** The whole text has been typed. */
    void onTypeFinished(String text);

    /**
     * A newline is next, at index; returning true pauses typing there until more text is queued.
     */
    boolean interceptNewLine(String text, int index);

    /** The spans of the last typed characters have been applied. */
    void onSpansApplied();
}
