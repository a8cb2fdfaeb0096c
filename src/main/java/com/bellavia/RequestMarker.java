/*
 * Declares no members, so implementing it adds only a type.
 */
package com.bellavia;

public interface RequestMarker {
}
