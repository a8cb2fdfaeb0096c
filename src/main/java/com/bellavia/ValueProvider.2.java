package com.bellavia;

public abstract class ValueProvider {
    /**
     * Supplies a value on request.
     */
    public abstract SuppliedValue provide();
}
