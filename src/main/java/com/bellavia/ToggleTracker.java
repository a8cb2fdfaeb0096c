/*
 * Tracks whether one observer is active and keeps its owner's count of active observers in step.
 * Each tracker starts inactive, with index -1.
 */
package com.bellavia;

public abstract class ToggleTracker {
    public final DialogChannel owner;
    public final ValueObserver key;
    public int index;
    public boolean active;

    public ToggleTracker(DialogChannel owner, ValueObserver key) {
        this.owner = owner;
        index = -1;
        this.key = key;
    }

    public abstract boolean evaluate();

    public void onDeactivate() {
    }

    public boolean handleUpdate(LifecycleSource lifecycleOwner) {
        return false;
    }

    /**
     * A repeated call with the same state returns at once, so the count moves by at most one per
     * real change.
     */
    public final void setActive(boolean isActive) {
        if (isActive == active) {
            return;
        }
        active = isActive;
        int change = active ? 1 : -1;
        int oldCount = owner.count;
        owner.count += change;

        // Only the outermost call dispatches; calls made from inside a notify callback just adjust
        // the count, and this loop picks them up. For example, the count goes from 0 to 1, and
        // notifyActivated drops it back to 0. The next pass then sees 1 to 0 and calls
        // notifyDeactivated.
        if (!owner.dispatching) {
            owner.dispatching = true;
            try {
                int newCount = owner.count;
                while (oldCount != newCount) {
                    boolean activating = (oldCount == 0 && newCount > 0);
                    boolean deactivating = (oldCount > 0 && newCount == 0);
                    oldCount = newCount;

                    if (activating) {
                        owner.notifyActivated(); // dispatch activation logic
                    } else if (deactivating) {
                        owner.notifyDeactivated(); // dispatch deactivation logic
                    }
                    
                    newCount = owner.count;
                }
            } finally {
                owner.dispatching = false;
            }
        }

        if (active) {
            owner.dispatch(this);
        }
    }
}
