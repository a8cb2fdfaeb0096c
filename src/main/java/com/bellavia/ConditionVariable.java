/*
 * A gate that threads wait on through this object's monitor until open sets the flag and wakes
 * them all. block waits with no limit, and block(long) waits up to a number of milliseconds
 * measured on the elapsed-realtime clock.
 */
package com.bellavia;

import android.os.SystemClock;

public final class ConditionVariable {
    public final TimeSource clock;
    public boolean opened;

    public ConditionVariable() {
        this(TimeSource.DEFAULT);
    }

    public ConditionVariable(TimeSource clock) {
        this.clock = clock;
    }

    /**
     * An interrupt does not end the wait. It is recorded, and the thread's interrupt flag is
     * restored once the gate is open.
     */
    public final synchronized void block() {
        boolean z = false;
        while (!this.opened) {
            try {
                this.clock.getClass();
                wait();
            } catch (InterruptedException unused) {
                z = true;
            }
        }
        if (z) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns whether the gate is open when waiting stops. A zero or negative timeout only reports
     * the current state.
     */
    public final synchronized boolean block(long j) {
        if (j <= 0) {
            return this.opened;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j2 = elapsedRealtime + j;
        // An overflowing deadline means waiting without a timeout.
        if (j2 < elapsedRealtime) {
            block();
        } else {
            boolean z = false;
            // wait can return early or spuriously, so each pass re-reads the clock and waits only
            // for the time left. For example, a 100 ms timeout woken at 40 ms waits 60 ms more.
            while (!this.opened && elapsedRealtime < j2) {
                try {
                    this.clock.getClass();
                    wait(j2 - elapsedRealtime);
                } catch (InterruptedException unused) {
                    z = true;
                }
                this.clock.getClass();
                elapsedRealtime = SystemClock.elapsedRealtime();
            }
            if (z) {
                Thread.currentThread().interrupt();
            }
        }
        return this.opened;
    }

    /**
     * Returns true only for the call that opens the gate. Later calls return false and notify no
     * one.
     */
    public final synchronized boolean open() {
        if (this.opened) {
            return false;
        }
        this.opened = true;
        notifyAll();
        return true;
    }
}
