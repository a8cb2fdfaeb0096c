/*
 * Immutable record tying two Class objects to the TypeHandler for that pair; it only stores the
 * values it is given.
 */
package com.bellavia;

public final class ClassPairHandler {
    public final Class firstType;
    public final TypeHandler handler;
    public final Class secondType;

    public ClassPairHandler(Class cls, Class cls2, TypeHandler typeHandler) {
        this.firstType = cls;
        this.secondType = cls2;
        this.handler = typeHandler;
    }
}
