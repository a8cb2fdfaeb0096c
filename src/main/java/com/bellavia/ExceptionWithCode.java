/*
 * IOException that wraps a cause and keeps an integer code fixed at construction.
 */
package com.bellavia;

import java.io.IOException;

public final class ExceptionWithCode extends IOException {
    public final int code;

    public ExceptionWithCode(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
}
