/*
 * Stateless FloatSupplier whose get always returns 0.0f.
 */
package com.bellavia;

public final class ZeroFloatSupplier implements FloatSupplier {
    @Override  // com.bellavia.FloatSupplier
    public final float get() {
        return 0.0f;
    }
}
