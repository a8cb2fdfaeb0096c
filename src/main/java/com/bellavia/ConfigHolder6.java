/*
 * Holds one primitive manager as a delegate, fixed at construction.
 */
package com.bellavia;

public final class ConfigHolder6 {
    public final PrimitiveManagerBase delegate;

    public ConfigHolder6(PrimitiveManagerBase primitiveManagerBase) {
        this.delegate = primitiveManagerBase;
    }
}
