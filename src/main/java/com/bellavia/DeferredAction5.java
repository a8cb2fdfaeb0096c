/*
 * Runnable whose kind picks its work. Kind 0 only touches the owner. Any other kind completes the
 * CompletionTracker, running its callbacks and clearing its lists under the tracker's lock.
 */
package com.bellavia;

import java.util.ArrayList;

import kotlin.Unit;

public final class DeferredAction5 implements Runnable {
    public final CompletionTracker owner;
    public final int kind;
    public DeferredAction5(final CompletionTracker owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The only effect is a NullPointerException when owner is null.
                this.owner.getClass();
                break;
            default:
                final CompletionTracker owner = this.owner;
                synchronized (owner) {
                    if (!owner.isFinished()) {
                        owner.release();
                        // The owner is marked finished before the callbacks run, and the callbacks
                        // run before the lists are cleared, all while the owner's monitor is held.
                        owner.finished = true;
                        for (final Runnable runnable : (ArrayList<Runnable>) owner.callbacks) {
                            runnable.run();
                        }
                        owner.pendingTasks.clear();
                        owner.callbacks.clear();
                        final Unit unit = Unit.INSTANCE;
                    }
                }
                break;
        }
    }
}
