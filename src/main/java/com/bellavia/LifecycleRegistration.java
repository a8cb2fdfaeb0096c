/*
 * Keeps an observer in a shared list according to lifecycle events: it is added on start, removed
 * on stop, and added on any event when alwaysTrack is set.
 */
package com.bellavia;

import java.util.List;

public final class LifecycleRegistration implements el8 {
    public final boolean alwaysTrack;
    public final List<kz9> observers;
    public final kz9 observer;

    public LifecycleRegistration(kz9 observer, List<kz9> observers, boolean alwaysTrack) {
        this.alwaysTrack = alwaysTrack;
        this.observers = observers;
        this.observer = observer;
    }

    @Override
    public final void H(jl8 lifecycleOwner, rk8 lifecycleEvent) {
        // The contains checks stop this method from adding a second copy of the observer.
        if (this.alwaysTrack && !this.observers.contains(this.observer)) {
            this.observers.add(this.observer);
        }
        if (lifecycleEvent == rk8.ON_START && !this.observers.contains(this.observer)) {
            this.observers.add(this.observer);
        }
        // Runs after both adds, so with alwaysTrack set a stop event still removes the observer,
        // and the next event of any kind adds it back.
        if (lifecycleEvent == rk8.ON_STOP) {
            this.observers.remove(this.observer);
        }
    }
}
