/*
 * Base type for sources that produce a SuppliedValue from provide().
 */
package com.bellavia;

public abstract class ValueProviderBase {
    public abstract SuppliedValue provide();
}
