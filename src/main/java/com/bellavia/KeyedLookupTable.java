/*
 * Serializable registry that resolves type handlers from a map keyed by raw type.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.HashMap;

public final class KeyedLookupTable
extends BaseRegistry
implements Serializable {
    public HashMap entries;
    public boolean loaded;

    public KeyedLookupTable() {
        super(0);
    }

    public final TypeHandler lookup(TypeRef type) {
        HashMap entries = this.entries;
        // Returns null until the entries map has been assigned.
        if (entries == null) {
            return null;
        }
        return (TypeHandler) entries.get(new TypeKey(type.rawType));
    }
}
