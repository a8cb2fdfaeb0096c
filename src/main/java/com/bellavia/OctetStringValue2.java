/*
 * Encoded value wrapping a raw byte array: its size comes from a length-delimited computation over
 * the byte count, it is written with the code 20, and two instances match when their bytes are
 * equal element by element.
 */
package com.bellavia;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue2 extends EncodedValue {
    public final byte[] bytes;

    public OctetStringValue2(byte[] bytes) {
        // The array is kept by reference, so later changes to it alter this value and its hash.
        this.bytes = bytes;
    }

    @Override
    public final int getEncodedSize(boolean contextSpecific) {
        return ListUpdateCallback.computeLengthDelimitedSize(this.bytes.length, contextSpecific);
    }

    @Override
    public final int hashCode() {
        return ViewModelScopeProvider.hashBytes(this.bytes);
    }

    @Override
    public final boolean isCanonicalForm() {
        return false;
    }

    @Override
    public final boolean isSameValue(EncodedValue other) {
        if (!(other instanceof OctetStringValue2)) return false;
        return Arrays.equals(this.bytes, ((OctetStringValue2) other).bytes);
    }

    @Override
    public final void writeTo(ListUpdateCallback writer, boolean contextSpecific) throws IOException {
        writer.writeByteArray(20, contextSpecific, this.bytes);
    }

    @Override
    public final String toString() {
        // toString decodes the bytes through Utf8Util instead of listing them.
        return Utf8Util.fromBytes(this.bytes);
    }
}
