/*
 * Represents the encoded null as a singleton that writes an empty byte array, passing 5 and the
 * asElement flag, and matches only other NullValue instances.
 */
package com.bellavia;

import java.io.IOException;

public final class NullValue extends EncodedValue {
    public static final NullValue INSTANCE = new NullValue();

    public static final byte[] EMPTY_BYTES = new byte[0];

    @Override
    public final int getEncodedSize(boolean asElement) {
        // The size is that of a zero-length length-delimited field, consistent with writeTo
        // writing an empty array.
        return OutputSink.computeLengthDelimitedSize(0, asElement);
    }

    @Override
    public final void writeTo(OutputSink cb, boolean asElement) throws IOException {
        cb.writeByteArray(5, asElement, EMPTY_BYTES);
    }

    @Override
    public final boolean isCanonicalForm() {
        return false;
    }

    @Override
    public final boolean isSameValue(EncodedValue other) {
        // Only the type matters, so any NullValue counts as the same value.
        return (other instanceof NullValue);
    }

    @Override
    public final int hashCode() {
        return -1;
    }

    @Override
    public final String toString() {
        return "NULL";
    }
}
