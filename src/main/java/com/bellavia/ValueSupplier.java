/*
 * Single-method interface whose no-argument method returns a Spec.
 */
package com.bellavia;

public interface ValueSupplier {
    Spec supply();
}
