/*
 * Pooled wrapper around another Resource whose recycling can be put off while it is locked.
 * recycle marks the wrapper and returns at once if locked. unlock then finishes the deferred
 * recycle: the wrapped resource is recycled and dropped, and the wrapper goes back to a shared
 * pool created with 20. Both methods are synchronized.
 */
package com.bellavia;

public final class ReusableResource implements Resource, Recyclable {
    public static final Pool POOL = PoolUtils.createPool(20, new ReusableResourceFactory());

    public Resource wrapped;
    public boolean isLocked;
    public boolean isRecycled;
    public final ReleaseGuard stateVerifier = new ReleaseGuard();

    public final synchronized void unlock() {
        stateVerifier.checkNotReleased();
        // checkNotReleased runs first, so a released wrapper fails before the lock test. A second
        // unlock throws.
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        if (isRecycled) {
            recycle();
        }
    }

    @Override
    public final ReleaseGuard getStateVerifier() {
        return stateVerifier;
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.checkNotReleased();
        isRecycled = true;
        if (isLocked) {
            return;
        }
        wrapped.recycle();
        wrapped = null;
        POOL.release(this);
    }

    @Override
    public final Class getResourceClass() {
        return wrapped.getResourceClass();
    }

    @Override
    public final Object get() {
        return wrapped.get();
    }

    @Override
    public final int getSize() {
        return wrapped.getSize();
    }
}
