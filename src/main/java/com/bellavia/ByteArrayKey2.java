/*
 * Key made of the inherited string value plus a byte array, compared and hashed by the array's
 * contents rather than its identity.
 */
package com.bellavia;

import java.util.Arrays;

public final class ByteArrayKey2 extends StringValue2 {
    public final byte[] bytes;

    public ByteArrayKey2(String str, byte[] bArr) {
        super(str);
        this.bytes = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so subclass instances never compare equal.
        if (obj == null || ByteArrayKey2.class != obj.getClass()) {
            return false;
        }
        ByteArrayKey2 byteArrayKey2 = (ByteArrayKey2) obj;
        if (!this.value.equals(byteArrayKey2.value) || !Arrays.equals(this.bytes, byteArrayKey2.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two parts as equals, so equal keys get equal hashes.
        return Arrays.hashCode(this.bytes) + HashUtils.combine(527, 31, this.value);
    }
}
