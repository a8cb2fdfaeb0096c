/*
 * Builds static lookup tables for hex and JSON-style character handling once, at class
 * initialization. HEX_DIGITS and HEX_BYTES hold the uppercase digits 0 to F as chars and bytes.
 * HEX_VALUES maps a character code back to its digit value. JSON_ESCAPE_FLAGS,
 * UTF8_SEQUENCE_LENGTH, JSON_IDENTIFIER_FLAGS and JSON_ESCAPE_CHARS classify codes as escapable,
 * UTF-8 lead bytes or identifier characters, and give each character's short escape letter.
 */
package com.bellavia;

import java.util.Arrays;

public abstract class HexCodec {
    public static final byte[] HEX_BYTES;
    public static final char[] HEX_DIGITS;
    public static final int[] HEX_VALUES;
    public static final int[] JSON_ESCAPE_CHARS;
    public static final int[] JSON_ESCAPE_FLAGS;
    public static final int[] JSON_IDENTIFIER_FLAGS;
    public static final int[] UTF8_SEQUENCE_LENGTH;

    static {
        char[] charArray = "0123456789ABCDEF".toCharArray();
        HEX_DIGITS = charArray;
        HEX_BYTES = new byte[charArray.length];
        int i = 0;
        while (true) {
            byte[] bytes = HEX_BYTES;
            if (i >= bytes.length) {
                break;
            }
            // Each digit char is narrowed to a byte, so HEX_BYTES[10] holds the byte for 'A'.
            bytes[i] = (byte) HEX_DIGITS[i];
            i++;
        }
        // Codes 0 to 31 get -1, the quote (34) and backslash (92) get 1, and all other codes stay
        // 0.
        int[] escapeFlags = new int[256];
        for (int ch = 0; ch < 32; ch++) {
            escapeFlags[ch] = -1;
        }
        escapeFlags[34] = 1;
        escapeFlags[92] = 1;
        JSON_ESCAPE_FLAGS = escapeFlags;
        int length = escapeFlags.length;
        int[] utf8Lengths = new int[length];
        System.arraycopy(escapeFlags, 0, utf8Lengths, 0, length);
        // Lead bytes map to the length of their UTF-8 sequence, other high bytes to -1
        for (int ch = 128; ch < 256; ch++) {
            // For example, 195 & 224 = 192 gives 2, and 226 & 240 = 224 gives 3. A continuation
            // byte such as 128 matches no pattern and gets -1.
            utf8Lengths[ch] = (ch & 224) == 192 ? 2 : (ch & 240) == 224 ? 3 : (ch & 248) == 240 ? 4 : -1;
        }
        UTF8_SEQUENCE_LENGTH = utf8Lengths;
        int[] identifierFlags = new int[256];
        JSON_IDENTIFIER_FLAGS = identifierFlags;
        // Every code starts at -1, and codes from 33 up that Java counts as identifier parts
        // become 0. Codes below 33 stay -1 even where Java treats them as ignorable identifier
        // characters.
        Arrays.fill(identifierFlags, -1);
        for (int ch = 33; ch < 256; ch++) {
            if (Character.isJavaIdentifierPart((char) ch)) {
                JSON_IDENTIFIER_FLAGS[ch] = 0;
            }
        }
        int[] identifiers = JSON_IDENTIFIER_FLAGS;
        // '@', '#', '*', '-' and '+' also count as identifier characters.
        identifiers[64] = 0;
        identifiers[35] = 0;
        identifiers[42] = 0;
        identifiers[45] = 0;
        identifiers[43] = 0;
        int[] identifierCopy = new int[256];
        int[] identifierSource = JSON_IDENTIFIER_FLAGS;
        System.arraycopy(identifierSource, 0, identifierCopy, 0, identifierSource.length);
        Arrays.fill(identifierCopy, 128, 128, 0);
        int[] commentFlags = new int[256];
        int[] utf8Source = UTF8_SEQUENCE_LENGTH;
        System.arraycopy(utf8Source, 128, commentFlags, 128, 128);
        Arrays.fill(commentFlags, 0, 32, -1);
        commentFlags[9] = 0;
        commentFlags[10] = 10;
        commentFlags[13] = 13;
        commentFlags[42] = 42;
        int[] whitespaceFlags = new int[256];
        System.arraycopy(utf8Source, 128, whitespaceFlags, 128, 128);
        Arrays.fill(whitespaceFlags, 0, 32, -1);
        whitespaceFlags[32] = 1;
        whitespaceFlags[9] = 1;
        whitespaceFlags[10] = 10;
        whitespaceFlags[13] = 13;
        whitespaceFlags[47] = 47;
        whitespaceFlags[35] = 35;
        // Covers only codes 0 to 127. Control codes get -1 unless they have a short escape. Quote
        // and backslash map to themselves. Backspace, tab, form feed, newline and carriage return
        // map to the letters b, t, f, n and r; for example, 9 maps to 116, which is 't'.
        int[] escapeChars = new int[128];
        JSON_ESCAPE_CHARS = escapeChars;
        for (int ch = 0; ch < 32; ch++) {
            JSON_ESCAPE_CHARS[ch] = -1;
        }
        int[] escapes = JSON_ESCAPE_CHARS;
        escapes[34] = 34;
        escapes[92] = 92;
        escapes[8] = 98;
        escapes[9] = 116;
        escapes[12] = 102;
        escapes[10] = 110;
        escapes[13] = 114;
        int[] hexValues = new int[256];
        HEX_VALUES = hexValues;
        // -1 marks every code that is not a hex digit; '0' to '9' (48 to 57) then map to 0 to 9.
        Arrays.fill(hexValues, -1);
        for (int digit = 0; digit < 10; digit++) {
            HEX_VALUES[digit + 48] = digit;
        }
        // Letters a-f and A-F map to the values 10 to 15.
        i = 0;
        while (i < 6) {
            int[] hexTable = HEX_VALUES;
            int value = i + 10;
            // For i = 2, both 'c' (99) and 'C' (67) map to 12.
            hexTable[i + 97] = value;
            hexTable[i + 65] = value;
            i++;
        }
    }
}
