/*
 * Views a slice of a byte array, given by offset and length, as a byte string. Every index is
 * relative to offset.
 */
package com.bellavia;

public final class BoundedByteString extends RepeatedField {
    public final int length;
    public final int offset;

    public BoundedByteString(byte[] bArr, int i, int i2) {
        super(bArr);
        // The slice range is validated with checkRange before any field is set.
        RepeatedField.checkRange(i, i + i2, bArr.length);
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final byte byteAt(int i) {
        int i2 = this.length;
        // One sign test covers both bounds. For length 4, index 4 gives 4 - 5 = -1 and index -1
        // makes the OR negative, so only indexes 0 to 3 pass.
        if (((i2 - (i + 1)) | i) >= 0) {
            return this.bytes[this.offset + i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException(HashUtils.withPrefix(i, "Index < 0: "));
        }
        throw new ArrayIndexOutOfBoundsException(HelperKt.concatInts(i, i2, "Index > length: ", ", "));
    }

    @Override
    public final void copyTo(int i, byte[] bArr) {
        // Copies the first i bytes of the slice to the start of bArr.
        System.arraycopy(this.bytes, this.offset + 0, bArr, 0, i);
    }

    @Override
    public final int getOffsetIntoBytes() {
        return this.offset;
    }

    /**
     * Skips the bounds check, so callers must pass an index from 0 to length - 1.
     */
    @Override
    public final byte internalByteAt(int i) {
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
