/*
 * Abstract base pairing an InstanceFactory with a Class; both are fixed at construction.
 */
package com.bellavia;

public abstract class TypedBinding {
    public final InstanceFactory factory;
    public final Class<?> type;

    public TypedBinding(InstanceFactory factory, Class<?> type) {
        this.factory = factory;
        this.type = type;
    }
}
