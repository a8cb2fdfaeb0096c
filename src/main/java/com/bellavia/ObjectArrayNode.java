/*
 * Encodes an array of values as one length-prefixed block with tag 48, in one of two modes chosen
 * by kind. Kind 0 canonicalizes each element and writes it through a coded stream. Any other kind
 * normalizes the elements and writes them through a stream writer. getEncodedSize and writeTo
 * share the summed element size cached in cachedSize. The bit string and octet string conversions
 * flatten the node's pieces.
 */
package com.bellavia;

import java.io.IOException;

public final class ObjectArrayNode extends Structure {

    /**
     * -1 means the size has not been computed yet. Once set, later size calls and writes reuse it,
     * so a change to elements after that point is not reflected.
     */
    public int cachedSize = -1;
    /**
     * 0 selects the canonical path and every other value selects the normalized path. The
     * no-argument constructor uses 1.
     */
    public final int kind;

    public ObjectArrayNode() {
        super();
        this.kind = 1;
    }

    public ObjectArrayNode(ElementList elementList, int kind) {
        super(elementList);

        this.kind = kind;
    }

    public ObjectArrayNode(EncodedValue encodedValue, int kind) {
        super(encodedValue);
        this.kind = kind;
    }

    public ObjectArrayNode(Asn1Value[] asn1ValueArr, int kind) {
        // The superclass is built with 0, and the given array is then assigned to elements by
        // reference.
        super(0);
        this.elements = asn1ValueArr;

        this.kind = kind;
    }

    @Override
    public final int getEncodedSize(boolean z) {
        // Only kind 0 has its own branch; every other kind shares the default.
        switch (this.kind) {
            case 0:
                // The flag z is passed on to the length-delimited size calculation together with
                // the cached content size.
                return ListUpdateCallback.computeLengthDelimitedSize(computeElementsSize(), z);
            default:
                return ListUpdateCallback.computeLengthDelimitedSize(computeAltElementsSize(), z);
        }
    }

    @Override
    public final void writeTo(ListUpdateCallback listUpdateCallback, boolean z) throws IOException {
        switch (this.kind) {
            case 0: {
                listUpdateCallback.writeOptionalTag(48, z);

                ArrayBufferWriter codedStream = listUpdateCallback.newCodedStream();
                int length = this.elements.length;
                // With no cached size and at most 16 elements, each element is converted once,
                // kept in a local array and summed, and those converted values are then written.
                // Example: three elements of encoded size 2, 5 and 3 give cachedSize 10, which is
                // written as the length ahead of the elements.
                if (this.cachedSize < 0 && length <= 16) {
                    EncodedValue[] encodedValueArr = new EncodedValue[length];
                    int encodedSize = 0;
                    for (int i = 0; i < length; i++) {
                        Asn1Value asn1Value = this.elements[i];
                        encodedValueArr[i] = asn1Value.toEncodedValue().canonicalize();
                        encodedSize += encodedValueArr[i].getEncodedSize(true);
                    }

                    this.cachedSize = encodedSize;

                    // The length is written before the elements, so the full sum must be known
                    // first.
                    listUpdateCallback.writeUInt32(encodedSize);

                    for (int i2 = 0; i2 < length; i2++) {
                        encodedValueArr[i2].writeTo(codedStream, true);
                    }
                } else {
                    // For larger arrays, or when a size is already cached, each element is
                    // converted again as it is written, so no array of converted values is kept.
                    listUpdateCallback.writeUInt32(computeElementsSize());
                    for (int i = 0; i < length; i++) {
                        this.elements[i].toEncodedValue().canonicalize().writeTo(codedStream, true);
                    }
                }

                return;
            }
            default: {
                listUpdateCallback.writeOptionalTag(48, z);
                SerializingVisitor streamWriter = listUpdateCallback.newStreamWriter();
                int length = this.elements.length;
                if (this.cachedSize < 0 && length <= 16) {
                    EncodedValue[] encodedValueArr = new EncodedValue[length];
                    int encodedSize = 0;
                    for (int i = 0; i < length; i++) {
                        Asn1Value asn1Value = this.elements[i];
                        // This branch sums and writes normalized forms where kind 0 uses canonical
                        // ones.
                        encodedValueArr[i] = asn1Value.toEncodedValue().normalize();
                        encodedSize += encodedValueArr[i].getEncodedSize(true);
                    }

                    this.cachedSize = encodedSize;

                    listUpdateCallback.writeUInt32(encodedSize);

                    for (int i2 = 0; i2 < length; i2++) {
                        streamWriter.writeSingle(encodedValueArr[i2]);
                    }
                } else {
                    listUpdateCallback.writeUInt32(computeAltElementsSize());
                    for (int i = 0; i < length; i++) {
                        streamWriter.writeSingle(this.elements[i].toEncodedValue());
                    }
                }

                return;
            }
        }
    }

    @Override
    public EncodedValue canonicalize() {
        switch (this.kind) {
            case 0:
                // Kind 0 returns itself as its canonical form; other kinds defer to the
                // superclass.
                return this;
            default:
                return super.canonicalize();
        }
    }

    @Override
    public final EncodedValue normalize() {
        // Returns this node for every kind.
        int kind = this.kind;
        return this;
    }

    @Override
    public final JsonSerializable toBitString() {
        switch (this.kind) {
            case 0:
                // Both branches flatten the same pieces. The first argument to BitStringValue is 0
                // for kind 0 and 1 otherwise.
                return new BitStringValue(0, BitStrings.flatten(getBitStrings()));
            default:
                return new BitStringValue(1, BitStrings.flatten(getBitStrings()));
        }
    }

    @Override
    public final Utf8Codec toOctetString() {
        switch (this.kind) {
            case 0:
                return new OctetStringValue(OctetStrings.flatten(getOctetStrings()));
            default:
                return new OctetStringValue(OctetStrings.flatten(getOctetStrings()));
        }
    }

    public int computeElementsSize() {
        // Sums the canonical encoded sizes of all elements on the first call only. An empty array
        // caches 0.
        if (this.cachedSize < 0) {
            int encodedSize = 0;
            for (Asn1Value asn1Value : this.elements) {
                encodedSize += asn1Value.toEncodedValue().canonicalize().getEncodedSize(true);
            }
            this.cachedSize = encodedSize;
        }
        return this.cachedSize;
    }

    public int computeAltElementsSize() {
        // Uses the same caching as computeElementsSize but with normalized forms. Sharing
        // cachedSize is consistent because kind is final.
        int encodedSize = this.cachedSize;
        if (encodedSize < 0) {
            encodedSize = 0;
            for (Asn1Value asn1Value : this.elements) {
                encodedSize += asn1Value.toEncodedValue().normalize().getEncodedSize(true);
            }
            this.cachedSize = encodedSize;
        }
        return encodedSize;
    }
}
