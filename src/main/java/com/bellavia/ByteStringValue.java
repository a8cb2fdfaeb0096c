/*
 * Primitive value wrapping raw bytes. It reports itself as not constructed and serves as its own
 * DER and DL form. It writes its contents with tag 4, and its length comes from
 * ListUpdateCallback.encodedLength over the content byte count.
 */
package com.bellavia;

import java.io.IOException;

public final class ByteStringValue extends Utf8Codec {
    @Override
    public final int encodedLength(boolean withTag) {
        return ListUpdateCallback.encodedLength(this.contents.length, withTag);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final PrimitiveValue toDerObject() {
        return this;
    }

    @Override
    public final PrimitiveValue toDlObject() {
        return this;
    }

    public ByteStringValue(byte[] bytes) {
        super(bytes);
    }

    @Override
    public final void encode(ListUpdateCallback listUpdateCallback, boolean withTag) throws IOException {
        listUpdateCallback.writeEncoding(4, withTag, this.contents);
    }
}
