/*
 * Bundles a tag, a byte array and start and end ints into a key with value-based equals and
 * hashCode. The array reference is stored as given, so later writes to its bytes change the key's
 * equality and hash.
 */
package com.bellavia;

import java.util.Arrays;

public final class ByteArrayKey {
    public final int end;
    public final byte[] payload;
    public final int start;
    public final int tag;

    public ByteArrayKey(int tag, byte[] payload, int start, int end) {
        this.tag = tag;
        this.payload = payload;
        this.start = start;
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ByteArrayKey.class == obj.getClass()) {
            ByteArrayKey byteArrayKey = (ByteArrayKey) obj;
            // The whole arrays are compared with Arrays.equals, not only the start..end range, so
            // keys over equal ranges of different arrays differ.
            if (this.tag == byteArrayKey.tag && this.start == byteArrayKey.start && this.end == byteArrayKey.end && Arrays.equals(this.payload, byteArrayKey.payload)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return ((((Arrays.hashCode(this.payload) + (this.tag * 31)) * 31) + this.start) * 31) + this.end;
    }
}
