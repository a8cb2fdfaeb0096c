/*
 * Builds the standard Base64 alphabet and its reverse lookup table once, when the class loads.
 */
package com.bellavia;

public abstract class Base64Constants {

    public static final char[] BASE64_ALPHABET;

    public static final byte[] BASE64_DECODE_TABLE;

    static {
        System.getProperty("line.separator");
        BASE64_ALPHABET = new char[64];

        int index = 0;
        int c = 65; // 'A'
        while (c <= 90) { // 'Z'
            BASE64_ALPHABET[index] = (char) c;
            c++;
            index++;
        }

        c = 97; // 'a'
        while (c <= 122) { // 'z'
            BASE64_ALPHABET[index] = (char) c;
            c++;
            index++;
        }

        c = 48; // '0'
        while (c <= 57) { // '9'
            BASE64_ALPHABET[index] = (char) c;
            c++;
            index++;
        }

        char[] alphabet = BASE64_ALPHABET;
        // After 26 + 26 + 10 letters and digits, index is 62. So '+' takes slot 62 and '/' takes
        // slot 63.
        alphabet[index] = '+';
        alphabet[index + 1] = '/';

        // Covers char codes 0 to 127, and any code not in the alphabet keeps -1. Chars at 128 or
        // above would overflow this table.
        BASE64_DECODE_TABLE = new byte[128];
        for (int i = 0; i < BASE64_DECODE_TABLE.length; i++) {
            BASE64_DECODE_TABLE[i] = -1;
        }

        for (int i = 0; i < 64; i++) {
            // Maps each alphabet char back to its 6-bit value, for example 'A' to 0 and '/' to 63.
            BASE64_DECODE_TABLE[BASE64_ALPHABET[i]] = (byte) i;
        }
    }
}
