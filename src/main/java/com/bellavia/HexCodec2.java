/*
 * Encodes bytes as pairs of characters from a 16-symbol alphabet and decodes them back. A
 * 512-entry table built in the constructor gives each byte's high and low digit during encoding.
 * Decoding asks the alphabet for each character's digit value.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.io.IOException;

public final class HexCodec2 extends AlphabetEncoding {
    public final char[] hexChars;

    public HexCodec2(EncodingAlphabet encodingAlphabet) {
        super(encodingAlphabet, (Character) null);
        // Entries 0-255 hold the high digit of each byte value and entries 256-511 hold its low
        // digit; e.g. byte 0x3C (60) stores alphabet[3] at 60 and alphabet[12] at 316.
        this.hexChars = new char[512];
        char[] cArr = encodingAlphabet.chars;
        // Guava throws IllegalArgumentException unless the alphabet has exactly 16 characters, one
        // per four-bit digit.
        Preconditions.checkArgument(cArr.length == 16);
        for (int i = 0; i < 256; i++) {
            char[] cArr2 = this.hexChars;
            cArr2[i] = cArr[i >>> 4];
            cArr2[i | 256] = cArr[i & 15];
        }
    }

    @Override // com.bellavia.AlphabetEncoding, com.bellavia.EncodingCodec
    public final int decode(byte[] bArr, CharSequence charSequence) throws DecodingException {
        // Odd lengths are rejected first, so the loop can always read the character at i + 1.
        if (charSequence.length() % 2 == 1) {
            throw new DecodingException("Invalid input length " + charSequence.length());
        }
        int i = 0;
        int i2 = 0;
        while (i < charSequence.length()) {
            char charAt = charSequence.charAt(i);
            EncodingAlphabet encodingAlphabet = this.alphabet;
            // The first character gives the high four bits and the second the low four; e.g.
            // digits 3 and 12 give byte 0x3C. bArr must hold at least half the input length.
            bArr[i2] = (byte) ((encodingAlphabet.decode(charAt) << 4) | encodingAlphabet.decode(charSequence.charAt(i + 1)));
            i += 2;
            i2++;
        }
        // Returns the number of bytes written, half the input length; empty input writes nothing
        // and returns 0.
        return i2;
    }

    @Override // com.bellavia.AlphabetEncoding
    public final void encode(StringBuilder sb, byte[] bArr, int i) throws IOException {
        // Throws IndexOutOfBoundsException if i is negative or greater than the array length.
        Preconditions.checkPositionIndexes(0, i, bArr.length);
        for (int i2 = 0; i2 < i; i2++) {
            // Masking with 0xff turns negative bytes into table indices 0-255; e.g. byte -1
            // becomes 255.
            int i3 = bArr[i2] & 0xff;
            char[] cArr = this.hexChars;
            sb.append(cArr[i3]);
            sb.append(cArr[i3 | 256]);
        }
    }

    @Override // com.bellavia.AlphabetEncoding
    public final EncodingCodec newCodec(EncodingAlphabet encodingAlphabet, Character ch) {
        // The character argument is not used; the new codec is built with no padding character.
        return new HexCodec2(encodingAlphabet);
    }
}
