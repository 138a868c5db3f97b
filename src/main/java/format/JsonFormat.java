package format;

/** How JsonUtils.toJson writes its text. */
public enum JsonFormat {
    PrettyFormat
}
