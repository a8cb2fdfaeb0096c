package com.bellavia;

import java.io.Reader;

// Placeholder reader that fails on any use.
public final class ThrowingReader extends Reader {

    @Override
    public void close() {
        throw new AssertionError();
    }

    @Override
    public int read(char[] cbuf, int off, int len) {
        throw new AssertionError();
    }
}
