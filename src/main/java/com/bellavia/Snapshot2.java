package com.bellavia;

import kotlin.jvm.functions.Function1;

/**
 * A snapshot of the state of the stateful objects in the program.
 */
public abstract class Snapshot2 {
    /**
     * Ids pinned or reported by this snapshot come from this set; the constructor pins its lowest
     * member.
     */
    public SnapshotIdSet parent;
    public long snapshotId;
    public int handle;

    public boolean disposed;

    /**
     * The current read observer.
     */
    public abstract Function1 getReadObserver();

    /**
     * The current write observer.
     */
    public abstract Function1 getWriteObserver();

    public abstract boolean isReadOnly();

    /**
     * The snapshot id for this snapshot.
     */
    public long getSnapshotId() {
        return snapshotId;
    }

    public int getWriteCount() {
        return 0;
    }

    /**
     * Only subclasses that override this accept a write count; the default count is always 0.
     */
    public void setWriteCount(int writeCount) {
        throw new IllegalStateException("Updating write count is not supported for this " +
                "snapshot");
    }

    /**
     * Indicates that this snapshot is no longer used and can be collected.
     */
    public void release() {
        // Drops the pin but, unlike dispose, leaves this id in the global open set.
        disposed = true;
        synchronized (SnapshotGlobals.lock) {
            releaseHandle();
        }
    }

    public SnapshotIdSet getParent() {
        return parent;
    }

    /**
     * Take a nested snapshot of this snapshot.
     *
     * @param readObserver an optional read observer that will be called for each state object
     * read in the nested snapshot.
     *
     * @return Returns the newly created snapshot.
     */
    public abstract Snapshot2 takeNestedSnapshot(Function1 readObserver);

    public abstract void apply();

    /**
     * Both steps run under the global lock, so the open set and the pin table change together.
     */
    public final void dispose() {
        synchronized (SnapshotGlobals.lock) {
            updateGlobalInvalid();
            onDispose();
        }
    }

    /**
     * Removes this snapshot's id from the set of open snapshots.
     */
    public void updateGlobalInvalid() {
        SnapshotGlobals.openSnapshots = SnapshotGlobals.openSnapshots.clear(getSnapshotId());
    }

    public abstract void validate();

    public abstract void merge();

    public abstract void onStateChanged(TransitionTarget state);


    /**
     * A handle of -1 means nothing is pinned. Resetting it after release makes a second call a
     * no-op, so a pin is never released twice.
     */
    public final void releaseHandle() {
        int r = handle;
        if (r >= 0) {
            SnapshotGlobals.releasePin(r);
            handle = -1;
        }
    }

    public void onDispose() {
        releaseHandle();
    }

    public void setParent(SnapshotIdSet parent) {
        this.parent = parent;
    }

    public void setSnapshotId(long snapshotId) {
        this.snapshotId = snapshotId;
    }

    public Snapshot2(long snapshotId, SnapshotIdSet invalid) {
        parent = invalid;
        this.snapshotId = snapshotId;
        // Pin the lowest id in the invalid set, falling back to this snapshot's own id.
        int pinnedHandle;
        // Id 0 pins nothing and leaves the handle at -1.
        if (snapshotId != 0) {
            SnapshotIdSet invalidSnapshots = getParent();
            long start = invalidSnapshots.lowerBound;
            // Uses the first overflow entry if there is one, else the lowest set bit. Example:
            // lowerBound 128 with lowerSet 0b1000 gives 131. With lowerSet 0 and upperSet 1 it
            // gives 192. An empty set falls back to this snapshot's own id.
            long lowestExistingChild = snapshotId;
            long[] arrayOverflow = invalidSnapshots.belowBound;
            if (arrayOverflow != null) {
                lowestExistingChild = arrayOverflow[0];
            } else {
                long bits = invalidSnapshots.lowerSet;
                if (bits != 0) {
                    lowestExistingChild = start + Long.numberOfTrailingZeros(bits);
                } else {
                    bits = invalidSnapshots.upperSet;
                    if (bits != 0) {
                        lowestExistingChild = start + 64 + Long.numberOfTrailingZeros(bits);
                    }
                }
            }
            synchronized (SnapshotGlobals.lock) {
                pinnedHandle = SnapshotGlobals.pinningTable.add(lowestExistingChild);
            }
        } else {
            pinnedHandle = -1;
        }
        handle = pinnedHandle;
    }

    /**
     * Make this snapshot the current snapshot in this thread.
     *
     * @return Returns the snapshot that was current before.
     */
    public final Snapshot2 swapCurrent() {
        // Hand the returned snapshot to restoreCurrent to undo the swap.
        IncludedLayouts local = SnapshotGlobals.currentSnapshot;
        Snapshot2 previousSnapshot = (Snapshot2) local.get();
        local.setValue(this);
        return previousSnapshot;
    }

    /**
     * Makes the given snapshot the current snapshot in this thread.
     */
    public static void restoreCurrent(Snapshot2 snapshot) {
        SnapshotGlobals.currentSnapshot.setValue(snapshot);
    }
}
