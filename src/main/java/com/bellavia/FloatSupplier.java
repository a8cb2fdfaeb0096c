package com.bellavia;

/**
 * Supplies a float value (ZeroFloatSupplier always 0).
 */
public interface FloatSupplier {
    float get();
}
