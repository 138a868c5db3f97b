// Stand-in for the vendor push SDK's MessageInfoParser: splits a launcher message id into task id, seq id and
// timestamp. The id's form is a guess: the three fields joined by '-'; missing fields read as "".
package com.meizu.cloud.pushsdk.parser;

public class MessageInfoParser {
    private final String[] parts;

    public MessageInfoParser(String appMessageId) {
        parts = appMessageId == null ? new String[0] : appMessageId.split("-", 3);
    }

    private String part(int i) {
        return i < parts.length ? parts[i] : "";
    }

    public String getTaskId() {
        return part(0);
    }

    public String getSeqId() {
        return part(1);
    }

    public String getTimestamp() {
        return part(2);
    }
}
