/*
 * Holds a mutable position and length tagged with a kind, and implements PositionMapping by
 * returning every offset unchanged. Each mapping method runs a LayoutUtils check only when the
 * offset lies in range. getCodecMask reads the length field as a selector rather than a size.
 * toString formats only kind 0 specially.
 */
package com.bellavia;

public final class ByteRange implements PositionMapping {
    public static final ByteRange EMPTY = new ByteRange(0, 0, 0);
    public final int kind;
    public int position;
    public int length;

    public ByteRange(int kind) {
        this.kind = kind;
    }

    public ByteRange(int position, int length, int kind) {
        this.kind = kind;
        this.position = position;
        this.length = length;
    }

    /**
     * Maps the length as follows: 2 gives 10, 5 gives 11, 29 gives 12, 42 gives 16, 22 gives
     * 1073741824 (bit 30 alone), 23 gives 15, and any other value gives 0.
     */
    public int getCodecMask() {
        int length = this.length;
        if (length != 2) {
            if (length != 5) {
                if (length != 29) {
                    if (length != 42) {
                        if (length != 22) {
                            return length != 23 ? 0 : 15;
                        }
                        return 1073741824;
                    }
                    return 16;
                }
                return 12;
            }
            return 11;
        }
        return 10;
    }

    @Override
    public int advancePosition(int offset) {
        // An offset outside 0..length skips the check; in both cases the caller gets the same
        // offset back.
        if (offset >= 0 && offset <= this.length) {
            LayoutUtils.checkForwardOffset(offset, this.position, offset);
        }
        return offset;
    }

    @Override
    public int retreatPosition(int offset) {
        if (offset >= 0 && offset <= this.position) {
            LayoutUtils.checkBackwardOffset(offset, this.length, offset);
        }
        return offset;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                int i = this.position;
                int i2 = this.length;
                StringBuilder sb = new StringBuilder();
                sb.append(ByteRange.class.getSimpleName());
                sb.append("[position = ");
                sb.append(i);
                sb.append(", length = ");
                return HelperKt.appendIntStringAndGet(i2, "]", sb);
            // Any kind other than 0 falls back to Object's class-name-and-hash string.
            default:
                return super.toString();
        }
    }
}
