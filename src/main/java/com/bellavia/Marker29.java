/*
 * Declares no methods and only tags the types that implement it.
 */
package com.bellavia;

public interface Marker29 {
}
