/*
 * ASN.1 value holding a raw byte array, written as a primitive element under tag 12, with its
 * length taken from Asn1Writer.lengthOf over the byte count and toString decoding the bytes as
 * UTF-8.
 */
package com.bellavia;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayValue extends Asn1Value {
    public final byte[] bytes;

    @Override
    public final int encodedLength(boolean b) {
        return Asn1Writer.lengthOf(bytes.length, b);
    }

    @Override
    public final void encode(Asn1Writer out, boolean b) throws IOException {
        out.writeEncoded(12, b, bytes);
    }

    @Override
    public final boolean sameValue(Asn1Value other) {
        if (!(other instanceof ByteArrayValue)) return false;
        ByteArrayValue that = (ByteArrayValue) other;
        // Contents decide equality, so two instances over equal arrays match, and hashCode hashes
        // the same bytes to stay consistent.
        return Arrays.equals(bytes, that.bytes);
    }

    @Override
    public final int hashCode() {
        return ViewModelScopeProvider.hashBytes(bytes);
    }

    @Override
    public final String toString() {
        return Utf8Util.decode(bytes);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    public ByteArrayValue(byte[] bytes) {
        this.bytes = bytes;
    }
}
