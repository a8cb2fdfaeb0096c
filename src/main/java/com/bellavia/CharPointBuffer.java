/*
 * Scratch holder for formatting a number: chars has room for 27 bytes, charCount marks how many of
 * them are in use, and point is an int shown beside them, while thirteen DiyFp slots are allocated
 * once up front. toString renders the first charCount bytes of chars followed by the point value.
 */
package com.bellavia;

public final class CharPointBuffer {
    public final byte[] chars = new byte[27];
    public final DiyFp slot11 = new DiyFp(0);
    public final DiyFp slot12 = new DiyFp(0);
    public final DiyFp slot13 = new DiyFp(0);
    public final DiyFp slot1 = new DiyFp(0);
    public final DiyFp slot2 = new DiyFp(0);
    public final DiyFp slot3 = new DiyFp(0);
    public final DiyFp slot4 = new DiyFp(0);
    public final DiyFp slot5 = new DiyFp(0);
    public final DiyFp slot6 = new DiyFp(0);
    public final DiyFp slot7 = new DiyFp(0);
    public final DiyFp slot8 = new DiyFp(0);
    public final DiyFp slot9 = new DiyFp(0);
    public final DiyFp slot10 = new DiyFp(0);
    public int charCount = 0;
    public int point = 0;
    // ASCII codes of the digits '0' to '9'
    public static final byte[] DIGITS = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57};

    @Override
    public String toString() {
        return FloatUtil.appendIntStringAndGet(this.point, "]", new StringBuilder("[chars:").append(new String(this.chars, 0, this.charCount)).append(", point:"));
    }
}
