/*
 * An empty interface that declares no methods and serves only as a type marker.
 */
package com.bellavia;

public interface Marker12 {
}
