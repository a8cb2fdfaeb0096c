/*
 * Single-method interface returning an Object from a no-argument get.
 */
package com.bellavia;

public interface ValueSupplier4 {
    Object get();
}
