/*
 * Interrupts the thread that constructed this object when a job is cancelled, and lets a caller
 * end the wait without leaving a stray interrupt. notifyCancelled moves state 0 to 2, interrupts
 * the thread, then sets 3. clearInterrupt either moves 0 to 1 and disposes handle, or, after a
 * cancellation, clears the calling thread's interrupt flag.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InterruptibleState extends JobChildNode {
    // States: 0 = working, 1 = finished, 2 = interrupting, 3 = interrupted.
    public static final AtomicIntegerFieldUpdater STATE_UPDATER;
    private volatile int _state$volatile;
    public DisposableHandle handle;

    public final Thread thread = Thread.currentThread();

    static {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = AtomicIntegerFieldUpdater.newUpdater(InterruptibleState.class, "_state$volatile");
        STATE_UPDATER = atomicIntegerFieldUpdater;
    }

    public static void throwIllegalState(int state) {
        throw new IllegalStateException(("Illegal state " + state).toString());
    }

    public final void clearInterrupt() {
        while (true) {
            int i = STATE_UPDATER.get(this);
            if (i == 0) {
                // Winning this CAS means no cancellation can start afterwards, because
                // notifyCancelled acts only on state 0.
                if (STATE_UPDATER.compareAndSet(this, i, 1)) {
                    DisposableHandle disposableHandle = this.handle;
                    if (disposableHandle != null) {
                        disposableHandle.dispose();
                    }
                    return;
                }
            } else if (i == 2) {
                // An interrupt is being delivered; wait until it is done.
            } else if (i == 3) {
                // Clear the interrupt flag set while cancelling.
                Thread.interrupted();
                return;
            } else {
                throwIllegalState(i);
                throw null;
            }
        }
    }

    @Override
    public final boolean shouldHandle() {
        return true;
    }

    @Override
    public final void notifyCancelled(Throwable th) {
        int i;
        do {
            i = STATE_UPDATER.get(this);
            if (i == 0) {
                continue;
            } else if (i == 1 || i == 2 || i == 3) {
                return;
            } else {
                throwIllegalState(i);
                throw null;
            }
        } while (!STATE_UPDATER.compareAndSet(this, i, 2));

        // State 3 is written only after the interrupt, and clearInterrupt spins while the state is
        // 2, so it cannot clear the flag before the flag is set.
        this.thread.interrupt();

        STATE_UPDATER.set(this, 3);
    }
}
