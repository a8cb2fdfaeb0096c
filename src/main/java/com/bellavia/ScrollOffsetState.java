/*
 * Tracks a packed two-part offset and a packed size constraint. It keeps a clamped copy of the
 * offset and an alignment correction in step with both. Subclasses supply animation and
 * measurement.
 */
package com.bellavia;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class ScrollOffsetState {
    public int clampedY;
    public int clampedX;
    // Packed pair: upper 32 bits and lower 32 bits hold the two components.
    public long offset;
    public long size;
    public long alignmentOffset;

    /**
     * Starts with both offset parts at 0 and takes the size from ScrollOffsetDefaults.
     */
    public ScrollOffsetState() {
        long j = 0;
        this.offset = (4294967295L & j) | (j << 32);
        this.size = ScrollOffsetDefaults.DEFAULT_SIZE;
        this.alignmentOffset = 0;
    }

    public abstract void animateTo(long offset, float velocity, Function1 onUpdate);

    public int getOffsetX() {
        return (int) (this.offset & 0xFFFFFFFFL);
    }

    public int getOffsetY() {
        return (int) (this.offset >> 32);
    }

    public Object getState() {
        return null;
    }

    public abstract int measureContent(AlignmentKey constraints);

    /**
     * setOffset and setSize recompute the clamped values only when the packed value actually
     * changes.
     */
    public final void setOffset(long offset) {
        if (!PackedSize.isEqual(this.offset, offset)) {
            this.offset = offset;
            updateClampedOffset();
        }
    }

    public final void setSize(long size) {
        if (!PackedConstraints.isEqual(this.size, size)) {
            this.size = size;
            updateClampedOffset();
        }
    }

    /**
     * The upper offset half is clamped into the width range and the lower half into the height
     * range. alignmentOffset stores half of each correction, packed the same way. Example: an
     * upper half of 10 with a width range of 0..6 clamps to 6, giving an upper alignment half of
     * -2. coerceIn throws if a minimum exceeds its maximum.
     */
    public final void updateClampedOffset() {
        int coerceIn = RangesKt.coerceIn((int) (this.offset >> 32), PackedConstraints.minWidth(this.size), PackedConstraints.maxWidth(this.size));
        this.clampedY = coerceIn;
        int coerceIn2 = RangesKt.coerceIn((int) (this.offset & 4294967295L), PackedConstraints.minHeight(this.size), PackedConstraints.maxHeight(this.size));
        this.clampedX = coerceIn2;
        this.alignmentOffset = ((long) (coerceIn2 - ((int)(this.offset & 4294967295L))) / 2 & 4294967295L) | ((long) (coerceIn - ((int)(this.offset >> 32))) / 2 << 32);
    }
}
