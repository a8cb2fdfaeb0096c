package com.bellavia;

public abstract class FlagBitset implements TransitionTarget {
    public final AtomicCounter flags = new AtomicCounter(0);

    public final boolean hasFlag(int i) {
        return (i & this.flags.get()) != 0;
    }

    // Atomically sets the given bits unless one of them is already set.
    public final void setFlag(int i) {
        while (true) {
            int current = this.flags.get();
            if ((current & i) != 0 || this.flags.compareAndSet(current, current | i)) {
                return;
            }
        }
    }
}
