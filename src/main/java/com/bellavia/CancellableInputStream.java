/*
 * Abstract input stream wrapper that holds a source stream and an int limit. cancel acts only when
 * the wrapped stream is a CancelAwareInputStream: it first sets that stream's cancelled flag, then
 * calls its release method.
 */
package com.bellavia;

import java.io.InputStream;

public abstract class CancellableInputStream extends InputStream {
    public final InputStream wrapped;
    public final int limit;

    public CancellableInputStream(InputStream inputStream, int limit) {
        this.wrapped = inputStream;
        this.limit = limit;
    }

    public final void cancel() {
        InputStream wrapped = this.wrapped;
        if (wrapped instanceof CancelAwareInputStream) {
            CancelAwareInputStream source = (CancelAwareInputStream) wrapped;
            source.cancelled = true;
            source.release();
        }
    }
}
