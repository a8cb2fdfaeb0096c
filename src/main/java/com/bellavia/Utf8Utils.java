/*
 * UTF-8 helpers: a processor chosen once at class load, plus static methods that pack a partial
 * multi-byte sequence into one int or compute a string's encoded length in bytes. The processor is
 * rtf(1) only when jkf.e and jkf.d are true and u50.a() is false, and rtf(0) otherwise.
 */
package com.bellavia;

public abstract class Utf8Utils {
    public static final h68 processor;

    static {
        h68 selected;
        if (jkf.e && jkf.d && !u50.a()) {
            selected = new rtf(1);
        } else {
            selected = new rtf(0);
        }
        processor = selected;
    }

    public static int partialCodePoint(int index, int limit, byte[] bytes) {
        int result;
        byte first = bytes[index - 1];
        // Counts bytes after the lead byte at index - 1 up to limit; counts 0, 1 and 2 are
        // handled, and any other count raises AssertionError.
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining == 2) {
                    result = threeByteCodePoint(first, bytes[index], bytes[index + 1]);
                } else {
                    throw new AssertionError();
                }
            } else {
                result = twoByteCodePoint(first, bytes[index]);
            }
        } else if (first <= -12) {
            result = first;
        } else {
            result = -1;
        }
        return result;
    }

    public static int encodedLength(String str) {
        int length = str.length();
        int extra = 0;
        int index = 0;
        // The leading ASCII run adds no bytes beyond one per char, which total already counts.
        while (index < length && str.charAt(index) < 128) {
            index++;
        }
        int total = length;
        while (index < length) {
            char charAt = str.charAt(index);
            if (charAt < 2048) {
                // (127 - c) >>> 31 is 1 only when c exceeds 127, so chars 128 to 2047 add one
                // byte; for "é" (233), total goes from 1 to 2.
                total += (127 - charAt) >>> 31;
                index++;
                continue;
            }
            // From the first char of 2048 or more, the inner loop adds the rest of the string into
            // extra and ends the scan.
            int length2 = str.length();
            for (; index < length2; index++) {
                char charAt2 = str.charAt(index);
                if (charAt2 < 2048) {
                    extra += (127 - charAt2) >>> 31;
                } else {
                    // Chars of 2048 or more add 2; for a valid surrogate pair, the low half is
                    // skipped, so the pair totals 4 bytes.
                    extra += 2;
                    if (55296 <= charAt2 && charAt2 <= 57343) {
                        // A lone or misordered surrogate yields a code point below 65536 and
                        // throws utf with the index and string length.
                        if (Character.codePointAt(str, index) < 65536) {
                            throw new utf(index, length2);
                        }
                        index++;
                    }
                }
            }
            total += extra;
            break;
        }
        // A total past the int range wraps below length; the message adds 2^32 back to show the
        // real count.
        if (total >= length) {
            return total;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (total + 4294967296L));
    }

    public static int twoByteCodePoint(int first, int second) {
        // Each following byte must be at most -65 signed; the bytes are packed by XOR with shifts
        // of 8 and 16, and any byte out of range gives -1.
        if (first <= -12 && second <= -65) {
            return first ^ (second << 8);
        }
        return -1;
    }

    public static int threeByteCodePoint(int first, int second, int third) {
        if (first <= -12 && second <= -65 && third <= -65) {
            return first ^ ((second << 8) ^ (third << 16));
        }
        return -1;
    }
}
