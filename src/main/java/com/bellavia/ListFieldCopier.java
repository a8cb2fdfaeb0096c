/*
 * Handles list-typed fields reached through raw field offsets, where each list has a mutable flag.
 * It can freeze a list, merge a source's list into a target's, and make sure a field holds a
 * mutable list before it is changed.
 */
package com.bellavia;

import java.util.List;

public final class ListFieldCopier extends ListFieldHandler {
    @Override
    public final void makeImmutable(long j, Object obj) {
        // Only the flag changes; the list keeps the same object and contents.
        MutableListBase list = (MutableListBase) UnsafeAccess.accessor.getObject(j, obj);
        if (list.mutable) {
            list.mutable = false;
        }
    }

    @Override
    public final void mergeList(Object target, long offset, Object source) {
        FieldAccessor accessor = UnsafeAccess.accessor;
        Snapshot snapshot = (Snapshot)accessor.getObject(offset, target);
        List i2 = (Snapshot) accessor.getObject(offset, source);
        int size = snapshot.size();
        int size2 = i2.size();
        // Appending happens only when both lists have items; if the target's list is frozen, it is
        // first copied with room for both, for example 3 + 2 gives a capacity of 5.
        if (size > 0 && size2 > 0) {
            if (!((MutableListBase)snapshot).mutable) {
                snapshot = snapshot.withCapacity(size + size2);
            }
            snapshot.addAll(i2);
        }
        // If the target was empty, its field gets the source's list object itself, so both fields
        // then point to one list.
        List list = size > 0 ? snapshot : i2;
        UnsafeAccess.putObject(target, offset, list);
    }

    @Override
    public final List mutableList(long offset, Object source) {
        FieldAccessor unsafe = UnsafeAccess.accessor;
        Snapshot list = (Snapshot)unsafe.getObject(offset, source);
        // A frozen list is replaced by a mutable copy and written back into the field, so the
        // caller can change it in place.
        if (!((MutableListBase)list).mutable) {
            int size = list.size();
            // The new capacity is 10 for an empty list, otherwise double the size, so 4 items give
            // a capacity of 8.
            list = list.withCapacity(size == 0 ? 10 : size * 2);
            UnsafeAccess.putObject(source, offset, list);
        }
        return list;
    }
}
