/*
 * Holds a BOOLEAN value as its single raw byte, where any nonzero byte reads as true. fromBytes
 * turns a one-byte payload into a value, reusing the shared TRUE and FALSE constants for the bytes
 * -1 and 0. canonicalize, valueEquals and hashCode all go by truth, so a stored byte of 5 equals
 * TRUE. writeTo emits tag 1, a length of 1 and then the raw byte.
 */
package com.bellavia;

import java.io.IOException;

public final class AsnBoolean extends EncodedValue {
    public static final AsnBoolean FALSE = new AsnBoolean((byte) 0);
    public static final AsnBoolean TRUE = new AsnBoolean((byte) -1);
    public final byte value;

    public AsnBoolean(byte b) {
        this.value = b;
    }

    public static AsnBoolean fromBytes(byte[] bArr) {
        if (bArr.length != 1) {
            throw new IllegalArgumentException("BOOLEAN value should have 1 byte in it");
        }
        byte b = bArr[0];
        // Other nonzero bytes such as 5 keep their raw value, so writeTo writes them back
        // unchanged while isTrue still reports true.
        return b == -1 ? TRUE : b == 0 ? FALSE : new AsnBoolean(b);
    }

    @Override // com.bellavia.EncodedValue
    public EncodedValue canonicalize() {
        return isTrue() ? TRUE : FALSE;
    }

    @Override // com.bellavia.EncodedValue
    public boolean valueEquals(EncodedValue encodedValue) {
        if (!(encodedValue instanceof AsnBoolean)) {
            return false;
        }
        AsnBoolean asnBoolean = (AsnBoolean) encodedValue;
        return isTrue() == asnBoolean.isTrue();
    }

    @Override // com.bellavia.EncodedValue
    public int getEncodedSize(boolean z) {
        return ListUpdateCallback.computeLengthDelimitedSize(1, z);
    }

    @Override // com.bellavia.EncodedValue
    public boolean isCanonicalForm() {
        return false;
    }

    public boolean isTrue() {
        return this.value != 0;
    }

    @Override // com.bellavia.EncodedValue
    public void writeTo(ListUpdateCallback listUpdateCallback, boolean z) throws IOException {
        listUpdateCallback.writeOptionalTag(1, z);
        listUpdateCallback.writeUInt32(1);
        listUpdateCallback.writeByte(this.value);
    }

    @Override
    public int hashCode() {
        // Hashes by truth so that values equal under valueEquals share a hash, e.g. bytes -1 and 5
        // both give 1.
        return isTrue() ? 1 : 0;
    }

    @Override
    public String toString() {
        return isTrue() ? "TRUE" : "FALSE";
    }
}
