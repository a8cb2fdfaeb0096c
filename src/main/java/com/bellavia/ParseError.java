/*
 * JSON parse exception whose three constructors pass a message, a cause or both straight to
 * JsonParseException.
 */
package com.bellavia;

import com.google.gson.JsonParseException;

public final class ParseError extends JsonParseException {
    public ParseError(String message) {
        super(message);
    }

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
