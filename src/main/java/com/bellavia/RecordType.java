/*
 * Two record kinds, each tied to a raw 16-bit code, with a static map from code to kind built when
 * the enum loads.
 */
package com.bellavia;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.UShort;

public enum RecordType {
    VERSION_CODE((short) (0)),
    DATA((short) (1));

    public static final RecordTypeCompanion Companion = new RecordTypeCompanion();
    static final Map<UShort, RecordType> map;
    private final short rawValue;

    private RecordType(short rawValue) {
        this.rawValue = rawValue;
    }

    public final short getRawValue_Mh2AYeg() {
        return rawValue;
    }

    static {
        RecordType[] values = values();
        int capacity = MapUtils.mapCapacity(values.length);
        int mapCapacity = 16;
        // The result of mapCapacity is used only when it reaches 16; any smaller result falls back
        // to 16.
        if (capacity >= 16) mapCapacity = capacity;
        Map<UShort, RecordType> byRaw = new LinkedHashMap<>(mapCapacity);

        for(RecordType element : values) {
        short raw = element.rawValue;
        // Keys are boxed unsigned shorts, so lookups must use UShort keys. If two constants shared
        // a raw value, the later one would replace the earlier.
        byRaw.put(new UShort((short) raw), element);
    }

        map = byRaw;
    }

}
