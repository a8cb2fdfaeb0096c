/*
 * Wraps a byte array as a primitive encodable value. encodedLength asks EncodingStream for the
 * length of a value with that many content bytes, encode writes the bytes under universal tag 25,
 * and hashCode and matches depend only on the bytes.
 */
package com.bellavia;

import java.io.IOException;
import java.util.Arrays;

public final class ByteContents extends EncodableValue {
    public final byte[] contents;

    static {
        // Type descriptor for this primitive; the instance itself is not kept.
        new PrimitiveTypeInfo(ByteContents.class, 1);
    }

    public ByteContents(byte[] contents) {
        if (contents == null) {
            throw new NullPointerException("'contents' cannot be null");
        }
        // The array is kept by reference, so later writes to it change what is encoded, hashed and
        // matched.
        this.contents = contents;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean inDefiniteLengthMode) {
        return EncodingStream.lengthOf(contents.length, inDefiniteLengthMode);
    }

    @Override
    public final void encode(EncodingStream out, boolean withTag) throws IOException {
        // Universal tag 25 (GraphicString).
        out.writePrimitive(25, withTag, contents);
    }

    @Override
    public final int hashCode() {
        return ViewModelScopes.hashBytes(contents);
    }

    @Override
    public final boolean matches(EncodableValue other) {
        if (!(other instanceof ByteContents that)) {
            return false;
        }

        return Arrays.equals(contents, that.contents);
    }
}
