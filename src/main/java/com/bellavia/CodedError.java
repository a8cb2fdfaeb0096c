/*
 * Final ParserFailureException subtype that forwards its JsonParser, name and int code unchanged
 * to the parent.
 */
package com.bellavia;

public final class CodedError extends ParserFailureException {
    public CodedError(JsonParser processor, String name, int error) {
        super(processor, name, error);
    }
}
