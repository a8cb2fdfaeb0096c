/*
 * Key object holding an owner and a SizedWrapper. Its equals and hashCode agree: any two instances
 * compare equal and share the class hash.
 */
package com.bellavia;

public final class LayoutCacheKey {
    public final SizedWrapper state;
    public final LayoutOwner owner;

    public LayoutCacheKey(int i, LayoutOwner layoutOwner) {
        this.owner = layoutOwner;
        int defaultValue = SizeDefaults.DEFAULT;
        // The SizedWrapper is built from i with 0 as its second argument.
        this.state = new SizedWrapper(i, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LayoutCacheKey) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return LayoutCacheKey.class.hashCode();
    }
}
