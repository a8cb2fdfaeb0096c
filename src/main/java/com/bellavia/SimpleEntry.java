/*
 * Map entry with a fixed key and value. setValue always throws UnsupportedOperationException, so
 * the entry cannot be changed through Map.Entry.
 */
package com.bellavia;

import java.io.Serializable;

public final class SimpleEntry extends BaseMapEntry implements Serializable {
    public final Object key;
    public final Object value;

    public SimpleEntry(final Object key, final Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(final Object o) {
        throw new UnsupportedOperationException();
    }
}
