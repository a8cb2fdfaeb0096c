/*
 * Lists three lifetimes, Singleton, Factory and Scoped, and exposes them as a Kotlin EnumEntries
 * list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceLifetime {
    Singleton,
    Factory,
    Scoped;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ServiceLifetime> getEntries() {
        return $ENTRIES;
    }
}
