/*
 * Represents an ASN.1 object identifier by its encoded content bytes. fromContents checks length
 * and validity, or returns an instance already held in the shared cache. toString decodes the
 * bytes to dotted form once and keeps the text, writeTo emits the bytes under tag 6, and value
 * comparison and hashing work on the raw bytes.
 */
package com.bellavia;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;

public final class ObjectIdentifier extends EncodedValue {
    /**
     * Read under a lock on the map itself and keyed by the content bytes.
     */
    public static final HashMap cache = new HashMap();
    public final byte[] contents;
    /**
     * Filled lazily by toString under the instance lock; null means the bytes have not been
     * decoded yet.
     */
    public String oidString;

    public ObjectIdentifier(byte[] contents) {
        this.contents = contents;
        this.oidString = null;
    }

    public static ObjectIdentifier fromContents(byte[] contents, boolean copy) {
        // Contents longer than 4096 bytes are refused before any cache lookup or validation.
        checkContentLength(contents.length);
        OidCacheKey key = new OidCacheKey(contents);
        HashMap map = cache;
        synchronized (map) {
            ObjectIdentifier objectIdentifier = (ObjectIdentifier) map.get(key);
            if (objectIdentifier != null) {
                return objectIdentifier;
            }
        }
        // A cache hit skips validation; otherwise the bytes must pass OidRules.isValidContents or
        // IllegalArgumentException is thrown.
        if (OidRules.isValidContents(contents)) {
            return new ObjectIdentifier(copy ? ViewModelScopeProvider.cloneBytes(contents) : contents);
        }
        throw new IllegalArgumentException("invalid OID contents");
    }

    public static void checkContentLength(int length) {
        if (length > 4096) {
            throw new IllegalArgumentException("exceeded OID contents length limit");
        }
    }

    /**
     * Decodes base-128 sub-identifiers: each byte adds its low 7 bits, and a set high bit means
     * more bytes follow. The first sub-identifier holds two arcs. For example, bytes 0x2A 0x86
     * 0x48 give 42, which splits into 1 and 42 - 40 = 2, then (6 << 7) + 72 = 840, so the text is
     * 1.2.840.
     */
    public static String toDotNotation(byte[] contents) {
        StringBuffer stringBuffer = new StringBuffer();
        boolean first = true;
        BigInteger bigValue = null;
        long value = 0;
        for (int i = 0; i != contents.length; i++) {
            byte b = contents[i];
            // Up to this bound the running value can still take seven more bits in a long.
            if (value <= 72057594037927808L) {
                long sum = value + (b & Byte.MAX_VALUE);
                if ((b & 128) != 0) {
                    value = sum << 7;
                } else {
                    if (first) {
                        // Under 40 the first arc is 0, under 80 it is 1, and anything larger
                        // belongs to arc 2 with 80 removed.
                        if (sum < 40) {
                            stringBuffer.append('0');
                        } else if (sum < 80) {
                            stringBuffer.append('1');
                            sum -= 40;
                        } else {
                            stringBuffer.append('2');
                            sum -= 80;
                        }
                        first = false;
                    }
                    stringBuffer.append('.');
                    stringBuffer.append(sum);
                    value = 0;
                }
            } else {
                // the sub-identifier no longer fits in a long, continue with BigInteger
                if (bigValue == null) {
                    bigValue = BigInteger.valueOf(value);
                }
                BigInteger combined = bigValue.or(BigInteger.valueOf(b & Byte.MAX_VALUE));
                if ((b & 128) != 0) {
                    bigValue = combined.shiftLeft(7);
                } else {
                    if (first) {
                        // A value this large is always at least 80, so only arc 2 is possible
                        // here.
                        stringBuffer.append('2');
                        combined = combined.subtract(BigInteger.valueOf(80L));
                        first = false;
                    }
                    stringBuffer.append('.');
                    stringBuffer.append(combined);
                    bigValue = null;
                    value = 0;
                }
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public final int getEncodedSize(boolean z) {
        return EncodedOutput.computeLengthDelimitedSize(this.contents.length, z);
    }

    @Override
    public final boolean isCanonicalForm() {
        return false;
    }

    @Override
    public final boolean isSameValue(EncodedValue encodedValue) {
        if (this == encodedValue) {
            return true;
        }
        if (!(encodedValue instanceof ObjectIdentifier)) {
            return false;
        }
        // Two identifiers are the same value exactly when their content bytes match, whether or
        // not their text has been decoded.
        return Arrays.equals(this.contents, ((ObjectIdentifier) encodedValue).contents);
    }

    public final int hashCode() {
        return ViewModelScopeProvider.hashBytes(this.contents);
    }

    public final String toString() {
        String str;
        synchronized (this) {
            if (this.oidString == null) {
                this.oidString = toDotNotation(this.contents);
            }
            str = this.oidString;
        }
        return str;
    }

    @Override
    public final void writeTo(EncodedOutput output, boolean z) throws IOException {
        output.writeByteArray(6, z, this.contents);
    }
}
