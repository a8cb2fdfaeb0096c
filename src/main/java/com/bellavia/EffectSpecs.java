/*
 * Names six motion specs, spatial and effects each in default, fast and slow variants, exposed
 * through an EnumEntries list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EffectSpecs {
    DefaultSpatial,
    FastSpatial,
    SlowSpatial,
    DefaultEffects,
    FastEffects,
    SlowEffects;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EffectSpecs> getEntries() {
        return $ENTRIES;
    }
}
