/*
 * Immutable holder for a single Class reference.
 */
package com.bellavia;

public final class TypeHolder {
    public final Class type;

    public TypeHolder(Class cls) {
        this.type = cls;
    }
}
