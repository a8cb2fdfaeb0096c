/*
 * Immutable holder for a validity flag, a weak reference and an owning Dispatcher, read through
 * the ReferenceHolder2 getters. The flag is fixed at construction, so it stays the same even after
 * the referent is garbage collected.
 */
package com.bellavia;

import java.lang.ref.WeakReference;

public final class ReferenceHolderImpl implements ReferenceHolder2 {
    public final boolean valid;
    public final WeakReference reference;
    public final Dispatcher owner;

    public ReferenceHolderImpl(boolean valid, WeakReference reference, Dispatcher owner) {
        this.valid = valid;
        this.reference = reference;
        this.owner = owner;
    }

    @Override
    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public final WeakReference getReference() {
        return this.reference;
    }

    @Override
    public final Dispatcher getOwner() {
        return this.owner;
    }
}
