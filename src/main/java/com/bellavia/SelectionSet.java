/*
 * An immutable set of value groups built from one SelectionType, with DEFAULT built from NONE.
 * containsValue reports whether any group has at least one true flag and a descriptor with the
 * given id. Equality and hashing follow the entries list.
 */
package com.bellavia;

public final class SelectionSet {
    public final ReadOnlyList entries;
    public static final SelectionSet DEFAULT;

    static {
        ListCursor emptyCursor = ReadOnlyList.EMPTY_CURSOR;
        DEFAULT = new SelectionSet(SelectionType.NONE);
        ArrayBinarySearch.check(0);
    }

    public SelectionSet(SelectionType selectionType) {
        this.entries = ReadOnlyList.of(selectionType);
    }

    public final boolean containsValue(int id) {
        for(int index = 0; index < this.entries.size(); ++index) {
            ValueGroup group = (ValueGroup)this.entries.get(index);
            boolean[] flags = group.flags;
            int count = flags.length;
            for(int flagIndex = 0; flagIndex < count; ++flagIndex) {
                // The id check runs only after a true flag is found, so a group whose flags are
                // all false, or whose flags array is empty, never matches.
                if(flags[flagIndex]) {
                    IdentifiableValueDescriptor descriptor = group.descriptor;
                    if(descriptor.id == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other == null || SelectionSet.class != other.getClass()) {
            return false;
        }
        return this.entries.equals(((SelectionSet)other).entries);
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }
}
