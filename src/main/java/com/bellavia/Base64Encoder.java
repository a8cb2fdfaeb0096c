/*
 * Encodes bytes to text and decodes text back using a 64-character alphabet: three input bytes
 * become four 6-bit characters, and a decoded group of four characters yields up to three bytes.
 * Padding stripping, the table of accepted lengths and the encoding of a partial final group come
 * from inherited methods and the EncodingAlphabet.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.io.IOException;

public final class Base64Encoder extends AlphabetEncoding {
    public Base64Encoder(String name, String alphabetChars) {
        // Uses '=' as the padding character.
        this(new EncodingAlphabet(name, alphabetChars.toCharArray()), '=');
    }

    public Base64Encoder(EncodingAlphabet alphabet, Character paddingChar) {
        super(alphabet, paddingChar);
        // Rejects any alphabet whose size is not exactly 64 with IllegalArgumentException, since
        // each character must stand for one 6-bit value.
        Preconditions.checkArgument(alphabet.chars.length == 64);
    }

    @Override
    public final EncodingCodec createCodec(EncodingAlphabet alphabet, Character paddingChar) {
        return new Base64Encoder(alphabet, paddingChar);
    }

    @Override
    public final int decodeInto(byte[] target, CharSequence chars) throws DecodingException {
        CharSequence trimmed = this.stripPadding(chars);
        int length = trimmed.length();
        EncodingAlphabet alphabet = this.alphabet;
        // The remainder of the trimmed length decides acceptance before any byte is written.
        if (!alphabet.validLengths[length % alphabet.blockSize]) {
            throw new DecodingException("Invalid input length " + trimmed.length());
        }
        int charIndex = 0;
        int byteIndex = 0;
        while (charIndex < trimmed.length()) {
            int chunk = alphabet.decodeChar(trimmed.charAt(charIndex)) << 18;
            chunk |= alphabet.decodeChar(trimmed.charAt(charIndex + 1)) << 12;
            target[byteIndex++] = (byte) (chunk >>> 16);
            // A trailing group of two characters gives one byte, and a group of three gives two,
            // so a six-character input, if accepted, returns 4.
            if (charIndex + 2 < trimmed.length()) {
                chunk |= alphabet.decodeChar(trimmed.charAt(charIndex + 2)) << 6;
                target[byteIndex++] = (byte) (chunk >>> 8 & 0xFF);
                if (charIndex + 3 < trimmed.length()) {
                    chunk |= alphabet.decodeChar(trimmed.charAt(charIndex + 3));
                    target[byteIndex++] = (byte) (chunk & 0xFF);
                }
            }
            charIndex += 4;
        }
        return byteIndex;
    }

    @Override
    public final void encodeTo(StringBuilder target, byte[] bytes, int length) throws IOException {
        int byteCount = bytes.length;
        // Requires 0 <= length <= bytes.length and throws IndexOutOfBoundsException otherwise.
        Preconditions.checkPositionIndexes(0, length, byteCount);
        int remaining = length;
        int offset = 0;
        while (remaining >= 3) {
            int chunk = (bytes[offset] & 0xFF) << 16 | (bytes[offset + 1] & 0xFF) << 8 | bytes[offset + 2] & 0xFF;
            EncodingAlphabet alphabet = this.alphabet;
            char[] firstChars = alphabet.chars;
            char[] chars = alphabet.chars;
            target.append(firstChars[chunk >>> 18]);
            target.append(chars[chunk >>> 12 & 0x3F]);
            target.append(chars[chunk >>> 6 & 0x3F]);
            target.append(chars[chunk & 0x3F]);
            remaining -= 3;
            offset += 3;
        }
        // One or two leftover bytes go to encodeTail; with length 5, the loop writes four
        // characters and encodeTail gets offset 3 and count 2.
        if (offset < length) {
            this.encodeTail(target, bytes, offset, length - offset);
        }
    }

}
