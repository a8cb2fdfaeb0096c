/*
 * Byte string backed by a whole byte array starting at offset 0; getOffsetIntoBytes lets
 * subclasses move the start, and equals compares contents byte by byte after size and cached-hash
 * checks.
 */
package com.bellavia;

import java.util.Iterator;

public class LiteralByteString extends ByteInput {
    public final byte[] bytes;

    public LiteralByteString(byte[] bArr) {
        this.hash = 0;
        // getClass() forces a NullPointerException for a null array at construction.
        bArr.getClass();
        this.bytes = bArr;
    }

    @Override // com.bellavia.ByteInput
    public byte byteAt(int i) {
        // The only bounds check is the array's own: an index outside 0 to size()-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.bytes[i];
    }

    @Override // com.bellavia.ByteInput
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ByteInput && size() == ((ByteInput) other).size()) {
                // Two empty strings are equal whatever their types.
                if (size() == 0) {
                    return true;
                }
                if (!(other instanceof LiteralByteString)) {
                    // Other ByteInput kinds decide equality themselves, with this as the argument.
                    return other.equals(this);
                }
                LiteralByteString otherString = (LiteralByteString) other;
                int thisHash = this.hash;
                int otherHash = otherString.hash;
                // two computed hashes that differ mean the contents differ
                if (thisHash == 0 || otherHash == 0 || thisHash == otherHash) {
                    // A hash of 0 counts as not yet computed, so the bytes are compared whenever
                    // either side is 0.
                    int size = size();
                    if (size > otherString.size()) {
                        throw new IllegalArgumentException("Length too large: " + size + size());
                    }
                    if (size > otherString.size()) {
                        throw new IllegalArgumentException(HelperKt.startMessage(size, "Ran off end of other: 0, ", ", ")
                                .append(otherString.size()).toString());
                    }
                    byte[] otherBytes = otherString.bytes;
                    // Walks both arrays from their own offsets; e.g. {1,2,3} against {1,2,4}
                    // matches at indexes 0 and 1, then returns false at index 2.
                    int limit = getOffsetIntoBytes() + size;
                    int index = getOffsetIntoBytes();
                    int otherIndex = otherString.getOffsetIntoBytes();
                    while (index < limit) {
                        if (this.bytes[index] != otherBytes[otherIndex]) {
                            return false;
                        }
                        index++;
                        otherIndex++;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // com.bellavia.ByteInput
    public void copyTo(int i, byte[] bArr) {
        // Copies the first i bytes of the backing array into bArr, starting at index 0.
        System.arraycopy(this.bytes, 0, bArr, 0, i);
    }

    @Override // com.bellavia.ByteInput
    public final Iterator iterator() {
        return new IndexedIterator3(this);
    }

    public int getOffsetIntoBytes() {
        return 0;
    }

    public byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override // com.bellavia.ByteInput
    public int size() {
        return this.bytes.length;
    }
}
