/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package com.bellavia;

public interface Marker32 {
}
