/*
 * Runs one of three actions on an sqb target, chosen by mode. Mode 0 sets its e0 flag and mode 1
 * calls x(). Any other mode passes the target to its H callback's e, but only while k0 is false.
 */
package com.bellavia;

public final class DeferredRunnable implements Runnable {

    public final int mode;
    public final sqb target;

    public DeferredRunnable(sqb target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0: {
            target.e0 = true;
            break;
        }
        case 1: {
            target.x();
            break;
        }
        default: {
            sqb owner = target;
            if (!owner.k0) {
                yid callback = owner.H;
                callback.getClass();
                callback.e(owner);
                break;
            }
            break;
        }
        }
    }
}
