/*
 * Primitive ASN.1 value that holds raw bytes and is written by DerEncoder under tag 27, implicitly
 * or explicitly. Its size comes from the byte count. Equality and hashing follow array content,
 * not identity.
 */
package com.bellavia;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringPrimitive extends AsnType {
    public final byte[] bytes;

    public OctetStringPrimitive(byte[] bytes) {
        // The array is stored without a copy, so changing it afterwards changes this value's
        // encoding, equality and hash.
        this.bytes = bytes;
    }

    @Override
    public final int getEncodedSize(boolean implicit) {
        return DerEncoder.computeLength(bytes.length, implicit);
    }

    @Override
    public final void encode(DerEncoder encoder, boolean implicit) throws IOException {
        encoder.writeTagged(27, implicit, bytes);
    }

    @Override
    public final boolean equalsTo(AsnType other) {
        if (!(other instanceof OctetStringPrimitive)) {
            return false;
        }

        OctetStringPrimitive correctOther = (OctetStringPrimitive) other;

        return Arrays.equals(bytes, correctOther.bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int hashCode() {
        return ViewModelScopes.hashBytes(bytes);
    }

    @Override
    public final String toString() {
        return Utf8Util.toReadableString(bytes);
    }
}
