/*
 * An exception for an unknown field. It is built either from an index combined with a fixed
 * message prefix or from a message passed in directly.
 */
package com.bellavia;

public class UnknownFieldException extends BaseException {
    public UnknownFieldException(int i) {
        super(HashUtils.concatIntWithPrefix(i, "An unknown field for index "));
    }

    public UnknownFieldException(String str) {
        super(str);
    }
}
