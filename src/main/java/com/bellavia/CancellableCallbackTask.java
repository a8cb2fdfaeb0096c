/*
 * Runs a supplier and hands its result to a completer, or hands over any throwable it raises,
 * unless the shared cancellation flag is already set. Both switch branches run the same steps, so
 * kind chooses between identical paths.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class CancellableCallbackTask implements Runnable {

    public CancellableCallbackTask(AtomicBoolean isCancelled, FutureCompleterState p, Function0 f, int i) {
        this.kind = i;
        this.cancelled = isCancelled;
        this.callback = p;
        this.supplier = f;
    }

    public final int kind;
    public final AtomicBoolean cancelled;
    public final FutureCompleterState callback;
    public final Function0 supplier;

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                FutureCompleterState completer = callback;
                Function0 f = supplier;
                // The flag is read once, before the supplier starts, so a cancel that comes after
                // this check does not stop a supplier that is already running.
                if (!cancelled.get()) {
                    try {
                        completer.trySetValue(f.invoke());
                    } catch (Throwable t) {
                        // Throwable is caught, so errors as well as exceptions reach the completer
                        // instead of escaping run.
                        completer.trySetException(t);
                    }
                }
            }
                break;
            case 1: {
                final FutureCompleterState promise = this.callback;
                final Function0 f = this.supplier;
                if (!this.cancelled.get()) {
                    try {
                        promise.trySetValue(f.invoke());
                    } catch (Throwable th) {
                        promise.trySetException(th);
                    }
                }
            }
                break;
        }
    }
}
