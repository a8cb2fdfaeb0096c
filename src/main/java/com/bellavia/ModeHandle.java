/*
 * Wraps an integer mode and offers three shared instances for modes 0, 1 and 2. close, reset,
 * flush and release do no work, so closing a handle in try-with-resources has no effect.
 */
package com.bellavia;

public final class ModeHandle implements AutoCloseable {

    public static final ModeHandle MODE_DEFAULT = new ModeHandle(0);

    public static final ModeHandle MODE_ENTER = new ModeHandle(1);

    public static final ModeHandle MODE_EXIT = new ModeHandle(2);

    public final int mode;

    public ModeHandle(int mode) {
        this.mode = mode;
    }

    private final void reset() {
    }

    private final void flush() {
    }

    private final void release() {
    }

    @Override
    public final void close() {
        int mode = this.mode;
    }

}
