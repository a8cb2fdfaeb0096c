/*
 * Holds a value of up to 128 bits, read from hexadecimal text into a high and a low long. parse
 * reads 1 to 32 hex digits from a range of the text. The hex text is kept only when exactly 32
 * digits were read; otherwise getDescription rebuilds and caches it. Equality and hashing use only
 * the two longs, so the cached strings never affect them. The TimestampedLabel accessors expose
 * the high half as the time and the low half as the duration, and toString prints the low half as
 * unsigned decimal, cached on first use.
 */
package com.bellavia;

import java.nio.charset.StandardCharsets;

public final class HexUuid extends TimestampedLabel {
    public static final int DEFAULT = 0;
    /**
     * Cached 32-character hex text: set by parse for full-length input, otherwise null until
     * getDescription builds it.
     */
    public String hexString;
    public final long mostSigBits;
    public final long leastSigBits;
    /**
     * Lazily filled by toString.
     */
    public String unsignedString;

    public HexUuid(String hexString, long mostSigBits, long leastSigBits) {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
        this.hexString = hexString;
    }

    public static HexUuid parse(int start, int length, String text) {
        if (text == null) {
            throw new NumberFormatException("s can't be null");
        }
        int textLength = text.length();
        // Rejects a negative start, an empty or over-32-digit range and any range running past the
        // end of the text. For example, start 4 and length 32 on a 30-character text fails.
        if (start < 0 || length <= 0 || length > 32 || start + length > textLength) {
            throw new NumberFormatException("Illegal start or length");
        }
        long mostSigBits;
        long leastSigBits;
        // With more than 16 digits, the last 16 fill the low half and the leading rest fill the
        // high half, so 20 digits give 4 high and 16 low. With 16 or fewer, all go into the low
        // half and the high half is 0.
        if (length > 16) {
            int highLength = length - 16;
            mostSigBits = HexLongCodec.parseHexLongRange(text, start, highLength, true);
            leastSigBits = HexLongCodec.parseHexLongRange(text, start + highLength, 16, true);
        } else {
            leastSigBits = HexLongCodec.parseHexLongRange(text, start, length, true);
            mostSigBits = 0L;
        }
        // A full 32-digit range becomes the cached hex string, cut out only when the text holds
        // more than those digits. Shorter input leaves the cache null for getDescription to build.
        if (length == 32) {
            if (start != 0 || textLength != 32) {
                text = text.substring(start, start + 32);
            }
        } else {
            text = null;
        }
        return new HexUuid(text, mostSigBits, leastSigBits);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HexUuid)) {
            return false;
        }
        HexUuid other = (HexUuid) obj;
        return this.mostSigBits == other.mostSigBits && this.leastSigBits == other.leastSigBits;
    }

    @Override
    public final String getDescription() {
        String hexString = this.hexString;
        if (hexString == null) {
            // Each half is written as 16 characters into one 32-byte ASCII buffer, and the result
            // is cached for later calls.
            byte[] bytes = new byte[32];
            HexLongCodec.writeHexLong(this.mostSigBits, bytes, 0, 16);
            HexLongCodec.writeHexLong(this.leastSigBits, bytes, 16, 16);
            this.hexString = new String(bytes, StandardCharsets.US_ASCII);
            return this.hexString;
        }
        return hexString;
    }

    @Override
    public final long getDurationMillis() {
        return this.leastSigBits;
    }

    @Override
    public final String getLabel() {
        return HexLongCodec.longToHex(16, this.leastSigBits);
    }

    @Override
    public final long getTimeMillis() {
        return this.mostSigBits;
    }

    @Override
    public final int hashCode() {
        long mostSigBits = this.mostSigBits;
        long leastSigBits = this.leastSigBits;
        // Folds each long's upper 32 bits onto its lower bits and XORs the halves; equals also
        // compares only these two longs.
        return (int)(mostSigBits >>> 32 ^ mostSigBits ^ (leastSigBits ^ leastSigBits >>> 32));
    }

    @Override
    public final String toString() {
        String unsignedString = this.unsignedString;
        if (unsignedString == null) {
            // Long.toUnsignedString reads the low half as unsigned, so -1 prints as
            // 18446744073709551615.
            this.unsignedString = Long.toUnsignedString(this.leastSigBits);
        }
        return this.unsignedString;
    }
}
