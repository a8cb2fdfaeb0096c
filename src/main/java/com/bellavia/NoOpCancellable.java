/*
 * Shared singleton df8 whose a and cancel methods both do nothing.
 */
package com.bellavia;

public final class NoOpCancellable implements df8 {
    public static final NoOpCancellable INSTANCE = new NoOpCancellable();

    @Override
    public final void a() {
    }

    @Override
    public final void cancel() {
    }
}
