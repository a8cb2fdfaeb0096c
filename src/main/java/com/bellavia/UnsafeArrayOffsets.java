/*
 * Computes the offset of a reference array slot for an index masked by mask, shifted by one less
 * than REF_ELEMENT_SHIFT.
 */
package com.bellavia;

public abstract class UnsafeArrayOffsets {

    public static long modifiedCalcCircularRefElementOffset(long index, long mask) {
        return UnsafeConstants.REF_ARRAY_BASE + ((index & mask) << (UnsafeConstants.REF_ELEMENT_SHIFT - 1));
    }
}
