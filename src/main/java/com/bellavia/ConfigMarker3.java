/*
 * Declares an empty interface that adds no methods and serves only as a type.
 */
package com.bellavia;

public interface ConfigMarker3 {
}
