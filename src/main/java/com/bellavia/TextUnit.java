/*
 * Wraps a packed long holding a text size: the low 32 bits are the float value's bits, and bits 32
 * to 39 index UNIT_TYPES. toDisplayString reads both parts, e.g. index 1 with value 16.0 prints
 * 16.0.sp, index 2 prints an .em suffix, and index 0 prints Unspecified.
 */
package com.bellavia;

public final class TextUnit {
    public static final TextUnitType[] UNIT_TYPES = {new TextUnitType(0L), new TextUnitType(4294967296L), new TextUnitType(8589934592L)};
    public static final long UNSPECIFIED = TextSizeUnits.pack(Float.NaN, 0L);
    public final long packedValue;

    public TextUnit(long j) {
        this.packedValue = j;
    }

    public static final long getType(long j) {
        // The mask keeps bits 32 to 39, so index values 3 to 255 fall outside the three-element
        // array and throw ArrayIndexOutOfBoundsException.
        return UNIT_TYPES[(int) ((j & 1095216660480L) >>> 32)].value;
    }

    public static String toDisplayString(long j) {
        long j2 = getType(j);
        return TextUnitType.isEqual(j2, 0L) ? "Unspecified" : TextUnitType.isEqual(j2, 4294967296L) ? getValue(j) + ".sp" : TextUnitType.isEqual(j2, 8589934592L) ? getValue(j) + ".em" : "Invalid";
    }

    public boolean equals(Object obj) {
        return (obj instanceof TextUnit) && this.packedValue == ((TextUnit) obj).packedValue;
    }

    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public String toString() {
        return toDisplayString(this.packedValue);
    }

    public static final boolean isEqual(long j, long j2) {
        return j == j2;
    }

    public static final float getValue(long j) {
        // The low 32 bits are reinterpreted as float bits, not converted numerically.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }
}
