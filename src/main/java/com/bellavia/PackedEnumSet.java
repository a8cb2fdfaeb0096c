/*
 * Packs TokenType values into one long, four bits per slot, with slot i at bits 4i to 4i+3, and
 * chains another node through next. Paired objects are kept in a TreeMap.
 */
package com.bellavia;

import java.util.TreeMap;

public final class PackedEnumSet {
    public static final TokenType[] enumValues;
    public PackedEnumSet next;
    public long bits = 0;
    public TreeMap map;
    public final Object[] objects = new Object[16];

    static {
        TokenType[] values = TokenType.values();
        TokenType[] tokenTypeArr = new TokenType[16];
        enumValues = tokenTypeArr;
        // Index 0 stays null, so a slot holding 0 reads back as null.
        System.arraycopy(values, 1, tokenTypeArr, 1, Math.min(15, values.length - 1));
    }

    public final PackedEnumSet putEnum(int i, TokenType tokenType) {
        if (i >= 16) {
            this.next = new PackedEnumSet();
            // For i of 16 or more, a new node replaces next and stores the ordinal in its slot 0
            // whatever i is.
            this.next.bits = tokenType.ordinal() | this.next.bits;
            return this.next;
        }
        long ordinal = tokenType.ordinal();
        if (i > 0) {
            // Example: slot 2 and ordinal 5 shift by 8 to give 0x500; getEnum(2) shifts back and
            // masks to 5.
            ordinal <<= i << 2;
        }
        this.bits |= ordinal;
        return null;
    }

    public final void putObjects(int i, Object obj, Object obj2) {
        if (this.map == null) {
            this.map = new TreeMap();
        }
        if (obj != null) {
            // Slot i uses key 2i+1 for obj and 2i for obj2; null arguments leave existing entries
            // untouched.
            this.map.put(Integer.valueOf((i * 2) + 1), obj);
        }
        if (obj2 != null) {
            this.map.put(Integer.valueOf(i * 2), obj2);
        }
    }

    public final TokenType getEnum(int i) {
        long j = this.bits;
        if (i > 0) {
            j >>= i << 2;
        }
        return enumValues[(((int) j) & 15)];
    }
}
