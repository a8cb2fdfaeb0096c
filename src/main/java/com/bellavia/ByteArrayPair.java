package com.bellavia;

/** Simple value holder for two byte arrays. */
public final class ByteArrayPair {
    public final byte[] first;
    public final byte[] second;

    /**
     * Arrays are stored as passed; either may be null and later changes to them show through.
     */
    public ByteArrayPair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }
}
