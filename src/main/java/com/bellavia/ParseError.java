package com.bellavia;

import com.google.gson.JsonParseException;

/**
 * Adds no behaviour; each constructor only passes message and cause to JsonParseException.
 */
public final class ParseError extends JsonParseException {
    public ParseError(String str) {
        super(str);
    }

    public ParseError(String str, Throwable cause) {
        super(str, cause);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
