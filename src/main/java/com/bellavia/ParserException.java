/*
 * IOException that records whether the input was malformed, plus an integer data type. The static
 * factories fill in both values, and getMessage appends them to the base message.
 */
package com.bellavia;

import java.io.IOException;

public class ParserException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /**
     * Runtime and IO failures are marked as malformed content, as is a malformed container, which
     * carries no cause.
     */
    public static ParserException createForRuntime(RuntimeException runtimeException, String message) {
        return new ParserException(message, runtimeException, true, 1);
    }

    public static ParserException createForIOException(String message, Exception exc) {
        return new ParserException(message, exc, true, 4);
    }

    public static ParserException createForMalformedContainer(String message) {
        return new ParserException(message, null, true, 1);
    }

    @Override
    public String getMessage() {
        // For example, the message "bad header" from createForMalformedContainer gives text
        // beginning "bad header {contentIsMalformed=true, dataType=", and the helper receives 1
        // and the closing brace to finish it. A null message adds no prefix.
        String message = super.getMessage();
        StringBuilder sb = new StringBuilder();
        sb.append(message != null ? message.concat(" ") : "");
        sb.append("{contentIsMalformed=");
        sb.append(this.contentIsMalformed);
        sb.append(", dataType=");
        return HelperKt.appendIntStringAndGet(this.dataType, "}", sb);
    }
}
