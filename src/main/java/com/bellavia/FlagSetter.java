/*
 * Runnable that sets a shared AtomicBoolean to true when it runs. Both switch branches perform the
 * same set, and running it more than once leaves the flag true.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicBoolean;

/** Runnable which updates an atomic boolean to true. */
public final class FlagSetter implements Runnable {

    public final int variant;
    public final AtomicBoolean flag;

    public FlagSetter(AtomicBoolean atomicBoolean, int value) {
        this.variant = value;
        this.flag = atomicBoolean;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
            this.flag.set(true);
                return;
            default:
            this.flag.set(true);
        }
    }
}
