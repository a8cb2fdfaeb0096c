/*
 * Encoded value that wraps a byte array. Its size and its output go through EncodingOutput with
 * type code 19, equality and hashing follow the byte content, and toString decodes the bytes
 * through Utf8Util.
 */
package com.bellavia;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue extends EncodedValue {
    public final byte[] bytes;

    public OctetStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final int valueLength(boolean headerValue) {
        return EncodingOutput.lengthOfEncoding(this.bytes.length, headerValue);
    }

    @Override
    public final void writeContent(EncodingOutput out, boolean headerValue) throws IOException {
        out.writeByteArray(19, headerValue, this.bytes);
    }

    @Override
    public final boolean isSameValue(EncodedValue value) {
        // Only another OctetStringValue with element-wise equal bytes matches; null fails the
        // instanceof test.
        if (!(value instanceof OctetStringValue)) {
            return false;
        }
        return Arrays.equals(this.bytes, ((OctetStringValue) value).bytes);
    }

    @Override
    public final boolean isCanonicalForm() {
        // Reports false for every instance, whatever the bytes hold.
        return false;
    }

    @Override
    public final int hashCode() {
        return ViewModelScopes.hashBytes(this.bytes);
    }

    @Override
    public final String toString() {
        return Utf8Util.decode(this.bytes);
    }
}
