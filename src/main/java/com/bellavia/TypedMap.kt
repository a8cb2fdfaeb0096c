/*
 * A Map whose implementations also expose an untyped source object.
 */
package com.bellavia

interface TypedMap<K, V> : Map<K, V> {
    fun source(): Any?

}
