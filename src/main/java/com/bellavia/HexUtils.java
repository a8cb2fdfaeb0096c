package com.bellavia;

import java.util.UUID;

public abstract class HexUtils {
    public static final IntFactory smallPool;
    public static final AdapterFactory largePool;
    public static final char[] hexChars;
    public static final byte[] hexDecodeTable;

    static {
        new UUID(0L, 0L);
        smallPool = new IntFactory(27);
        largePool = new AdapterFactory(20);
        hexChars = new char[256];
        // 'f' (102) minus '0' (48) is 54, so 55 slots cover every digit. Slots for the characters
        // in between stay 0.
        hexDecodeTable = new byte[55];
        // Each entry packs the two lowercase hex digits of its index, the high digit in the upper 8 bits
        for (int i = 0; i < 256; i++) {
            // For 0xA5, high is 'a' and low is '5', stored as ('a' << 8) + '5'.
            int high = i >> 4 & 0xf;
            int low = i & 0xf;
            high = high < 10 ? high + '0' : high - 10 + 'a';
            low = low < 10 ? low + '0' : low - 10 + 'a';
            hexChars[i] = (char) ((high << 8) + low);
        }
        // Indexed by the digit character minus '0'
        for (char c = '0'; c <= '9'; c++) {
            hexDecodeTable[c - '0'] = (byte) (c - '0');
        }
        // Lowercase and uppercase letters map to the same values 10 to 15.
        for (char c = 'a'; c <= 'f'; c++) {
            hexDecodeTable[c - '0'] = (byte) (c - 'a' + 10);
        }
        for (char c = 'A'; c <= 'F'; c++) {
            hexDecodeTable[c - '0'] = (byte) (c - 'A' + 10);
        }
    }
}
