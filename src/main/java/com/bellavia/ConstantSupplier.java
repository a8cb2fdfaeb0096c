/*
 * Supplier that returns the one value fixed at construction, with equality, hashing and text all
 * derived from that value.
 */
package com.bellavia;

import com.google.common.base.Objects;
import com.google.common.base.Supplier;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier) {
            // Objects.equal counts two null values as equal and otherwise defers to the value's
            // equals.
            return Objects.equal(this.value, ((ConstantSupplier) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array lets a null value hash without throwing.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + this.value + ")";
    }
}
