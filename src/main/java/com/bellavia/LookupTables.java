/*
 * Holds two lookup maps, one keyed by enum constants and one by name.
 */
package com.bellavia;

import java.util.EnumMap;
import java.util.HashMap;

public final class LookupTables {
    public final EnumMap byKind;
    public final HashMap byName;

    public LookupTables(EnumMap enumMap, HashMap hashMap, HashMap hashMap2) {
        this.byKind = enumMap;
        this.byName = hashMap2;
    }
}
