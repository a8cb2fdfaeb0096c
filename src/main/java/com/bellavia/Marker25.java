/*
 * An empty interface with no members; implementing it only marks a type.
 */
package com.bellavia;

public interface Marker25 {
}
